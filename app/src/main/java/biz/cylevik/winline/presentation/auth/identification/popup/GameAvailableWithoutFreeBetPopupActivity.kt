/*
 * Shows a confirmation popup that returns a result to its caller. OK gives RESULT_OK, while
 * tapping the overlay or pressing back gives RESULT_CANCELED. Closing plays no animation.
 */
package biz.cylevik.winline.presentation.auth.identification.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ActivityGameAvailableWithoutFreeBetPopupBinding

class GameAvailableWithoutFreeBetPopupActivity : BaseActivity() {

    private var _binding: ActivityGameAvailableWithoutFreeBetPopupBinding? = null
    private val binding: ActivityGameAvailableWithoutFreeBetPopupBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityGameAvailableWithoutFreeBetPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsets(binding.root)

        // A tap outside the content counts as a cancellation.
        binding.vOverlay.onClickDebounce {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.tvOk.onClickDebounce {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero animation resources make the popup vanish at once on every close path.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // The result is set explicitly so back matches an overlay tap.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released here, and the binding getter throws after this.
        _binding = null
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, GameAvailableWithoutFreeBetPopupActivity::class.java)
        }
    }
}
