/*
 * Shows the outcome of a promo code activation as a popup and reports back, through the activity
 * result, whether the caller should open the live section. The launching intent, built by
 * newIntent, carries a PromoCodeResultViewState that viewState reads lazily. onCreate binds the
 * layout and only then runs setupView, which fills the icon, button label, title and description
 * by state. Both span helpers write the description and return early once binding is cleared in
 * onDestroy. Each close path goes through close, which puts the flag into the launching intent,
 * returns it with RESULT_OK and finishes without an exit animation.
 */
package biz.cylevik.winline.presentation.promotions.popups

import biz.cylevik.base.extension.DrawableUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState
import biz.cylevik.winline.databinding.ActivityPromoCodeSuccessfulPopupBinding
import biz.cylevik.winline.presentation.loyalty_new.popup.VerticalImageSpan
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class PromoCodeResultPopupActivity : BaseActivity() {

    /**
     * Nullable so onDestroy can drop the view references; every method that touches views returns
     * early or skips when it is null.
     */
    private var binding: ActivityPromoCodeSuccessfulPopupBinding? = null

    /**
     * Read once on first access; null when newIntent was given no state, in which case setupView
     * only wires the click handlers and leaves the layout's default texts.
     */
    private val viewState: PromoCodeResultViewState? by lazy {
        // From TIRAMISU on, the typed getParcelableExtra overload is used; older versions fall
        // back to the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(PROMO_CODE_RESULT_VIEW_STATE, PromoCodeResultViewState::class.java)
        } else {
            intent?.getParcelableExtra(PROMO_CODE_RESULT_VIEW_STATE)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityPromoCodeSuccessfulPopupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // Assigned before setupView runs, because setupView and the span helpers return early
            // on a null binding.
            binding = it
        }
        setupView()
    }

    private fun setupView() {
        val binding = binding ?: return
        with(binding) {
            ivClose.onClickDebounce { close(needOpenLive = false) }
            vOverlay.onClickDebounce { close(needOpenLive = false) }
            // Only the main button can request the live section, and only for a successful result;
            // the close icon and the overlay always pass false.
            tvBtn.onClickDebounce { close(needOpenLive = viewState?.isSuccess == true) }

            viewState?.let { viewState ->
                setImage(viewState.isSuccess)
                if (viewState.isSuccess) {
                    tvBtn.text = getString(R.string.promo_code_popup_go_to_live_button)
                } else {
                    tvBtn.text = getString(R.string.promo_code_popup_ok_button)
                }

                // States not listed fall to the empty else branch, so the title and description
                // keep whatever the layout defines; DEBUG_PROMO sets only a fixed title and leaves
                // the description visibility unchanged.
                when (viewState.state) {
                    PromoCodeResultState.FREE_BET -> {
                        tvTitle.text = getString(R.string.promo_code_popup_free_bet_title)
                        // Writes the description text itself, so the visibility change below only
                        // has to reveal it.
                        setFreeBetSpan(viewState.freeBetSum)
                        tvDescription.visibility = View.VISIBLE
                    }

                    PromoCodeResultState.DEPOSIT -> {
                        tvTitle.text = getString(R.string.promo_code_popup_deposit_title)
                        // A missing deposit or sum is shown as a formatted 0, followed by a space
                        // and the ruble sign.
                        setDepositSpan("${SumValueFormatter.format(viewState.deposit?.sum ?: 0)} ₽")
                        tvDescription.visibility = View.VISIBLE
                    }

                    PromoCodeResultState.PROMO_USED -> {
                        tvTitle.text = getString(R.string.promo_code_popup_error_title)
                        tvDescription.text = getString(R.string.promo_code_popup_promo_used_desc)
                        tvDescription.visibility = View.VISIBLE
                    }
                    PromoCodeResultState.FUND_EMPTY,
                    PromoCodeResultState.PROMOTION_CLOSED,
                    PromoCodeResultState.PROMOTION_STOPPED -> {
                        tvTitle.text = getString(R.string.promo_code_popup_error_title)
                        tvDescription.text = getString(R.string.promo_code_popup_fund_empty_desc)
                        tvDescription.visibility = View.VISIBLE
                    }
                    PromoCodeResultState.NOT_ENOUGH_DROP -> {
                        tvTitle.text = getString(R.string.promo_code_popup_error_title)
                        tvDescription.text = getString(R.string.promo_code_popup_not_enough_drop_desc)
                        tvDescription.visibility = View.VISIBLE
                    }
                    PromoCodeResultState.DEBUG_PROMO -> {
                        tvTitle.text = "Логи активированы"
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Puts the amount into the description template and makes only that amount bold, 16 sized and
     * black. For example, if the template yields "You got 500 ₽" for "500 ₽", indexOf gives 8 and
     * the styled range is 8 to 13.
     */
    private fun setDepositSpan(depositText: String) {
        val binding = binding ?: return
        val fullText = getString(R.string.promo_code_popup_deposit_desc, depositText)
        // indexOf finds the first occurrence only; if the formatted amount is not found, the text
        // is shown without styling.
        val depositTextIndex = fullText.indexOf(depositText)
        val spanFullText = SpannableStringBuilder(fullText).also {
            if (depositTextIndex != -1) {
                // EXCLUSIVE_INCLUSIVE means characters later inserted at the end of the range pick
                // up the style, while those inserted at the start do not.
                it.setSpan(
                    CustomTypefaceSpan(
                        "SFProDisplay-Bold",
                        ResourcesCompat.getFont(this, R.font.sf_pro_display_bold)
                    ),
                    depositTextIndex,
                    depositTextIndex + depositText.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                it.setSpan(
                    AbsoluteSizeSpan(16f.dp),
                    depositTextIndex,
                    depositTextIndex + depositText.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                it.setSpan(
                    ForegroundColorSpan(R.color.black.getColor(this)),
                    depositTextIndex,
                    depositTextIndex + depositText.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        binding.tvDescription.setText(spanFullText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Builds the free bet description with the sum emphasized and an inline icon drawn over a
     * literal tag in the template; a null sum is shown as a formatted 0.
     */
    private fun setFreeBetSpan(freeBetSum: Int?) {
        val binding = binding ?: return
        val sumText = "${SumValueFormatter.format(freeBetSum ?: 0)}"
        val fullText = getString(R.string.promo_code_popup_free_bet_desc, sumText)
        // Placeholder in the description that is replaced by the free bet icon
        val imageTag = "[free_bet_reload_image]"
        // A missing tag (-1) skips the icon span, and the tag text then appears as plain
        // characters.
        val imagePosition = fullText.indexOf(imageTag)

        val sumPosition = fullText.indexOf(sumText)
        val spanFullText = SpannableStringBuilder(fullText).also {
            // mutate keeps bound changes off state shared with other users of the same resource,
            // and setBounds gives the image span a size; without bounds it would draw at zero
            // size.
            val imageDrawable = R.drawable.ic_freebet_small.getDrawable(this).apply {
                mutate()
                setBounds(0, 0, 16f.dp, 16f.dp)
            }

            if (imagePosition != -1) {
                // The span covers every character of the tag, so the icon replaces the whole tag
                // on screen.
                it.setSpan(
                    VerticalImageSpan(imageDrawable),
                    imagePosition,
                    imagePosition + imageTag.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // The first match of the sum text is styled; a sum whose digits also appear earlier in
            // the template would style that earlier spot.
            if (sumPosition != -1) {
                it.setSpan(
                    CustomTypefaceSpan(
                        "SFProDisplay-Bold",
                        ResourcesCompat.getFont(this, R.font.sf_pro_display_bold)
                    ), sumPosition, sumPosition + sumText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                it.setSpan(
                    AbsoluteSizeSpan(16f.dp),
                    sumPosition,
                    sumPosition + sumText.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                it.setSpan(
                    ForegroundColorSpan(R.color.black.getColor(this)),
                    sumPosition,
                    sumPosition + sumText.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        binding.tvDescription.setText(spanFullText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Picks the success icon with the green color resource or the error icon with the red one;
     * does nothing once binding is null.
     */
    private fun setImage(isSuccess: Boolean) {
        if (isSuccess) {
            binding?.ivImage?.apply {
                setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_success_promo,
                        this@PromoCodeResultPopupActivity,
                        R.color.green_44ca17
                    )
                )
            }
        } else {
            binding?.ivImage?.apply {
                setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_x50_make_bet_error,
                        this@PromoCodeResultPopupActivity,
                        R.color.red_E02020
                    )
                )
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the popup closes without an exit animation; every close
        // path ends here.
        overridePendingTransition(0, 0)
    }

    /**
     * The returned intent is the launching one, so the caller also gets back the original view
     * state extra alongside the flag.
     */
    fun close(needOpenLive: Boolean) {
        intent.putExtra(PROMO_CODE_POPUP_NEED_OPEN_LIVE_EXTRA, needOpenLive)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    companion object {
        const val PROMO_CODE_RESULT_VIEW_STATE =
            "biz.cylevik.winline.extras.PROMO_CODE_RESULT_VIEW_STATE"
        const val PROMO_CODE_POPUP_NEED_OPEN_LIVE_EXTRA =
            "biz.cylevik.winline.extras.PROMO_CODE_POPUP_NEED_OPEN_LIVE"

        /**
         * The extra is left out for a null state, which makes viewState null in the popup.
         */
        fun newIntent(context: Context, resultState: PromoCodeResultViewState?): Intent =
            Intent(context, PromoCodeResultPopupActivity::class.java).apply {
                if (resultState != null) putExtra(PROMO_CODE_RESULT_VIEW_STATE, resultState)
            }
    }
}
