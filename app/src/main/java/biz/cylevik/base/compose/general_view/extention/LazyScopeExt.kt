/*
 * Adds a blank item of fixed height, 20 dp by default, to a lazy list for spacing between rows.
 */
package biz.cylevik.base.compose.general_view.extention

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

inline fun LazyListScope.spacerItem(height: Dp = 20.dp) = item {
    Spacer(Modifier.height(height))

}
