/*
 * Draws a pill-shaped on/off switch whose thumb slides with animation when the checked value
 * changes. The caller owns the checked state: a tap only reports the inverted value through
 * onCheckedChange, and the switch moves once the caller passes the new value back in.
 */
package biz.cylevik.base.compose.general_view.view.buttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import biz.cylevik.winline.R

@Composable
fun Switcher(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkedTrackColorRes: Int = R.color.green_6DC740,
    uncheckedTrackColorRes: Int = R.color.gray_E9E9E9,
    thumbColor: Color = Color.White,
) {
    // Animates from 0 to 1 when checked turns on and back to 0 when it turns off; the Canvas reads
    // it each frame as the thumb's fraction of travel.
    val thumbPosition by animateFloatAsState(
        targetValue = if (checked) 1f else 0f, label = ""
    )

    // With a 13.5dp radius, the 27dp thumb leaves 2.5dp above and below within the 32dp height,
    // and 16dp minus 13.5dp gives the same 2.5dp at each end.
    val circleRadius = remember { 13.5f.dp }

    // With indication set to null below, taps show no ripple or press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .size(51.dp, 32.dp)
            .background(Color.Transparent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onCheckedChange(!checked) }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The colour changes at once while the thumb is still sliding.
        val trackColor = if (checked) colorResource(id = checkedTrackColorRes) else colorResource(id = uncheckedTrackColorRes)

        Canvas(modifier = Modifier.matchParentSize()) {
            // The 18dp corner radius is more than half the 32dp height, so both ends of the track
            // come out fully round.
            drawRoundRect(
                color = trackColor,
                topLeft = Offset.Zero,
                size = Size(size.width, size.height),
                cornerRadius = CornerRadius(18.dp.toPx(), 18.dp.toPx())
            )

            // The thumb centre moves between 16.dp from the left edge and 16.dp from the right edge
            val thumbOffsetX = calculateThumbOffset(
                16.dp.toPx(),
                (size.width - 16.dp.toPx()),
                thumbPosition
            )

            // The thumb is centred vertically and only its x position depends on the animation.
            drawCircle(
                color = thumbColor,
                radius = circleRadius.toPx(),
                center = Offset(thumbOffsetX, size.height / 2)
            )
        }
    }
}

/**
 * Linear interpolation: at 51dp wide, start is 16dp and stop is 35dp, so a fraction of 0.5 gives
 * 16 + 19 × 0.5 = 25.5dp.
 */
private fun calculateThumbOffset(start: Float, stop: Float, fraction: Float): Float {
    return start + (stop - start) * fraction
}
