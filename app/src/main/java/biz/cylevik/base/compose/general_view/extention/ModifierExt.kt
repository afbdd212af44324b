/*
 * Compose modifier helpers: two click handlers that keep clickable semantics but show no press
 * indication, one running a plain callback and one launching a suspend callback in a scope the
 * caller supplies, plus two drawBehind painters. drawGradientLight fills a band at the bottom with
 * the brush from radialGradientReviewStatus, and drawBackgroundDrawable paints a bitmap scaled to
 * the full width.
 */
package biz.cylevik.base.compose.general_view.extention

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun Modifier.clickableNoRipple(
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
) = composed {
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}

internal fun Modifier.clickableNoRipple(
    coroutineScope: CoroutineScope,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: suspend () -> Unit,
) = composed {
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role
    ) {
        // Each click starts its own coroutine, so a second tap can run onClick while an earlier
        // one is suspended, and cancelling the scope cancels pending handlers.
        coroutineScope.launch {
            onClick()
        }
    }
}

internal fun Modifier.drawGradientLight(
    startColor: Color,
    endColor: Color = Color.Transparent
) = drawBehind {
    val gradient = radialGradientReviewStatus(startColor, endColor)
    // For a 160×100 area the rect starts at (20, 40) and is 120×60: three quarters of the width,
    // centred, with its bottom on the bottom edge and a height of 3/8 the width.
    drawRect(
        brush = gradient,
        topLeft = Offset(x = size.width / 8, y = size.height - size.width / 8 * 3),
        size = Size(width = size.width / 8 * 6, height = size.width / 8 * 3),
    )
}

internal fun Modifier.drawBackgroundDrawable(image: ImageBitmap) = drawBehind {
    // Height keeps the bitmap's aspect ratio: a 200×100 image in a 400-wide area is drawn 400×200
    // from the top-left, so it may overflow or leave the lower part uncovered.
    drawImage(
        image = image,
        dstSize = IntSize(width = size.width.toInt(), height = (image.height * size.width / image.width).toInt())
    )
}

// Radial gradient centred horizontally on the draw scope and vertically on the bottom edge of the shader area
internal fun DrawScope.radialGradientReviewStatus(startColor: Color, endColor: Color) =
    object : ShaderBrush() {
        // The shader gets the size of the rect being filled, so the 120-wide rect above gives a
        // radius of 45.
        override fun createShader(size: Size) =
            with(size) {
                RadialGradientShader(
                    center = Offset(center.x, size.height),
                    radius = size.width / 8 * 3,
                    colors = listOf(startColor, endColor)
                )
            }
    }
