/*
 * Error screen that shows a connection failure code passed in through its launch intent. newIntent
 * stores the code as an extra, and onCreate reads it back and formats it into the title string.
 * For codes 4002, 4003 and 4006 it also sets a matching body text, and any other code leaves
 * tvText as the layout defines it. The status bar is set to light appearance, which gives it dark
 * icons.
 */
package biz.cylevik.winline.presentation.failed_to_connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityFailedToConnectBinding

class FailedToConnectActivity : BaseActivity() {
    var binding: ActivityFailedToConnectBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFailedToConnectBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }

        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        // If the extra is missing, this reads as 0, so the title shows 0 and no case in the when
        // below matches.
        val errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0)
        binding?.tvTitle?.text = getString(R.string.failed_to_connect_title, errorCode)

        // Only some error codes get an explanatory text
        when (errorCode) {
            4002 -> {

                binding?.tvText?.text =
                    getString(R.string.failed_to_connect_unknown_application_text)
            }

            4003 -> {
                binding?.tvText?.text =
                    getString(R.string.failed_to_connect_access_forbidden_text)
            }

            4006 -> {
                binding?.tvText?.text =
                    getString(R.string.failed_to_connect_unknown_hardware_id)
            }
        }
    }

    companion object {
        private const val EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE"
        /**
         * EXTRA_ERROR_CODE is private, so callers supply the code through this factory rather than
         * putting the extra in themselves.
         */
        fun newIntent(context: Context, errorCode: Int): Intent {
            val intent = Intent(context, FailedToConnectActivity::class.java)
            intent.putExtra(EXTRA_ERROR_CODE, errorCode)
            return intent
        }
    }
}
