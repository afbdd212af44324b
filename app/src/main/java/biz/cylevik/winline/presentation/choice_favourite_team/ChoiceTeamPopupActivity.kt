/*
 * Shows a confirmation popup for making a team the favourite, built from the partner flag, team id
 * and name that createIntent puts in the extras. onCreate gets the presenter from Koin, inflates
 * the binding, styles the view and wires the listeners before calling presenter.start(). onDestroy
 * stops the presenter and then clears the binding. Confirming asks the presenter to select the
 * team, and the presenter answers through selectTeam(status, date). Status 0 returns RESULT_OK
 * with an intent that unpackOpenFavouriteFragment recognises; any other status logs an error event
 * and shows a dialog, while every close path returns RESULT_CANCELED.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityChoiceTeamPopupBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.removeEsc
import org.koin.android.ext.android.getKoin

class ChoiceTeamPopupActivity : BaseActivity(), ChoiceTeamPresenter.View {

    private var _binding: ActivityChoiceTeamPopupBinding? = null
    /**
     * Reading this before the inflate in onCreate, or after onDestroy sets _binding to null,
     * throws a NullPointerException.
     */
    private val binding: ActivityChoiceTeamPopupBinding //Чтобы не писать постоянно "!!"
        get() = _binding!!

    private lateinit var presenter: ChoiceTeamPresenter

    private val teamIsPartner: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_PARTNER, false)
    }

    private val superId: Int by lazy {
        // Falls back to -1 when the extra is missing, and that -1 then reaches both the presenter
        // call and the analytics values.
        intent.getIntExtra(EXTRA_ID, -1)
    }

    private val newTeam: String by lazy {
        intent.getStringExtra(EXTRA_NAME) ?: ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scope = getKoin()
        presenter = ChoiceTeamPresenter(
            koin = scope,
            view = this
        )

        _binding = ActivityChoiceTeamPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView(teamIsPartner)
        setupListeners()
        // The presenter is started only after the views and listeners exist, so anything it
        // reports back can already touch the binding.
        presenter.start()
        sendMyTrackerFavTeamAnalytics("FT_confirm_open")
    }

    private fun setupListeners() {
        binding.ivClose.onClickDebounce {
            sendMyTrackerFavTeamAnalytics("FT_confirm_close")
            close()
        }
        binding.btnOtherTeam.onClickDebounce {
            sendMyTrackerFavTeamAnalytics("FT_confirm_close")
            close()
        }
        binding.vOverlay.onClickDebounce {
            sendMyTrackerFavTeamAnalytics("FT_confirm_close")
            close()
        }
        // Confirming sends three analytics events in this order before the request. The outcome
        // arrives later in selectTeam(status, date), not here.
        binding.btnConfirm.onClickDebounce {
            sendMyTrackerFavTeamAnalytics("FT_confirm_in")
            sendMyTrackerFavTeamAnalytics("FT_choose")
            sendMyTrackerFavTeamAnalytics("FT_open")
            presenter.selectTeam(superId)
        }
    }

    /**
     * Only FT_choose (with Partner and ID) and FT_open (with FT_id and a fixed source of First)
     * carry parameters through the global call. Every other event name is sent bare.
     */
    private fun sendMyTrackerFavTeamAnalytics(event: String) {
        val partner = teamIsPartner.toString()
        val id = superId.toString()
        when (event) {
            "FT_choose" -> {
                val partnerEvent = mapOf(
                    "Partner" to partner,
                    "ID" to id
                )
                AnalyticsUtils.sendGlobalMyTrackerEvent(event, partnerEvent)
            }
            "FT_open" -> {
                val partnerEvent = mapOf(
                    "FT_id" to id,
                    "source" to "First"
                )
                AnalyticsUtils.sendGlobalMyTrackerEvent(event, partnerEvent)
            }
            else -> {
                AnalyticsUtils.sendMyTrackerEvent(event)
            }
        }
    }

    private fun setupView(isPartner: Boolean) {
        ImageLoader.loadTeamLogoForFavouriteTeam(binding.ivLogo, superId)

        binding.tvTitleTeam.text = newTeam.removeEsc()
        if (!isPartner) {
            binding.vgPartnerWin.visibility = View.INVISIBLE

            // Dividing 35 by 100f gives an alpha of 0.35, which dims the fund and gift texts while
            // their icons are tinted with white_35.
            val blackAlphaColor = 35

            binding.ivFund.setColorFilter(
                ContextCompat.getColor(this, R.color.white_35),
                PorterDuff.Mode.SRC_IN
            )
            binding.ivFund.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_35))
            binding.ivGift.setColorFilter(
                ContextCompat.getColor(this, R.color.white_35),
                PorterDuff.Mode.SRC_IN
            )
            binding.ivGift.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_35))
            binding.tvFund.alpha = (blackAlphaColor / 100f)
            binding.tvGift.alpha = (blackAlphaColor / 100f)
        }
        // When the listener reports a new size, auto-size is switched off and the same size is
        // copied to tvGift and tvFund, so the three labels show one text size.
        binding.tvElevatedKoef.setOnTextSizeChangedListener { _, size ->
            //Убираем настройку авторайза
            TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvElevatedKoef, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                binding.tvGift.setTextSize(size)
                binding.tvFund.setTextSize(size)
        }
        // Reacts in the same way to size changes of tvFund, copying its size to tvGift and
        // tvElevatedKoef.
        binding.tvFund.setOnTextSizeChangedListener { _, size ->
            //Убираем настройку авторайза
            TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvElevatedKoef, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            binding.tvGift.setTextSize(size)
            binding.tvElevatedKoef.setTextSize(size)
        }
    }

    override fun selectTeam(status: Int, date: Int) {
        // Status 0 is the success case; every other value is handled as an error code.
        if (status == 0) {
            // The result intent carries OPEN_FAVOURITE_FRAGMENT_CODE in the EXTRA_ID slot, which
            // unpackOpenFavouriteFragment checks.
            setResult(RESULT_OK, createIntentForOpenFavouriteTeam(this, OPEN_FAVOURITE_FRAGMENT_CODE))
            finish()
        } else {
            // With no profile the error event is skipped, but the dialog is still shown. A
            // favoriteTeamId of 0 means no team was chosen before, so the event is
            // FT_choose_error; otherwise it is FT_newft_error.
            presenter.getProfile()?.let {
                val eventName =
                    if (it.favoriteTeamId == 0) "FT_choose_error" else "FT_newft_error"
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    eventName,
                    mapOf("Code" to status.toString())
                )
            }

            showingDialog(status, date)
        }
    }

    override fun close() {
        // Cancelled without an intent, so the caller gets no open-favourite intent.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showingDialog(status: Int, date: Int) {
        // Statuses 1, 2 and 4 pick a fixed text, and any unknown status falls back to the text for
        // 1.
        val textRes = when (status) {
            1 -> R.string.activity_choice_popup_dialog_text_1
            2 -> R.string.activity_choice_popup_dialog_text_2
            // Status 3 uses date as the plural count and as the inserted number. For example, date
            // 5 picks the plural form for 5 and fills in "5". The early return skips the generic
            // dialog below.
            3 -> {
                val dayString = date.toString()
                AlertDialog.Builder(this)
                    .setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
                    .setMessage(
                        getQuantityStringRu(
                            R.plurals.activity_choice_popup_dialog_text_3,
                            date,
                            dayString
                        )
                    )
                    .setPositiveButton(R.string.make_bet_no_winning_error_btn) { _, _ -> }
                    .show()
                return
            }
            4 -> R.string.activity_choice_popup_dialog_text_4
            else -> R.string.activity_choice_popup_dialog_text_1
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
            .setMessage(getString(textRes))
            .setPositiveButton(R.string.make_bet_no_winning_error_btn) { _, _ -> }
            .show()
    }

    override fun showDefaultError(status: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.activity_choice_default_error_title)
            .setMessage(getString(R.string.activity_choice_default_error_text, status.toString()))
            .setPositiveButton(R.string.activity_choice_default_error_btn_ok) { _, _ -> }
            .show()
    }

    override fun finish() {
        super.finish()
        // Passing 0 and 0 turns off the exit animation for every finish, including close() and the
        // success path.
        overridePendingTransition(0,0)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped before the binding is cleared.
        presenter.stop()
        _binding = null
    }

    override fun showDefaultError(e: DefaultError) {
    }

    companion object {
        private const val EXTRA_PARTNER = "biz.cylevik.winline.extras.extra_partner"
        private const val EXTRA_ID = "biz.cylevik.winline.extras.extra_id"
        private const val EXTRA_NAME = "biz.cylevik.winline.extras.extra_name"
        private const val OPEN_FAVOURITE_FRAGMENT_CODE = 7

        fun createIntent(
            context: Context,
            isPartner: Boolean,
            id: Int,
            name: String
        ): Intent {
            val intent = Intent(context, ChoiceTeamPopupActivity::class.java)
            intent.putExtra(EXTRA_PARTNER, isPartner)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_NAME, name)
            return intent
        }

        /**
         * Only EXTRA_ID is set. The caller passes OPEN_FAVOURITE_FRAGMENT_CODE here, not a team
         * id.
         */
        fun createIntentForOpenFavouriteTeam(context: Context, id: Int) =
            Intent(context, ChoiceTeamPopupActivity::class.java).apply {
                this.putExtra(EXTRA_ID, id)
            }

        /**
         * A null intent yields null and a missing extra yields -1; both differ from 7, so the
         * result is false.
         */
        fun unpackOpenFavouriteFragment(intent: Intent?): Boolean =
            intent?.getIntExtra(EXTRA_ID, -1).let {
                it == OPEN_FAVOURITE_FRAGMENT_CODE
            }
    }
}
