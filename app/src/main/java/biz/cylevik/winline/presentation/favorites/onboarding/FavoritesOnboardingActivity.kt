/*
 * Shows a two-page favorites onboarding pager in its own activity. Tapping the overlay, tapping
 * the container or using the pager's close control calls close(). close() sets RESULT_OK and
 * finishes, so the caller cannot tell which of them was used. The binding is created in onCreate
 * before any listener is attached. Each selected page is reloaded through the pager view.
 */
package biz.cylevik.winline.presentation.favorites.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ActivityFavoritesOnboardingBinding
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter

class FavoritesOnboardingActivity : BaseActivity() {

    private var _binding: ActivityFavoritesOnboardingBinding? = null

    /**
     * This throws if read before onCreate assigns _binding or after it is cleared.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFavoritesOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vgOverlay.onClickDebounce { close() }
        binding.vOnBoarding.setOnCloseListener { close() }
        binding.flContainer.onClickDebounce { close() }

        // Each time a page is selected, reloadPage is called on the same view.
        binding.vOnBoarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.vOnBoarding.reloadPage()
            }
        })

        setupPagerItems()
    }

    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupPagerItems() {
        // The page order is fixed: the first favorites page, then the second.
        val onBoardingItems =
            listOf(OnBoardingAdapter.Item.FavoritesFirstOnboarding(), OnBoardingAdapter.Item.FavoritesSecondOnboarding())
        binding.vOnBoarding.updatePagerItems(onBoardingItems)
    }

    companion object {

        /**
         * The intent carries no extras; the activity needs nothing from its caller.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, FavoritesOnboardingActivity::class.java)
    }
}
