/*
 * Shows a four-page onboarding pager and closes the screen when the overlay, the pager's close
 * control or the to-game button is tapped, or when back is pressed. Each page change goes to
 * updateToGameButton, which fades the to-game button out on index 2 and in on index 3. Only one
 * fade is kept, in toGameAnimation, and it is cancelled before a new one starts. Every close goes
 * through the overridden finish, which turns off the exit transition. The binding exists only from
 * onCreate until onDestroy.
 */
package biz.cylevik.winline.presentation.x5.onboarding

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityX50OnboardingBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter

class X50OnboardingActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, X50OnboardingActivity::class.java)

        private const val ANIMATION_DURATION = 300L
    }

    private var _binding: ActivityX50OnboardingBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * The one fade currently running on the to-game button; it is replaced on each relevant page
     * change and cancelled in onDestroy.
     */
    private var toGameAnimation: ObjectAnimator? = null

    /**
     * Makes the first onPageSelected call, whatever its position, only hide the button.
     */
    private var isFirstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityX50OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()

        binding.vgOverlay.setOnClickListener(
            object : View.OnClickListener {

                // Drops repeat taps until DEFAULT_DELAY_MS after the first one, so a quick double
                // tap sends a single close event.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendFirebaseEvent(
                            "X50_CLOSE_TUTORIAL"
                        )
                        finish()
                        // Re-arms the guard later through the view's handler, even though finish
                        // has already been requested.
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            }
        )

        // Sends the same event as an overlay tap.
        binding.vOnBoarding.setOnCloseListener {
            AnalyticsUtils.sendFirebaseEvent("X50_CLOSE_TUTORIAL")
            finish()
        }

        // Sends two analytics events and closes the screen.
        binding.tvToGame.setOnClickListener(
            object : View.OnClickListener {

                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendFirebaseEvent(
                            "X50_CLOSE_TUTORIAL_GAME"
                        )
                        AnalyticsUtils.sendMyTrackerEvent(
                            "\u042550_guide_start"
                        )
                        finish()
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            }
        )
    }

    private fun setupViewPager() {
        binding.vOnBoarding
            .apply {
                // Loads the four pages from getPagerItems, so positions 0 to 3 exist.
                updatePagerItems(getPagerItems())
            }
        binding.vOnBoarding
            .registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        updateToGameButton(position)
                    }
                }
            )
    }

    private fun updateToGameButton(position: Int) {
        // Traced for a user swiping: the first callback hides the button; 0→1 leaves it hidden,
        // because position 1 matches no branch; 1→2 runs a fade-out; 2→3 fades it in; 3→2 fades it
        // out again.
        when {
            isFirstStart -> {
                binding.tvToGame.isInvisible = true
                isFirstStart = false
            }
            position == 0 -> {
                binding.tvToGame.isInvisible = true
            }
            position == 2 -> {
                // Listeners are removed before cancel because cancel still fires doOnEnd. A
                // cancelled fade-out would otherwise hide the button just after a fade-in began.
                toGameAnimation?.removeAllListeners()
                toGameAnimation?.cancel()
                // The fade starts at full alpha, whatever the button's current alpha is.
                toGameAnimation = ObjectAnimator.ofFloat(binding.tvToGame, View.ALPHA, 1f, 0f)
                    .apply {
                        duration = ANIMATION_DURATION
                        doOnEnd {
                            binding.tvToGame.isInvisible = true
                        }
                        start()
                    }
            }
            position == 3 -> {
                toGameAnimation?.removeAllListeners()
                toGameAnimation?.cancel()
                toGameAnimation = ObjectAnimator.ofFloat(binding.tvToGame, View.ALPHA, 0f, 1f)
                    .apply {
                        // Makes the button visible when the fade starts, so the rising alpha can
                        // be seen.
                        doOnStart {
                            binding.tvToGame.isVisible = true
                        }
                        duration = ANIMATION_DURATION
                        start()
                    }
            }
        }
    }

    private fun getPagerItems(): List<OnBoardingAdapter.Item> {
        return listOf(
            OnBoardingAdapter.Item.Local(
                title = getString(R.string.x50_onboarding_title_1),
                description = getString(R.string.x50_onboarding_description_1),
                icon = R.drawable.x50_onboarding_1,
                needShowCloseIcon = true
            ),
            OnBoardingAdapter.Item.Local(
                title = getString(R.string.x50_onboarding_title_2),
                description = getString(R.string.x50_onboarding_description_2),
                icon = R.drawable.x50_onboarding_2,
                needShowCloseIcon = true
            ),
            OnBoardingAdapter.Item.Local(
                title = getString(R.string.x50_onboarding_title_3),
                description = getString(R.string.x50_onboarding_description_3),
                icon = R.drawable.x50_onboarding_3,
                needShowCloseIcon = true
            ),
            OnBoardingAdapter.Item.Local(
                title = getString(R.string.x50_onboarding_title_4),
                description = "",
                icon = R.drawable.x50_onboarding_4,
                pictureTopMargin = 32f.dp,
                needShowCloseIcon = true
            )
        )
    }

    override fun finish() {
        super.finish()
        // Passing zero for both resources shows no exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back closes the screen without sending an analytics event.
        finish()
    }

    override fun onDestroy() {
        // Cancelled with its listeners removed, so no doOnEnd reads the binding after it is
        // cleared on the next line.
        toGameAnimation?.removeAllListeners()
        toGameAnimation?.cancel()
        _binding = null
        super.onDestroy()
    }
}
