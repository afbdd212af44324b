package biz.cylevik.winline.presentation.battle_pass.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ActivityNextLootBoxPopupBinding
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

/**
 * Popup offering the next loot box once the level-up popup has been shown. It answers like
 * LevelUpPopupActivity: RESULT_OK with the loot box to open, or RESULT_CANCELED with the
 * identification state when the player must identify first.
 */
class NextLootBoxPopupActivity : BaseActivity(), LevelUpPopupPresenter.View {

    private val imageUrl: String by lazy { intent.getStringExtra(EXTRA_IMAGE_URL) ?: "" }

    private val userRewardId: Int by lazy { intent.getIntExtra(EXTRA_USER_REWARD_ID, -1) }

    private val currentLevel: Int by lazy { intent.getIntExtra(EXTRA_CURRENT_LEVEL, 1) }

    private var binding: ActivityNextLootBoxPopupBinding? = null

    internal lateinit var presenter: LevelUpPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextLootBoxPopupBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        presenter = LevelUpPopupPresenter(getKoin(), view = this)

        setupView()
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "WP_nextloot_popup",
            params = mapOf("wp_level" to currentLevel.toString())
        )
    }

    private fun setupView() {
        binding?.apply {
            tvTitle.text = getString(R.string.battle_pass_open_lootbox)
            btnConfirm.text = getString(R.string.battle_pass_level_up_popup_btn_confirm)
            ivClose.onClickDebounceWithHaptic { close() }
            vOverlay.onClickDebounceWithHaptic { close() }
            btnConfirm.onClickDebounceWithHaptic {
                presenter.openDrumRollFragment(userRewardId, imageUrl)
            }
            ImageLoader.loadImageByUrl(imageUrl, ivLogo)
        }
    }

    override fun openDrumRollBattlePass(rewardId: Int, lootBoxImageUrl: String) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "WP_nextloot_loot",
            params = mapOf("wp_level" to currentLevel.toString())
        )
        setResult(Activity.RESULT_OK, createIntentForOpenLootBox(this, lootBoxImageUrl, rewardId))
        finish()
    }

    override fun showIdentification(extendedProfile: ExtendedProfile) {
        setResult(
            Activity.RESULT_CANCELED,
            createIntentForShowIdentification(this, extendedProfile.state, extendedProfile.needRequestFio)
        )
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    fun close() {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "WP_nextloot_close",
            params = mapOf("wp_level" to currentLevel.toString())
        )
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
        binding = null
    }

    companion object {
        private const val EXTRA_IMAGE_URL = "NextLootBoxPopupActivity.biz.cylevik.winline.extras.imageUrl"
        private const val EXTRA_USER_REWARD_ID = "NextLootBoxPopupActivity.biz.cylevik.winline.extras.rewardId"
        private const val EXTRA_CURRENT_LEVEL = "NextLootBoxPopupActivity.biz.cylevik.winline.extras.currentLevel"
        private const val EXTRA_USER_STATE = "NextLootBoxPopupActivity.biz.cylevik.winline.extras.state"
        private const val EXTRA_USER_NEED_REQUEST_FIO =
            "NextLootBoxPopupActivity.biz.cylevik.winline.extras.needRequestFio"

        fun createIntent(
            context: Context,
            imageUrl: String,
            userRewardId: Int,
            currentLevelId: Int
        ) = Intent(context, NextLootBoxPopupActivity::class.java).apply {
            putExtra(EXTRA_IMAGE_URL, imageUrl)
            putExtra(EXTRA_USER_REWARD_ID, userRewardId)
            putExtra(EXTRA_CURRENT_LEVEL, currentLevelId)
        }

        private fun createIntentForOpenLootBox(context: Context, imageUrl: String, rewardId: Int) =
            Intent(context, NextLootBoxPopupActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
                putExtra(EXTRA_USER_REWARD_ID, rewardId)
            }

        /** (reward id, loot box image url); (-1, "") when the popup gave no loot box. */
        fun unpackOpenLootBox(intent: Intent?): Pair<Int, String> {
            val rewardId = intent?.getIntExtra(EXTRA_USER_REWARD_ID, -1) ?: -1
            val imageUrl = intent?.getStringExtra(EXTRA_IMAGE_URL) ?: ""
            return Pair(rewardId, imageUrl)
        }

        private fun createIntentForShowIdentification(context: Context, state: Int, needRequestFio: Boolean) =
            Intent(context, NextLootBoxPopupActivity::class.java).apply {
                putExtra(EXTRA_USER_STATE, state)
                putExtra(EXTRA_USER_NEED_REQUEST_FIO, needRequestFio)
            }

        /** (identification state, need FIO); (-1, false) after a plain close. */
        fun unpackShowIdentification(intent: Intent?): Pair<Int, Boolean> {
            val state = intent?.getIntExtra(EXTRA_USER_STATE, -1) ?: -1
            val needRequestFio = intent?.getBooleanExtra(EXTRA_USER_NEED_REQUEST_FIO, false) ?: false
            return Pair(state, needRequestFio)
        }
    }
}
