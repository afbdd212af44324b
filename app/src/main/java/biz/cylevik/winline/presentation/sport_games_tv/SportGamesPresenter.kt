package biz.cylevik.winline.presentation.sport_games_tv

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.fast_games.FastGamesRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * A game in a web view: the page address of its provider (from the app settings), the signed-in
 * user's game token and login digits, which the screen puts into the page URL.
 */
class SportGamesPresenter(
    koin: Koin,
    private val deeplinkData: DeeplinkData,
    private val view: View,
    private val appRepository: AppRepository = koin.get(),
    private val authRepository: AuthRepository = koin.get(),
    private val fastGamesRepository: FastGamesRepository = koin.get(),
    private val freeBetRepository: FreeBetRepository = koin.get()
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun loadWebView(baseUrl: String?, partnerId: String?, token: String?, digitLogin: String)
    }

    /** The game a deeplink opens: "Games2/…" is the Nautica game, "…lottery…" the lottery. */
    sealed class DeeplinkData(val deeplink: String?) {
        class UPSL(deeplink: String?) : DeeplinkData(deeplink)
        class NAUTIKA(deeplink: String?) : DeeplinkData(deeplink)
        class LOTTERY(deeplink: String?) : DeeplinkData(deeplink)

        companion object {
            fun fromString(deeplink: String?): DeeplinkData = when {
                deeplink == null -> UPSL(null)
                deeplink.startsWith("Games2", true) -> NAUTIKA(deeplink)
                deeplink.contains("lottery", true) -> LOTTERY(deeplink)
                else -> UPSL(deeplink)
            }
        }
    }

    private class PageData(val baseUrl: String?, val partnerId: String?)

    private var isPageLoaded = false

    /** The page is loaded once; showing the screen again keeps the running game. */
    override fun start() {
        super.start()
        if (!isPageLoaded) loadPage()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        loadPage()
    }

    /** A new token for the page; the page is loaded again with it. */
    fun refreshToken() {
        loadPage()
    }

    fun removeNardballFreeBet(freeBetId: Int) {
        disposables += freeBetRepository.removeFreeBet(freeBetId)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    private fun loadPage() {
        val pageData: Single<PageData> = when (deeplinkData) {
            is DeeplinkData.NAUTIKA -> appRepository.getNardballSettings().map { PageData(it.url, it.partnerId) }
            else -> appRepository.getAppSettings().map { PageData(it.general?.settings?.urlFastGame, null) }
        }
        disposables += Single.zip(
            pageData,
            authRepository.isAuth(),
            authRepository.loadAuthData()
        ) { page, isAuth, authData -> Triple(page, isAuth, authData.data?.login.orEmpty().filter { it.isDigit() }) }
            .flatMap { (page, isAuth, digitLogin) ->
                val token = if (isAuth) fastGamesRepository.getTokenForGames() else Single.just("")
                token.map { Triple(page, it, digitLogin) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (page, token, digitLogin) ->
                isPageLoaded = true
                view.loadWebView(page.baseUrl, page.partnerId, token, digitLogin)
            }, { Timber.e(it) })
    }
}
