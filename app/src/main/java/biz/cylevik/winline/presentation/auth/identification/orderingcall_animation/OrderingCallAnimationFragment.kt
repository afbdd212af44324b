/*
 * Drives an animated screen for ordering a call. On view creation it builds a presenter, shows the
 * loading state and starts the presenter. The overrides of the presenter's View contract then
 * drive the screen: startAnimation slides three small images outward and, once the left one lands,
 * starts endless pulsing and bobbing loops, while showRequestCall and showCallOrdered switch the
 * button, texts and toolbar between sending the order and returning to the main screen. The
 * binding exists only between onCreateView and onDestroyView, and deferred callbacks check it
 * before touching views.
 */
package biz.cylevik.winline.presentation.auth.identification.orderingcall_animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentOrderingCallAnimationBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.koin.android.ext.android.getKoin

class OrderingCallAnimationFragment : BaseFragment(), OrderingCallAnimationPresenter.View,
    ScreenState {

    companion object {
        const val TAG = "OrderingCallAnimationFragment"
        fun newInstance() = OrderingCallAnimationFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null read in mainView throws
     * outside that window.
     */
    private var binding: FragmentOrderingCallAnimationBinding? = null
    private lateinit var presenter: OrderingCallAnimationPresenter
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val needCloseAfterDeAuth: Boolean
        get() = true
    override val enableBackNavigation: Boolean
        get() = true
    override val navigationColorResId: Int
        get() = R.color.black

    override val isNeedOnResumeAction: Boolean
        get() = true
    override val needHideBottomNavigation get() = true
    override val mainView: View get() = binding!!.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrderingCallAnimationBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        // presenter is lateinit, so onDestroyView's stop call depends on this line having run.
        presenter = OrderingCallAnimationPresenter(getKoin(), view = this)
        // The loading state stays until showRequestCall or showCallOrdered calls
        // switchToMain(false).
        switchToLoad(animate = true)

        presenter.start()

    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    /**
     * Back press and toolbar back both open the main screen, but only when the host is a
     * MainActivity; otherwise nothing happens.
     */
    override fun onBackPressed() {
        (act as? MainActivity)?.showMainScreen()
    }

    override fun onBackClick(): Boolean {
        (act as? MainActivity)?.showMainScreen()
        return true
    }

    override fun reloadAction() {}

    override fun startAnimation() {
        // All three slides last 500 ms, but only the left chip passes true, so the scale and
        // bobbing loops start once, after that slide ends.
        this.startTranslationAnimation(view = binding?.ivSmallRightDown, toXDelta = 85f, toYDelta = 88f, isNeedStartNextAnim = false)
        this.startTranslationAnimation(view = binding?.ivSmallRightUp, toXDelta = 85f, toYDelta = -105f, isNeedStartNextAnim = false)
        this.startTranslationAnimation(view = binding?.ivSmallLeft, toXDelta = -120f, toYDelta = 15f, isNeedStartNextAnim = true)


    }

    private fun startTranslationAnimation(view: View?,toXDelta: Float, toYDelta: Float, isNeedStartNextAnim: Boolean) {
        if(view == null){
            return
        }
        // Offsets are given in dp and converted to pixels by DimensionUtils.getDp. Without
        // fillAfter the view snaps back when the animation ends, so onAnimationEnd moves it to the
        // end position through its margins.
        val translateAnimation = TranslateAnimation(0f, DimensionUtils.getDp(toXDelta).toFloat(), 0f, DimensionUtils.getDp(toYDelta).toFloat()).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The post defers the layout change until after the animation callback, and
                    // the binding check drops it if the view was destroyed in the meantime.
                    view.post {
                        if(binding == null){
                           return@post
                        }
                        (view.layoutParams as FrameLayout.LayoutParams).apply {
                            // Margins are added to, not set, so each extra call to startAnimation
                            // pushes the images a further 85 by 88 dp (for the lower right chip).
                            topMargin += DimensionUtils.getDp(toYDelta)
                            leftMargin += DimensionUtils.getDp(toXDelta)
                        }.let {
                            view.layoutParams = it
                        }
                        if(isNeedStartNextAnim){
                            this@OrderingCallAnimationFragment.startScaleAnimation()
                            this@OrderingCallAnimationFragment.translateDownSmallChips()
                        }
                    }

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }
        view.startAnimation(translateAnimation)

    }

    private fun translateDownSmallChips(){
        // Unlike the slide offsets, the 30 here is raw pixels. One shared instance is started on
        // all three chips, so they move in step.
        val repeatAnimation = TranslateAnimation(0f, 0f, 0f, 30f).apply {
            duration = 1500
            // With REVERSE and INFINITE the chips move 30 px down over 1500 ms, then back up over
            // 1500 ms, and repeat until the view's animation is cleared or replaced.
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding?.ivSmallLeft?.startAnimation(repeatAnimation)
        binding?.ivSmallRightDown?.startAnimation(repeatAnimation)
        binding?.ivSmallRightUp?.startAnimation(repeatAnimation)

    }

    private var scaleAnimation: ScaleAnimation? = null
    private fun startScaleAnimation(){
          // Grows from 1 to 1.15 on both axes around the view's centre (pivot 0.5 of its own
          // size). The coin and its shadow share the instance, so they pulse together.
          scaleAnimation = ScaleAnimation(
            1f,
            1.15f,
            1f,
            1.15f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f).apply {
              duration = 1500
              repeatMode = Animation.REVERSE
              repeatCount = Animation.INFINITE
          }
        binding?.vgCoin?.startAnimation(scaleAnimation)
        binding?.ivShadow?.startAnimation(scaleAnimation)



    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before the binding is dropped.
        presenter.stop()
        binding = null
    }

    override fun showDefaultError(e: DefaultError) {

    }

    override fun showRequestCall() {
        binding?.vgSubtitle?.visibility = View.VISIBLE
        binding?.tvTitle?.text = getString(R.string.animation_ordering_call_fragment_first_title)
        binding?.tvHint?.text = getString(R.string.animation_ordering_call_fragment_first_hint)
        binding?.btnOpen?.text = getString(R.string.animation_ordering_call_fragment_first_btn)
        binding?.btnOpen?.setBackgroundResource(R.drawable.btn_orange_fe8d13_radius_24)
        // notClicked ignores repeat taps for DEFAULT_DELAY_MS after a tap. It lives in this
        // listener object, so the new listener set by showCallOrdered starts with taps enabled.
        binding?.btnOpen?.setOnClickListener(object : View.OnClickListener{
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            var notClicked = true

            override fun onClick(view: View) {
                if(notClicked){
                    notClicked = false
                    // Loading is shown right away and stays until a later showRequestCall or
                    // showCallOrdered switches back to the main content.
                    switchToLoad(animate = true)
                    presenter.sendOrderCall()
                    view.postDelayed({
                        notClicked = true
                    },delayMs)
                }
            }
        })
        // This state shows incToolbar and hides the other toolbar; showCallOrdered swaps the two.
        binding?.incToolbarWithoutBackNavigation?.toolbar?.visibility = View.GONE
        binding?.incToolbar?.toolbar?.visibility = View.VISIBLE
        // false switches to the content without the cross-fade.
        switchToMain(false)


    }

    override fun showCallOrdered() {
        // The ordered state hides the subtitle and turns the button green; a tap now returns to
        // the main screen instead of sending another order.
        binding?.vgSubtitle?.visibility = View.GONE
        binding?.tvTitle?.text = getString(R.string.animation_ordering_call_fragment_second_title)
        binding?.tvHint?.text = getString(R.string.animation_ordering_call_fragment_second_hint)
        binding?.btnOpen?.text = getString(R.string.animation_ordering_call_fragment_second_btn)
        binding?.btnOpen?.setBackgroundResource(R.drawable.btn_green_4fd13f_radius_24)
        binding?.btnOpen?.setOnClickListener(object : View.OnClickListener{
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            var notClicked = true

            override fun onClick(view: View) {
                if(notClicked){
                    notClicked = false
                    (act as? MainActivity)?.showMainScreen()
                      view.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })
        binding?.incToolbarWithoutBackNavigation?.toolbar?.visibility = View.VISIBLE
        binding?.incToolbar?.toolbar?.visibility = View.GONE
        switchToMain(false)
    }
}
