/*
 * Hosts an onboarding pager with a progress strip of dots and previous/next buttons that move the
 * pager one page at a time. Each page selection rebuilds the dot list, with the dot at the current
 * item active. When there is more than one page, it also updates the buttons. The first selection
 * after construction or after setStartPage sets the buttons up through initButtons, and later
 * selections go through updateStateOfButtons, which fades buttons in and out. Running fade-outs
 * are kept per view in hideAnimators, so a later update can cancel one before it sets the view to
 * GONE.
 */
package biz.cylevik.winline.presentation.views.on_boarding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewOnBoardingBinding

class OnBoardingView : FrameLayout {

    companion object {
        private const val ANIMATION_DURATION = 300L
    }

    private lateinit var binding: ViewOnBoardingBinding
    private val pagerAdapter = OnBoardingAdapter()
    private val progressAdapter = OnBoardingProgressAdapter(context)

    /**
     * Stays true until the first page selection is handled, and setStartPage sets it again so the
     * jump to the start page sets up the buttons from scratch.
     */
    private var isFirstStart = true

    /**
     * Holds each button's fade-out while it runs. An entry leaves through cancelHideAnimation or
     * when that same animator ends.
     */
    private val hideAnimators = mutableMapOf<View, Animator>()

    private val bgActiveButton: Drawable by lazy {
        AppCompatResources.getDrawable(context, R.drawable.circle_shape_orange_fe8d13)!!
    }

    private val bgInactiveButton: Drawable by lazy {
        AppCompatResources.getDrawable(context, R.drawable.circle_shape_black_op_40)!!
    }

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    /**
     * Every constructor calls this, so binding is set before any public method can use it. The
     * click handlers step by one page, and ViewPager2 clamps targets outside the page range.
     */
    private fun inflate() {
        binding = ViewOnBoardingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.rvProgress.adapter = progressAdapter

        setupViewPager()

        binding.vgPrev.setOnClickListener {
            binding.vpTutorial.setCurrentItem(binding.vpTutorial.currentItem - 1)
        }

        binding.vgNext.setOnClickListener {
            binding.vpTutorial.setCurrentItem(binding.vpTutorial.currentItem + 1)
        }
    }

    fun reloadPage() {
        // This only acts while the pager is settling. It marks the current page changed with
        // payload -1, so the adapter can rebind that page.
        if (binding.vpTutorial.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
            pagerAdapter.notifyItemChanged(binding.vpTutorial.currentItem, -1)
        }
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        binding.vpTutorial.registerOnPageChangeCallback(callback)
    }

    fun updatePagerItems(items: List<OnBoardingAdapter.Item>) {
        pagerAdapter.update(items)
        // With a single page the dots are never built here, and the page callback also skips its
        // updates.
        if (items.size > 1) {
            updateProgress()
        }
    }

    fun setOnCloseListener(listener: () -> Unit) {
        pagerAdapter.closeCallback = listener
    }

    fun getPage(): Int {
        return binding.vpTutorial.currentItem
    }

    fun setStartPage(page: Int) {
        // The flag is reset inside the posted block, so the onPageSelected fired by this
        // non-smooth jump reaches initButtons.
        binding.vpTutorial.post {
            isFirstStart = true
            binding.vpTutorial.setCurrentItem(page, false)
        }
    }

    private fun setupViewPager() {
        binding.vpTutorial.adapter = pagerAdapter
        (binding.vpTutorial.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

        binding.vpTutorial.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A one-page pager gets no button or dot updates.
                if (pagerAdapter.itemCount > 1) {
                    updateButtons(position)
                    updateProgress()
                }
            }
        })
    }

    private fun updateProgress() {
        val list = mutableListOf<OnBoardingProgressAdapter.Item>()
        // For example, 4 pages with current item 2 gives inactive, inactive, active, inactive.
        for (i in 0 until pagerAdapter.itemCount) {
            list.add(
                OnBoardingProgressAdapter.Item(
                    isActive = i == binding.vpTutorial.currentItem
                )
            )
        }
        progressAdapter.update(list)
    }

    private fun updateButtons(position: Int) {
        if (isFirstStart) {
            initButtons(position)
            isFirstStart = false
            return
        }

        updateStateOfButtons(position)
    }

    private fun initButtons(position: Int) {
        // On the first call nothing is shown yet, so only the buttons that should appear are faded
        // in. showViewAnimation makes them VISIBLE when its animation starts. With 3 pages,
        // position 2 takes the last-page branch.
        when (position) {
            0 -> {
                binding.vgPrev.visibility = View.GONE
                binding.vgNext.background = bgActiveButton
                showViewAnimation(binding.vgNext)
            }
            pagerAdapter.itemCount - 1 -> {
                binding.vgPrev.background = bgActiveButton
                binding.vgNext.visibility = View.GONE
                showViewAnimation(binding.vgPrev)
            }
            else -> {
                binding.vgPrev.background = bgInactiveButton
                binding.vgNext.background = bgActiveButton
                showViewAnimation(binding.vgPrev)
                showViewAnimation(binding.vgNext)
            }
        }
    }

    private fun updateStateOfButtons(position: Int) {
        when (position) {
            0 -> {
                // Cancel a pending fade-out on next first, or its end would set next to GONE right
                // after it was shown here.
                cancelHideAnimation(binding.vgNext)
                binding.vgNext.background = bgActiveButton
                binding.vgNext.visibility = View.VISIBLE
                binding.vgNext.alpha = 1f
                hideViewAnimation(binding.vgPrev)
            }
            pagerAdapter.itemCount - 1 -> {
                cancelHideAnimation(binding.vgPrev)
                binding.vgPrev.background = bgActiveButton
                binding.vgPrev.visibility = View.VISIBLE
                binding.vgPrev.alpha = 1f
                hideViewAnimation(binding.vgNext)
            }
            else -> {
                binding.vgPrev.background = bgInactiveButton
                binding.vgNext.background = bgActiveButton
                cancelHideAnimation(binding.vgPrev)
                cancelHideAnimation(binding.vgNext)

                // Only hidden buttons fade in. A button that is already visible keeps its current
                // look, so it does not flash from alpha 0.
                if (binding.vgPrev.visibility != View.VISIBLE) {
                    showViewAnimation(binding.vgPrev)
                }
                if (binding.vgNext.visibility != View.VISIBLE) {
                    showViewAnimation(binding.vgNext)
                }
            }
        }
    }

    /**
     * These fade-ins are not stored in hideAnimators, so cancelHideAnimation never stops them.
     */
    private fun showViewAnimation(view: View) {
        val animator = ObjectAnimator.ofFloat(view, ALPHA, 0f, 1f).apply {
            duration = ANIMATION_DURATION
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        animator.start()
    }

    private fun cancelHideAnimation(view: View) {
        hideAnimators.remove(view)?.let {
            it.cancel()
            // A cancelled animator leaves alpha wherever it stopped, so full opacity is restored
            // by hand.
            view.alpha = 1f
        }
    }

    private fun hideViewAnimation(view: View) {
        val animator = ObjectAnimator.ofFloat(view, ALPHA, 1f, 0f).apply {
            duration = ANIMATION_DURATION
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The entry is removed only if it still holds this animator, because a newer
                    // hide for the same view may have replaced it. A cancel calls
                    // onAnimationCancel before onAnimationEnd, so the flag keeps a cancelled hide
                    // from setting the view to GONE.
                    if (hideAnimators[view] == animation) hideAnimators.remove(view)
                    if (!cancelled) view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Storing the new animator overwrites any earlier hide for this view without cancelling
        // the earlier one.
        hideAnimators[view] = animator
        animator.start()
    }
}
