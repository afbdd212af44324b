/*
 * Caches drawables in a map and applies them to views, either as an ImageView image or as a view
 * background. On a cache hit the drawable is applied at once on the calling thread. On a miss it
 * is built on the WinSchedulers.io scheduler, saved, and applied on the Android main thread. Cache
 * access is synchronized because both threads touch the map. clear() disposes pending loads, so
 * those views receive nothing.
 */
package biz.cylevik.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DrawableHelper(private val context: Context) {

	/**
	 * Holds every pending load so clear() can dispose them before their callbacks run.
	 */
	private val disposables: CompositeDisposable = CompositeDisposable()

	/**
	 * Keys are caller names for gradients or getName output for resources; every view asking for
	 * one key gets the same Drawable instance.
	 */
	private val map: ArrayMap<String, Drawable> = ArrayMap()

	/**
	 * The name alone is the key, so a later call with the same name but a different item reuses
	 * the first gradient.
	 */
	fun setGradientDrawable(name: String, view: ImageView, gradientDrawableItem: GradientDrawableItem) {
		checkDrawable(name, gradientDrawableItem) {
			view.setImageDrawable(it)
		}
	}

	fun setBackgroundGradientDrawable(name: String, view: View, gradientDrawableItem: GradientDrawableItem) {
		checkDrawable(name, gradientDrawableItem) {
			view.background = it
		}
	}

	fun setImageDrawable(res: Int, view: ImageView, colorRes: Int? = null) {
		checkDrawable(res, colorRes) {
			view.setImageDrawable(it)
		}
	}

	fun setBackground(res: Int, view: View, colorRes: Int? = null) {
		checkDrawable(res, colorRes) {
			view.background = it
		}
	}

	/**
	 * Called from the io thread inside fromCallable, so writes share the instance lock with reads
	 * and clear().
	 */
	@Synchronized
	private fun saveDrawable(name: String, drawable: Drawable) {
		map[name] = drawable
	}

	@Synchronized
	private fun getDrawable(name: String): Drawable? {
		return try {
			map[name]
		} catch (_: Exception) {
			map.remove(name)
			null
		}
	}

	private inline fun checkDrawable(
		name: String,
		gradientDrawableItem: GradientDrawableItem,
		crossinline useDrawable: (drawable: Drawable) -> Unit
	) {
		// A hit applies synchronously; a miss applies after this returns, once the main thread
		// runs the subscriber.
		val drawable: Drawable? = getDrawable(name)
		if (drawable != null) {
			useDrawable(drawable)
		} else {
			// The callable checks the cache again, so a drawable saved by an earlier call in the
			// meantime is reused.
			disposables.add(
				getGradientDrawable(name, gradientDrawableItem)
					.subscribeOn(WinSchedulers.io)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ useDrawable(it) }, {
						// Errors are only logged; the view keeps whatever drawable it had.
						Timber.e("checkDrawable gradient error: $it")
					})
			)
		}
	}

	private inline fun checkDrawable(
		res: Int,
		colorRes: Int? = null,
		crossinline useDrawable: (drawable: Drawable) -> Unit
	) {
		val drawable: Drawable? = getDrawable(getName(res, colorRes))
		if (drawable != null) {
			useDrawable(drawable)
		} else {
			disposables.add(
				getDrawable(res, colorRes)
					.subscribeOn(WinSchedulers.io)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ useDrawable(it) }, {
						Timber.e("checkDrawable error: $it")
					})
			)
		}
	}

	/**
	 * Example: res 5, colorRes 7 gives "5 7"; colorRes null joins 5 and "" into "5 ", trimmed to
	 * "5".
	 */
	private fun getName(res: Int, colorRes: Int? = null): String {
		return listOf(res, colorRes ?: "").joinToString(" ").trim()
	}

	private fun getDrawable(res: Int, colorRes: Int?): Single<Drawable> = Single.fromCallable {
		val name = getName(res, colorRes)

		var drawable: Drawable? = getDrawable(name)
		if (drawable == null) {
			// The overload is chosen by whether a colour was given, matching the key built above.
			drawable = if (colorRes != null) DrawableUtils.getDrawable(res, context, colorRes) else DrawableUtils.getDrawable(res, context)
			saveDrawable(name, drawable)
		}

		return@fromCallable drawable
	}

	private fun getGradientDrawable(name: String, gradientDrawableItem: GradientDrawableItem): Single<Drawable> = Single.fromCallable {
		var drawable: Drawable? = getDrawable(name)
		if (drawable == null) {
			drawable = GradientDrawable(gradientDrawableItem.orientation, gradientDrawableItem.colors)
			drawable.cornerRadius = gradientDrawableItem.radius
			saveDrawable(name, drawable)
		}
		return@fromCallable drawable
	}

	@Synchronized
	fun clear() {
		disposables.clear()
		map.clear()
	}
}
