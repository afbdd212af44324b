/*
 * Implements a base view model where subclasses supply an initial state and an action handler.
 * Callers push actions through sendAction onto a shared flow, and a single collector coroutine
 * passes each action to handleAction. State is kept in a StateFlow that the setState variants
 * change, and one-off effects go out on a separate flow. Every coroutine here runs on a private IO
 * scope that is cancelled in onCleared. start must be called first, because actions emitted with
 * no collector are dropped.
 */
package biz.cylevik.base.compose.arch

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel<STATE, ACTION, EFFECT> : ViewModel(), KoinComponent {

    private val toolbarHelper by inject<ToolbarHelper>()
    fun toolbarInit(authCallback: () -> Unit) {
        toolbarHelper.init(
            scope,
            authCallback
        )
    }

    // if the failed coroutine was the action collector, restart it
    protected open fun handleException(coroutineContext: CoroutineContext, t: Throwable) {
        collectAction()
    }

    protected fun <T> Flow<T?>.launchInScope(): Job = launchIn(scope)
    @JvmName("launchFlowInScope")
    protected fun <T> launchInScope(flow: Flow<T>): Job = flow.launchIn(scope)
    protected fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch { block() }

    /**
     * Runs outside the view model scope, so onCleared does not cancel it; any throwable is logged
     * rather than propagated.
     */
    protected fun launchInGlobal(block: suspend () -> Unit): Job =
        GlobalScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (t: Throwable) {
                Log.e("BaseViewModel", "launchInGlobal: ", t)
            }
        }

    /**
     * Computed once from the subclass override and used to seed _uiState.
     */
    private val initialState: STATE by lazy { initialState() }
    private val _action = MutableSharedFlow<ACTION>() //sent actions
    internal val _uiState: MutableStateFlow<STATE> = MutableStateFlow(initialState)
    val uiState: StateFlow<STATE> = _uiState
    private val _uiEffect = MutableSharedFlow<EFFECT>()
    val uiEffect: Flow<EFFECT> =
        _uiEffect //receiver need to determine how to collect events (from activity or fragment)

    /**
     * Receives uncaught exceptions from coroutines launched on scope.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { ctx, t ->
        handleException(ctx, t)
    }

    /**
     * SupervisorJob keeps one child's failure from cancelling its siblings or the scope.
     */
    private val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.IO + coroutineExceptionHandler
    private val scope = CoroutineScope(coroutineContext)
    private var actionJob: Job? = null


    open fun start() {
        collectAction()
    }

    fun sendAction(action: ACTION) {
        scope.launch {
            this@BaseViewModel._action.emit(action)
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    private fun collectAction() {
        // Prevents a second collector, which would run handleAction twice per action.
        if (actionJob?.isActive == true) return
        actionJob = scope.launch {
            _action.collect { action: ACTION -> handleAction(action) }
        }
    }

    abstract fun handleAction(action: ACTION)
    protected abstract fun initialState(): STATE

    fun getState(): STATE = _uiState.value

    @Composable
    fun getToolbarState(): State<MainToolbarState> = toolbarHelper.toolbarState.collectAsState()


    fun setState(newState: (STATE).() -> STATE) {
        // Runs synchronously on the caller's thread, with no coroutine involved.
        _uiState.value = _uiState.value.newState()
    }

    fun setToolbarState(newState: (MainToolbarState).() -> MainToolbarState) {
        scope.launch {
            toolbarHelper.setToolbarState(newState)
        }
    }

    /**
     * The transform reads the state as it is after the wait. For example, with delay 500 it
     * applies to whatever value is current 500 ms later.
     */
    fun setState(delay: Long, newState: (STATE).() -> STATE) {
        scope.launch {
            delay(delay)
            _uiState.value = _uiState.value.newState()
        }
    }

    /**
     * The assignment is asynchronous, so a synchronous setState called right after may run first
     * and be overwritten.
     */
    fun setState(newState: STATE) {
        scope.launch {
            _uiState.value = newState
        }
    }

    fun sendEffect(effect: EFFECT) {
        scope.launch {
            _uiEffect.emit(effect)
        }
    }

    open fun processAuthStatusChanged(isAuth: Boolean) {}

}
