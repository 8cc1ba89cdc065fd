package app.lifecycle

/**
 * Owns a list of disposables that it releases together; items is public, so callers register by
 * adding to it directly.
 */
class DisposableHolder {
    val items = arrayListOf<Disposable>()

    // Disposes in reverse order of registration
    fun disposeAll() {
        // Walks from the last index down so later registrations, which may depend on earlier ones,
        // are disposed first.
        for (i in items.lastIndex downTo 0) {
            items[i].dispose()
        }
    }
}
