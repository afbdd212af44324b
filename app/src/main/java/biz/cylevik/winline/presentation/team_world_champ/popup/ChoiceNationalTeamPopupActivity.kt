/*
 * Shows a popup that asks the user to confirm a national team choice, using values that
 * createIntent packs into the launching intent. onCreate inflates the layout and builds a
 * presenter with this activity as its view. It then wires the clicks, fills in the text and starts
 * the presenter. A confirm click passes the team id to the presenter, which answers through
 * selectTeam, showDefaultError, close or openAuthScreen. Each exit sets a result whose intent
 * action the caller tests with unpackOpenMainTab or unpackOpenAuth.
 */
package biz.cylevik.winline.presentation.team_world_champ.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityChoiceNationalTeamPopupBinding
import org.koin.android.ext.android.getKoin

class ChoiceNationalTeamPopupActivity : BaseActivity(), ChoiceNationalTeamPopupPresenter.View {
    private var _binding: ActivityChoiceNationalTeamPopupBinding? = null
    /**
     * Throws once onDestroy has cleared _binding, so it is only valid between onCreate and
     * onDestroy.
     */
    private val binding: ActivityChoiceNationalTeamPopupBinding
        get() = _binding!!

    /**
     * The intent extras are read lazily on first use, which happens after the intent is available.
     * A missing id reads as -1.
     */
    private val superId: Int by lazy { intent.getIntExtra(EXTRA_ID, -1) }
    private val newTeam: String by lazy { intent.getStringExtra(EXTRA_NAME_NEW_TEAM) ?: "" }
    /**
     * -1 means there is no favourite team. createIntent stores a nullable Int, so a null favourite
     * id reads back as the default -1.
     */
    private val favoriteNationalTeamId: Int by lazy { intent.getIntExtra(EXTRA_FAVORITE_NATIONAL_TEAM_ID, -1) }
    /**
     * A missing count defaults to 1, which selects the same subtitle as an explicit 1 when there
     * is no favourite team.
     */
    private val numberOfFavoriteNationalTeamChanges: Int by lazy { intent.getIntExtra(EXTRA_FAVORITE_NUMBER_CHANGES, 1) }

    internal lateinit var presenter: ChoiceNationalTeamPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityChoiceNationalTeamPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before setupListeners, because the confirm click calls the presenter, and before
        // start so the view callbacks have a target.
        presenter = ChoiceNationalTeamPopupPresenter(getKoin(), view = this)

        setupListeners()
        setupView()

        presenter.start()
    }

    private fun setupView() {
        ImageLoader.loadNationalTeamLogoForEuroPopup(superId, binding.ivLogo)
        binding.ivLogo.shapeAppearanceModel = binding.ivLogo.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(DimensionUtils.getDp(16.5f).toFloat())
                .build()

        binding.tvTitleTeam.text = newTeam

        binding.tvChangeTeamStatic.text = getString(R.string.activity_choice_national_team_subtitle)

        // если избранной команды нет
        if (favoriteNationalTeamId == -1) {
            // Only a count of exactly 1 gets subtitle_2. For example, 0 or 2 both show the
            // disable-change text.
            if (numberOfFavoriteNationalTeamChanges == 1) binding.tvChangeTeamStatic.text = getString(R.string.activity_choice_national_team_subtitle_2)
            else binding.tvChangeTeamStatic.text = getString(R.string.activity_choice_national_team_subtitle_disable_change)
            // With no favourite team there is a single confirm button, and it just closes the
            // popup.
            binding.btnCancel.visibility = View.GONE
            binding.btnConfirm.text = getString(R.string.activity_change_national_team_btn_cancel_ok)
        } else {
            binding.tvChangeTeamStatic.text = getString(R.string.activity_choice_national_team_subtitle)
            binding.btnCancel.text = getString(R.string.activity_choice_national_team_btn_cancel)
            binding.btnConfirm.text = getString(R.string.activity_choice_national_team_btn_confirm)
        }
    }

    private fun setupListeners() {
        binding.btnConfirm.onClickDebounce {
            // This matches setupView: with favourite id -1, confirm closes without calling the
            // presenter. Otherwise the presenter receives superId, the team shown in the logo.
            if (favoriteNationalTeamId == -1) close()
            else presenter.selectTeam(superId)
        }
        binding.vOverlay.onClickDebounce { close() }
        binding.btnCancel.onClickDebounce { close() }
        binding.ivClose.onClickDebounce { close() }
    }

    /**
     * Status 0 finishes with RESULT_OK and the main-tab action. Any other status keeps the popup
     * open behind an error dialog.
     */
    override fun selectTeam(status: Int) {
        if (status == 0) {
            setResult(RESULT_OK, createIntentForOpenMainTab())
            finish()
        } else showingDialog(status)
    }

    private fun showingDialog(status: Int) {
        // Skips the dialog once the activity is finishing, so no window is attached to an activity
        // that is going away.
        if (!isFinishing) {
            val message = when (status) {
                1 -> getString(R.string.activity_choice_national_team_dialog_text_1)
                2 -> getString(R.string.activity_choice_national_team_dialog_text_2)
                3 -> getString(R.string.activity_choice_national_team_dialog_text_3)
                4 -> getString(R.string.activity_choice_national_team_dialog_text_4)
                else -> getString(R.string.activity_choice_national_team_dialog_text_1)
            }

            AlertDialog
                    .Builder(this)
                    .setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.make_bet_no_winning_error_btn) { _, _ -> finish() }
                    .setOnCancelListener { finish() }
                    .show()
        }
    }

    override fun showDefaultError(status: Int) {
        // The numeric status is put into the message text. The OK button below only dismisses the
        // dialog and leaves the popup open.
        val message = getString(R.string.activity_choice_default_error_text, status.toString())
        AlertDialog
            .Builder(this)
            .setTitle(R.string.activity_choice_default_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.activity_choice_default_error_btn_ok) { _, _ -> }
            .show()
    }

    override fun showDefaultError(e: DefaultError) {

    }

    override fun close() {
        // No data intent is set, so both unpack helpers return false for the caller.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun openAuthScreen() {
        // Still RESULT_CANCELED. The caller tells this apart from a plain close only by the auth
        // action on the data intent.
        setResult(RESULT_CANCELED, Intent(OPEN_AUTH_ACTIVITY_CODE))
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs on every exit path, including close, openAuthScreen and the dialog buttons, so the
        // popup always leaves without a transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A team choice still on its way is dropped, so its reply never reaches a destroyed activity.
        presenter.stop()
        // Stopping the presenter comes before this, so the view is released only after the
        // presenter stops.
        _binding = null
    }

    companion object {
        private const val EXTRA_ID = "ChoiceNationalTeamPopupActivity.biz.cylevik.winline.extras.extra_id"
        private const val EXTRA_FAVORITE_NATIONAL_TEAM_ID = "ChoiceNationalTeamPopupActivity.biz.cylevik.winline.extras.extra_favorite_national_team_id"
        private const val EXTRA_NAME_NEW_TEAM = "ChoiceNationalTeamPopupActivity.biz.cylevik.winline.extras.extra_name_new_team"
        private const val EXTRA_FAVORITE_NUMBER_CHANGES = "ChoiceNationalTeamPopupActivity.biz.cylevik.winline.extras.EXTRA_FAVORITE_NUMBER_CHANGES"

        private const val OPEN_CONFIRM_ACTIVITY_CODE = "OPEN_CONFIRM_ACTIVITY_CODE"
        /**
         * The outcome travels in the intent action rather than in extras, and unpackOpenMainTab
         * compares against that same constant.
         */
        fun createIntentForOpenMainTab() = Intent(OPEN_CONFIRM_ACTIVITY_CODE)
        /**
         * A null data intent returns false rather than failing.
         */
        fun unpackOpenMainTab(data: Intent?) = data?.action == OPEN_CONFIRM_ACTIVITY_CODE

        private const val OPEN_AUTH_ACTIVITY_CODE = "OPEN_AUTH_ACTIVITY_CODE"
        fun unpackOpenAuth(result: Intent?) = result?.action == OPEN_AUTH_ACTIVITY_CODE

        fun createIntent(context: Context, id: Int, newTeam: String, favoriteNationalTeamId: Int?, numberOfChanges: Int): Intent {
            return Intent(context, ChoiceNationalTeamPopupActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_NAME_NEW_TEAM, newTeam)
                putExtra(EXTRA_FAVORITE_NATIONAL_TEAM_ID, favoriteNationalTeamId)
                putExtra(EXTRA_FAVORITE_NUMBER_CHANGES, numberOfChanges)
            }
        }
    }
}
