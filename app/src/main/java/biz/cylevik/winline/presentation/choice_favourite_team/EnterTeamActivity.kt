/*
 * Shows a screen where the user types a favourite team name and sends it through
 * EnterTeamPresenter, which reports back through the View methods below. onCreate creates the
 * presenter, inflates the binding and wires the listeners, and calls presenter.start only after
 * that; onDestroy clears the binding and stops the presenter. Sending puts the screen into a
 * loading state, and each result callback leaves that state before it shows a success panel or a
 * dialog. After a success, isBtnContinueAlreadyClick makes the continue, close and overlay taps
 * finish with RESULT_OK instead of RESULT_CANCELED.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityEnterFavouriteTeamBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class EnterTeamActivity : BaseActivity(), EnterTeamPresenter.View {
    /**
     * Nullable so onDestroy can drop the view references; the binding getter throws if it is used
     * before onCreate inflates it or after onDestroy clears it.
     */
    private var _binding: ActivityEnterFavouriteTeamBinding? = null
    private val binding get() = _binding!!

    /**
     * Only the two success callbacks set this to true. From then on, continue, close and overlay
     * taps finish with RESULT_OK, and continue no longer sends a request.
     */
    private var isBtnContinueAlreadyClick = false

    private lateinit var presenter: EnterTeamPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built before the binding exists, which is why start is called last,
        // once the views and listeners are in place.
        presenter =
            EnterTeamPresenter(
                koin = getKoin(),
                view = this
            )

        _binding = ActivityEnterFavouriteTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()

        setInsets(binding.root)

        presenter.start()
    }

    private fun setupListeners() {
        with(binding) {
            // The clear button shows only while the field holds non-blank text, so input made only
            // of spaces keeps it hidden.
            vgTeamNameField.addTextChangedListener { text ->
                val visibility = if (text.isNotBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                btnVisibilityTeamName.visibility = visibility
            }
            // Each listener keeps its own notClicked flag. A tap sets it to false and posts a
            // reset after DEFAULT_DELAY_MS, so further taps on the same view within that window
            // are ignored.
            btnVisibilityTeamName.setOnClickListener(object : View.OnClickListener {

                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        binding.vgTeamNameField.text = null
                        view.visibility = View.GONE

                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            ivClose.setOnClickListener(object : View.OnClickListener {

                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        // Before a success, closing counts as a cancel.
                        if (isBtnContinueAlreadyClick) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            close()
                        }

                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            btnContinue.setOnClickListener(object : View.OnClickListener {

                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        // The typed text is sent as it is, with no trimming or blank check at this
                        // point.
                        if (!isBtnContinueAlreadyClick) {
                            // The loading state is set before sending, so the field and the other
                            // buttons stop taking input while the request runs.
                            showLoading()
                            AnalyticsUtils.sendMyTrackerEvent("FT_noteam_send")
                            presenter.sendCommands(vgTeamNameField.text.toString())
                        } else {
                            setResult(RESULT_OK)
                            finish()
                        }

                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            vOverlay.setOnClickListener(object : View.OnClickListener {

                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        if (isBtnContinueAlreadyClick) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            close()
                        }

                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }

    /**
     * Blanks the continue label, makes continue, close and clear unclickable, and disables the
     * field. vOverlay is not touched, so an overlay tap still works during loading.
     */
    fun showLoading() {
        with(binding) {
            btnContinue.text = ""
            btnContinue.isClickable = false
            ivClose.isClickable = false
            btnVisibilityTeamName.isClickable = false
            vgTeamNameField.setEnabled(false)
            pbLoad.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses showLoading. The success, error and dialog callbacks call it first so the screen
     * leaves the loading state.
     */
    private fun showContent() {
        with(binding) {
            btnContinue.setText(R.string.activity_enter_team_btn_text)
            btnContinue.isClickable = true
            ivClose.isClickable = true
            btnVisibilityTeamName.isClickable = true
            vgTeamNameField.setEnabled(true)
            pbLoad.visibility = View.GONE
        }
    }

    /**
     * Returns RESULT_CANCELED and goes through the overridden finish, so the close analytics event
     * is still sent.
     */
    override fun close() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Hides the input block, shows the success panel and relabels continue. The flag set here
     * makes the next tap on continue finish with RESULT_OK.
     */
    override fun showSuccess() {
        showContent()

        isBtnContinueAlreadyClick = true

        with(binding) {
            textTitle.visibility = View.GONE
            textMessage.visibility = View.GONE
            vgTeamName.visibility = View.GONE
            ivShieldTeam.visibility = View.VISIBLE
            textTitleOk.visibility = View.VISIBLE
            tvSuccessMessage.visibility = View.VISIBLE
            tvSuccessMessage.setText(R.string.activity_enter_team_success_subtitle)
            btnContinue.text = getString(R.string.activity_enter_team_success_btn_text)
        }
    }

    /**
     * Same layout as showSuccess, with only a different subtitle.
     */
    override fun showSuccessChooseTeamLater() {
        showContent()

        isBtnContinueAlreadyClick = true

        with(binding) {
            textTitle.visibility = View.GONE
            textMessage.visibility = View.GONE
            vgTeamName.visibility = View.GONE
            ivShieldTeam.visibility = View.VISIBLE
            textTitleOk.visibility = View.VISIBLE
            tvSuccessMessage.visibility = View.VISIBLE
            tvSuccessMessage.setText(R.string.activity_enter_team_success_choose_team_later_subtitle)
            btnContinue.text = getString(R.string.activity_enter_team_success_btn_text)
        }
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun showTeamSelectionRequestError(status: Int) {
        showContent()
        // The numeric status is put into the message as text, so status 500 appears as "500".
        val errorText = getString(R.string.activity_choice_default_error_text, status.toString())

        AlertDialog.Builder(this)
            .setTitle(R.string.activity_choice_default_error_title)
            .setMessage(errorText)
            .setPositiveButton(R.string.activity_choice_default_error_btn_ok, null)
            .show()
    }

    override fun showTeamStatusRequestError() {
        showContent()

        android.app.AlertDialog.Builder(this)
            .setTitle(R.string.enter_team_default_error_title)
            .setMessage(R.string.enter_team_default_error_message)
            .setPositiveButton(R.string.enter_team_default_error_btn_ok, null)
            .show()
    }

    /**
     * status picks the message: 1, 2 and 4 map to fixed texts, and any unknown value falls back to
     * text 1. For status 3 only, date is used both as the plural count and as the inserted text,
     * so date 5 selects the plural form for 5 and shows "5".
     */
    override fun showingDialog(status: Int, date: Int) {
        showContent()

        val text = when (status) {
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

        AlertDialog.Builder(this)
            .setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
            .setMessage(text)
            .setPositiveButton(R.string.make_bet_no_winning_error_btn, null)
            .show()
    }

    /**
     * Every exit path passes through here, whether RESULT_OK or RESULT_CANCELED, so
     * FT_noteam_close is sent each time. The keyboard is hidden after super.finish, and
     * overridePendingTransition(0, 0) turns off the exit animation.
     */
    override fun finish() {
        AnalyticsUtils.sendMyTrackerEvent("FT_noteam_close")
        super.finish()
        hideKeyboard()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the binding keeps the destroyed activity from holding its view tree.
        _binding = null
        presenter.stop()
    }

    companion object {

        /**
         * The intent carries no extras; the result code set before finish tells the caller whether
         * a team was sent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EnterTeamActivity::class.java)
        }

    }

}
