/*
 * Shows a full-screen info popup with four exits. The overlay and the close button just finish.
 * The FAQ option returns RESULT_OK with a boolean extra, which the caller reads back through
 * isNeedOpenFaq. The tutorial option starts the onboarding screen and then finishes. Opening the
 * popup and each of the two options sends a tracker event, and every close path goes through
 * finish, which suppresses the exit animation.
 */
package biz.cylevik.winline.presentation.x5.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ActivityX50TutorialPopupBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.x5.onboarding.X50OnboardingActivity

class X50TutorialPopupActivity : BaseActivity() {

    private var _binding: ActivityX50TutorialPopupBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityX50TutorialPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vgOverlay.onClickDebounce {
            finish()
        }

        binding.ivClose.onClickDebounce {
            finish()
        }

        binding.tvFaq.onClickDebounce {
            val intent = Intent().apply {
                putExtra(EXTRA_IS_NEED_OPEN_FAQ, true)
            }
            // The result is set before finish so that it is delivered to the launching screen.
            setResult(Activity.RESULT_OK, intent)
            finish()
            AnalyticsUtils.sendMyTrackerEvent("X50_info_FAQ")
        }

        binding.tvWatchTutorial.onClickDebounce {
            startActivity(X50OnboardingActivity.newIntent(this))
            finish()
            AnalyticsUtils.sendMyTrackerEvent("X50_info_guide")
        }

        AnalyticsUtils.sendMyTrackerEvent("X50_info_open")

    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the transition animation for every dismissal path.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so that the activity holds no view references afterwards.
        _binding = null
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_IS_NEED_OPEN_FAQ =
            "biz.cylevik.winline.extra.IS_NEED_OPEN_FAQ"

        fun newIntent(context: Context) =
            Intent(
                /* packageContext = */ context,
                /* cls = */ X50TutorialPopupActivity::class.java
            )

        fun isNeedOpenFaq(intent: Intent?): Boolean {
            // A null intent or a missing extra both yield false. For example, closing via the
            // overlay sets no result data, so this returns false.
            return intent?.getBooleanExtra(EXTRA_IS_NEED_OPEN_FAQ, false) ?: false
        }

    }

}
