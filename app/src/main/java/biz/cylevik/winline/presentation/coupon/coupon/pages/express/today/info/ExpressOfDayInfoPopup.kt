/*
 * Shows an activity with a two-page onboarding pager about the express of the day, built from
 * local strings and drawables. Callers start it through newIntent. onCreate inflates the binding,
 * makes overlay taps, the pager's close control and back presses finish the activity, then fills
 * the pager. Finishing skips the exit animation. The binding is cleared in onDestroy, so it may
 * only be read between onCreate and onDestroy.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityExpressOfDayInfoBinding
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter

class ExpressOfDayInfoPopup : BaseActivity() {

    private var _binding: ActivityExpressOfDayInfoBinding? = null
    /**
     * Throws a NullPointerException if read before onCreate sets _binding or after onDestroy
     * clears it.
     */
    private val binding: ActivityExpressOfDayInfoBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityExpressOfDayInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val DELAY_MS = DEFAULT_DELAY_MS
        // Ignores repeated taps until the delay has passed
        binding.vgOverlay.setOnClickListener(object : View.OnClickListener {
            // This flag belongs to this listener object alone, so the guard covers only taps on
            // the overlay view.
            private var notClicked: Boolean = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    // The reset is posted through the view's handler, so it runs on the main
                    // thread DELAY_MS milliseconds after the first tap.
                    view.postDelayed({ notClicked = true }, DELAY_MS)
                }
            }
        })
        binding.vOnBoarding.setOnCloseListener { finish() }
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.vOnBoarding.updatePagerItems(getPagerItems())
    }

    /**
     * Two pages, each with the close icon.
     */
    private fun getPagerItems(): List<OnBoardingAdapter.Item> = listOf(
        OnBoardingAdapter.Item.Local(
            title = getString(R.string.express_of_day_info_1_title),
            description = getString(R.string.express_of_day_info_1_text),
            icon = R.drawable.ic_express_of_day_info_1,
            needShowCloseIcon = true
        ),
        OnBoardingAdapter.Item.Local(
            title = getString(R.string.express_of_day_info_2_title),
            description = getString(R.string.express_of_day_info_2_text),
            icon = R.drawable.ic_express_of_day_info_2,
            needShowCloseIcon = true
        )
    )

    /**
     * Passing 0, 0 right after super.finish() turns off the exit animation for this finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Back presses use the same finish, so they also skip the exit animation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference lets the inflated views be released; any later binding read
        // throws.
        _binding = null
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ExpressOfDayInfoPopup::class.java)
        }
    }
}
