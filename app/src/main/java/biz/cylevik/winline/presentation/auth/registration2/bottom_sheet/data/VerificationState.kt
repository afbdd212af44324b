/*
 * Lists the step messages shown while verification runs, each carrying the string resource for its
 * text; VerificationStyle subclasses pick ordered lists of these values.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data

import androidx.annotation.StringRes
import biz.cylevik.winline.R

enum class VerificationState(@StringRes val text: Int) {
    SENDING_PASSPORT(R.string.sending_passport_for_verification),
    PASSPORT_IN_QUEUE(R.string.passport_in_queue_for_verification),
    OPERATOR_CHECKS_PASSPORT(R.string.operator_checks_passport),
    ABOUT_TO_ANNOUNCE_RESULTS(R.string.we_are_about_to_announce_results),
    CHECKS_DATE(R.string.date_checks),
    CHECKS_DATA(R.string.data_checks),
    CHECKS_COMPLETING_DATA(R.string.data_confirm_checks),
    /**
     * Used on its own by the two processing styles, which are the ones with the button enabled.
     */
    ABOUT_TO_ANNOUNCE_RESULTS_TIMEOUT(R.string.we_are_about_to_announce_results_2),
}
