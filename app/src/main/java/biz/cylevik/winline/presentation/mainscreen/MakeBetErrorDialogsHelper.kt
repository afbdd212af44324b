/*
 * Builds and shows the AlertDialogs that report failures while a bet is placed from the coupon,
 * all on the Context passed to the constructor. Most show methods add their dialog to a shared
 * list. Several also keep it in a dedicated field, so a second call while that dialog is still
 * visible returns null instead of stacking a duplicate. Button presses go back to the caller
 * through lambdas, and a few dialogs run an optional cancel callback when dismissed. clear()
 * dismisses every tracked dialog and drops that callback.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.ResourceHelper
import biz.cylevik.base.extension.makeDial
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.databinding.LayoutExpressExceedErrorBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponPresenter
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter

/**
 * Dialogs are built with AlertDialog.Builder(context), so the context must be able to host a
 * dialog window with an AppCompat theme.
 */
class MakeBetErrorDialogsHelper(private val context: Context) {

    /**
     * Every dialog in this list is dismissed by clear(). Entries are not removed when a dialog
     * closes by itself, so the list only grows until clear() runs.
     */
    private val dialogs: ArrayList<AlertDialog> = ArrayList()

    /**
     * Read by the dismiss listeners of the cupis, bet-error, default-error and big-freebet
     * dialogs. It is read at dismiss time, so a callback set or reset after show() still takes
     * effect.
     */
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * Guard fields: each show method checks isShowing on its field before building. A dismissed
     * dialog stays here until it is replaced or cleared, so only a visible one blocks a new call.
     */
    private var betSumLessThanMinErrorDialog: AlertDialog? = null
    private var needCashInDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    /**
     * Shared by showNeedFillFioDialog, showNoIdentificationDialog43 and
     * showNoIdentificationDialog48, so while any of them is visible the other two return null.
     */
    private var needIdentifyDialog: AlertDialog? = null
    private var showCupisUserErrorDialog: AlertDialog? = null
    private var defaultMakeBetErrorDialog: AlertDialog? = null

    /**
     * Formats minSum into the message and, when a bet is given, appends its sub-message directly
     * after the text with no separator added here. Returns null and shows nothing if the previous
     * dialog of this kind is still visible.
     */
    fun showBetSumLessThanMinError(minSum: Double, bet: BetInCouponViewModel?): AlertDialog? {
        val dialog = betSumLessThanMinErrorDialog
        if (dialog != null && dialog.isShowing) return null
        var text =
            context.getString(R.string.coupon_make_bet_error_10, SumValueFormatter.format(minSum))
        if (bet != null) {
            text = "$text${bet.getErrorDialogSubMessage()}"
        }
        betSumLessThanMinErrorDialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_title).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()

        // show() has already displayed the dialog, and the field was just assigned, so the
        // non-null assertion holds here.
        dialogs.add(betSumLessThanMinErrorDialog!!)

        return betSumLessThanMinErrorDialog
    }

    /**
     * The OK button only closes the dialog, and the other button runs openPaymentScreen. The
     * dialog is kept in needCashInDialog only, so clear() reaches it through that field rather
     * than the list.
     */
    fun showNeedCashIn(
        bet: BetInCouponViewModel?,
        openPaymentScreen: () -> Unit
    ): AlertDialog? {
        val dialog = needCashInDialog
        if (dialog != null && dialog.isShowing) return null
        var text = context.getString(R.string.coupon_make_bet_error_9)
        if (bet != null) {
            text = "$text${bet.getErrorDialogSubMessage()}"
        }
        needCashInDialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_title).setMessage(text)
            .setPositiveButton(R.string.dialog_ok, null)
            .setNegativeButton(R.string.coupon_make_bet_error_9_positive_btn) { _, _ ->
                openPaymentScreen()
            }.show()
        return needCashInDialog
    }

    /**
     * There is no guard here: each call shows and tracks a new dialog.
     */
    fun showNoWinningDialog(): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_no_winning_title)
            .setMessage(context.getString(R.string.coupon_make_bet_error_no_winning_message))
            .setPositiveButton(R.string.coupon_make_bet_error_no_winning_ok_btn, null)
            .show()

        dialogs.add(dialog)

        return dialog
    }

    /**
     * Routes by e.type. A type of -4 calls openAuthScreen, and 48 or 50 forward the type to
     * showNeedIdentify. Both paths return null without a dialog from this helper. Any other type
     * shows the text from e.getTextResId(), unless a previous one is still visible, in which case
     * the new error is dropped. Example: type 50 calls showNeedIdentify(50) and returns null.
     */
    fun showError(
        e: ApiException, openAuthScreen: () -> Unit,
        showNeedIdentify: (type: Int) -> Unit
    ): AlertDialog? {
        when (e.type) {
            -4 -> {
                openAuthScreen()
                return null
            }
            48, 50 -> {
                showNeedIdentify(e.type)
                return null
            }
            else -> {
                val dialog = errorDialog
                if (dialog != null && dialog.isShowing) return null
                errorDialog = AlertDialog.Builder(context).setTitle(R.string.error_title)
                    .setMessage(context.getString(e.getTextResId()))
                    .setPositiveButton(android.R.string.ok, null).show()

                dialogs.add(errorDialog!!)

                return errorDialog
            }
        }
    }

    /**
     * The positive button runs positiveCallback. The negative button only closes the dialog.
     */
    fun showNeedFillFioDialog(positiveCallback: () -> Unit): AlertDialog? {
        val dialog = needIdentifyDialog
        if (dialog != null && dialog.isShowing) return null
        needIdentifyDialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_48_title)
            .setMessage(R.string.coupon_make_bet_error_dialog_need_fill_fio_message)
            .setPositiveButton(R.string.coupon_make_bet_error_dialog_need_fill_fio_positive_btn) { _, _ -> positiveCallback() }
            .setNegativeButton(R.string.coupon_make_bet_error_dialog_need_fill_fio_negative_btn, null)
            .show()

        dialogs.add(needIdentifyDialog!!)

        return needIdentifyDialog
    }

    /**
     * Only SHOW_CALL_SCREEN and SHOW_FILLING_PASSPORT_SCREEN get a button that runs
     * positiveCallback. Any other state gets a plain OK. No title is set, and the dialog is kept
     * only in needIdentifyDialog, so clear() dismisses it through that field.
     */
    fun showNoIdentificationDialog43(
        state: BaseCouponPresenter.ProfileState, message: String,
        positiveCallback: () -> Unit
    ): AlertDialog? {
        val dialog = needIdentifyDialog
        if (dialog != null && dialog.isShowing) return null

        val builder = AlertDialog.Builder(context).setMessage(message)
        when (state) {
            BaseCouponPresenter.ProfileState.SHOW_CALL_SCREEN,
            BaseCouponPresenter.ProfileState.SHOW_FILLING_PASSPORT_SCREEN
            -> builder.setPositiveButton(R.string.coupon_make_bet_error_43_positive_btn) { _, _ -> positiveCallback() }
            else -> builder.setPositiveButton(android.R.string.ok, null)
        }
        needIdentifyDialog = builder.show()

        return needIdentifyDialog
    }

    /**
     * state and profileState are captured when the dialog is built, and the branch is chosen only
     * when the single button is pressed. SHOW_FILLING_PASSPORT_SCREEN passes profileState to
     * showFillingPassport, SHOW_CALL_SCREEN calls showCallScreen, and every other state calls
     * openIdentification.
     */
    fun showNoIdentificationDialog48(
        state: BaseCouponPresenter.ProfileState, profileState: Int, message: String,
        showFillingPassport: (t: Int) -> Unit,
        showCallScreen: () -> Unit,
        openIdentification: () -> Unit
    ): AlertDialog? {
        val dialog = needIdentifyDialog
        if (dialog != null && dialog.isShowing) return null
        needIdentifyDialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_48_title)
            .setMessage(message)
            .setPositiveButton(R.string.coupon_make_bet_error_48_positive_btn) { _, _ ->
                when (state) {
                    BaseCouponPresenter.ProfileState.SHOW_FILLING_PASSPORT_SCREEN ->
                        showFillingPassport(profileState)
                    BaseCouponPresenter.ProfileState.SHOW_CALL_SCREEN ->
                        showCallScreen()
                    else ->
                        openIdentification()
                }
            }
            .show()

        dialogs.add(needIdentifyDialog!!)

        return needIdentifyDialog
    }

    fun showCupisUserError(openPaymentScreen: () -> Unit): AlertDialog? {
        val dialog = showCupisUserErrorDialog
        if (dialog != null && dialog.isShowing) return null

        // The alias is used inside the dismiss listener, which runs on any dismissal: either
        // button, back, or clear().
        val helper = this
        showCupisUserErrorDialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_52_title)
            .setMessage(context.getString(R.string.coupon_make_bet_error_52_message))
            .setPositiveButton(R.string.coupon_make_bet_error_52_positive_btn) { _, _ ->
                openPaymentScreen()
            }
            .setNegativeButton(R.string.dialog_ok, null)
            .setOnDismissListener { helper.onCancelCallback?.invoke() }
            .show()

        dialogs.add(showCupisUserErrorDialog!!)

        return showCupisUserErrorDialog
    }

    /**
     * There is no guard, so repeated calls stack dialogs. When a bet is given, its sub-message is
     * appended to the fixed text. Each button forwards to the lambda of the same role.
     */
    fun showKoefsChangingDialog(
        bet: BetInCouponViewModel?, positiveCallback: () -> Unit,
        negativeCallback: () -> Unit
    ): AlertDialog {
        var text: String = context.getString(R.string.coupon_make_bet_error_koefs_changed_message)
        if (bet != null) {
            text = "$text${bet.getErrorDialogSubMessage()}"
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_koefs_changed_title).setMessage(text)
            .setNegativeButton(R.string.coupon_make_bet_error_koefs_changed_btn_position) { _, _ ->
                negativeCallback()
            }
            .setPositiveButton(R.string.coupon_make_bet_error_koefs_changed_btn_negative) { _, _ ->
                positiveCallback()
            }
            .show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * Expression-bodied try. The text comes from ResourceHelper.resourceForBetError for status,
     * with the bet's sub-message appended when a bet is present. If any Exception is thrown while
     * building or showing, it falls back to showDefaultMakeBetError with the same status. That is
     * why the return type is AlertDialog?, which is null when the fallback dialog is already
     * visible.
     */
    fun showBetError(status: Int, bet: BetInCouponViewModel?) = try {
        var text = if (bet == null) {
            context.getString(ResourceHelper.resourceForBetError(context, status))
        } else {
            val error = context.getString(ResourceHelper.resourceForBetError(context, status))
            "$error${bet.getErrorDialogSubMessage()}"
        }

        val helper = this
        val dialog = AlertDialog.Builder(context).setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { helper.onCancelCallback?.invoke() }
            .show()
        dialogs.add(dialog)
        dialog
    } catch (e: Exception) {
        // The fallback's positive button ends by calling clear(), which dismisses every tracked
        // dialog and drops onCancelCallback.
        showDefaultMakeBetError(status) {
            clear()
        }
    }

    /**
     * Formats status into a generic message. The positive button tries makeDial with a fixed
     * number, shows a short toast when that returns false, and then runs positiveCallback in
     * either case. The dialog is guarded and kept in defaultMakeBetErrorDialog, not in the list.
     */
    private fun showDefaultMakeBetError(status: Int, positiveCallback: () -> Unit): AlertDialog? {
        val dialog = defaultMakeBetErrorDialog
        if (dialog != null && dialog.isShowing) return null

        val helper = this
        defaultMakeBetErrorDialog = AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.coupon_make_bet_error_default, status))
            .setPositiveButton(R.string.coupon_make_bet_error_default_positive_btn) { _, _ ->
                if (!helper.context.makeDial("88001234567"))
                    Toast.makeText(
                        helper.context,
                        helper.context.getString(R.string.error_not_found_dial_activity),
                        Toast.LENGTH_SHORT
                    ).show()
                positiveCallback()
            }
            .setNegativeButton(R.string.coupon_make_bet_error_default_negative_btn, null)
            .setOnDismissListener { helper.onCancelCallback?.invoke() }
            .show()

        return defaultMakeBetErrorDialog
    }

    /**
     * Fixed title and message, with no guard.
     */
    fun showDefaultError(): AlertDialog {
        val dialog = AlertDialog.Builder(context).setTitle(R.string.default_make_bet_error_title)
            .setMessage(R.string.default_make_bet_error_message)
            .setPositiveButton(R.string.dialog_ok, null).show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * A maxCoef above 1000 is shown reduced by 1000, otherwise unchanged: 1005 becomes 5, 1000
     * stays 1000, and 3 stays 3. The result is formatted with LineValueFormatter.
     */
    fun showBigFreeBetCoefError(freeBet: FreeBet): AlertDialog {
        val coef =
            if (freeBet.maxCoef > 1000) freeBet.maxCoef - 1000 else freeBet.maxCoef
        val message = context.getString(
            R.string.coupon_make_bet_error_8_1_big_text,
            LineValueFormatter.format(coef)
        )

        val helper = this
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.coupon_make_bet_error_8_1_big_title))
            .setMessage(message).setPositiveButton(R.string.dialog_ok, null)
            .setOnDismissListener { helper.onCancelCallback?.invoke() }
            .show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * bet is required here, and its sub-message is appended directly to the lock text.
     */
    fun showLockedBetInCoupon(bet: BetInCouponViewModel): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_title)
            .setMessage(context.getString(R.string.coupon_ordinar_bet_lock) + bet.getErrorDialogSubMessage())
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * Inflates a custom layout so the message can carry links. CouponHelper builds the text from
     * the product ids, and LinkMovementMethod makes clickable spans respond to taps. The view is
     * inflated without a parent because setView attaches it to the dialog.
     */
    fun showFreeBetUnavailableForProductError(availableProductIds: List<Int>): AlertDialog {
        val binding = LayoutExpressExceedErrorBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        binding.tvMessage.text =
            CouponHelper.createFreeBetUnavailableMessageForProduct(context, availableProductIds)
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.freebet_anavailable_dialog_for_product_title)
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * Fixed freebet error with no guard.
     */
    fun showFreeBetUnavailableError(): AlertDialog {
        val dialog = AlertDialog.Builder(context).setTitle(R.string.error_title)
            .setMessage(
                context.getString(R.string.coupon_freebet_error)
            ).setPositiveButton(R.string.dialog_ok, null).show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * Fixed message, with no guard.
     */
    fun showLoadMaxBetSumError(status: Int): AlertDialog {
        val dialog = AlertDialog.Builder(context).setTitle(R.string.error_title)
            .setMessage(
                R.string.coupon_load_max_bet_sum_error_message
            ).setPositiveButton(android.R.string.ok, null).show()
        dialogs.add(dialog)
        return dialog
    }

    /**
     * Returns nothing, so the dialog is reachable only through the shared list. The message shows
     * bet.sum formatted, plus the sub-message. Confirming passes the same bet instance back to
     * positiveCallback, and declining only closes the dialog.
     */
    fun showMakeOrdinarBetMaxBetSumError(
        bet: BetInCouponViewModel,
        positiveCallback: (BetInCouponViewModel) -> Unit
    ) {
        val message =
            context.getString(
                R.string.coupon_make_bet_error_bet_lock_max_bet_sum,
                SumValueFormatter.format(bet.sum)
            ) + bet.getErrorDialogSubMessage()

        dialogs.add(
            AlertDialog.Builder(context)
                .setTitle(R.string.coupon_make_bet_error_title).setMessage(message)
                .setPositiveButton(
                    R.string.coupon_make_bet_error_bet_lock_max_bet_sum_confirm_changes
                ) { _, _ ->
                    positiveCallback(bet)
                }
                .setNegativeButton(
                    R.string.coupon_make_bet_error_bet_lock_max_bet_sum_declined_changes,
                    null
                )
                .show()
        )
    }

    /**
     * The OK listener is empty, so pressing it just closes the dialog.
     */
    fun showLineBlockedError(): AlertDialog {
        val text = context.getString(R.string.coupon_make_bet_error_25)
        val dialog = AlertDialog.Builder(context).setTitle(R.string.coupon_make_bet_error_title)
            .setMessage(text)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
            }.show()

        dialogs.add(dialog)

        return dialog
    }

    /**
     * Not stored in needIdentifyDialog, so it is not blocked by the identification dialogs and can
     * appear alongside them.
     */
    fun showNeedIdentify(positiveCallback: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_48_title)
            .setMessage(R.string.coupon_make_bet_error_48_message)
            .setPositiveButton(R.string.coupon_make_bet_error_43_positive_btn) { _, _ ->
                positiveCallback()
            }.show()

        dialogs.add(dialog)

        return dialog
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    fun setOnCancelCallback(onCancelListener: () -> Unit) {
        this.onCancelCallback = onCancelListener
    }

    /**
     * Dismisses the list first, then each guard field. Resetting the fields to null means the next
     * show call always builds a fresh dialog. A dialog held in both the list and a field receives
     * dismiss twice.
     */
    fun clear() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()

        betSumLessThanMinErrorDialog?.dismiss()
        betSumLessThanMinErrorDialog = null

        needCashInDialog?.dismiss()
        needCashInDialog = null

        errorDialog?.dismiss()
        errorDialog = null

        needIdentifyDialog?.dismiss()
        needIdentifyDialog = null

        showCupisUserErrorDialog?.dismiss()
        showCupisUserErrorDialog = null

        defaultMakeBetErrorDialog?.dismiss()
        defaultMakeBetErrorDialog = null

        // Dropped last. A caller that still wants dismiss notifications must call
        // setOnCancelCallback again after clear().
        onCancelCallback = null
    }

}
