/*
 * Glide listener that places a loaded bitmap into the image view it was given.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageBitmapListener internal constructor(
    private val imageView: ImageView
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide carry on with its normal failure handling, and the image view
        // keeps whatever it showed before.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the result as handled, so Glide does not also deliver it to the
        // target.
        imageView.setImageBitmap(resource)
        return true
    }
}
