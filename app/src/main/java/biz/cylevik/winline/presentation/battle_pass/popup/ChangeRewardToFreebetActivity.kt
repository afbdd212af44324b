/*
 * Shows a popup that offers to swap a battle pass reward item for either a freebet or, when the
 * Area 51 flag is set, a deposit amount. Callers build the launch Intent with createIntent, and
 * the lazy properties read its extras back. onCreate inflates the binding, starts a
 * ChangeRewardToFreebetPresenter with this activity as its View, fills the views in setupView and
 * logs an open event. The screen ends through one of two View callbacks: close sets
 * RESULT_CANCELED, while closeScreen sets RESULT_OK with an Intent that the caller decodes with
 * unpackCloseReward.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.ActivityChangeRewardToFreebetPopupBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

class ChangeRewardToFreebetActivity : BaseActivity(), ChangeRewardToFreebetPresenter.View {

    companion object {
        private const val EXTRA_FREEBET_SUM =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_FREEBET_SUM"
        private const val EXTRA_IMAGE_URL =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_IMAGE_URL"
        private const val EXTRA_NAME =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_NAME"
        private const val EXTRA_USER_REWARD_ID =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_USER_REWARD_ID"
        private const val EXTRA_CURRENT_LEVEL =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_CURRENT_LEVEL"
        private const val EXTRA_IS_FROM_AREA_51 =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_IS_FROM_AREA_51"
        private const val EXTRA_EXCHANGE_AMOUNT =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_EXCHANGE_AMOUNT"
        private const val EXTRA_ITEM_TYPE =
            "ChangeRewardToFreebetActivity.biz.cylevik.winline.extras.EXTRA_ITEM_TYPE"

        /**
         * Used as the Intent action of the result, not as an extra key; unpackCloseReward compares
         * the action against it.
         */
        private const val CLOSE_REWARD_FRAGMENT = "CLOSE_REWARD_FRAGMENT"

        fun createIntent(
            context: Context,
            freebetSum: Double,
            imageUrlItem: String,
            nameItem: String,
            userRewardId: Int,
            currentLevel: String,
            isFromArea51: Boolean,
            exchangeAmount: Double,
            itemType: WlRewardTypes
        ): Intent {
            return Intent(
                context,
                ChangeRewardToFreebetActivity::class.java
            ).also { intent ->
                intent.putExtra(EXTRA_FREEBET_SUM, freebetSum)
                intent.putExtra(EXTRA_IMAGE_URL, imageUrlItem)
                intent.putExtra(EXTRA_NAME, nameItem)
                intent.putExtra(EXTRA_USER_REWARD_ID, userRewardId)
                intent.putExtra(EXTRA_CURRENT_LEVEL, currentLevel)
                intent.putExtra(EXTRA_IS_FROM_AREA_51, isFromArea51)
                intent.putExtra(EXTRA_EXCHANGE_AMOUNT, exchangeAmount)
                // The enum travels as its ordinal and is rebuilt with values()[index] in itemType,
                // so both sides depend on the same declaration order of WlRewardTypes.
                intent.putExtra(EXTRA_ITEM_TYPE, itemType.ordinal)
            }
        }

        /**
         * The result Intent has no target component; its action alone tells unpackCloseReward that
         * the reward was exchanged.
         */
        fun createIntentForCloseReward(isFromArea51: Boolean): Intent {
            return Intent(CLOSE_REWARD_FRAGMENT).apply {
                putExtra(EXTRA_IS_FROM_AREA_51, isFromArea51)
            }
        }

        /**
         * Returns (closeReward, isFromArea51). For example, the closeScreen result gives (true,
         * flag), any other action gives (false, flag), and a null intent gives (false, false).
         */
        fun unpackCloseReward(intent: Intent?): Pair<Boolean, Boolean> {
            val closeReward = intent?.action == CLOSE_REWARD_FRAGMENT
            val isFromArea51 = intent?.getBooleanExtra(EXTRA_IS_FROM_AREA_51, false) ?: false
            return Pair(closeReward, isFromArea51)
        }
    }

    internal lateinit var presenter: ChangeRewardToFreebetPresenter

    private var binding: ActivityChangeRewardToFreebetPopupBinding? = null

    /**
     * Each value is read from the launch intent on first access. A missing numeric extra becomes 0
     * and a missing string becomes empty, and setupView treats an empty URL as having no image.
     */
    private val freebetSum by lazy { intent.getDoubleExtra(EXTRA_FREEBET_SUM, 0.0) }
    private val imageUrlItem by lazy { intent.getStringExtra(EXTRA_IMAGE_URL) ?: "" }
    private val nameItem by lazy { intent.getStringExtra(EXTRA_NAME) ?: "" }
    internal val userRewardId by lazy { intent.getIntExtra(EXTRA_USER_REWARD_ID, 0) }
    internal val isFromArea51 by lazy { intent.getBooleanExtra(EXTRA_IS_FROM_AREA_51, false) }
    private val exchangeAmount by lazy { intent.getDoubleExtra(EXTRA_EXCHANGE_AMOUNT, 0.0) }
    private val itemType by lazy {
        // A missing item type extra falls back to index 0, so it becomes the first declared
        // WlRewardTypes constant.
        WlRewardTypes.values()[intent.getIntExtra(EXTRA_ITEM_TYPE, 0)]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeRewardToFreebetPopupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // The presenter is created before setupView and must be initialised before onDestroy calls
        // stop on it.
        presenter = ChangeRewardToFreebetPresenter(getKoin(), view = this)
        presenter.start()
        setupView()

        // The level is read directly from the intent instead of through a lazy property; if it is
        // missing, an empty string is sent as wp_level.
        val level = intent.getStringExtra(EXTRA_CURRENT_LEVEL) ?: ""
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "WP_skin_freebet_open",
            mapOf("wp_level" to level)
        )
    }

    private fun setupView() {
        binding?.run {
            // The Area 51 variant enlarges the card to 396dp, swaps in the real-money chip image,
            // hides the warning and shows exchangeAmount in a bold italic font. The other branch
            // shows freebetSum and keeps the warning visible.
            if (isFromArea51) {
                cardView.updateSize(height = 396f.dp)
                ivLogo2.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.im_chip_reactivation_big_real_money,
                        this@ChangeRewardToFreebetActivity
                    )
                )
                tvRewardDescription.updateMargin(top = 6f.dp)
                tvRewardDescription.text = getString(R.string.battle_pass_loot_box_deposit)
                tvConditional.text =
                    getString(R.string.battle_pass_change_reward_description_deposit)
                tvConditional.updateMargin(bottom = 32f.dp)
                llWarning.isVisible = false
                tvTitle.text = getString(R.string.battle_pass_change_reward_exchange_deposit)
                val amount = BattlePassHelper.getFormattedNumber(exchangeAmount, false)

                tvFreebetSum.typeface =
                    ResourcesCompat.getFont(
                        this@ChangeRewardToFreebetActivity,
                        R.font.pfd_in_text_comp_pro_bold_italic
                    )
                tvFreebetSum.text = amount
            } else {
                ivLogo2.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_freebet_cyber, this@ChangeRewardToFreebetActivity))
                tvRewardDescription.text = getString(R.string.battle_pass_loot_box_freebet)
                tvConditional.text =
                    getString(R.string.battle_pass_change_reward_description_free_bet)
                llWarning.isVisible = true
                tvTitle.text = getString(R.string.battle_pass_change_reward_exchange_freebet)
                tvFreebetSum.text = BattlePassHelper.getFormattedNumber(freebetSum, false)
            }



            // With a blank URL neither image view is loaded. DOTA2 items fill the background with
            // a center-cropped image, and every other type loads the image into ivLogo1.
            if (imageUrlItem.isNotBlank()) {
                if(itemType == WlRewardTypes.DOTA2){
                    ivItemBackground.loadDrawable(imageUrlItem)
                    ivItemBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                }else {
                    ivLogo1.loadDrawable(imageUrlItem)
                }
            }
            tvNameFirst.text = nameItem

            // Started here and stopped in onDestroy.
            ivTripleArrow.startAnimation()

            // Cancel logs its own event and then calls close, which adds the close event. The
            // close icon logs only the close event.
            btnCancel.onClickDebounceWithHaptic {
                AnalyticsUtils.sendGlobalMyTrackerEvent("WP_skin_freebet_cancel")
                close()
            }

            ivClose.onClickDebounceWithHaptic {
                close()
            }

            btnConfirm.setOnClickListener(
                ChangeRewardToFreebetActivitySetupViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure11x3(
                    btnConfirm,
                    DEFAULT_DELAY_MS,
                    this@ChangeRewardToFreebetActivity
                )
            )

            vOverlay.setOnClickListener(
                ChangeRewardToFreebetActivitySetupViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure11x4(
                    vOverlay,
                    DEFAULT_DELAY_MS,
                    this@ChangeRewardToFreebetActivity
                )
            )
        }
    }

    /**
     * Passing zero animations removes the exit transition, and both close and closeScreen finish
     * through this method.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun close() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_skin_freebet_close")
        // RESULT_CANCELED is sent without data, so unpackCloseReward on this result yields (false,
        // false).
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The arrow animation is stopped and the presenter released before the base class tears the
     * activity down.
     */
    override fun onDestroy() {
        binding?.ivTripleArrow?.stopAnimation()
        presenter.stop()
        super.onDestroy()
    }

    /**
     * This is the success path: it logs the success event and returns RESULT_OK together with the
     * close-reward action and the isFromArea51 flag this screen was opened with.
     */
    override fun closeScreen() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_skin_freebet_success")
        setResult(Activity.RESULT_OK, createIntentForCloseReward(isFromArea51))
        finish()
    }
}
