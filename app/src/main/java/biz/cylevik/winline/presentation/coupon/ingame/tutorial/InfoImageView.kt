/*
 * Draws tutorial overlays. A bitmap the size of a root view is filled with a dim or fully
 * transparent colour. Rounded rectangles or circles are then cleared out of it so the highlighted
 * views show through, and the bitmap becomes this image's content. Callers describe each hole with
 * RectangleRegionParams or CircleRegionParams, in coordinates of that bitmap. Both drawing methods
 * defer their work with post and make the view visible once the bitmap is set.
 */
package biz.cylevik.winline.presentation.coupon.ingame.tutorial

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R

class InfoImageView : AppCompatImageView {

    /**
     * Bounds of one rectangular hole. The paddings grow it outward on each side: left 10 and right
     * 110 with paddingLeft and paddingRight 8 clear x from 2 to 118. roundingRadius is used for
     * both corner radii.
     */
    class RectangleRegionParams(
            var left: Float,
            var top: Float,
            var right: Float,
            var bottom: Float,
            var roundingRadius: Float = 0f,
            var paddingLeft: Float = 0f,
            var paddingRight: Float = 0f,
            var paddingTop: Float = 0f,
            var paddingBottom: Float = 0f
    ) {

        fun setPadding(paddingLeft: Float, paddingRight: Float, paddingTop: Float, paddingBottom: Float) {
            this.paddingLeft = paddingLeft
            this.paddingRight = paddingRight
            this.paddingTop = paddingTop
            this.paddingBottom = paddingBottom
        }

        /**
         * Symmetric shortcut: one value sets both horizontal sides and another sets both vertical
         * sides.
         */
        fun setPadding(paddingLeftRight: Float, paddingTopBottom: Float) {
            this.paddingLeft = paddingLeftRight
            this.paddingRight = paddingLeftRight
            this.paddingTop = paddingTopBottom
            this.paddingBottom = paddingTopBottom
        }

    }

    /**
     * Bounds of a view to ring with a circular hole. radius is extra space added beyond half the
     * bounds' width, not the full radius.
     */
    class CircleRegionParams(
            var left: Float,
            var top: Float,
            var right: Float,
            var bottom: Float,
            var radius: Float
    )

    /**
     * Clears every rectangle from all three lists in the same way. The two nullable lists are
     * skipped when null, so splitting holes across lists only groups them for the caller.
     */
    fun rectangleRegionSelections(
            rootView: View,
            rectangles: List<RectangleRegionParams>,
            secondRectangles: List<RectangleRegionParams>?,
            bottomRectangles: List<RectangleRegionParams>?,
            isTransparent: Boolean
    ) {
        /**
         * Posted so it runs on the UI thread after pending layout, when rootView should have a
         * size. A zero width or height would make createBitmap throw.
         */
        post {
            val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // With isTransparent the backdrop stays fully clear, so nothing is dimmed and the
            // holes are cut from an already empty bitmap.
            if (isTransparent) {
                paint.color = 0x00000000
            } else {
                paint.color = ContextCompat.getColor(context, R.color.black_op70)
            }
            canvas.drawRect(0f, 0f, rootView.width.toFloat(), rootView.height.toFloat(), paint)

            // Cuts transparent holes into the overlay
            val clearPaint = Paint()
            // CLEAR sets the covered pixels to zero alpha whatever the paint colour, which turns
            // each shape into a see-through hole.
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            for (rect in rectangles) {
                canvas.drawRoundRect(
                        rect.left - rect.paddingLeft,
                        rect.top - rect.paddingTop,
                        rect.right + rect.paddingRight,
                        rect.bottom + rect.paddingBottom,
                        rect.roundingRadius,
                        rect.roundingRadius,
                        clearPaint
                )
            }

            secondRectangles?.let { secondRectangles ->
                for (secondRect in secondRectangles) {
                    canvas.drawRoundRect(secondRect.left - secondRect.paddingLeft, secondRect.top - secondRect.paddingTop, secondRect.right + secondRect.paddingRight, secondRect.bottom + secondRect.paddingBottom,
                            secondRect.roundingRadius, secondRect.roundingRadius, clearPaint)
                }
            }

            bottomRectangles?.let { bottomRectangles ->
                for (bottomRect in bottomRectangles) {
                    canvas.drawRoundRect(bottomRect.left - bottomRect.paddingLeft, bottomRect.top - bottomRect.paddingTop, bottomRect.right + bottomRect.paddingRight, bottomRect.bottom + bottomRect.paddingBottom,
                            bottomRect.roundingRadius, bottomRect.roundingRadius, clearPaint)
                }
            }

            setImageBitmap(bitmap)
            visibility = View.VISIBLE
        }
    }

    /**
     * A null overlayColor falls back to the same black_op70 dim as the rectangle variant.
     */
    fun circleRegionSelections(rootView: View,
                               circles: List<CircleRegionParams>,
                               @ColorRes overlayColor: Int?) {
        post {
            val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = ContextCompat.getColor(context, overlayColor ?: R.color.black_op70)
            canvas.drawRect(0f, 0f, rootView.width.toFloat(), rootView.height.toFloat(), paint)

            // Cuts transparent holes into the overlay
            val clearPaint = Paint()
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            setImageBitmap(bitmap)
            visibility = View.VISIBLE

            for (circle in circles) {
                // The centre is the bounds' midpoint and the radius is half the width plus
                // circle.radius. Left 100, right 200, top 50, bottom 90 and radius 10 give centre
                // (150, 70) and radius 60; the height does not affect the size.
                canvas.drawCircle(
                        circle.right - (circle.right - circle.left) / 2f,
                        circle.bottom - (circle.bottom - circle.top) / 2f,
                        (circle.right - circle.left) / 2f + circle.radius,
                        clearPaint
                )
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
