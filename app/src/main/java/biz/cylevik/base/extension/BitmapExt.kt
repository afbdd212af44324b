/*
 * Scales a bitmap to height maxHeith while keeping its aspect ratio: 1000×2000 with 500 gives
 * 250×500.
 */
package biz.cylevik.base.extension

import android.graphics.Bitmap

fun Bitmap.scaleDown(maxHeith: Double): Bitmap {
    val rate = height / maxHeith
    val newHeight = maxHeith.toInt()
    val newWidth = (width / rate).toInt()
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
}
