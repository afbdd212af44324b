/*
 * Base for a single stories page fragment; it reads its item and position from arguments and
 * tracks a StoriesState. Public play, stop, pause and resume calls check the current state, run
 * the subclass hook, then record the new state and tell the listener. Subclasses report loading
 * progress through onStoriesLoading, onStoriesReady and onStoriesFailed, which also show or hide
 * pbLoader.
 */
package biz.cylevik.winline.presentation.stories.tabs

import android.view.View
import android.widget.ProgressBar
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.stories.listener.StoriesListener

abstract class BaseStoriesFragment<Item : StoriesItem> : BaseFragment() {

    companion object {
        const val STORIES_ITEM = "BaseStoriesFragment.STORIES_ITEM"
        const val POSITION = "BaseStoriesFragment.POSITION"
    }

    protected val storiesItem: Item? by lazy {
        arguments?.getParcelable(STORIES_ITEM) as? Item
    }

    protected val position: Int by lazy {
        // Missing arguments and a missing key both give 0.
        arguments?.getInt(POSITION, 0) ?: 0
    }

    protected var listener: StoriesListener? = null
        private set


    /**
     * Starts as LOADING until a subclass reports ready or failed; only this class can change it.
     */
    protected var storiesState: StoriesState = StoriesState.LOADING
        private set

    protected abstract val pbLoader: ProgressBar?

    fun setStoriesListener(storiesListener: StoriesListener) {
        listener = storiesListener
    }

    fun playStories() {
        // The hook runs before the state changes, so an override of play still sees the previous
        // state.
        if (storiesState.canPlay()) {
            play()
            onStoriesPlay()
        }
    }

    fun stopStories() {
        if (storiesState.canStop()) {
            stop()
            onStoriesStop()
        }
    }

    fun pauseStories() {
        if (storiesState.canPause()) {
            pause()
            onStoriesPause()
        }
    }

    fun resumeStories() {
        if (storiesState.canResume()) {
            resume()
            onStoriesResume()
        }
    }

    open fun switchVolume(isSoundOn: Boolean) {

    }

    protected open fun play() {

    }

    protected open fun resume() {

    }

    protected open fun stop() {

    }

    protected open fun pause() {

    }

    protected open fun onStoriesReady(duration: Long) {
        pbLoader?.visibility = View.GONE
        storiesState = StoriesState.READY
        listener?.onStoriesReady(position, duration)
    }

    /**
     * Uses 5000, the same value as the listener's default duration.
     */
    protected fun onStoriesReady() {
        onStoriesReady(5000)
    }

    protected open fun onStoriesFailed(exception: Exception) {
        pbLoader?.visibility = View.GONE
        storiesState = StoriesState.FAILED
        listener?.onStoriesFailed(position, exception)
    }

    protected open fun onStoriesLoading() {
        pbLoader?.visibility = View.VISIBLE
        storiesState = StoriesState.LOADING
        listener?.onStoriesLoading(position)
    }

    protected open fun onStoriesPlay() {
        storiesState = StoriesState.PLAYING
        listener?.onStoriesPlay(position)
    }

    protected open fun onStoriesResume() {
        // Resume also ends in PLAYING but reports onStoriesResume rather than onStoriesPlay.
        storiesState = StoriesState.PLAYING
        listener?.onStoriesResume(position)
    }

    protected open fun onStoriesStop() {
        storiesState = StoriesState.STOPPED
        listener?.onStoriesStop(position)
    }

    protected open fun onStoriesPause() {
        storiesState = StoriesState.PAUSED
        listener?.onStoriesPause(position)
    }

    open fun onDeeplinkClicked(deeplink: String) {
        listener?.onDeeplinkClicked(deeplink)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener here means callbacks that arrive after the view is gone reach no
        // one.
        listener = null
    }

}
