package biz.cylevik.winline.presentation.pushActivity

import android.content.Context
import android.content.Intent
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.push.PushIsOpen
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import timber.log.Timber

/**
 * Turns the push data of a running app into a deeplink for the main screen and reports the push
 * as opened.
 */
class PushActivityPresenter(
    di: Koin,
    private val view: View,
    private val deeplinkProcessor: DeeplinkProcessor = di.get(),
    private val pushIsOpen: PushIsOpen = di.get()
) : DisposablesPresenter(view) {

    fun parseDeeplinkForMain(intent: Intent, context: Context) {
        sendPushIsOpen(deeplinkProcessor.getBroadCastId(intent))
        disposables += deeplinkProcessor.parse(intent, context)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.showMainWithDeeplink(it) },
                {
                    Timber.e(it)
                    view.showDefaultError(DefaultError(it))
                    view.showMainWithDeeplink(null)
                }
            )
    }

    private fun sendPushIsOpen(broadcastId: Int?) {
        // Nothing is reported when the push carries no broadcast id.
        broadcastId ?: return
        disposables += pushIsOpen.execute(PushIsOpen.Params(broadcastId))
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
        AnalyticsUtils.sendFirebaseEvent("Push_Clicked")
    }

    interface View : BaseView {
        fun showMainWithDeeplink(deeplink: DeeplinkProcessor.Deeplink?)
    }
}
