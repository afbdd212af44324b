/*
 * Sums the frame delays of a Glide GifDrawable to give its duration. It reads the constant state's
 * frameLoader field by reflection, then that object's gifDecoder field. executeIfGif runs a block
 * only when the drawable is a GifDrawable.
 */
package biz.cylevik.base

import android.graphics.drawable.Drawable
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * Calculates and returns a Gif's duration
 * @return the Gif's duration, otherwise returns 0.
 */
val GifDrawable.duration get(): Long = run {

	val stateField = getConstantState()?.javaClass?.getDeclaredField("frameLoader")
	stateField?.isAccessible = true
	val state: Any? = stateField?.get(getConstantState())

	val gifStateField = state?.javaClass?.getDeclaredField("gifDecoder")
	gifStateField?.isAccessible = true
	val decoder = gifStateField?.get(state)

	var delay = 0L
	// A null at any lookup, or a decoder of another type, gives zero frames and a result of 0.
	val frameCount = (decoder as? GifDecoder)?.frameCount ?: 0

	for (i in 0 until frameCount) {
		delay += (decoder as? GifDecoder)?.getDelay(i) ?: 0
	}

	delay
}

inline fun Drawable.executeIfGif(executor: (GifDrawable) -> Unit) {
	(this as? GifDrawable)?.run(executor)
}
