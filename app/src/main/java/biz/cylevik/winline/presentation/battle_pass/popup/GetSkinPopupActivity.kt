/*
 * Shows a popup for one battle pass reward item and lets the user either claim it or dismiss it. A
 * caller builds the launch intent with createIntent, and the activity reads those extras lazily on
 * first use. onCreate creates and starts the presenter before wiring the views, because the
 * confirm handler calls into it. Dismissing returns RESULT_CANCELED. closeScreen returns RESULT_OK
 * with a marker intent that the caller recognises through unpackCloseReward. The presenter is
 * stopped in onDestroy.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.ActivityGetSkinPopupBinding
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import com.bumptech.glide.Glide
import org.koin.android.ext.android.getKoin

class GetSkinPopupActivity : BaseActivity(), GetSkinPopupPresenter.View {

    private var binding: ActivityGetSkinPopupBinding? = null

    /**
     * A missing extra becomes an empty string, which is handed to Glide as is.
     */
    private val imageUrlItem by lazy { intent.getStringExtra(EXTRA_IMAGE_URL) ?: "" }
    private val scarcity by lazy { intent.getStringExtra(EXTRA_SCARCITY) ?: "" }
    private val userRewardId by lazy { intent.getIntExtra(EXTRA_USER_REWARD_ID, 0) }
    /**
     * Falls back to CS_GO when the extra is absent or is not a WlRewardTypes.
     */
    private val rewardType by lazy { intent.getSerializableExtra(EXTRA_BATTLE_PASS_SCREEN_TYPE) as? WlRewardTypes ?: WlRewardTypes.CS_GO }
    private val isFromArea51 by lazy { intent.getBooleanExtra(EXTRA_FROM_AREA, false) }

    /**
     * Assigned in onCreate. onDestroy calls stop on it, so it must be set before any destroy.
     */
    internal lateinit var presenter: GetSkinPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetSkinPopupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // The presenter must exist before setupView, because the confirm listener calls
        // accrualReward or accrualRateRaceReward on it.
        presenter = GetSkinPopupPresenter(getKoin(), view = this)
        presenter.start()
        setupView()
    }

    private fun setupView() {
        binding?.let { binding ->
            val colors = SkinColor.getGradientColorByScarcity(scarcity)
            // Each reward type reveals its own chip group and image view. Any other type leaves
            // both groups untouched and loads no image.
            when (rewardType) {
                WlRewardTypes.CS_GO -> {
                    binding.vgChip.isVisible = true
                    Glide.with(this).load(imageUrlItem)
                        .placeholder(R.drawable.placeholder_battle_pass_item)
                        .into(binding.ivItem)
                    binding.ivGlowCard.drawable?.setTint(colors.first())
                    binding.ivGlowBottom.drawable?.setTint(colors.first())
                }
                WlRewardTypes.DOTA2 -> {
                    binding.vgChipDota.isVisible = true
                    Glide.with(this).load(imageUrlItem)
                        .placeholder(R.drawable.placeholder_battle_pass_item)
                        .into(binding.ivItemDota)
                    binding.ivGlowBottomDota.drawable?.setTint(colors.first())
                }
                else -> { /* nothing */ }
            }

            // Every button uses the same guard: the first tap acts and vibrates, and further taps
            // are ignored until DEFAULT_DELAY_MS has passed. For example, a second tap at half the
            // delay does nothing, and a tap after the delay acts again.
            binding.btnCancel.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private val vibrator = ContextCompat.getSystemService(
                    binding.btnCancel.context, Vibrator::class.java
                )
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        close()
                        vibrator?.vibrate()
                        // The reset is posted on the view's own message queue, so it runs on the
                        // main thread after the delay.
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            binding.ivClose.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private val vibrator = ContextCompat.getSystemService(
                    binding.ivClose.context, Vibrator::class.java
                )
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        close()
                        vibrator?.vibrate()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            binding.btnConfirm.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private val vibrator = ContextCompat.getSystemService(
                    binding.btnConfirm.context, Vibrator::class.java
                )
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Confirm does not close the popup itself. The screen ends with RESULT_OK
                        // only when closeScreen is called.
                        if (isFromArea51)
                            presenter.accrualRateRaceReward(userRewardId)
                        else
                            presenter.accrualReward(userRewardId)
                        vibrator?.vibrate()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            // Tapping the overlay dismisses the popup exactly like the cancel button and the close
            // icon.
            binding.vOverlay.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private val vibrator = ContextCompat.getSystemService(
                    binding.vOverlay.context, Vibrator::class.java
                )
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        close()
                        vibrator?.vibrate()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }

    /**
     * Turns off the transition animation for every finish path, including close and closeScreen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun close() {
        // No data intent is set, so unpackCloseReward returns false for this result.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        // Stops the presenter before the activity's own teardown runs.
        presenter.stop()
        super.onDestroy()
    }

    override fun closeScreen() {
        setResult(RESULT_OK, createIntentForCloseReward())
        finish()
    }

    companion object {
        private const val CLOSE_REWARD_FRAGMENT = "CLOSE_REWARD_FRAGMENT"
        private const val EXTRA_IMAGE_URL = "GetSkinPopupActivity.biz.cylevik.winline.extras.EXTRA_IMAGE_URL"
        private const val EXTRA_SCARCITY = "GetSkinPopupActivity.biz.cylevik.winline.extras.EXTRA_SCARCITY"
        private const val EXTRA_USER_REWARD_ID =
            "GetSkinPopupActivity.biz.cylevik.winline.extras.EXTRA_USER_REWARD_ID"
        private const val EXTRA_BATTLE_PASS_SCREEN_TYPE =
            "GetSkinPopupActivity.biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_SCREEN_TYPE"
        private const val EXTRA_FROM_AREA = "GetSkinPopupActivity.biz.cylevik.winline.extras.EXTRA_FROM_AREA"

        /**
         * The intent carries only an action and no component. Its action string is the marker that
         * unpackCloseReward checks.
         */
        fun createIntentForCloseReward() = Intent(CLOSE_REWARD_FRAGMENT)
        /**
         * Returns false for null data or for any other action.
         */
        fun unpackCloseReward(data: Intent?) = data?.action == CLOSE_REWARD_FRAGMENT

        /**
         * Packs every argument into the extras read by the lazy properties above. Missing values
         * later fall back to their defaults: an empty string, 0, false, or CS_GO.
         */
        fun createIntent(
            context: Context,
            imageUrlItem: String,
            userRewardId: Int,
            isFromArea51: Boolean,
            rewardType: WlRewardTypes,
            scarcity: String
        ) = Intent(context, GetSkinPopupActivity::class.java).apply {
            putExtra(EXTRA_IMAGE_URL, imageUrlItem)
            putExtra(EXTRA_SCARCITY, scarcity)
            putExtra(EXTRA_USER_REWARD_ID, userRewardId)
            // The enum value is stored as a Serializable extra and read back with
            // getSerializableExtra.
            putExtra(EXTRA_BATTLE_PASS_SCREEN_TYPE, rewardType)
            putExtra(EXTRA_FROM_AREA, isFromArea51)
        }
    }
}
