package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.extension.browse
import biz.cylevik.winline.presentation.auth.identification.choose_identification.ChooseIdentificationBottomSheetType
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Actions from the registration error bottom sheet; source is passed on to the identification
 * flows.
 */
class ErrorRegBottomSheetCallback internal constructor(
    private val activity: MainActivity,
    private val source: String
) : ErrorBottomSheetHelper.Callback {

    override fun openChooseIdentificationWay() {
        activity.mainRouter.openChooseIdentificationWay(source)
    }

    override fun openPhotoAgain() {
        // Reopens identification with the passport type preselected.
        activity.mainRouter.openChooseIdentificationWay(
            ChooseIdentificationBottomSheetType.PASSPORT,
            source
        )
    }

    override fun openTsupisSupport() {
        activity.browse("https://wallet.1cupis.ru/main/support/feedback")
    }

    override fun openSupport() {
        activity.mainRouter.openChatWebim()
    }

    override fun openSninlsScreen() {
        // Opens the input screen with false and "other" as the source, then reports the change
        // event.
        activity.mainRouter.openInputSnilsOrInnV3(false, "other")
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_change")
    }

    override fun sendInnIdentification() {
        // The request is sent before the analytics event is reported.
        activity.presenter.sendInnButtonRequest()
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_confirm")
    }

    override fun openInnSupport() {
        activity.browse("https://service.nalog.ru/inn.do")
    }

    override fun sendReInitData() {
        // Sends the re-init request through the presenter; no analytics event is sent here.
        activity.presenter.sendReInitButtonRequest()
    }

    override fun openIdentification() {
        activity.mainRouter.openIdentification()
    }
}
