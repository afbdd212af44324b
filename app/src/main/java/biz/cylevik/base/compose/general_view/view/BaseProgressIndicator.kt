/*
 * Shows an indeterminate circular Material progress indicator, colored from a color resource id
 * that defaults to an orange app color.
 */
package biz.cylevik.base.compose.general_view.view

import androidx.annotation.ColorRes
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import biz.cylevik.winline.R

@Composable
fun BaseProgressIndicator(
    @ColorRes colorRes: Int = R.color.orange_FF9500
) {
    CircularProgressIndicator(color = colorResource(colorRes))
}
