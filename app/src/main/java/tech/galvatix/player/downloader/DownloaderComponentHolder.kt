package tech.galvatix.player.downloader

import java.lang.ref.WeakReference

import tech.galvatix.player.downloader.di.DownloadComponent

/**
 * Keeps a weak reference to the downloader's [DownloadComponent].
 * Assigning null leaves the previously stored component untouched.
 */
object DownloaderComponentHolder {
    private var weakDownloadComponent: WeakReference<DownloadComponent>? = null

    /**
     * Reads null once the component has been garbage collected, so callers must handle a missing
     * component even after assigning one.
     */
    internal var downloadComponent: DownloadComponent?
        get() = weakDownloadComponent?.get()
        set(value) {
            // Null is ignored, so this setter cannot clear the holder; only a new component
            // replaces the old one.
            if (value != null) {
                weakDownloadComponent = WeakReference(value)
            }
        }
}
