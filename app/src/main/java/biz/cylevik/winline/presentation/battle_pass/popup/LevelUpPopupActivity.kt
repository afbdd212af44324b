/*
 * Shows a full-screen battle pass level-up popup built from the extras that createIntent packs,
 * and reports the user's choice back to the caller as an activity result. The confirm button
 * passes the reward id and image URL to LevelUpPopupPresenter, which calls back either
 * openDrumRollBattlePass or showIdentification. Each of those callbacks sets a result intent and
 * finishes. The close icon and the overlay both go through close, which returns RESULT_CANCELED
 * with no data. The companion object owns every extra key, so results are read back with
 * unpackOpenLootBox or unpackShowIdentification.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ActivityLevelUpPopupBinding
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class LevelUpPopupActivity : BaseActivity(), LevelUpPopupPresenter.View {

    /**
     * Defaults to 0 when the extra is missing. It only drives the title text and the first-level
     * description check.
     */
    private val level: Int by lazy {
        intent.getIntExtra(EXTRA_LEVEL, 0)
    }

    private val imageUrl: String by lazy {
        intent.getStringExtra(EXTRA_IMAGE_URL) ?: ""
    }

    /**
     * -1 when absent, which is the same fallback unpackOpenLootBox uses.
     */
    private val userRewardId: Int by lazy {
        intent.getIntExtra(EXTRA_USER_REWARD_ID, -1)
    }

    /**
     * Separate from level and used only as the wp_level analytics parameter. It defaults to 1.
     */
    private val currentLevel: Int by lazy {
        intent.getIntExtra(EXTRA_CURRENT_LEVEL, 1)
    }

    private val isRecurrent: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_RECURRENT, false)
    }

    /**
     * Nullable so onDestroy can drop the view tree. Every access goes through ?., so a late
     * callback after destroy touches no views.
     */
    private var binding: ActivityLevelUpPopupBinding? = null

    internal lateinit var presenter: LevelUpPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelUpPopupBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Must be assigned before any button click, because the confirm handler reads this
        // lateinit field when it is clicked.
        presenter = LevelUpPopupPresenter(getKoin(), view = this)

        setupView()
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "WP_nextlevel_popup",
            params = mapOf("wp_level" to currentLevel.toString())
        )
    }

    private fun setupView() {
        binding?.apply {
            // A recurrent popup gets a fixed title. Otherwise the level number is formatted into
            // the title string.
            if (isRecurrent) {
                tvTitle.text = getString(R.string.battle_pass_recurrent_level_up_popup_title)
            } else {
                tvTitle.text =
                    getString(R.string.battle_pass_level_up_popup_title, level.toString())
            }
            // Only a non-recurrent level 1 gets the first-level text. For example, level 1 with
            // isRecurrent true falls into the first branch and shows the generic description.
            if (isRecurrent) {
                tvDescription.text =
                    getString(R.string.battle_pass_level_up_popup_description)
            }
            else if (level == 1) {
                tvDescription.text =
                    getString(R.string.battle_pass_first_level_up_popup_description)

            } else {
                tvDescription.text =
                    getString(R.string.battle_pass_level_up_popup_description)

            }
            btnConfirm.text =
                getString(R.string.battle_pass_level_up_popup_btn_confirm)
            ivClose.onClickDebounceWithHaptic {
                close()
            }
            btnConfirm.onClickDebounceWithHaptic {
                // The presenter decides which of the two view callbacks below is invoked.
                presenter.openDrumRollFragment(
                    userRewardId,
                    imageUrl
                )
            }
            vOverlay.onClickDebounceWithHaptic {
                close()
            }

            ImageLoader.loadImageByUrl(imageUrl, ivLogo)
        }
    }

    /**
     * Both the result and finish come from here. The result carries the reward id from the
     * presenter together with this activity's own imageUrl.
     */
    override fun openDrumRollBattlePass(rewardId: Int, lootBoxImageUrl: String) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "WP_nextlevel_loot",
            params = mapOf("wp_level" to currentLevel.toString())
        )
        // RESULT_OK is the only result that marks the loot-box path.
        setResult(
            Activity.RESULT_OK,
            createIntentForOpenLootBox(this, imageUrl, rewardId)
        )
        finish()
    }

    override fun showIdentification(extendedProfile: ExtendedProfile) {
        // This is RESULT_CANCELED like close, so the caller tells the two apart by the state
        // extras. A plain close unpacks to (-1, false).
        setResult(
            Activity.RESULT_CANCELED,
            createIntentForShowIdentification(
                this,
                extendedProfile.state,
                extendedProfile.needRequestFio
            )
        )
        finish()
    }

    /**
     * Disables the exit animation. Every exit path calls finish, so this applies to all of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Shared by the close icon and the overlay tap.
     */
    fun close() {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "WP_nextlevel_close",
            params = mapOf("wp_level" to currentLevel.toString())
        )
        // No data intent is attached, so the caller receives a null intent here.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        /**
         * Keys are prefixed with the class name so they stay distinct from other extras in the
         * same Intent.
         */
        private const val EXTRA_LEVEL =
            "LevelUpPopupActivity.biz.cylevik.winline.extras.level"
        private const val EXTRA_IMAGE_URL =
            "LevelUpPopupActivity.biz.cylevik.winline.extras.imageUrl"
        private const val EXTRA_USER_REWARD_ID =
            "LevelUpPopupActivity.biz.cylevik.winline.extras.rewardId"
        private const val EXTRA_CURRENT_LEVEL =
            "LevelUpPopupActivity.biz.cylevik.winline.extras.currentLevel"
        private const val EXTRA_IS_RECURRENT =
            "LevelUpPopupActivity.biz.cylevik.winline.extras.isRecurrent"

        fun createIntent(
            context: Context,
            level: Int,
            imageUrl: String,
            userRewardId: Int,
            currentLevelId: Int,
            isRecurrent: Boolean
        ) = Intent(context, LevelUpPopupActivity::class.java).apply {
            putExtra(EXTRA_LEVEL, level)
            putExtra(EXTRA_IMAGE_URL, imageUrl)
            putExtra(EXTRA_USER_REWARD_ID, userRewardId)
            putExtra(EXTRA_CURRENT_LEVEL, currentLevelId)
            putExtra(EXTRA_IS_RECURRENT, isRecurrent)
        }

        private const val EXTRA_USER_STATE = "LevelUpPopupActivity.biz.cylevik.winline.extras.state"
        private const val EXTRA_USER_NEED_REQUEST_FIO =
            "LevelUpPopupActivity.biz.cylevik.winline.extras.needRequestFio"

        /**
         * Reuses the EXTRA_IMAGE_URL and EXTRA_USER_REWARD_ID keys, so unpackOpenLootBox can read
         * them back.
         */
        fun createIntentForOpenLootBox(context: Context, imageUrl: String, rewardId: Int) =
            Intent(context, NextLootBoxPopupActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
                putExtra(EXTRA_USER_REWARD_ID, rewardId)
            }

        fun unpackOpenLootBox(intent: Intent?): Pair<Int, String> {
            // A null intent or a missing extra gives -1. For example, unpacking null yields (-1,
            // "").
            val rewardId = intent?.getIntExtra(EXTRA_USER_REWARD_ID, -1) ?: -1
            val imageUrl = intent?.getStringExtra(EXTRA_IMAGE_URL) ?: ""
            return Pair(rewardId, imageUrl)
        }

        fun createIntentForShowIdentification(
            context: Context,
            state: Int,
            needRequestFio: Boolean
        ) = Intent(context, NextLootBoxPopupActivity::class.java).apply {
            putExtra(EXTRA_USER_STATE, state)
            putExtra(EXTRA_USER_NEED_REQUEST_FIO, needRequestFio)
        }

        fun unpackShowIdentification(intent: Intent?): Pair<Int, Boolean> {
            // State falls back to -1 and needRequestFio to false when the intent or the extras are
            // absent.
            val state = intent?.getIntExtra(EXTRA_USER_STATE, -1) ?: -1
            val needRequestFio = intent?.getBooleanExtra(EXTRA_USER_NEED_REQUEST_FIO, false) ?: false
            return Pair(state, needRequestFio)
        }
    }
}
