/*
 * Lists a story's load and playback states. The can* checks say which transition each state
 * allows; LOADING and FAILED allow none.
 */
package biz.cylevik.winline.presentation.stories.tabs

enum class StoriesState {
    LOADING,
    FAILED,
    READY,
    PLAYING,
    PAUSED,
    STOPPED;

    fun canPlay() = isReady() || isStopped()
    fun canStop() = isPlaying() || isPaused()
    fun canPause() = isPlaying()
    fun canResume() = isPaused()

    fun isReady() = this == READY
    fun isLoading() = this == LOADING
    fun isFailed() = this == FAILED
    fun isPlaying() = this == PLAYING
    fun isStopped() = this == STOPPED
    fun isPaused() = this == PAUSED
}
