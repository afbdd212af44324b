/*
 * Shows a popup about a free-bet reload bonus and reports the user's choice back to the caller as
 * an activity result. Callers build the launch intent with newIntent, which stores the bonus
 * amount as an extra. onCreate inflates the binding, then setupView renders the amount into the
 * description and setClickListeners wires the three dismiss controls. Each control closes through
 * close, and finish is overridden so the popup disappears without a window transition.
 */
package biz.cylevik.winline.presentation.loyalty_new.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.addImage
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityReloadPopupBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class ReloadPopupActivity : BaseActivity() {
    private var binding: ActivityReloadPopupBinding? = null

    /**
     * Read lazily from the launch intent on first access; if newIntent was not used and the extra
     * is missing, the amount is 0.
     */
    private val freeBetBonus: Int by lazy {
        intent.getIntExtra(EXTRA_FREE_BET_BONUS, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReloadPopupBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupView()
        setClickListeners()
    }

    private fun setupView() {
        binding?.let {
            val freeBetBonusFormat: String = SumValueFormatter.format(freeBetBonus)
            val descriptionFormat =
                getString(R.string.reload_banner_bonus_popup_description, freeBetBonusFormat)
            // The formatted amount is located inside the localized sentence so that only that
            // substring is styled; for example, a 5-character amount starting at index 10 gives
            // spans covering indices 10 up to 15.
            val startIndexFreeBonus = descriptionFormat.indexOf(freeBetBonusFormat)
            val endIndexFreeBonus = startIndexFreeBonus + freeBetBonusFormat.length

            val description = SpannableString(descriptionFormat).apply {
                setSpan(
                    ForegroundColorSpan(
                        R.color.black.getColor(it.root.context)
                    ),
                    startIndexFreeBonus,
                    endIndexFreeBonus,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    CustomTypefaceSpan(
                        "", ResourcesCompat.getFont(
                            it.root.context, R.font.sf_compact_display_bold
                        )
                    ),
                    startIndexFreeBonus,
                    endIndexFreeBonus,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            binding?.tvDescription?.text = description
            // After the text is set, the placeholder token from the string resource is passed to
            // addImage with the small free-bet drawable at 16 by 16.
            binding?.tvDescription?.addImage(
                "[free_bet_reload_image]",
                R.drawable.ic_freebet_small,
                16f.dp,
                16f.dp
            )
        }
    }

    private fun setClickListeners() {
        // Only the main action button returns RESULT_OK, while the close icon and the background
        // overlay both return RESULT_CANCELED.
        binding?.let { binding ->
            binding.tvMainActionBtn.onClickDebounce {
                close(RESULT_OK)
            }
            binding.ivClose.onClickDebounce {
                close(RESULT_CANCELED)
            }
            binding.vOverlay.onClickDebounce {
                close(RESULT_CANCELED)
            }
        }
    }

    /**
     * Passing 0 for both animations removes the exit transition on every finish, including the
     * back-button path, which does not go through close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The result is set before finish so that the caller receives it when this activity closes.
     */
    fun close(resultType: Int) {
        setResult(resultType)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding drops view references after destruction, which is why the other
        // methods reach it only through null-safe calls.
        binding = null
    }

    companion object {
        private const val EXTRA_FREE_BET_BONUS =
            "ReloadPopupActivity.biz.cylevik.winline.extras.EXTRA_FREE_BET_BONUS"

        fun newIntent(
            context: Context,
            freeBetBonus: Int
        ): Intent {
            return Intent(context, ReloadPopupActivity::class.java).apply {
                putExtra(EXTRA_FREE_BET_BONUS, freeBetBonus)
            }
        }
    }
}
