package biz.cylevik.base.compose.general_view.view.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** A drawable resource drawn in its own colours, fitted into the modifier's bounds. */
@Composable
fun ImageWrapper(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
) {
    Image(
        painter = painterResource(id = resId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}
