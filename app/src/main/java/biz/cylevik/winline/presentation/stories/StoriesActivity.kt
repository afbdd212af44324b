/*
 * Full-screen stories viewer built from a ViewPager2 of story pages and a row of progress bars,
 * one bar per story. The presenter delivers the items to setupItems, which fills the adapter,
 * jumps to the index passed in the launch intent, and creates a bar and a StoriesListener for each
 * item. Playback callbacks from the adapter drive the bars. A finished bar moves the pager forward
 * or closes the screen, and selecting a page stops every story before playing the selected one.
 * Touch gestures pause, resume, step between stories or drag the screen closed, and a tapped
 * deeplink is returned to the caller as the activity result.
 */
package biz.cylevik.winline.presentation.stories

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.adapter.getRecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityStoriesBinding
import biz.cylevik.winline.presentation.favourite_team.stories.StoriesPresenter
import biz.cylevik.winline.presentation.mainscreen.VideoDownloadManager
import biz.cylevik.winline.presentation.stories.listener.StoriesListener
import biz.cylevik.winline.presentation.stories.listener.StoriesTouchListener
import biz.cylevik.winline.presentation.stories.listener.removeStoriesTouchListener
import biz.cylevik.winline.presentation.stories.listener.setStoriesTouchListener
import biz.cylevik.winline.presentation.stories.tabs.StoriesAdapter
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem
import biz.cylevik.winline.presentation.stories.views.CubeOutAnimation
import biz.cylevik.winline.presentation.stories.views.StoriesProgressBar
import org.koin.android.ext.android.getKoin

class StoriesActivity : BaseActivity(), StoriesPresenter.View {

    /**
     * Read once on first use; if the launch intent has no extra, the default is 0.
     */
    private val initialIndex: Int by lazy {
        intent.getIntExtra(EXTRA_SELECTED_INDEX, 0)
    }

    private var _binding: ActivityStoriesBinding? = null
    // null once the activity is destroyed
    private val binding: ActivityStoriesBinding?
        get() = _binding
    private lateinit var storiesAdapter: StoriesAdapter
    private lateinit var presenter: StoriesPresenter
    private var storiesTouchListener: StoriesTouchListener? = null

    private var videoDownloadManager: VideoDownloadManager? = null

    /**
     * Bar indices match adapter positions, so the callbacks look bars up by position; getOrNull
     * ignores a position that has no bar.
     */
    private val libSliderViewList = mutableListOf<StoriesProgressBar>()

    /**
     * Only the page-change callback updates this; tap navigation and the stop/ready callbacks read
     * it.
     */
    private var curPosition: Int = 0
    private var isSoundOn: Boolean = false
    /**
     * Set by onPause and checked by onResume, so the screen closes when it comes back after any
     * pause.
     */
    private var isNeedClose: Boolean = false

    private val storiesPageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            curPosition = position
            processProgressBar(position)
        }
    }

    /**
     * Binding must be assigned before the setup calls, which all go through the nullable binding.
     * The presenter starts last because setupItems uses storiesAdapter, a lateinit set in
     * setupViewPager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _binding = binding

        bindStatusBar()
        setupViewPager()
        setupListener()

        videoDownloadManager = VideoDownloadManager(this)

        presenter = StoriesPresenter(getKoin(), view = this)
        presenter.start()
    }

    /**
     * Returns null after onDestroy has released the manager, as well as when the manager itself
     * returns null.
     */
    fun getFileUriByUrlIfExist(url: String): Uri? {
        return videoDownloadManager?.getFileUriByUrlIfExist(url)
    }

    private fun bindStatusBar() {
        // Resizes the statusBar view so its height equals the system status bar height.
        binding?.statusBar?.apply {
            val paramsTitleBar = layoutParams as ViewGroup.MarginLayoutParams
            paramsTitleBar.height = DisplayUtils.getStatusBarHeight(this@StoriesActivity)
            layoutParams = paramsTitleBar
        }
    }

    private fun setupViewPager() {
        binding?.apply {
            storiesAdapter = StoriesAdapter(this@StoriesActivity)
            vpFragment.adapter = storiesAdapter
            val storiesTouchListener = createStoriesTouchListener()
            vpFragment.setStoriesTouchListener(storiesTouchListener)
            // Kept in a field so onDestroy can detach the same instance.
            this@StoriesActivity.storiesTouchListener = storiesTouchListener
            // ViewPager2 keeps up to 4 pages on each side of the current page alive, so
            // neighbouring stories can prepare before they are shown.
            vpFragment.offscreenPageLimit = 4
            vpFragment.setPageTransformer(CubeOutAnimation())
            vpFragment.registerOnPageChangeCallback(storiesPageChange)
        }
    }

    private fun createStoriesTouchListener(): StoriesTouchListener {
        return object : StoriesTouchListener(this@StoriesActivity) {
            override fun onDown() {
                storiesAdapter.pauseStories(curPosition)
            }

            override fun onUp() {
                storiesAdapter.resumeStories(curPosition)
            }

            /**
             * Any side other than RIGHT or LEFT is ignored.
             */
            override fun onSingleTap(side: StoriesTouchListener.Side) {
                when (side) {
                    StoriesTouchListener.Side.RIGHT -> openNextFragment()
                    StoriesTouchListener.Side.LEFT -> openPrevFragment()
                    else -> {
                        // nothing
                    }
                }
            }

            override fun onSwipeVertical(deltaY: Float) {
                binding?.apply {
                    // Adds each drag delta to the root's y, so the whole screen follows the
                    // finger.
                    root.y = root.y + deltaY
                }
            }

            override fun onCloseScreen() = finish()

            override fun onCancelVerticalSwipe() {
                // Slides the root back to its resting y of 0 over 300 ms.
                binding?.root?.animate()?.y(0f)?.setDuration(300L)?.start()
            }

        }
    }

    private fun setupListener() {
        binding?.apply {
            // The notClicked flag drops repeat taps until DEFAULT_DELAY_MS after a handled tap.
            vgClose.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        finish()
                        view.postDelayed({
                            notClicked = true
                        }, DEFAULT_DELAY_MS)
                    }
                }
            })
            vgSound.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Sound starts off, so the first tap turns it on.
                        isSoundOn = !isSoundOn
                        switchVolume(isSoundOn)
                        view.postDelayed({
                            notClicked = true
                        }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    /**
     * Updates both the adapter's players and the icon. setupItems also calls it so that new pages
     * match the current sound state.
     */
    internal fun switchVolume(isSoundOn: Boolean) {
        storiesAdapter.switchVolume(isSoundOn)
        binding?.apply {
            if (isSoundOn) ivSound.setImageResource(R.drawable.ic_sound_on)
            else ivSound.setImageResource(R.drawable.ic_sound_off)
        }
    }

    override fun setupItems(listItems: List<StoriesItem>) {
        storiesAdapter.setItems(listItems)

        // Jumps to the requested story without animation before the bars are built.
        binding?.vpFragment?.setCurrentItem(initialIndex, false)

        // Bars are appended to the list, and each index gets its own listener instance.
        listItems.forEachIndexed { index, _ ->
            val progressBar = createProgressBar(index)
            libSliderViewList.add(progressBar)
            binding?.linearProgressIndicatorLay?.addView(progressBar)
            storiesAdapter.setStoriesListener(
                index,
                createStoriesListener()
            )
        }
        switchVolume(isSoundOn)
    }

    private fun createStoriesListener(): StoriesListener {
        return object : StoriesListener() {
            /**
             * Sets the bar's length. Playback starts only if this page is the current one, so
             * offscreen pages that finish loading wait until they are selected.
             */
            override fun onStoriesReady(position: Int, storiesDuration: Long) {
                libSliderViewList.getOrNull(position)?.setDuration(storiesDuration)
                if (curPosition == position) {
                    storiesAdapter.playStories(position)
                }
            }

            override fun onStoriesPlay(position: Int) {
                libSliderViewList.getOrNull(position)?.startProgress()
            }

            override fun onStoriesStop(position: Int) {
                libSliderViewList.getOrNull(position)?.apply {
                    stopProgress()
                    // Stories before the current one show a full bar, and the current and later
                    // ones reset to empty. With curPosition 3, stopping story 1 sets 100 and
                    // stopping story 5 sets 0.
                    setProgress(if (curPosition > position) 100 else 0)
                }
            }

            override fun onStoriesResume(position: Int) {
                libSliderViewList.getOrNull(position)?.resumeProgress()
            }

            override fun onStoriesPause(position: Int) {
                libSliderViewList.getOrNull(position)?.pauseProgress()
            }

            override fun onDeeplinkClicked(deeplink: String) {
                // stop any ongoing scroll before leaving the screen
                binding?.vpFragment?.getRecyclerView()?.stopScroll()
                parseDeeplink(deeplink)
            }
        }
    }

    private fun parseDeeplink(deeplink: String) {
        // The URL goes back to the caller in the result intent, and the screen closes.
        setResult(RESULT_OK, createDeeplinkIntent(deeplink))
        finish()
    }

    private fun createProgressBar(index: Int): StoriesProgressBar {
        val progressBar = StoriesProgressBar(this)
        progressBar.setIndex(index)
        progressBar.setWatcher(object : StoriesProgressBar.ProgressTimeWatcher {
            override fun onEnd(indexFinished: Int) {
                // With 5 bars, finishing index 4 matches size - 1 = 4 and closes the screen.
                // Finishing index 2 moves on to story 3.
                if (libSliderViewList.size - 1 == indexFinished) {
                    finish()
                } else {
                    openNextFragment()
                }
            }
        })
        return progressBar
    }

    private fun processProgressBar(position: Int) {
        // Every story is stopped, the selected one included, and then the selected one is played.
        // curPosition is already updated at this point, so onStoriesStop fills or clears each bar
        // according to its side of the new page.
        libSliderViewList.indices.forEach {
            storiesAdapter.stopStories(it)
        }
        storiesAdapter.playStories(position)
    }

    internal fun openNextFragment() {
        // Posted so the page change runs after the current touch or timer callback. Binding is
        // checked again inside because the activity may be destroyed by then, and curPosition is
        // read when the post runs.
        binding?.vpFragment?.post {
            binding?.vpFragment?.setCurrentItem(curPosition + 1, true)
        }
    }

    /**
     * Mirrors openNextFragment, moving to curPosition - 1.
     */
    internal fun openPrevFragment() {
        binding?.vpFragment?.post {
            binding?.vpFragment?.setCurrentItem(curPosition - 1, true)
        }
    }

    /**
     * Removing the watchers stops finished bars from calling openNextFragment or finish during
     * teardown.
     */
    private fun clearProgress() {
        libSliderViewList.forEach {
            it.stopProgress()
            it.removeWatcher()
            binding?.linearProgressIndicatorLay?.removeView(it)
        }
        libSliderViewList.clear()
    }

    override fun onResume() {
        super.onResume()
        if (isNeedClose) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        isNeedClose = true
    }

    /**
     * clearProgress and the listener and callback removals must run before _binding is nulled,
     * because each of them reaches the views through binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearProgress()
        videoDownloadManager?.clear()
        videoDownloadManager = null
        storiesTouchListener?.let { binding?.vpFragment?.removeStoriesTouchListener(it) }
        storiesTouchListener = null
        binding?.vpFragment?.unregisterOnPageChangeCallback(storiesPageChange)
        presenter.stop()
        _binding = null
    }

    override fun finish() {
        super.finish()
        // The fade transition applies to every exit path: the close button, the vertical swipe,
        // the last story ending and a deeplink.
        overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out)
    }

    /**
     * Errors from the presenter are not shown on this screen.
     */
    override fun showDefaultError(e: DefaultError) {
        // nothing
    }

    companion object {

        const val TAG = "StoriesActivity"

        private const val EXTRA_SELECTED_INDEX = "$TAG.EXTRA_SELECTED_INDEX_KEY"

        /**
         * Builds the launch intent, where index picks the story shown first.
         */
        fun newIntent(context: Context, index: Int): Intent {
            return Intent(context, StoriesActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_INDEX, index)
            }
        }

        /**
         * This intent has no target component, and its only use here is as result data for the
         * caller.
         */
        fun createDeeplinkIntent(url: String): Intent {
            return Intent().apply {
                putExtra("biz.cylevik.winline.extras.URL", url)
            }
        }
    }
}
