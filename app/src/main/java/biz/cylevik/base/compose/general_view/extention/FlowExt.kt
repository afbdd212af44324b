/*
 * Runs an effect for each flow value only while the lifecycle is at least the given state,
 * cancelling collection below it and restarting it on return; a new flow or owner restarts
 * everything.
 */
package biz.cylevik.base.compose.general_view.extention

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> Flow<T>.collectSideEffect(lifecycleState: Lifecycle.State = Lifecycle.State.STARTED, sideEffect: suspend (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(this, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            this@collectSideEffect.collect { sideEffects -> sideEffect(sideEffects) }
        }
    }
}
