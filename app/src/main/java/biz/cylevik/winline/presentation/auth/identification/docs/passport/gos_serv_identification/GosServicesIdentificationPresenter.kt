package biz.cylevik.winline.presentation.auth.identification.docs.passport.gos_serv_identification

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Identification through the state-services portal inside the passport photo flow: opens the page
 * the server gives (cupis.ident.esia) and, when the page flow is complete, goes on by the new state
 * of the profile.
 */
class GosServicesIdentificationPresenter(
    di: Koin,
    private val docsRepository: DocsRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun setupWebView(
            redirectUrl: String,
            completionPaths: List<String>,
            cancellationPaths: List<String>,
            returnUrls: List<String>
        )
        fun hideScreen()
        fun onStateUpdated(state: Int)
        fun showFioScreen()
        fun openIdentificationWait()
        fun showError(textResId: Int)
        fun showLoading()
        fun showContent()
    }

    /** The identification state the screen was opened for. */
    private var state: Int = -1

    fun initParams(state: Int) {
        this.state = state
    }

    override fun start() {
        super.start()
        getWebViewUrls()
    }

    fun getWebViewUrls() {
        view.showLoading()
        disposables += Single.zip(
            docsRepository.sendGosuslugiIdentificationCommand(),
            appRepository.getAppSettings()
        ) { command, settings -> command to settings }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (command, settings) ->
                val url = command.response.url
                if (!command.isSuccess || url.isNullOrBlank()) {
                    view.showError(R.string.data_request_error_message)
                    return@subscribe
                }
                val completionPaths = settings.general?.settings?.webViewIdentificationSettings?.completionPaths.orEmpty()
                view.setupWebView(
                    redirectUrl = url,
                    completionPaths = completionPaths,
                    cancellationPaths = emptyList(),
                    returnUrls = listOfNotNull(command.response.redirectUrl?.takeIf { it.isNotBlank() })
                )
            }, {
                Timber.e(it, "Error when get esia link")
                view.showDefaultError(DefaultError(it))
            })
    }

    /** The portal flow is done: the profile is reloaded and the next screen follows its state. */
    fun onCompletion() {
        view.showLoading()
        disposables += profileRepository.loadExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                when {
                    profile.state in WAIT_STATES -> view.openIdentificationWait()
                    profile.lastName.isBlank() || profile.firstName.isBlank() -> view.showFioScreen()
                    else -> view.onStateUpdated(profile.state)
                }
            }, {
                Timber.e(it, "Error when reload profile")
                view.showDefaultError(DefaultError(it))
            })
    }

    fun processCancellation() {
        view.hideScreen()
    }

    /** The portal sent the user back to the app's page: the state is left as it was. */
    fun onMainWebPageRedirect() {
        view.onStateUpdated(state)
    }

    fun onCloseClick() {
        view.hideScreen()
    }

    private companion object {
        /** States in which the documents are being checked. */
        val WAIT_STATES = setOf(3, 20, 21, 22, 36)
    }
}
