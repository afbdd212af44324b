/*
 * Shows a start banner whose call to action depends on a flag saying whether the user has just
 * logged in, and reports the user's choice to the caller as an activity result. newIntent packs
 * the flag as an extra and onCreate reads it back. A tap on the visible action returns RESULT_OK
 * with the same flag, and a tap on the root view returns RESULT_CANCELED. The presenter is created
 * in onCreate and stopped in onDestroy.
 */
package biz.cylevik.winline.presentation.mainscreen.banners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.LayoutStartBannerCashBackUpBinding
import org.koin.android.ext.android.getKoin

class StartBannerCashBackUpActivity : BaseActivity(), StartBannerCashBackUpPresenter.View {
    companion object {
        private const val IS_NOW_LOGGED_IN = "biz.cylevik.winline.extras.IS_NOW_LOGGED_IN"

        fun newIntent(context: Context, isNowLoggedIn: Boolean): Intent {
            return Intent(context, StartBannerCashBackUpActivity::class.java).apply {
                putExtra(IS_NOW_LOGGED_IN, isNowLoggedIn)
            }
        }

        /**
         * Returns false when the intent is null or lacks the extra, so the caller can pass a null
         * result intent straight in.
         */
        fun unpackIsLoggedIn(intent: Intent?): Boolean {
            return intent?.getBooleanExtra(IS_NOW_LOGGED_IN, false) ?: false
        }
    }

    private var presenter: StartBannerCashBackUpPresenter? = null
    private var _binding: LayoutStartBannerCashBackUpBinding? = null
    private val binding: LayoutStartBannerCashBackUpBinding get() = _binding!!
    private var isNowLoggedIn = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutStartBannerCashBackUpBinding.inflate(layoutInflater)

        setContentView(binding.root)

        presenter = StartBannerCashBackUpPresenter(getKoin(), view = this)

        // A missing extra reads as false, so the banner shows the register action.
        isNowLoggedIn = intent.getBooleanExtra(IS_NOW_LOGGED_IN, false)
        binding.apply {

            // Exactly one of the two actions is visible: the cash-back action when the flag is
            // true, the register action when it is false.
            if (isNowLoggedIn) {
                tvRegisterFromStartPopup.isVisible = false
                tvCashBackUpFromStartPopup.isVisible = true
            } else {
                tvRegisterFromStartPopup.isVisible = true
                tvCashBackUpFromStartPopup.isVisible = false
            }

            vgStartBannerCashBackUp.onClickDebounce {
                close()
            }

            tvRegisterFromStartPopup.onClickDebounce {
                // The result must be set before finish so that it reaches the caller.
                resultOk()
                finish()
            }

            tvCashBackUpFromStartPopup.onClickDebounce {
                resultOk()
                finish()
            }

        }

    }

    /**
     * Echoes the incoming flag so the caller can tell which of the two actions was tapped, for
     * example true after the cash-back action.
     */
    private fun resultOk() {
        val intent = Intent()
        intent.putExtra(IS_NOW_LOGGED_IN, isNowLoggedIn)
        setResult(RESULT_OK, intent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.stop()
        _binding = null
    }

    override fun close() {
        // Marks a dismissal as canceled, so the caller can tell it apart from a tap on an action.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun showDefaultError(e: DefaultError) {

    }

}
