package biz.cylevik.base

import com.bumptech.glide.load.resource.gif.GifDrawable

/** The GIF's length of one loop in milliseconds (same as the [duration] property). */
fun GifDrawable.getDuration(): Long = duration
