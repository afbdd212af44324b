/*
 * Serves as a base activity that draws the window behind the system bars from creation, binds a
 * Toolbar as the support action bar, and tints navigation icons. It also keeps a commit flag: the
 * flag is false until onResume and again after onSaveInstanceState, and while it is false,
 * runAction queues Runnables that onResume later runs in order. The two inset helpers copy the
 * bottom inset into the bottom margin of a view.
 */
package biz.cylevik.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import java.util.LinkedList

abstract class BaseActivity : AppCompatActivity() {
  /**
   * Starts false, so actions passed before the first onResume are queued rather than run.
   */
  private var isCommitsAllowedFlag = false
  var toolbar: Toolbar? = null
    protected set
  protected val actions = LinkedList<Runnable>()

  /**
   * Default icons are built once on first use and tinted with colorAccent; they are returned
   * whenever the colour id passed is null.
   */
  private val defaultHumburgerIcon by lazy { DrawableUtils.getDrawable(R.drawable.ic_menu_white, this, R.color.colorAccent) }
  private val defaultBackArrowIcon by lazy { DrawableUtils.getDrawable(R.drawable.ic_arrow_back_white, this, R.color.colorAccent) }
  private val defaultBackCrossIcon by lazy { DrawableUtils.getDrawable(R.drawable.ic_clear, this, R.color.colorAccent) }

  /**
   * A non-null colour id builds a new tinted drawable on every call; null returns the cached
   * default.
   */
  protected fun humburgerIcon(@ColorRes navigationColorResId: Int?) = navigationColorResId?.let {
    DrawableUtils.getDrawable(R.drawable.ic_menu_white, this, it)
  } ?: defaultHumburgerIcon

  protected fun backArrowIcon(@ColorRes navigationColorResId: Int?) = navigationColorResId?.let {
    DrawableUtils.getDrawable(R.drawable.ic_arrow_back_white, this, it)
  } ?: defaultBackArrowIcon

  protected fun backCrossIcon(@ColorRes navigationColorResId: Int?) = navigationColorResId?.let {
    DrawableUtils.getDrawable(R.drawable.ic_clear, this, it)
  } ?: defaultBackCrossIcon

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setFitsSystemWindow()
  }

  protected var isCommitsAllowed: Boolean
    get() = isCommitsAllowedFlag
    set(value) {
      isCommitsAllowedFlag = value
    }

  /**
   * When needResetActionBar is false, the current support action bar is kept, but the toolbar
   * field is still replaced and the flags below apply to whichever action bar is installed.
   */
  fun bindToolbar(toolbar: Toolbar, enableBackNavigation: Boolean, needResetActionBar: Boolean = true) {
    this.toolbar = toolbar
    if (needResetActionBar) {
      setSupportActionBar(toolbar)
    }
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(enableBackNavigation)
      setHomeButtonEnabled(enableBackNavigation)
      setDisplayUseLogoEnabled(false)
    }
  }

  fun unbindToolbar() {
    toolbar = null
    setSupportActionBar(null)
  }

  private fun setFitsSystemWindow() {
    window.statusBarColor = Color.TRANSPARENT
    WindowCompat.setDecorFitsSystemWindows(window, false)
  }

/**
 * Unlike setWindowInsets, this includes IME insets, so the bottom margin grows while the keyboard
 * is shown. The cast throws if the view's layout params are not MarginLayoutParams.
 */
fun setInsets(act: View) {
  window.statusBarColor = Color.TRANSPARENT
  WindowCompat.setDecorFitsSystemWindows(window, false)
  ViewCompat.setOnApplyWindowInsetsListener(act) { view, windowInsets ->
    val insets = windowInsets.getInsets(
      WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
    )
    val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
    mlp.bottomMargin = insets.bottom
    view.layoutParams = mlp
    // The insets are returned unconsumed, so child views still receive them.
    windowInsets
  }
}

  override fun onSaveInstanceState(outState: Bundle) {
    // Cleared before state is saved, so later runAction calls are deferred instead of running.
    isCommitsAllowed = false
    super.onSaveInstanceState(outState)
  }

  override fun onResume() {
    super.onResume()
    // Set before the queue is drained, so an action that calls runAction runs at once instead of
    // adding to the list being iterated.
    isCommitsAllowed = true
    for (action in actions) {
      action.run()
    }
    actions.clear()
  }

  /**
   * For example, an action passed after onSaveInstanceState waits until the next onResume.
   */
  fun runAction(action: Runnable) {
    if (isCommitsAllowed) {
      action.run()
    } else {
      actions.add(action)
    }
  }

  protected fun setWindowInsets(rootView: View) {
    // Only system bar insets are applied here, not the IME.
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view: View, windowInsets: WindowInsetsCompat ->
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

      // Apply the bottom system bar inset as a margin to the view.
      view.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = insets.bottom }

      windowInsets
    }
  }
}
