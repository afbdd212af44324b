package biz.cylevik.base.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Colours and drawables by resource id.
 */
object DrawableUtils {

    fun getColor(@ColorRes colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)

    /**
     * The drawable, tinted with [tintColorRes] when one is given (a mutated copy, so other users
     * of the same resource keep their colour).
     */
    fun getDrawable(@DrawableRes drawableRes: Int, context: Context, @ColorRes tintColorRes: Int? = null): Drawable {
        val drawable = requireNotNull(ContextCompat.getDrawable(context, drawableRes)) {
            "No drawable for resource $drawableRes"
        }
        if (tintColorRes == null) return drawable
        return DrawableCompat.wrap(drawable.mutate()).also {
            DrawableCompat.setTint(it, getColor(tintColorRes, context))
        }
    }

    /**
     * The drawable through AppCompat, which also inflates vector drawables on old platforms;
     * tinted like [getDrawable] when [tintColorRes] is given.
     */
    fun getDrawableCompat(@DrawableRes drawableRes: Int, context: Context, @ColorRes tintColorRes: Int? = null): Drawable {
        val drawable = requireNotNull(AppCompatResources.getDrawable(context, drawableRes)) {
            "No drawable for resource $drawableRes"
        }
        if (tintColorRes == null) return drawable
        return DrawableCompat.wrap(drawable.mutate()).also {
            DrawableCompat.setTint(it, getColor(tintColorRes, context))
        }
    }

    fun loadVector(@DrawableRes drawableRes: Int, context: Context): Drawable = getDrawableCompat(drawableRes, context)
}

@JvmName("colorOf")
fun getColor(@ColorRes colorRes: Int, context: Context): Int = DrawableUtils.getColor(colorRes, context)

@JvmName("colorResOf")
fun Int.getColor(context: Context): Int = DrawableUtils.getColor(this, context)

@JvmName("drawableOf")
fun getDrawable(@DrawableRes drawableRes: Int, context: Context, @ColorRes tintColorRes: Int? = null): Drawable =
    DrawableUtils.getDrawable(drawableRes, context, tintColorRes)

@JvmName("drawableResOf")
fun Int.getDrawable(context: Context): Drawable = DrawableUtils.getDrawable(this, context)

@JvmName("drawableCompatOf")
fun getDrawableCompat(@DrawableRes drawableRes: Int, context: Context, @ColorRes tintColorRes: Int? = null): Drawable =
    DrawableUtils.getDrawableCompat(drawableRes, context, tintColorRes)

@JvmName("vectorOf")
fun loadVector(@DrawableRes drawableRes: Int, context: Context): Drawable = DrawableUtils.loadVector(drawableRes, context)

@JvmName("vectorResOf")
fun Int.loadVector(context: Context): Drawable = DrawableUtils.loadVector(this, context)
