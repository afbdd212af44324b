package biz.cylevik.winline.presentation.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.winline.R

/**
 * ComposableSingletons class for DocumentsFragmentKt
 */
object ComposableSingletons {
    /**
     * Lambda that represent back arrow icon
     */
    internal val lambda_1: @Composable () -> Unit = {
        IconWrapper(
            drawableId = R.drawable.ic_arrow_back,
            colorId = R.color.yellow_900,
        )
    }

    /**
     * Lambda that represent retry btn label
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.data_loading_retry),
        )
    }
}
