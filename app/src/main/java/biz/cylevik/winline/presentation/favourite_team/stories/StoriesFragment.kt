/*
 * Shows a full-screen, swipeable set of stories in a ViewPager2, with a row of progress bars above
 * it. onCreate creates the presenter. onViewCreated sets up the pager and listeners before
 * starting the presenter, which hands back the items through setupItems. A page change stops the
 * stories and plays the selected one. The adapter's per-story callbacks then drive the matching
 * bar, and a bar that finishes moves to the next page or closes the screen after the last one.
 * Presses pause and resume the current story, and side taps step back or forward. onDestroyView
 * undoes this setup.
 */
package biz.cylevik.winline.presentation.favourite_team.stories

import biz.cylevik.winline.presentation.stories.tabs.StoriesItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.StoriesFragmentBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.stories.listener.StoriesListener
import biz.cylevik.winline.presentation.stories.listener.StoriesTouchListener
import biz.cylevik.winline.presentation.stories.listener.removeStoriesTouchListener
import biz.cylevik.winline.presentation.stories.listener.setStoriesTouchListener
import biz.cylevik.winline.presentation.stories.tabs.StoriesAdapter
import biz.cylevik.winline.presentation.stories.views.CubeOutAnimation
import biz.cylevik.winline.presentation.stories.views.StoriesProgressBar
import org.koin.android.ext.android.getKoin

class StoriesFragment : BaseFragment(), StoriesPresenter.View {

    companion object {
        const val TAG = "StoriesFragment"

        private const val EXTRA_SELECTED_INDEX = "EXTRA_SELECTED_INDEX_KEY"

        /**
         * The index goes into the fragment arguments so it survives recreation; initialIndex reads
         * it lazily and falls back to 0.
         */
        fun newInstance(
            index: Int
        ): StoriesFragment = StoriesFragment().apply {
            arguments =
                Bundle().apply {
                    putInt(EXTRA_SELECTED_INDEX, index)
                }
        }
    }

    private var _binding: StoriesFragmentBinding? = null

    override val needHideBottomNavigation: Boolean
        get() = true

    private lateinit var presenter: StoriesPresenter
    internal lateinit var storiesAdapter: StoriesAdapter
    private var storiesTouchListener: StoriesTouchListener? = null

    /**
     * Page currently selected in the pager. Only storiesPageChange writes it, while touches, story
     * callbacks and next/previous navigation read it.
     */
    internal var curPosition = 0

    private val initialIndex by lazy { requireArguments().getInt(EXTRA_SELECTED_INDEX, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = StoriesPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = StoriesFragmentBinding.inflate(inflater, container, false).let {
        _binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setDrawerLockMode(true)
        setBottomNavigationVisibility(false)
        // Must run before presenter.start, because setupItems uses storiesAdapter, a lateinit set
        // here.
        setupViewPager()
        setupListener()
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    private fun setupViewPager() {
        _binding?.let {
            storiesAdapter = StoriesAdapter(this)
            it.vpFragment.adapter = storiesAdapter
            val touchListener = createStoriesTouchListener()
            it.vpFragment.setStoriesTouchListener(touchListener)
            storiesTouchListener = touchListener
            // Keeps up to four pages on each side of the current one alive, so neighbours can load
            // during the cube transition.
            it.vpFragment.offscreenPageLimit = 4
            it.vpFragment.setPageTransformer(CubeOutAnimation())
            it.vpFragment.registerOnPageChangeCallback(storiesPageChange)
        }
    }

    private fun createStoriesTouchListener() = object : StoriesTouchListener(requireContext()) {

        override fun onDown() {
            // Pressing down pauses the current story, and through onStoriesPause its bar; lifting
            // resumes both.
            storiesAdapter.pauseStories(curPosition)
        }

        override fun onUp() {
            storiesAdapter.resumeStories(curPosition)
        }

        override fun onSingleTap(side: Side) {
            when (side) {
                Side.RIGHT -> openNextFragment()
                Side.LEFT -> openPrevFragment()
                else -> return
            }
        }
    }

    private fun setupListener() {
        _binding?.vgClose?.onClickDebounce {
            router?.popBackStack()
        }
    }

    override fun setupItems(listItems: List<StoriesItem>) {
        storiesAdapter.setItems(listItems)

        // Jumps without animation before the bars exist; onStoriesReady later starts the story if
        // its position is still curPosition.
        _binding?.vpFragment?.setCurrentItem(initialIndex, false)
        // With a single item no bars or story listeners are created, so no story callbacks reach
        // this fragment.
        if (listItems.size > 1) {
            for (index in listItems.indices) {
                val libSliderViewListCreated = createProgressBar(index)
                // A bar's index in libSliderViewList equals its adapter position, which is how
                // callbacks find it with getOrNull.
                libSliderViewList.add(libSliderViewListCreated)
                _binding?.linearProgressIndicatorLay?.addView(libSliderViewListCreated)
                storiesAdapter.setStoriesListener(index, createStoriesListener())
            }
        }
    }

    private fun createStoriesListener(): StoriesListener {

        return object : StoriesListener() {

            /**
             * Each story sets its bar's duration once loaded, but only the page shown starts
             * playing, so preloaded neighbours wait.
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
                libSliderViewList.getOrNull(position)?.run {
                    stopProgress()
                    // A stopped bar shows full if it lies before the current page and empty
                    // otherwise; moving to page 3 leaves bar 2 at 100 and bar 4 at 0.
                    setProgress(if (curPosition > position) 100 else 0)
                }
            }

            override fun onStoriesResume(position: Int) {
                libSliderViewList.getOrNull(position)?.resumeProgress()
            }

            override fun onStoriesPause(position: Int) {
                libSliderViewList.getOrNull(position)?.pauseProgress()
            }
        }
    }

    private val storiesPageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Updated before processProgressBar so onStoriesStop compares positions against the
            // new page.
            curPosition = position
            processProgressBar(position)
        }
    }

    private fun createProgressBar(index: Int) = StoriesProgressBar(requireContext()).apply {
        setIndex(index)
        setWatcher(object : StoriesProgressBar.ProgressTimeWatcher {
            override fun onEnd(indexFinished: Int) {
                // With five bars, index 4 ending while resumed pops the back stack, while index 2
                // ending selects page 3.
                if (isResumed && libSliderViewList.size - 1 == indexFinished) {
                    router?.popBackStack()
                } else {
                    openNextFragment()
                }
            }
        })
    }

    private fun processProgressBar(position: Int) {
        // Stops every story that has a bar, then plays the selected page; with one item the list
        // is empty and only playStories runs.
        for ((index) in libSliderViewList.withIndex()) {
            storiesAdapter.stopStories(index)
        }
        storiesAdapter.playStories(position)
    }

    private val libSliderViewList: MutableList<StoriesProgressBar> = ArrayList()

    internal fun openNextFragment() {
        // post defers the change to the view's message queue, and the binding is read again inside
        // so nothing runs after it is cleared. ViewPager2 clamps an out-of-range target, so
        // stepping past either end stays on the edge page.
        _binding?.vpFragment?.post {
            _binding?.vpFragment?.setCurrentItem(curPosition + 1, true)
        }
    }

    internal fun openPrevFragment() {
        _binding?.vpFragment?.post {
            _binding?.vpFragment?.setCurrentItem(curPosition - 1, true)
        }
    }

    private fun clearProgress() {
        libSliderViewList.forEach { progressBar ->
            progressBar.stopProgress()
            // The watcher is removed before the bar is detached, so a late onEnd cannot navigate.
            progressBar.removeWatcher()
            _binding?.let { it.linearProgressIndicatorLay.removeView(progressBar) }
        }
        libSliderViewList.clear()
    }

    // Set once the screen is paused, so the stories close when it comes back
    private var isNeedClose = false

    override fun onResume() {
        super.onResume()
        // The first onResume follows no pause and leaves the stories open.
        if (isNeedClose) router?.popBackStack()
    }

    override fun onPause() {
        super.onPause()
        isNeedClose = true
    }

    override fun onDestroyView() {
        (activity as? MainActivity)?.setDrawerLockMode(false)
        clearProgress()
        setBottomNavigationVisibility(true)
        // The callback and touch listener are removed while the binding still exists, since both
        // need vpFragment; the binding is cleared last before super.
        _binding?.vpFragment?.unregisterOnPageChangeCallback(storiesPageChange)
        storiesTouchListener?.let { _binding?.vpFragment?.removeStoriesTouchListener(it) }
        storiesTouchListener = null
        presenter.stop()
        _binding = null
        super.onDestroyView()
    }
}
