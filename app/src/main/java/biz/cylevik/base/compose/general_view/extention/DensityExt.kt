/*
 * Converts between dp, sp and pixels, and between the dp and pixel forms of sizes and offsets,
 * each as an extension on Density so that the receiver's density and font scale drive the math.
 * The scalar helpers only forward to Density's own member conversions, while the composite helpers
 * convert each axis on its own.
 */
package biz.cylevik.base.compose.general_view.extention

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit

@Stable
inline fun Density.toSp(dp: Dp): TextUnit = dp.toSp()

@Stable
inline fun Density.toPx(dp: Dp): Float = dp.toPx()

@Stable
inline fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()

@Stable
inline fun Density.toDp(sp: TextUnit): Dp = sp.toDp()

@Stable
inline fun Density.toPx(sp: TextUnit): Float = sp.toPx()

@Stable
inline fun Density.roundToPx(sp: TextUnit): Int = sp.roundToPx()

@Stable
inline fun Density.toDp(px: Float): Dp = px.toDp()

@Stable
inline fun Density.toSp(px: Float): TextUnit = px.toSp()

@Stable
inline fun Density.toDp(px: Int): Dp = px.toDp()

@Stable
inline fun Density.toSp(px: Int): TextUnit = px.toSp()

/**
 * Each axis is rounded separately: at density 2.0, a 10.3 dp width becomes 20.6 px and rounds to
 * 21.
 */
@Stable
fun Density.toIntSize(dpSize: DpSize) = IntSize(dpSize.width.roundToPx(), dpSize.height.roundToPx())

/**
 * Unspecified sizes map straight to Size.Unspecified instead of having their dimensions scaled.
 */
@Stable
fun Density.toSize(dpSize: DpSize) = if (dpSize != DpSize.Unspecified) {
    Size(dpSize.width.toPx(), dpSize.height.toPx())
} else {
    Size.Unspecified
}

@Stable
fun Density.toDpSize(size: Size) = if (size != Size.Unspecified) {
    DpSize(size.width.toDp(), size.height.toDp())
} else {
    DpSize.Unspecified
}

@Stable
fun Density.toDpSize(intSize: IntSize) = DpSize(intSize.width.toDp(), intSize.height.toDp())

@Stable
fun Density.toIntOffset(dpOffset: DpOffset) = IntOffset(dpOffset.x.roundToPx(), dpOffset.y.roundToPx())

@Stable
fun Density.toOffset(dpOffset: DpOffset) = if (dpOffset != DpOffset.Unspecified) {
    Offset(dpOffset.x.toPx(), dpOffset.y.toPx())
} else {
    Offset.Unspecified
}

/**
 * Unspecified offsets stay unspecified, while the Int offset and Int size converters convert
 * without any such check.
 */
@Stable
fun Density.toDpOffset(offset: Offset) = if (offset.isSpecified) {
    DpOffset(offset.x.toDp(), offset.y.toDp())
} else {
    DpOffset.Unspecified
}

@Stable
fun Density.toDpOffset(intOffset: IntOffset) = DpOffset(intOffset.x.toDp(), intOffset.y.toDp())
