/*
 * Builds and shows a registration consent dialog with two checkboxes and a continue button,
 * keeping the choices in an AgreementState that starts with both boxes ticked. show() inflates the
 * layout through init(), which writes that state into the views before attaching listeners, then
 * wraps the layout in an AlertDialog. Each checkbox change copies the state, re-syncs the views
 * and sends an analytics event. The continue button dismisses the dialog and notifies Callback
 * only when both boxes are ticked. The state is a field, so it carries over if show() is called
 * again on the same helper.
 */
package biz.cylevik.winline.presentation.auth.registration

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutRegistrationAgreementDialogBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class AgreementHelper(
    private val context: Context,
    private val callback: Callback
) {

    /**
     * Immutable snapshot of both checkboxes; the listeners replace it with copy() rather than
     * changing it in place.
     */
    data class AgreementState(
        val ageAgreementState: Boolean,
        val informationAgreementState: Boolean
    ) {
        /**
         * Continue is accepted only when both are true; for example, (true, false) gives false.
         */
        val isAgreed = ageAgreementState && informationAgreementState
    }

    private var dialogBinding: LayoutRegistrationAgreementDialogBinding? = null
    private var dialog: AlertDialog? = null
    private val agreementTextHelper = AgreementTextHelper(context)
    /**
     * Both values start true, so a fresh dialog opens with both boxes checked and the button
     * styled as agreed.
     */
    private var agreementState = AgreementState(true, true)

    private fun init() {
        // Inflated without a parent; show() hands the root view to the AlertDialog through
        // setView.
        dialogBinding = LayoutRegistrationAgreementDialogBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        // Runs before the checkbox listeners are attached, so pushing the initial state into the
        // checkboxes sends no analytics events.
        updateViewState()
        dialogBinding?.let {
            it.tvMessage.run {
                text = agreementTextHelper.getFullAgreementText()
                // The ClickableSpans in the agreement text receive taps only with this movement
                // method set.
                movementMethod = LinkMovementMethod.getInstance()
            }
            it.btnContinue.run {
                setText(context.getString(R.string.dialog_continue))
                setOnClickListener(object : View.OnClickListener {
                    // Ignores repeated clicks until the delay has passed
                    private var notClicked = true
                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // When not agreed, the click does nothing else, but it still starts
                            // the lockout below.
                            if (agreementState.isAgreed) {
                                AnalyticsUtils.sendGlobalMyTrackerEvent("Reg_consent",
                                    mapOf(
                                        "\u0421heckbox_communications" to informationCheckboxState().toString(),
                                        "Checkbox_rules" to ageAgreementState().toString()
                                    )
                                )
                                dialog?.dismiss()
                                callback.onAgreementContinueCLicked()
                            }
                            // Re-enables the button after ViewCompatUtils.DEFAULT_DELAY_MS,
                            // whether or not the click was accepted.
                            view.postDelayed({
                                notClicked = true
                            }, ViewCompatUtils.DEFAULT_DELAY_MS)
                        }
                    }
                })
            }
            it.cbAgeAgreement.setOnCheckedChangeListener { _, isAgreed ->
                agreementState = agreementState.copy(
                    ageAgreementState = isAgreed
                )
                // Setting isChecked to the value it already has does not fire this listener again,
                // so this call only refreshes the button style.
                updateViewState()
                AnalyticsUtils.sendGlobalMyTrackerEvent(if (isAgreed) "Reg_\u0441heckbox_rules_on" else "Reg_\u0441heckbox_rules_off",)
            }
            it.cbInformationAgreement.setOnCheckedChangeListener { _, isAgreed ->
                agreementState = agreementState.copy(
                    informationAgreementState = isAgreed
                )
                updateViewState()
                AnalyticsUtils.sendGlobalMyTrackerEvent(if (isAgreed) "Reg_\u0441heckbox_communications_on" else "Reg_\u0441heckbox_communications_off",)
            }
        }
    }

    /**
     * These read the stored state, not the views, so they still answer after the dialog is gone.
     */
    fun isAgreed() = agreementState.isAgreed

    fun informationCheckboxState() = agreementState.informationAgreementState

    fun ageAgreementState() = agreementState.ageAgreementState

    fun show(): AlertDialog {
        init()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.registration_fast_agreements_title)
            .setView(dialogBinding?.root)
            .setOnCancelListener {
                AnalyticsUtils.sendGlobalMyTrackerEvent("Reg_bottom_sheet_close",  mapOf(
                    "\u0421heckbox_communications" to informationCheckboxState().toString(),
                    "Checkbox_rules" to ageAgreementState().toString()
                ))
            }
            .show()
        // Non-null here because it was assigned from the builder's show() just above.
        return dialog!!
    }

    /**
     * Does nothing before show() has created the binding.
     */
    private fun updateViewState() {
        dialogBinding?.let { binding ->
            binding.btnContinue.setBackgroundOrange(agreementState.isAgreed)
            binding.cbAgeAgreement.isChecked = agreementState.ageAgreementState
            binding.cbInformationAgreement.isChecked = agreementState.informationAgreementState
        }
    }

    /**
     * Called once per accepted continue click, after the dialog has been dismissed.
     */
    interface Callback {

        fun onAgreementContinueCLicked()
    }
}
