/*
 * Shows a confirmation screen after an X5 bet is accepted and tells the caller how it was closed.
 * RESULT_OK is set as soon as the screen is created, so every way out returns OK. Only the OK
 * button adds a boolean extra, which the caller reads from the returned Intent through
 * unpackIsNeedOpenMyHistory. Each clickable view has its own guard that ignores repeat taps until
 * a delay passes, and finish is overridden so closing plays no animation.
 */
package biz.cylevik.winline.presentation.x5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import kotlinx.android.synthetic.main.activity_x5_bet_accepted.*

class X5BetAcceptedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5_bet_accepted)
        // Set before any tap, so the overlay, the close button and back press all return RESULT_OK
        // with no data, and the extra then reads as false.
        setResult(Activity.RESULT_OK)

        vOverlay.setOnClickListener(object : View.OnClickListener {
            // The flag belongs to this listener alone, so a tap on the overlay does not block the
            // OK button.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    // Re-arms the guard after ViewCompatUtils.DEFAULT_DELAY_MS; until then further
                    // taps on this view do nothing.
                    v.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        tvOk.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // Replaces the earlier result with one whose extra is true, which
                    // unpackIsNeedOpenMyHistory then reports as true.
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEED_OPEN_MY_HISTORY, true))
                    finish()
                    v.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        ivClose.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    v.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        // Zero for both animations removes the closing transition, and since back press also ends
        // up here, every exit skips it.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val EXTRA_NEED_OPEN_MY_HISTORY = "biz.cylevik.winline.extra.NEED_OPEN_MY_HISTORY"

        fun newIntent(context: Context): Intent = Intent(context, X5BetAcceptedActivity::class.java)

        fun unpackIsNeedOpenMyHistory(intent: Intent?): Boolean {
            // Gives false when the intent is null or has no extra, as after an overlay or close
            // tap.
            return intent?.getBooleanExtra(EXTRA_NEED_OPEN_MY_HISTORY, false) ?: false
        }
    }
}
