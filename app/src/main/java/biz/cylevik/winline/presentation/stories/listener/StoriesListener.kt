/*
 * Callback contract through which a stories page reports its playback state, keyed by page
 * position, plus optional loading, failure and deeplink events.
 */
package biz.cylevik.winline.presentation.stories.listener

abstract class StoriesListener {
    abstract fun onStoriesStop(position: Int)
    abstract fun onStoriesPlay(position: Int)
    abstract fun onStoriesPause(position: Int)
    abstract fun onStoriesResume(position: Int)

    abstract fun onStoriesReady(position: Int, storiesDuration: Long = 5000L)

    open fun onStoriesLoading(position: Int) {}
    open fun onStoriesFailed(position: Int, exception: Exception) {}
    open fun onDeeplinkClicked(deeplink: String) {}
}
