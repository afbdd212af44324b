/*
 * Shows a full-screen bonus-credited popup for the VIP level named in the intent extras and sends
 * a vc_popup_level analytics event on creation. The collect button closes it with RESULT_OK, while
 * the close button and Back close it without setting a result. Every exit suppresses the window
 * transition. Callers build the intent with createInstanceForVipBonus, since the extra keys are
 * private.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityVipBonusBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics

class VipBonusActivity : BaseActivity() {
    private val vipLevelName: String? by lazy {
        intent.getStringExtra(VIP_LEVEL_NAME)
    }
    private var _binding: ActivityVipBonusBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityVipBonusBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A missing extra gives 0, which falls outside the range 1 until 255 (that is, 1 to 254)
        // below, so the event is sent with an empty map; a value of 3, for example, sends
        // vip_level from getVipLevelForAnalytics.
        val vipId = intent.getIntExtra(VIP_LEVEL_ID, 0)
        setContentForBonusIsCredited()

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "vc_popup_level", if (vipId in 1 until 255) {
                mapOf("vip_level" to vipId.getVipLevelForAnalytics())
            } else emptyMap()
        )
    }

    override fun finish() {
        super.finish()
        // Не используем системную анимацию при открытии/закрытии
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Closes through super.finish with no result set and without calling super.onBackPressed.
        super.finish()
        // Не используем системную анимацию при открытии/закрытии
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    private fun setContentForBonusIsCredited() {
        binding.tvBonusTitle.text = getString(R.string.bonus_credited_congratulation)
        // vipLevelName is null when the extra is absent, and it is passed to the format string
        // unchanged.
        binding.tvBonusDescription.text =
            getString(
                R.string.bonus_credited_description,
                vipLevelName
            )
        binding.tvBonusFunctionButton.text = getString(R.string.collect_bonus)

        binding.ivBonus.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.bonus_credited
            )
        )
        binding.tvBonusFunctionButton.setOnClickListener(object : View.OnClickListener {
            // Ignores further taps for DEFAULT_DELAY_MS after the first, so setResult and finish
            // run once per burst of taps.
            private var notClicked = true
            private val timeout = DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The result is set before finish so that it is delivered to the caller.
                    setResult(RESULT_OK)
                    finish()
                    view.postDelayed({ notClicked = true }, timeout)
                }
            }
        })

        binding.ivCloseBonus.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val timeout = DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    view.postDelayed({ notClicked = true }, timeout)
                }
            }
        })
    }

    companion object {
        private const val VIP_LEVEL_ID = "biz.cylevik.winline.extra.VIP_ID"
        private const val VIP_LEVEL_NAME = "biz.cylevik.winline.extra.VIP_LEVEL"
        fun createInstanceForVipBonus(
            context: Context,
            vipLevelName: String,
            vipLevelId: Int,
        ) = Intent(context, VipBonusActivity::class.java)
            .putExtra(VIP_LEVEL_NAME, vipLevelName)
            .putExtra(VIP_LEVEL_ID, vipLevelId)
    }
}
