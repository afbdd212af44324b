package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import biz.cylevik.winline.R

/**
 * This is a button content slot. The RowScope receiver places the retry label inside the button's
 * row.
 */
val retryButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.data_loading_retry))
}
