/*
 * Gives composables the Resources of the Context supplied by the current composition.
 */
package biz.cylevik.base.compose.general_view.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun resources(): Resources {
    return LocalContext.current.resources
}
