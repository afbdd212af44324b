/*
 * A base fragment that hosts a Compose screen driven by a view model. The fragment collects the
 * view model's uiState as Compose state, routes user actions to sendAction and passes the uiEffect
 * flow to the screen. It builds a ComposeView in onCreateView, starts the view model once that
 * view exists, and forwards sign-in changes from AuthStatusListener to the view model.
 */
package biz.cylevik.base.compose.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import kotlinx.coroutines.flow.Flow

abstract class BaseComposeFragment<STATE, EFFECT, ACTION> : BaseFragment(), AuthStatusListener {

    /**
     * Subclasses supply it; its type arguments are ordered STATE, ACTION, EFFECT, unlike the
     * fragment's STATE, EFFECT, ACTION.
     */
    internal abstract val viewModel: BaseViewModel<STATE, ACTION, EFFECT>

    /**
     * Each screen implements this; it runs inside the content set in onCreateView and again on
     * recomposition.
     */
    @Composable
    protected abstract fun ScreenContent(
        screenState: State<STATE>,
        sendAction: (action: ACTION) -> Unit,
        sideEffectState: Flow<EFFECT>
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are rebuilt on each onCreateView, while the view model outlives them.
        return ComposeView(requireContext()).apply {
            // This disposes the composition when the view tree's lifecycle owner is destroyed, so
            // each recreated view starts a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // remember keeps the same uiEffect flow reference across recompositions.
                ScreenContent(
                    screenState = viewModel.uiState.collectAsState(),
                    sendAction = viewModel::sendAction,
                    sideEffectState = remember { mutableStateOf(viewModel.uiEffect) }.value
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning from the back stack calls start() again
        // on the same view model.
        viewModel.start()
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // The flag is only passed on here; the view model decides how to react.
        viewModel.processAuthStatusChanged(isAuth)
    }
}
