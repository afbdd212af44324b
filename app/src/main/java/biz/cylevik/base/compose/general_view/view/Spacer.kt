/*
 * Adds gaps between composables. SpacerHeight and SpacerWidth take a fixed size in dp, and each
 * SpacerWeight takes one weight share of the free space in a Column or Row, so two of them split
 * it evenly.
 */
package biz.cylevik.base.compose.general_view.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpacerHeight(num: Int) {
    Spacer(modifier = Modifier.height(num.dp))
}

@Composable
fun SpacerWidth(num: Int) {
    Spacer(modifier = Modifier.width(num.dp))
}

@Composable
fun ColumnScope.SpacerWeight() {
    Spacer(modifier = Modifier.weight(1f))
}

@Composable
fun RowScope.SpacerWeight() {
    Spacer(modifier = Modifier.weight(1f))
}
