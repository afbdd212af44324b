package biz.cylevik.base.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Screen sizes, system bar heights and the soft keyboard.
 */
object DisplayUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    /**
     * Height of the system navigation bar at the bottom of the screen, 0 when there is none.
     */
    fun getBottomNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    fun getScreenHeightWithoutBottomNav(context: Context): Int =
        getScreenHeight(context) - getBottomNavigationBarHeight(context)

    fun hideKeyboard(view: View, clearFocus: Boolean = false) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        if (clearFocus) view.clearFocus()
    }

    /**
     * Hides the keyboard of the focused view, or of the window when nothing has focus.
     */
    fun hideKeyboard(activity: Activity, clearFocus: Boolean = false) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(view, clearFocus)
    }

    /**
     * Focuses [view] and opens the keyboard for it.
     */
    fun requestKeyboardFocus(context: Context, view: View) {
        view.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun requestKeyboardFocus(view: View) = requestKeyboardFocus(view.context, view)

    /**
     * The view group a bar can be added to, searched upwards from [view]: a CoordinatorLayout, or
     * the window's content frame, or else the outermost FrameLayout passed on the way.
     */
    fun findSuitableParent(view: View?): ViewGroup? {
        var current = view
        var fallback: ViewGroup? = null
        while (current != null) {
            if (current is CoordinatorLayout) return current
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) return current
                fallback = current
            }
            current = current.parent as? View
        }
        return fallback
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

fun View.hideKeyboard(clearFocus: Boolean = false) = DisplayUtils.hideKeyboard(this, clearFocus)

fun Activity.hideKeyboard(clearFocus: Boolean = false) = DisplayUtils.hideKeyboard(this, clearFocus)

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View, clearFocus: Boolean = false) = DisplayUtils.hideKeyboard(view, clearFocus)

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity, clearFocus: Boolean = false) = DisplayUtils.hideKeyboard(activity, clearFocus)

fun View.requestKeyboardFocus() = DisplayUtils.requestKeyboardFocus(this)

fun Context.requestKeyboardFocus(view: View) = DisplayUtils.requestKeyboardFocus(this, view)

@JvmName("requestKeyboardFocusOf")
fun requestKeyboardFocus(view: View) = DisplayUtils.requestKeyboardFocus(view)

@JvmName("requestKeyboardFocusOf")
fun requestKeyboardFocus(context: Context, view: View) = DisplayUtils.requestKeyboardFocus(context, view)

fun Context.getScreenWidth(): Int = DisplayUtils.getScreenWidth(this)

fun Context.getScreenHeight(): Int = DisplayUtils.getScreenHeight(this)

fun Context.getStatusBarHeight(): Int = DisplayUtils.getStatusBarHeight(this)

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = DisplayUtils.getScreenWidth(context)

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = DisplayUtils.getScreenHeight(context)

@JvmName("statusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = DisplayUtils.getStatusBarHeight(context)
