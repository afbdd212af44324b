/*
 * Wraps a click handler so that a click runs it only when more than the debounce time has passed
 * since the previous click. The modifier builds this wrapper inside composed, so each element
 * keeps its own last-click time across recompositions.
 */
package biz.cylevik.base.compose.general_view.util

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

const val DEFAULT_DELAY_MS = 750L

// Drops clicks that come within [debounceTime] ms of the previous click.
@Composable
private inline fun debouncedClick(
    debounceTime: Long = DEFAULT_DELAY_MS,
    crossinline onClick: () -> Unit
): () -> Unit {
    val lastTimeClicked = remember { mutableLongStateOf(0L) }
    return {
        val currentTime = SystemClock.uptimeMillis()
        val diff = currentTime - lastTimeClicked.longValue
        if (diff > debounceTime) {
            onClick()
        }
        // This is also set for dropped clicks, so each tap restarts the window: with 750 ms, taps
        // 500 ms apart keep being dropped until a gap longer than 750 ms.
        lastTimeClicked.longValue = currentTime
    }
}

fun Modifier.onClickDebounce(
    debounceTime: Long = DEFAULT_DELAY_MS,
    onClick: () -> Unit
): Modifier = composed {
    val clickable = debouncedClick(debounceTime, onClick)

    clickable(onClick = remember(clickable) { { clickable() } })
}
