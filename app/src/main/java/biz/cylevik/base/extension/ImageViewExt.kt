package biz.cylevik.base.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads the picture at [url] into the view. [placeholder] shows while loading and when loading
 * fails; a missing url shows the placeholder (or nothing) at once.
 */
fun ImageView.loadDrawable(url: String?, placeholder: Drawable? = null) {
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageDrawable(placeholder)
        return
    }
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

fun ImageView.loadDrawable(@DrawableRes drawableRes: Int) {
    Glide.with(this).load(drawableRes).into(this)
}
