/*
 * Shows a popup with the free bet amount passed in the intent. Its OK button or back press closes
 * it with no exit animation. Callers build the intent with newIntent so the extra key matches.
 */
package biz.cylevik.winline.presentation.auth.identification.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityGameAvailableWithFreeBetPopupBinding

class GameAvailableWithFreeBetPopupActivity : BaseActivity() {

    private var _binding: ActivityGameAvailableWithFreeBetPopupBinding? = null
    private val binding: ActivityGameAvailableWithFreeBetPopupBinding
        get() = _binding!!

    /**
     * This is read lazily on first use in onCreate. If the extra is missing, it yields
     * ERROR_FREE_BET_SUM.
     */
    private val freeBetSum by lazy {
        intent!!.getIntExtra(EXTRA_FREE_BAT_SUM, ERROR_FREE_BET_SUM)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityGameAvailableWithFreeBetPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setInsets(binding.root)

        // For example, newIntent(ctx, 500) puts "500" in both text views. The sentinel -1 leaves
        // the layout's own texts unchanged.
        if (freeBetSum != ERROR_FREE_BET_SUM) {
            binding.tvFreeBetSum.text = freeBetSum.toString()
            binding.tvDescription2.text =
                getString(R.string.game_available_with_free_bet_popup_desc_2, freeBetSum.toString())
        }

        binding.tvOk.onClickDebounce {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 after super.finish suppresses the closing animation, including when back is
        // pressed.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding getter throws after this, so views must not be touched once the activity is
        // destroyed.
        _binding = null
    }

    companion object {
        /**
         * A real sum of -1 cannot be told apart from a missing extra.
         */
        private const val ERROR_FREE_BET_SUM = -1
        private const val EXTRA_FREE_BAT_SUM = "biz.cylevik.winline.extras.EXTRA_FREE_BAT_SUM"

        fun newIntent(context: Context, freeBatSum: Int): Intent {
            return Intent(context, GameAvailableWithFreeBetPopupActivity::class.java).apply {
                putExtra(EXTRA_FREE_BAT_SUM, freeBatSum)
            }
        }
    }
}
