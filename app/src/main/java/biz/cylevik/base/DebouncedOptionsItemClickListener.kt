package biz.cylevik.base

import android.view.MenuItem
import android.view.View

/**
 * Forwards clicks to the fragment's onOptionsItemSelected for one fixed menu item, ignoring
 * further clicks until delayMs after each accepted click.
 */
class DebouncedOptionsItemClickListener(
  private val delayMs: Long,
  private val fragment: BaseFragment,
  private val profileItem: MenuItem
) : View.OnClickListener {
  private var notClicked = true
  override fun onClick(view: View) {
    if (notClicked) {
      notClicked = false
      fragment.onOptionsItemSelected(profileItem)
      view.postDelayed({ notClicked = true }, delayMs)
    }
  }
}
