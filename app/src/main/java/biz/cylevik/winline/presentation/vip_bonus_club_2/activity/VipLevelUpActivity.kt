/*
 * Shows the bonus credited popup after a VIP level increase. Callers build its Intent with
 * createInstanceForVipBonusLvlUp, which carries the level name and id. onCreate inflates the
 * binding, starts a VipLevelUpPresenter with this activity as its view, fills the texts using the
 * level name, attaches debounced close and accept listeners, and sends one analytics event. Both
 * finish and back call overridePendingTransition(0, 0), so the popup closes without an animation.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityVipBonusBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics
import org.koin.android.ext.android.getKoin

/**
 * Активити для отображения попапа о повышении VIP-уровня.
 */
class VipLevelUpActivity : BaseActivity(), VipLevelUpPresenter.View {
    companion object {
        /** Ключ в интенте для имени уровня. */
        private const val VIP_LEVEL_NAME = "biz.cylevik.winline.extra.VIP_LEVEL"

        /** Ключ в интенте для айди уровня. */
        private const val VIP_LEVEL_ID = "biz.cylevik.winline.extra.VIP_ID"
        /**
         * The activity reads back both extras: the name lazily, and the id in onCreate with 0 as
         * the default.
         */
        fun createInstanceForVipBonusLvlUp(context: Context, vipLevelName: String, vipLevelId: Int): Intent {
            val intent = Intent(context, VipLevelUpActivity::class.java)
            intent.putExtra(VIP_LEVEL_NAME, vipLevelName)
            intent.putExtra(VIP_LEVEL_ID, vipLevelId)
            return intent
        }
    }

    private lateinit var presenter: VipLevelUpPresenter

    /**
     * Lazy, so the Intent is first read in setContentForBonusIsCredited; the value is null if the
     * extra is absent.
     */
    private val vipLevelName: String? by lazy { intent.getStringExtra(VIP_LEVEL_NAME) }
    private var _binding: ActivityVipBonusBinding? = null

    /**
     * Non-null only between onCreate and onDestroy; reading it outside that span throws.
     */
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityVipBonusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = VipLevelUpPresenter(getKoin(), view = this)
        presenter.start()
        val vipLevelId = intent.getIntExtra(VIP_LEVEL_ID, 0)
        setContentForBonusIsCredited()
        // Only ids 1 to 254 are mapped for analytics; 0, the default for a missing extra, or 255
        // and above sends the event with an empty map.
        val analyticsMap = if (vipLevelId in 1 until 255) {
            mapOf("vip_level" to vipLevelId.getVipLevelForAnalytics())
        } else {
            emptyMap()
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent("vc_popup_level", analyticsMap)

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Calls super.finish directly, which skips the overridden finish, so the transition
        // override is repeated here.
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Drops the binding after the view hierarchy is destroyed, then stops the presenter that
        // was started in onCreate.
        super.onDestroy()
        _binding = null
        presenter.stop()
    }

    override fun closePopUp() {
        finish()
    }
    private fun setContentForBonusIsCredited(){
        with(binding) {
            tvBonusTitle.text = getString(R.string.bonus_credited_congratulation)
            tvBonusDescription.text = getString(R.string.bonus_credited_description, vipLevelName)
            tvBonusFunctionButton.text = getString(R.string.collect_bonus)
            ivBonus.setImageDrawable(AppCompatResources.getDrawable(this@VipLevelUpActivity, R.drawable.bonus_credited))
            vOverlay.setOnClickListener(VipLevelUpActivityCloseClickListener(DEFAULT_DELAY_MS, this@VipLevelUpActivity))
            tvBonusFunctionButton.setOnClickListener(VipLevelUpActivityAcceptClickListener(DEFAULT_DELAY_MS, this@VipLevelUpActivity))
            ivCloseBonus.setOnClickListener(VipLevelUpActivityCloseButtonClickListener(DEFAULT_DELAY_MS, this@VipLevelUpActivity))
        }

    }
}
