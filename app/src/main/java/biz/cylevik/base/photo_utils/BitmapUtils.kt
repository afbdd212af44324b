package biz.cylevik.base.photo_utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Decodes the image file scaled down to fit within [maxWidth] x [maxHeight], keeping its
     * proportions: first by a power-of-two sample size while decoding, then exactly.
     */
    fun compressBitmapFromFilePath(path: String, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IllegalArgumentException("Not an image: $path")
        }
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2
        }
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IllegalArgumentException("Can't decode $path")
        val scale = minOf(maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
        if (scale >= 1f) return decoded
        val width = (decoded.width * scale).toInt().coerceAtLeast(1)
        val height = (decoded.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(decoded, width, height, true).also {
            if (it !== decoded) decoded.recycle()
        }
    }

    /** Clockwise rotation in degrees (0, 90, 180, 270) that the file's EXIF data asks for. */
    fun getImageOrientationFromFilePath(path: String): Int {
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /** A new bitmap turned clockwise by [degrees]. */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Writes the bitmap into [file] (replacing its content) as a JPEG of the given quality. */
    fun writeBitmapAsJpgToFile(bitmap: Bitmap, file: File, quality: Int) {
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            out.flush()
        }
    }

    /**
     * Background of the view's current size: a rounded rectangle filled with a horizontal
     * gradient that runs from the first fill colour at both sides to the second in the middle,
     * outlined by a stroke of [strokeWidth] px whose colours run from left to right. Null while
     * the view has no size yet.
     */
    fun createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
        view: View,
        resources: Resources,
        cornerRadius: Int,
        strokeWidth: Int,
        fillColors: IntArray,
        strokeColors: IntArray
    ): Drawable? {
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val half = strokeWidth / 2f
        val rect = RectF(half, half, width - half, height - half)
        val radius = cornerRadius.toFloat()

        val mirroredFill = fillColors + fillColors.reversedArray().drop(1)
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            shader = shaderFor(width, mirroredFill)
        }
        canvas.drawRoundRect(rect, radius, radius, fillPaint)

        if (strokeWidth > 0) {
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth.toFloat()
                shader = shaderFor(width, strokeColors)
            }
            canvas.drawRoundRect(rect, radius, radius, strokePaint)
        }
        return BitmapDrawable(resources, bitmap)
    }

    private fun shaderFor(width: Int, colors: IntArray): Shader? = when (colors.size) {
        0 -> null
        1 -> LinearGradient(0f, 0f, width.toFloat(), 0f, colors[0], colors[0], Shader.TileMode.CLAMP)
        else -> LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
    }
}
