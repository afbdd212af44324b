package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification.DataVerificationBottomSheetDialog
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Click handling for the data verification sheet, chosen by the sheet's current verification
 * style.
 */
class DataVerificationClickListener internal constructor(
    private val close: () -> Unit,
    private val dialogFragment: DataVerificationBottomSheetDialog,
    private val activity: MainActivity,
) : DataVerificationBottomSheetDialog.ClickListener {

    override fun goToTheGame() {
        // Close runs first, so the sheet is dismissed before any navigation.
        close()
        // Passport processing does nothing, data processing opens identification, and every other
        // style opens the free bet screen.
        when (dialogFragment.getCurrentVerificationStyle()) {
            is VerificationStyle.PassportProcessingVerification -> {
                //  Nothing
            }
            is VerificationStyle.DataProcessingVerification -> {
                activity.mainRouter.openIdentification()
            }
            else -> {
                // Scoring may be null when no profile is loaded.
                activity.presenter.openFreeBetScreen(
                    activity.presenter.profile?.scoring?.toInt(),
                    true
                )
            }
        }
    }

    override fun closed(needSendAnalytics: Boolean) {
        close()
        // Close always runs, but analytics is sent only when the caller asks for it.
        if (!needSendAnalytics) {
            return
        }
        // Date verification reports the v4 close event and all other styles report the v3 event.
        if (dialogFragment.getCurrentVerificationStyle() is VerificationStyle.DateVerification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v4_process_close")
        } else {
            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_process_close")
        }
    }
}
