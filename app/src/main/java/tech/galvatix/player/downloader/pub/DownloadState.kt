package tech.galvatix.player.downloader.pub

/**
 * Annotation class for the states of downloads.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class DownloadState {

    /**
     * Values are stored and compared as plain Ints; 6 is not used, so RESTARTING is 7 rather than
     * the next number.
     */
    companion object {

        /**
         * The download is queued.
         */
        const val QUEUED = 0

        /**
         * The download is stopped.
         */
        const val STOPPED = 1

        /**
         * The download is currently downloading.
         */
        const val DOWNLOADING = 2

        /**
         * The download is completed.
         */
        const val COMPLETED = 3

        /**
         * The download is failed.
         */
        const val FAILED = 4

        /**
         * The download is removing.
         */
        const val REMOVING = 5

        /**
         * The download is restarting.
         */
        const val RESTARTING = 7
    }
}
