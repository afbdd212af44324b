/*
 * Shows a full-screen password-change success popup whose result tells the launching screen what
 * the user chose: RESULT_OK from the retry button, RESULT_CANCELED from tapping the backdrop or
 * pressing back. Each path finishes the activity with no exit animation.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.ActivityChangePasswordSuccessPopupBinding

class ChangePasswordSuccessPopup : BaseActivity() {

    companion object {

        fun newIntent(context: Context): Intent =
            Intent(context, ChangePasswordSuccessPopup::class.java)
    }

    /**
     * Nullable so it can exist before onCreate inflates and assigns it.
     */
    private var binding: ActivityChangePasswordSuccessPopupBinding? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordSuccessPopupBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.apply {

            vgRoot.setOnClickListener(object : View.OnClickListener {
                private val delayMs: Long = ViewCompatUtils.DEFAULT_DELAY_MS
                // Blocks repeat taps until delayMs after a click, so a quick double tap cannot
                // call setResult and finish twice.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // A tap on the backdrop counts as dismissal.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })

            btnRetry.setOnClickListener(object : View.OnClickListener {
                private val delayMs: Long = ViewCompatUtils.DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Only this button reports RESULT_OK to the caller.
                        setResult(Activity.RESULT_OK)
                        finish()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }



    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the close transition.
        overridePendingTransition(0, 0)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        // Calls the base finish directly, skipping the default back handling, so the transition is
        // suppressed again here.
        super.finish()
        overridePendingTransition(0, 0)
    }
}
