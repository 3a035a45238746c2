// Stand-in for AndroidX loader (androidx.loader.content.Loader, a content observer's owner): called members only.
package media.observer

/** Owner of a mode-0 MediaObserver: refresh() re-reads its source. */
class ContentWatcher(var source: Any? = null) {
    var refreshCount = 0

    /**
     * Only counts calls; nothing is reloaded.
     */
    fun refresh() {
        refreshCount++
    }
}
