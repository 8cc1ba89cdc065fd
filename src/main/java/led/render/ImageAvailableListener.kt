package led.render

/**
 * One of LedRenderer's three painters: takes the dots queued for layer [index] and paints them
 * onto that layer's canvas, for as long as the process lives.
 */
class ImageAvailableListener(
    private val queue: java.util.concurrent.ConcurrentLinkedDeque<DrawData>,
    private val index: Int
) : Runnable {
    override fun run() {
        while (true) {
            val data = queue.pollFirst()
            if (data == null) {
                // An empty queue is polled again after 2 ms, so the painter idles without spinning
                // the CPU.
                Thread.sleep(2)
            } else {
                LedRenderer.drawLayer(data, index)
            }
        }
    }
}
