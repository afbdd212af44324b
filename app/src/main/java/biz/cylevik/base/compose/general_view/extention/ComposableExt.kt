/*
 * Keeps a mutable state holder across recompositions; later calls ignore a changed value argument.
 */
package biz.cylevik.base.compose.general_view.extention

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

@Composable
inline fun <T> rememberState(value : T) = remember { mutableStateOf(value) }
