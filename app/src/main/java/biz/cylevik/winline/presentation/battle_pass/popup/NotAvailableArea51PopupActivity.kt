/*
 * Shows a popup about Area 51 by reusing the level-up popup layout. It fills in the title,
 * description, button text and a remote logo, then wires three tap targets. Confirm returns
 * RESULT_OK; the close icon and the overlay return RESULT_CANCELED.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityLevelUpPopupBinding

class NotAvailableArea51PopupActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so view access goes through a null check.
     */
    private var binding: ActivityLevelUpPopupBinding? = null

    private val area51Logo = "https://static.example/resources/images/pass/logo/alien_area_51.png"

    companion object {
        /**
         * The intent carries no extras; the result code is the popup's only output.
         */
        fun createIntent(context: Context) =
            Intent(context, NotAvailableArea51PopupActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLevelUpPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before setupView, which reads this field and does nothing if it is null.
        this.binding = binding

        setupView()
    }

    private fun setupView() {
        val binding = this.binding ?: return

        binding.tvTitle.text = getString(R.string.battle_pass_area_51_title)
        binding.tvDescription.text = getString(R.string.battle_pass_area_51_description)
        binding.btnConfirm.text = getString(R.string.battle_pass_area_51_btn_text)

        binding.ivLogo.loadDrawable(area51Logo)

        // The close icon and the overlay both cancel through close().
        binding.ivClose.onClickDebounceWithHaptic {
            close()
        }
        binding.btnConfirm.onClickDebounceWithHaptic {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.vOverlay.onClickDebounceWithHaptic {
            close()
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the exit animation on every path, since close()
        // also ends here.
        overridePendingTransition(0, 0)
    }

    fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding drops the reference to the destroyed views.
        binding = null
    }
}
