/*
 * Shows a popup with a link that opens the registration rules address in a browser, and an OK
 * button that closes the screen. Both click listeners use the same debounce: a flag is dropped on
 * the first tap and raised again after ViewCompatUtils.DEFAULT_DELAY_MS, so repeated taps in that
 * window are ignored. The view binding lives only from onCreate to onDestroy.
 */
package biz.cylevik.winline.presentation.auth.userblock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityUserBlockPopupBinding

class UserBlockPopupActivity : AppCompatActivity() {

    companion object {
        /**
         * The intent carries no extras, so callers only need a Context to open this screen.
         */
        fun newIntent(context: Context) = Intent(context, UserBlockPopupActivity::class.java)
    }

    private var _binding: ActivityUserBlockPopupBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it.
     */
    private val binding: ActivityUserBlockPopupBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityUserBlockPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvLinkRules.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

            override fun onClick(view: View) {
                // Only the first tap in each delay window acts. Taps that arrive before the posted
                // reset runs are dropped.
                if (notClicked) {
                    notClicked = false
                    this@UserBlockPopupActivity.browse(getString(R.string.registration_rules_accepting_bets_paying_out_winnings))
                    // The reset runs on the view's message queue after delayMs, which allows the
                    // next tap.
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        binding.tvOk.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false

                    this@UserBlockPopupActivity.finish()

                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
