/*
 * Shows the end-of-season battle pass popup using the level-up popup layout, filling in the title,
 * the description with the payout date, the confirm button text and the logo. The caller builds
 * the intent with createIntent, which stores the payout date as an extra that is read lazily on
 * first use. Three debounced listeners share DEFAULT_DELAY_MS: the close icon and the overlay call
 * close for RESULT_CANCELED, while confirm returns RESULT_OK. Every exit goes through finish,
 * which disables the transition animation.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityLevelUpPopupBinding

class EndOfSeasonPopUpActivity : BaseActivity() {

    private val payoutDate: String by lazy {
        // A missing extra becomes an empty string, so the description still formats.
        intent.getStringExtra(PAYOUT_DATE) ?: ""
    }

    private var binding: ActivityLevelUpPopupBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupView and setupClickListeners, which do nothing through
        // binding?.apply while binding is null.
        binding = ActivityLevelUpPopupBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupView(this)
        setupClickListeners()
    }

    private fun setupView(context: Context) {
        binding?.apply {
            tvTitle.text = getString(R.string.battle_pass_end_of_season_popup_title)
            tvDescription.text = getString(R.string.battle_pass_end_of_season_popup_description, payoutDate)
            btnConfirm.updateMargin(top = 14f.dp)
            btnConfirm.text = getString(R.string.battle_pass_end_of_season_popup_btn_confirm)
            ivLogo.loadDrawable(R.drawable.battle_pass_logo)
        }
    }

    private fun setupClickListeners() {
        binding?.apply {
            ivClose.setOnClickListener(
                EndOfSeasonCloseClickListener(
                    ivClose,
                    DEFAULT_DELAY_MS,
                    this@EndOfSeasonPopUpActivity
                )
            )
            btnConfirm.setOnClickListener(
                EndOfSeasonConfirmClickListener(
                    btnConfirm,
                    DEFAULT_DELAY_MS,
                    this@EndOfSeasonPopUpActivity
                )
            )
            vOverlay.setOnClickListener(
                EndOfSeasonOverlayClickListener(
                    vOverlay,
                    DEFAULT_DELAY_MS,
                    this@EndOfSeasonPopUpActivity
                )
            )
        }
    }

    override fun finish() {
        super.finish()
        // Zero for both animation resources turns off the exit transition for every finish call,
        // including close and the confirm listener's direct finish.
        overridePendingTransition(0, 0)
    }

    fun close() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view references once the activity is destroyed.
        binding = null
    }

    companion object {

        private const val PAYOUT_DATE = "EndOfSeasonPopUpActivity.biz.cylevik.winline.extras.payout_date"

        fun createIntent(context: Context, payoutDate: String): Intent {
            val intent = Intent(context, EndOfSeasonPopUpActivity::class.java)
            intent.putExtra(PAYOUT_DATE, payoutDate)
            return intent
        }
    }
}
