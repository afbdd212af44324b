/*
 * Carries the orientation, colours and corner radius that DrawableHelper uses to build a
 * GradientDrawable.
 */
package biz.cylevik.base

import android.graphics.drawable.GradientDrawable

class GradientDrawableItem(
	val orientation: GradientDrawable.Orientation,
	val colors: IntArray,
	val radius: Float
)
