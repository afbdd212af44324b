/*
 * Shows a confirmation popup for switching the favourite team, built from the extras that
 * createIntent packs: partner flag, team id, both team names and a bonus string. onCreate builds
 * the presenter, inflates the binding, fills the views, wires the listeners and only then calls
 * presenter.start. Confirming sends an analytics event and asks the presenter to select the team
 * by superId. The presenter answers through selectTeam: status 0 returns RESULT_OK with the
 * main-tab action intent, and any other status logs an error event and shows a dialog that
 * finishes the activity when it is dismissed.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityChangeTeamConfirmPopupBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class ChangeTeamConfirmPopupActivity : BaseActivity(), ChangeTeamConfirmPresenter.View {

    /**
     * Set in onCreate and cleared in onDestroy; binding throws if it is read outside that window.
     */
    private var _binding: ActivityChangeTeamConfirmPopupBinding? = null
    private val binding
        get() = _binding!!

    internal lateinit var presenter: ChangeTeamConfirmPresenter

    private val teamIsPartner by lazy { intent.getBooleanExtra(EXTRA_PARTNER, false) }
    /**
     * Falls back to -1 when the extra is absent; the same id drives the logo, the analytics event
     * and the selectTeam request.
     */
    internal val superId by lazy { intent.getIntExtra(EXTRA_ID, -1) }
    private val newTeam by lazy { intent.getStringExtra(EXTRA_NAME_NEW_TEAM) ?: "" }
    private val myTeam by lazy { intent.getStringExtra(EXTRA_NAME_MY_TEAM) ?: "" }
    /**
     * Kept as the raw string so it can be shown as given; it is parsed only to decide visibility
     * and plural form.
     */
    private val bonus by lazy { intent.getStringExtra(EXTRA_BONUS) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Created before presenter.start is called at the end of onCreate; onDestroy stops this
        // same instance.
        presenter = ChangeTeamConfirmPresenter(getKoin(), view = this)
        
        _binding = ActivityChangeTeamConfirmPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupView(teamIsPartner)
        setupListeners()
        presenter.start()
    }

    private fun setupListeners() = with(binding) {
        btnConfirm.onClickDebounce {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "FT_change",
                mapOf("ID_new" to superId.toString())
            )
            presenter.selectTeam(
                superId
            )
        }

        vOverlay.onClickDebounce {
            close()
        }

        btnCancel.onClickDebounce {
            close()
        }

        ivClose.onClickDebounce {
            close()
        }
    }

    private fun setupView(isPartner: Boolean) = with(binding) {
        ImageLoader.loadTeamLogoForFavouriteTeam(ivLogo, superId)
        tvTitleTeam.text = newTeam
        // "0" hides the line, while "150" shows it. A non-numeric or empty string gives null and
        // falls back to true, so the line stays visible and the plural below is chosen for 0 while
        // still inserting the raw text.
        tvLossBonus.isVisible = bonus.toIntOrNull()?.let { it != 0 } ?: true
        tvLossBonus.text = getQuantityStringRu(
            R.plurals.favourite_bonus,
            bonus.toIntOrNull() ?: 0,
            myTeam,
            bonus
        )
        vgPartnerWin.isVisible = isPartner

        // For non-partner teams the fund and gift icons are tinted white_35 and their labels set
        // to 35% alpha, so those benefits look inactive.
        if(!isPartner) {
            val context = this@ChangeTeamConfirmPopupActivity
            ivFund.setColorFilter(ContextCompat.getColor(context, R.color.white_35), PorterDuff.Mode.SRC_IN)
            ivFund.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_35))
            ivGift.setColorFilter(ContextCompat.getColor(context, R.color.white_35), PorterDuff.Mode.SRC_IN)
            ivGift.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_35))

            tvFund.alpha = .35f
            tvGift.alpha = .35f
        }

        // Keep the text size of the benefit labels in sync
        tvElevatedKoef.setOnTextSizeChangedListener { _, size ->
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvElevatedKoef, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)

            // Autosize is switched off on tvElevatedKoef first, so the size it just reached is
            // fixed before it is copied to the other two labels.
            tvGift.textSize = size
            tvFund.textSize = size
        }

        // A size change on tvFund is pushed to tvGift and tvElevatedKoef the same way.
        tvFund.setOnTextSizeChangedListener { _, size ->
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvElevatedKoef, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)

            tvGift.textSize = size
            tvElevatedKoef.textSize = size
        }
    }

    /**
     * Zero animations after every finish, including close and the dialog exits, so the popup
     * disappears without a transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Status 3 uses date both as the plural count and as the inserted number. Unknown codes reuse
     * the first text. Both the button and cancelling finish without setting a result, so the
     * caller sees Android's default RESULT_CANCELED.
     */
    private fun showingDialog(status: Int, date: Int) {
        val text = when(status) {
            1 -> getString(R.string.activity_choice_popup_dialog_text_1)
            2 -> getString(R.string.activity_choice_popup_dialog_text_2)
            3 -> getQuantityStringRu(
                R.plurals.activity_choice_popup_dialog_text_3,
                date,
                date.toString()
            )
            4 -> getString(R.string.activity_choice_popup_dialog_text_4)
            else -> getString(R.string.activity_choice_popup_dialog_text_1)
        }
        AlertDialog.Builder(this).apply {
            setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
            setMessage(text)
            setPositiveButton(
                R.string.make_bet_no_winning_error_btn
            ) { _, _ ->
                finish()
            }
            setOnCancelListener {
                finish()
            }
            show()
        }
    }

    /**
     * Status 0 is success; any other value is treated as an error code from the server.
     */
    override fun selectTeam(status: Int, date: Int) {
        if(status == 0) {
            setResult(
                RESULT_OK,
                createIntentForOpenMainTab()
            )
            finish()
        } else {
            // With no profile, no event is sent but the dialog still appears. Users whose
            // favoriteTeamId is 0 log a choose error, and the rest log a new-team error.
            presenter.getProfile()?.also { profile ->
                val name = if(profile.favoriteTeamId == 0) {
                    "FT_choose_error"
                } else {
                    "FT_newft_error"
                }
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    name,
                    mapOf("Code" to status.toString())
                )
            }

            showingDialog(status, date)
        }
    }

    /**
     * The OK button only dismisses the dialog, so the activity stays open and the user can retry.
     */
    override fun showDefaultError(status: Int) {
        val message = getString(
            R.string.activity_choice_default_error_text,
            status.toString()
        )
        AlertDialog.Builder(this)
            .setTitle(R.string.activity_choice_default_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.activity_choice_default_error_btn_ok) { _, _ ->

            }
            .show()
    }

    /**
     * Shared by the overlay, cancel and close buttons.
     */
    override fun close() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped before the binding is dropped, in the same teardown.
        presenter.stop()
        _binding = null
    }

    override fun showDefaultError(e: DefaultError) {
    }

    companion object {
        private const val EXTRA_PARTNER = "ChangeTeamConfirmPopup.biz.cylevik.winline.extras.extra_partner"
        private const val EXTRA_ID = "ChangeTeamConfirmPopup.biz.cylevik.winline.extras.extra_id"
        private const val EXTRA_NAME_NEW_TEAM = "ChangeTeamConfirmPopup.biz.cylevik.winline.extras.extra_name_new_team"
        private const val EXTRA_NAME_MY_TEAM = "ChangeTeamConfirmPopup.biz.cylevik.winline.extras.extra_name_my_team"
        private const val EXTRA_BONUS = "ChangeTeamConfirmPopup.biz.cylevik.winline.extras.extra_bonuses"

        /**
         * FLAG_ACTIVITY_FORWARD_RESULT passes this popup's result on to the activity that started
         * the caller, not to the caller itself.
         */
        fun createIntent(
            context: Context,
            partner: Boolean,
            id: Int,
            newTeam: String,
            myTeam: String,
            bonus: String,
        ) : Intent = Intent(
            context,
            ChangeTeamConfirmPopupActivity::class.java
        ).apply {
            putExtra(EXTRA_PARTNER, partner)
            putExtra(EXTRA_ID, id)
            putExtra(EXTRA_NAME_NEW_TEAM, newTeam)
            putExtra(EXTRA_NAME_MY_TEAM, myTeam)
            putExtra(EXTRA_BONUS, bonus)

            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        private const val OPEN_CONFIRM_ACTIVITY_CODE = "OPEN_CONFIRM_ACTIVITY_CODE"

        /**
         * Carries only an action string, so unpackOpenMainTab is true only for this intent and
         * false for null or any other action.
         */
        fun createIntentForOpenMainTab() = Intent(OPEN_CONFIRM_ACTIVITY_CODE)

        fun unpackOpenMainTab(intent: Intent?): Boolean = intent?.action == OPEN_CONFIRM_ACTIVITY_CODE
    }
}
