/*
 * Drives a screen that lists clubs by city and can show a header with the user's login. On start
 * it puts the toolbar text into state, then starts two separate flows: one loads clubs and sets
 * the loading and error fields, and the other combines the extended and short profiles to decide
 * whether the header is shown. UI actions either clear the error and reload clubs, or send side
 * effects for dialing and going back.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.Koin

class ClubsViewModel(
    private val appRepository: AppRepository,
    private val getExtendedProfile: GetExtendedProfile,
    private val profileRepository: ProfileRepository,
    private val toolbarText: String
) : BaseViewModel<ClubsContract.UiState, ClubsContract.UiAction, ClubsContract.SideEffect>() {

    override fun start() {
        super.start()

        // The toolbar text is written before either load starts, so it is in state whether or not
        // those loads succeed.
        setState {
            copy(
                toolbarText = this@ClubsViewModel.toolbarText
            )
        }
        loadClubs()
        loadLogin()
    }

    override fun initialState(): ClubsContract.UiState = ClubsContract.UiState()


    override fun handleAction(action: ClubsContract.UiAction) {
        when (action) {
            is ClubsContract.UiAction.OnClickPhone -> onClickPhone(action.phone)
            is ClubsContract.UiAction.OnClickBack -> onClickBack()
            is ClubsContract.UiAction.OnClickHeaderPhone -> onClickHeaderPhone(action.phone)
            is ClubsContract.UiAction.OnClickRetry -> onClickRetry()
        }
    }

    private fun onClickRetry() {
        // The success path in loadClubs never resets error, so it is cleared here before a new
        // load starts.
        setState {
            copy(
                error = null
            )
        }
        loadClubs()
    }

    private fun onClickHeaderPhone(phone: String) {
        sendEffect(ClubsContract.SideEffect.MakeDialHeader(phone))
    }

    private fun onClickPhone(phone: String) {
        sendEffect(ClubsContract.SideEffect.MakeDial(phone))
    }

    private fun onClickBack() {
        sendEffect(ClubsContract.SideEffect.NavigateBack)
    }

    /**
     * onStart sets isLoading before the first emission, and each emission replaces clubsCities and
     * ends loading. Because catch ends the flow, a retry has to start a new collection.
     */
    private fun loadClubs() {
        appRepository.loadClubs()
                .onStart {
                    setState { copy(isLoading = true) }
                }
                .onEach { clubs -> setState { copy(isLoading = false, clubsCities = clubs) } }
                .catch { e -> setState { copy(isLoading = false, error = e) } }
                .launchInScope()
    }

    private fun loadLogin() {
        // combine emits on each change from either source once both have emitted. For example,
        // state 5 with a short profile shows the header with isLimit true, while state 16 hides
        // it. Errors are ignored, so the last header state stays.
        getExtendedProfile.executeFlow()
                .combine(profileRepository.getShortProfileFlow()) { profile, shortProfile ->
                    if (shortProfile != null && (profile.state !in NEED_HIDE_HEADER_STATES)) {
                        setState {
                            copy(
                                isVisibleHeader = true,
                                login = shortProfile.digitsLogin,
                                isLimit = profile.state in LIMIT_STATES
                            )
                        }
                    } else setState {
                        copy(
                            isVisibleHeader = false
                        )
                    }
                }
                .catch {}
                .launchInScope()
    }

    class Factory(private val toolbarText: String, val di: Koin) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val toolbarText = toolbarText
            // The three dependencies are resolved from Koin by type, in constructor order.
            return ClubsViewModel(di.get(), di.get(), di.get(), toolbarText) as T
        }
    }
    companion object {
        // Profile states in which the login header is not shown
        private val NEED_HIDE_HEADER_STATES = setOf(16, 19)

        // Profile states that show the limit link button
        val LIMIT_STATES = setOf(5, 18)
    }
}
