/*
 * Shows a popup about a national team and reports the user's choice to the activity that started
 * it through the activity result. The caller builds the launch intent with createIntent, and
 * extras are read lazily from it. onCreate wires close handlers first, then setupViews picks one
 * of three layouts from the in-game flag and source screen. In the two in-game layouts, btnLater
 * returns RESULT_OK with an intent whose action openChoiceNationalTeam recognises. Every other
 * exit goes through close and returns RESULT_CANCELED.
 */
package biz.cylevik.winline.presentation.euro_2024.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ActivityChangeNationalTeamPopupBinding
import biz.cylevik.winline.presentation.utils.changeNationalTeamLastChar
import biz.cylevik.winline.presentation.utils.removeEsc
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen

class ChangeNationalTeamPopupActivity : BaseActivity() {

    private var _binding: ActivityChangeNationalTeamPopupBinding? = null

    /**
     * Throws if used before onCreate inflates the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private val teamName by lazy { intent.getStringExtra(EXTRA_NAME_NATIONAL_TEAM).orEmpty() }

    /**
     * Falls back to -1 when the caller gave no id, and that value still goes to the logo loader.
     */
    private val superId by lazy { intent.getIntExtra(EXTRA_ID, -1) }

    /**
     * A missing extra, or one that is not a NationalTeamSourceScreen, falls back to CHANGE_POPUP.
     */
    private val sourceScreen by lazy { (intent?.getSerializableExtra(EXTRA_NATIONAL_TEAM_SOURCE_SCREEN) as? NationalTeamSourceScreen) ?: NationalTeamSourceScreen.CHANGE_POPUP }

    private val teamInGame by lazy { intent.getBooleanExtra(EXTRA_TEAM_IN_GAME, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangeNationalTeamPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before setupViews, so the btnLater handlers registered in the in-game branches are
        // set after this one.
        setupListeners()
        setupViews()
    }

    /**
     * The overlay, the close icon and btnLater all cancel by default, so tapping outside the card
     * dismisses it without a choice.
     */
    private fun setupListeners() {
        binding.vOverlay.onClickDebounce { close() }
        binding.ivClose.onClickDebounce { close() }
        binding.btnLater.onClickDebounce { close() }
    }

    private fun setupViews() {
        with(binding) {
            ImageLoader.loadNationalTeamLogoForEuroPopup(superId, ivLogo)
            ivLogo.shapeAppearanceModel = ivLogo.shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(getDp(18.5f).toFloat())
                .build()
            tvTeam.text = teamName.removeEsc()
            // The tournament case keeps the view names but swaps the roles: btnLater carries the
            // confirm text and leads to the choice screen, while btnConfirm carries the cancel
            // text and closes.
            if (teamInGame && sourceScreen == NationalTeamSourceScreen.TOURNAMENT) {
                btnLater.isVisible = true
                tvTitle.text = getString(R.string.activity_change_national_team_popup_title_change)
                tvContent.text = getString(R.string.activity_change_national_team_popup_content_in_game_change)
                btnLater.text = getString(R.string.activity_change_national_team_btn_confirm)
                btnConfirm.text = getString(R.string.activity_change_national_team_btn_cancel)
                btnLater.onClickDebounce {
                    // The result intent carries the OPEN_CHOICE_SCREEN action, which the caller
                    // tests with openChoiceNationalTeam.
                    setResult(RESULT_OK, createIntentForOpenChoiceNationalTeam())
                    finish()
                }
                btnConfirm.onClickDebounce { close() }
            } else if (teamInGame) {
                btnLater.isVisible = true
                tvTitle.text = getString(R.string.activity_change_national_team_popup_title_in_game, teamName.removeEsc())
                // The content string receives the unescaped name after changeNationalTeamLastChar,
                // while the title here gets the unescaped name as is.
                tvContent.text = getString(R.string.activity_change_national_team_popup_content_in_game, teamName.removeEsc().changeNationalTeamLastChar())
                btnConfirm.text = getString(R.string.activity_change_national_team_popup_change_btn_text_confirm)
                btnLater.onClickDebounce {
                    setResult(RESULT_OK, createIntentForOpenChoiceNationalTeam())
                    finish()
                }
                btnConfirm.onClickDebounce { close() }
            } else {
                // btnLater is hidden here, so the only visible answers are btnConfirm and the
                // close controls.
                btnLater.isGone = true
                tvTitle.text = getString(R.string.activity_change_national_team_popup_title)
                tvContent.text = getString(R.string.activity_change_national_team_popup_content, teamName.removeEsc())
                btnConfirm.text = getString(R.string.activity_change_national_team_popup_btn_text)
                // Builds a listener from the default debounce delay and this activity, unlike the
                // onClickDebounce calls used elsewhere.
                btnConfirm.setOnClickListener(
                    ChangeNationalTeamPopupActivitySetupViewsLambdaInlinedOnClickDebounceDefaultClosure8x5(
                        DEFAULT_DELAY_MS,
                        this@ChangeNationalTeamPopupActivity
                    )
                )
            }
        }
    }

    fun close() {
        // RESULT_CANCELED carries no data, so openChoiceNationalTeam returns false for it.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        /**
         * Each key is prefixed with the class name so these extras do not collide with other
         * extras on the same intent.
         */
        private const val EXTRA_ID = "ChangeNationalTeamPopupActivity.biz.cylevik.winline.extras.extra_id"
        private const val EXTRA_NAME_NATIONAL_TEAM = "ChangeNationalTeamPopupActivity.biz.cylevik.winline.extras.EXTRA_NAME_NATIONAL_TEAM"
        private const val EXTRA_NATIONAL_TEAM_SOURCE_SCREEN = "ChangeNationalTeamPopupActivity.biz.cylevik.winline.extras.EXTRA_NATIONAL_TEAM_SOURCE_SCREEN"
        private const val EXTRA_TEAM_IN_GAME = "ChangeNationalTeamPopupActivity.biz.cylevik.winline.extras.EXTRA_TEAM_IN_GAME"
        private const val OPEN_CHOICE_SCREEN = "OPEN_CHOICE_SCREEN"


        fun createIntent(context: Context, teamName: String, teamInGame: Boolean, id: Int, sourceScreen: NationalTeamSourceScreen): Intent =
            Intent(context, ChangeNationalTeamPopupActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_NAME_NATIONAL_TEAM, teamName)
                putExtra(EXTRA_TEAM_IN_GAME, teamInGame)
                putExtra(EXTRA_NATIONAL_TEAM_SOURCE_SCREEN, sourceScreen)
            }

        fun createIntentForOpenChoiceNationalTeam(): Intent = Intent(OPEN_CHOICE_SCREEN)

        /**
         * Returns true only when a non-null result intent has the OPEN_CHOICE_SCREEN action, so a
         * null intent gives false.
         */
        fun openChoiceNationalTeam(intent: Intent?): Boolean {
            return intent?.action == OPEN_CHOICE_SCREEN
        }
    }
}
