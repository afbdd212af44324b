/*
 * Popup activity reporting an authentication failure to the screen that started it: tapping the
 * root cancels, the retry button returns RESULT_OK, and back also cancels.
 */
package biz.cylevik.winline.presentation.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ActivityAuthErrorPopupBinding

class AuthErrorPopup : BaseActivity() {
    private var _binding: ActivityAuthErrorPopupBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAuthErrorPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vgRoot.onClickDebounce {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.btnRetry.onClickDebounce {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Turns off the exit transition for both tap handlers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * This calls super.finish directly, bypassing the override above, so it repeats the
     * no-animation call itself.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        fun newIntent(context: Context) : Intent {
            return Intent(context, AuthErrorPopup::class.java)
        }
    }
}
