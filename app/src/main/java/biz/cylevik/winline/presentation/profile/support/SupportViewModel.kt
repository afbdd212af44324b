/*
 * Backs the support screen: on start it collects the short profile flow and, on each emission,
 * fills the state with the login and with the market name, bet request command, hardware id and
 * server name read at that moment. User clicks arrive as UiAction values and are turned into
 * one-shot side effects for the screen to carry out. The hasUnreadMessage flag is written by two
 * paths, the chat repository count flow and setupChatIndicator, so the latest write wins. Factory
 * builds the instance from Koin.
 */
package biz.cylevik.winline.presentation.profile.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.Timber
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.logs.ServersRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.app.usecases.GetMarketName
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.profile.support.SupportContract.SideEffect
import biz.cylevik.winline.presentation.profile.support.SupportContract.UiAction
import biz.cylevik.winline.presentation.profile.support.SupportContract.UiState
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

class SupportViewModel(
    private val getMarketName: GetMarketName,

    private val configService: ConfigService,
    private val chatRepository: ChatRepository,
    private val webimSessionDirector: WebimSessionDirector,

    private val captchaRepository: CaptchaRepository,
    private val serversRepository: ServersRepository,
    private val profileRepository: ProfileRepository,
) : BaseViewModel<SupportContract.UiState, SupportContract.UiAction, SupportContract.SideEffect>() {

    override fun initialState() = UiState()


    override fun start() {
        super.start()

        // Each emission of the profile flow re-reads all four values, so a profile change also
        // refreshes them.
        loadData()
        // Runs independently of loadData; an error in one flow does not stop the other because
        // each has its own catch.
        listeningUnreadByVisitorMessageCountChange()
    }


    /**
     * Every action only emits a side effect and leaves the state unchanged.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is UiAction.OnClickBack -> onClickBack()
            is UiAction.OnClickCopyHardwareId -> onClickCopyHardwareId(action.hardwareId)
            is UiAction.OnClickCopy -> onClickCopy(
                action.tvLogin,
                action.tvCurrentVersion,
                action.tvManufacturer,
                action.tvModel,
                action.tvOsVersion
            )
            is UiAction.OnClickEmail -> onClickEmail()
            is UiAction.OnClickPhone -> onClickPhone()

            is UiAction.OnClickOpenChat -> openChat()
        }
    }


    private fun onClickBack() = sendEffect(SideEffect.NavigateBack)

    private fun onClickCopyHardwareId(hardwareIdString: String) =
        sendEffect(SideEffect.MakeCopyHardwareId(hardwareIdString))

    private fun onClickCopy(
        login: String,
        version: String,
        device: String,
        brand: String,
        os: String,
    ) = sendEffect(SideEffect.MakeCopy(login, version, device, brand, os))

    private fun onClickEmail() = sendEffect(SideEffect.MakeEmail)

    private fun onClickPhone() = sendEffect(SideEffect.MakeDial)

    private fun openChat() = sendEffect(SideEffect.OpenChat)


    /**
     * A null profile still updates the state, with login set to null.
     */
    private fun loadData() {
        launchInScope(
            profileRepository.getShortProfileFlow().onEach { profile ->
                val marketName = getMarketName.getMarketName()

                val command = configService.getBetRequestServerCommand()

                val hardwareIdString = captchaRepository.getHardwareId()

                val serverTitle = serversRepository.getServerName()

                setState {
                    copy(
                        betMethod = command,
                        hardwareId = hardwareIdString,
                        serverName = serverTitle,
                        marketName = marketName,
                        login = profile?.digitsLogin
                    )
                }

                // Runs after every emission, not only the first, so it is called again on each
                // profile update.
                TimerHelper.stop(TimerHelper.Tag.OPEN_SUPPORT)
            }.catch { Timber.e(it) }
        )
    }


    /**
     * Not called from start; without an active session it takes a single snapshot from the chat
     * repository instead of subscribing.
     */
    fun setupChatIndicator() {
        if (webimSessionDirector.sessionIsActive()) {
            launchInScope(
                webimSessionDirector.getStreamFlow().onEach { stream ->
                    setState { copy(hasUnreadMessage = stream.unreadByVisitorMessageCount > 0) }
                }.catch { Timber.e("setupChatIndicator error: $it") }
            )
        } else {
            setState { copy(hasUnreadMessage = chatRepository.getHasUnread()) }
        }
    }

    /** обновляет индикатор непрочитанных сообщений от оператора
     */
    private fun listeningUnreadByVisitorMessageCountChange() {
        launchInScope(
            chatRepository.listeningUnreadByVisitorMessageCountChangeFlow().onEach { count ->
                setState { copy(hasUnreadMessage = count.messageCount > 0) }
            }.catch { Timber.e(it) }
        )
    }


    /**
     * Each di.get() is resolved by the type of the matching constructor parameter, so the seven
     * calls must stay in constructor order.
     */
    class Factory(val di: Koin) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SupportViewModel(
                di.get(),
                di.get(), di.get(), di.get(),
                di.get(), di.get(), di.get(),
            ) as T
        }
    }
}
