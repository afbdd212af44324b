package biz.cylevik.base.compose.general_view.view.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text drawn at the largest size from [maxTextSize] down to [minTextSize] (in 0.5 sp steps) at
 * which it fits the available width within [maxLines]; at the smallest size it is cut by
 * [overflow]. The text sits in its box by [alignment].
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    minTextSize: TextUnit,
    maxTextSize: TextUnit,
    fontFamily: FontFamily? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    alignment: Alignment = Alignment.CenterStart,
) {
    val measurer = rememberTextMeasurer()
    BoxWithConstraints(modifier = modifier, contentAlignment = alignment) {
        val maxWidth = constraints.maxWidth
        val fontSize = remember(text, maxWidth, minTextSize, maxTextSize, fontFamily, maxLines) {
            var size = maxTextSize.value
            val min = minTextSize.value
            while (size > min) {
                val layout = measurer.measure(
                    text = text,
                    style = TextStyle(fontSize = size.sp, fontFamily = fontFamily),
                    maxLines = maxLines,
                    constraints = Constraints(maxWidth = maxWidth)
                )
                if (!layout.hasVisualOverflow) break
                size -= 0.5f
            }
            size.coerceAtLeast(min).sp
        }
        Box(contentAlignment = alignment) {
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontFamily = fontFamily,
                overflow = overflow,
                maxLines = maxLines,
                softWrap = maxLines > 1
            )
        }
    }
}
