/*
 * Keeps one toolbar state object in step with the user's balance, login status and free bets by
 * launching flow collectors in a scope supplied by the caller. init starts every pipeline, and
 * each one writes into observable fields of the MainToolbarState held in _toolbarState by
 * assigning their values, so these updates do not publish a new value through toolbarState. Free
 * bet data comes from a combine of the free bet list and an app settings flag. That combine is
 * restarted whenever the repository reports a free bet change, and freeBetsJob holds the collector
 * that is currently running.
 */
package biz.cylevik.base.compose.arch

import biz.cylevik.base.Timber
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.Balance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ToolbarHelper(
    private val profileRepository: ProfileRepository,
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
    private val freeBetRepository: FreeBetRepository,
    private val getFreeBets: GetFreeBets,
    private val appRepository: AppRepository,
    private val authRepository: AuthRepository
) {

    private val _toolbarState = MutableStateFlow(MainToolbarState())
    val toolbarState: StateFlow<MainToolbarState> = _toolbarState

    private var freeBetsJob: Job? = null

    /**
     * Passes the current state to the transform and stores whatever it returns; later balance,
     * auth and free bet updates write into the instance it leaves in place.
     */
    fun setToolbarState(newState: (MainToolbarState) -> MainToolbarState) {
        _toolbarState.value = newState(_toolbarState.value)
    }

    /**
     * On a repeated call, only the free bets collector is cancelled first; the balance,
     * balance-change, auth and free-bet-change collectors are launched again alongside the
     * existing ones.
     */
    fun init(scope: CoroutineScope, authCallback: (() -> Unit)?) {
        getBalance(scope)
        getFreeBets(scope)
        listeningFreeBets(scope)
        checkAuthStatus(scope, authCallback)
    }

    /**
     * Login state is written from two sources: the auth flow, where an error is logged and ends
     * only that collector, and the status-change listener, which can also run authCallback.
     */
    private fun checkAuthStatus(scope: CoroutineScope, authCallback: (() -> Unit)?) {
        authRepository.isAuthFlow()
            .onEach {
                updateLoggedInStatus(it)
            }
            .catch { e -> Timber.e(e) }
            .launchIn(scope)
        // A single status listener is launched in the scope.
        listeningAuthStatus(scope, authCallback)
    }

    private fun getBalance(scope: CoroutineScope) {
        profileRepository.getBalanceFlow()
            .onEach {
                updateBalance(it)
            }
            .launchIn(scope)
        // A single balance-change listener is started alongside the balance flow.
        listeningBalanceChanged(scope)
    }

    private fun getFreeBets(scope: CoroutineScope) {
        // Cancelling the previous job ensures only one combine collector writes free bet data at a
        // time.
        freeBetsJob?.cancel()
        freeBetsJob = combine(
                getFreeBets.executeFlow(),
                // the bonus widget flag from app settings decides whether the free bet counter is shown
                appRepository.getAppSettingsFlow().map {
                    // A missing settings object at any level counts as false, which hides the
                    // counter.
                    it.general?.settings?.bonusPage?.bonusWidget ?: false
                }
        ) { freeBets, isNeedToShowFreeBetCounter ->
            updateFreeBets(freeBets, isNeedToShowFreeBetCounter)
        }.launchIn(scope)
    }

    private fun listeningBalanceChanged(scope: CoroutineScope) {
        profileRepository.listeningBalanceChangedFlow()
            .onEach { updateBalance(it.data.data) }
            .launchIn(scope)
    }

    private fun listeningAuthStatus(scope: CoroutineScope, callback: (() -> Unit)?) {
        listeningAuthStatusChanges.executeFlow()
            .onEach {
                updateLoggedInStatus(it)
                // The callback runs only when a status event is false, never on login, and is
                // skipped when null.
                if (!it) callback?.invoke()
            }
            .launchIn(scope)
    }

    private fun listeningFreeBets(scope: CoroutineScope) {
        // Each free-bet change event calls getFreeBets again, which replaces the previous combine
        // collector.
        freeBetRepository.listeningFreeBetsFlow()
            .onEach { getFreeBets(scope) }
            .launchIn(scope)
    }

    /**
     * Logout sets the balance to null, while updateBalance sets it to 0.0 for a null balance; both
     * hide it.
     */
    private fun updateLoggedInStatus(isNowLoggedIn: Boolean) {
        if (isNowLoggedIn) {
            _toolbarState.value.run {
                rightIconRes.value = R.drawable.btn_add
                isVisibleFreeBet.value = true
            }
        } else {
            _toolbarState.value.run {
                balance.value = null
                isVisibleBalance.value = false
                rightIconRes.value = R.drawable.ic_menu_profile_gray
                isVisibleFreeBet.value = false
            }
        }
    }

    private fun updateBalance(balance: Balance?){
        if (balance != null) {
            _toolbarState.value.run {
                this.balance.value = balance.totalValue
                isVisibleBalance.value = true
            }
        } else {
            _toolbarState.value.run {
                this.balance.value = 0.0
                isVisibleBalance.value = false
            }
        }
    }

    private fun updateFreeBets(freeBets: List<FreeBet>, isNeedToShowFreeBetCounter: Boolean){
        // Example: three free bets are given, a NARDBALL bet with sum 5 and two others with sums
        // 10 and 20. The counter becomes 3, the nardball list becomes [5] and the default list
        // becomes [20, 10].
        val (nardball, default) = freeBets.partition { it.type == FreeBet.Type.NARDBALL }
        _toolbarState.value.run {
            freeBetsCounter.value = freeBets.count()
            nardBallFreeBets.apply {
                clear()
                addAll(nardball.sortedByDescending { it.sum })
            }
            defaultFreeBets.apply {
                clear()
                addAll(default.sortedByDescending { it.sum })
            }
            // The free bet marker needs at least one free bet and the bonus widget flag to be
            // true.
            isNeedShowFreeBet.value = freeBets.isNotEmpty() && isNeedToShowFreeBetCounter
        }
    }
}
