package app.encoder

/** Ends an export's rendering: frees the renderer, closes the reader and stops the generator thread. */
class RenderTask(private val generator: ExportGenerator) : Runnable {
    override fun run() {
        // Each step is wrapped, so one failure still lets the rest run.
        runCatching { generator.render.release() }
        runCatching { generator.reader.close() }
        generator.quitSafely()
    }
}
