/*
 * Pager adapter that builds one stories fragment per StoriesItem and forwards playback commands to
 * the fragment at a given position. Each created fragment is handed to addFragment with its
 * position. Commands fetch fragments back through getFragment by position and skip null results.
 */
package biz.cylevik.winline.presentation.stories.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import biz.cylevik.base.SmartFragmentStatePagerAdapter2
import biz.cylevik.winline.presentation.stories.listener.StoriesListener
import biz.cylevik.winline.presentation.stories.tabs.image.ImageStoriesFragment
import biz.cylevik.winline.presentation.stories.tabs.video.VideoStoriesFragment
import biz.cylevik.winline.presentation.stories.tabs.webview.WebViewStoriesFragment

class StoriesAdapter : SmartFragmentStatePagerAdapter2 {

    /**
     * The Fragment variant reads viewLifecycleOwner, which throws if the fragment has no view, so
     * build it only after the view exists.
     */
    constructor(fragment: Fragment) : super(fragment.childFragmentManager, fragment.viewLifecycleOwner)
    constructor(activity: FragmentActivity) : super(activity.supportFragmentManager, activity)

    private val listItems = mutableListOf<StoriesItem>()

    fun setItems(list: List<StoriesItem>) {
        // Appends rather than replaces: with 3 items and 2 new ones, positions 3 and 4 are
        // inserted.
        val positionStart = listItems.size
        listItems.addAll(list)
        notifyItemRangeInserted(positionStart, list.size)
    }

    override fun createFragment(position: Int): Fragment {
        // The when lists every StoriesItem kind with no else branch, choosing the fragment type
        // from the item's kind.
        listItems[position].also { item ->
            val stories = when (item) {
                is StoriesItem.ImageStoriesItem -> ImageStoriesFragment.newInstance(position, item)
                is StoriesItem.VideoStoriesItem -> VideoStoriesFragment.newInstance(position, item)
                is StoriesItem.WebViewStoriesItem -> WebViewStoriesFragment.newInstance(position, item)
            }

            addFragment(position, stories)

            return stories
        }
    }

    override fun getItemCount(): Int = listItems.size

    fun setStoriesListener(curPosition: Int, listener: StoriesListener) {
        getFragment<BaseStoriesFragment<*>>(curPosition) {
            it?.setStoriesListener(listener)
        }
    }

    fun playStories(curPosition: Int) {
        getFragment<BaseStoriesFragment<*>>(curPosition) {
            it?.playStories()
        }
    }

    fun stopStories(curPosition: Int) {
        getFragment<BaseStoriesFragment<*>>(curPosition) {
            it?.stopStories()
        }
    }

    fun pauseStories(curPosition: Int) {
        getFragment<BaseStoriesFragment<*>>(curPosition) {
            it?.pauseStories()
        }
    }

    fun resumeStories(curPosition: Int) {
        getFragment<BaseStoriesFragment<*>>(curPosition) {
            it?.resumeStories()
        }
    }

    fun switchVolume(isSoundOn: Boolean) {
        // Volume goes to every position, not only the current page.
        repeat(itemCount) {
            getFragment<BaseStoriesFragment<*>>(it) {
                it?.switchVolume(isSoundOn)
            }
        }
    }
}
