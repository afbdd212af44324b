/*
 * Activity shown as a popup that reports one of two outcomes to its caller through debounced
 * listeners. Tapping the root view gives RESULT_CANCELED, and the retry button gives RESULT_OK.
 * Every closing path turns off the exit transition animation.
 */
package biz.cylevik.winline.presentation.auth.restorepass.changepass

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ActivityChangePassSuccessPopupBinding

class ChangePassSuccessPopup : BaseActivity() {

    private var _binding: ActivityChangePassSuccessPopupBinding? = null

    /**
     * Valid only after inflation in onCreate, so earlier access throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangePassSuccessPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vgRoot.setOnClickListener(DismissClickListener(DEFAULT_DELAY_MS, this))
        binding.btnRetry.setOnClickListener(RetryClickListener(DEFAULT_DELAY_MS, this))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Sets RESULT_CANCELED and calls super.finish directly, so it matches the dismiss tap and
     * disables the animation itself.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ChangePassSuccessPopup::class.java)
        }
    }
}
