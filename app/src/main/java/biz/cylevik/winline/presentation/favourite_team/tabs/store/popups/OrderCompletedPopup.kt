/*
 * Shows the result of a store purchase as a popup activity: the product image, the returned promo
 * code with a copy-to-clipboard action, and either a tappable store link or a plain notice, chosen
 * by the product type. Callers build it with newIntent or newIntentForHistory, which differ only
 * in the history flag that hides the purchases button and, for type 1, the notice. The activity
 * reports RESULT_OK when the purchases button is tapped and RESULT_CANCELED from the OK button;
 * other dismissals finish without setting a result. A presenter is created and started in onCreate
 * and stopped in onDestroy, where the binding is also released.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.popups

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.databinding.OrderCompletedPopupBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import org.koin.android.ext.android.getKoin

class OrderCompletedPopup : BaseActivity(), OrderCompletedPopupPresenter.View {

    companion object {
        private const val STORE_PRODUCT_INFO_KEY = "STORE_PRODUCT_INFO_KEY"
        private const val RESPONSE_KEY = "RESPONSE_KEY"
        private const val FROM_HISTORY_KEY = "FROM_HISTORY_KEY"
        /**
         * Leaves the history flag unset, so fromHistory reads false and the purchases button stays
         * visible.
         */
        fun newIntent(
            context: Context,
            storeProductInfo: StoreProductInfo,
            response: BuyStoreProductResponse
        ) = Intent(context, OrderCompletedPopup::class.java).apply {
            putExtra(STORE_PRODUCT_INFO_KEY, storeProductInfo)
            putExtra(RESPONSE_KEY, response)
        }

        fun newIntentForHistory(
            context: Context,
            storeProductInfo: StoreProductInfo,
            response: BuyStoreProductResponse
        ) = Intent(context, OrderCompletedPopup::class.java).apply {
            putExtra(STORE_PRODUCT_INFO_KEY, storeProductInfo)
            putExtra(RESPONSE_KEY, response)
            putExtra(FROM_HISTORY_KEY, true)
        }
    }

    private var _binding: OrderCompletedPopupBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: OrderCompletedPopupPresenter

    /**
     * Read from the intent on first use; a missing extra throws here, so every launch must supply
     * both Parcelable extras, as the two factory methods do.
     */
    private val storeProductInfo by lazy<StoreProductInfo> { intent.getParcelableExtra(STORE_PRODUCT_INFO_KEY)!! }
    private val response by lazy<BuyStoreProductResponse> { intent.getParcelableExtra(RESPONSE_KEY)!! }
    private val fromHistory by lazy<Boolean> { intent.getBooleanExtra(FROM_HISTORY_KEY, false) }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding =
            OrderCompletedPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = OrderCompletedPopupPresenter(
            di = getKoin(),
            view = this
        )

        // Работа со вьюхами
        Glide.with(binding.ivProductIcon).load(storeProductInfo.image).into(binding.ivProductIcon)

        binding.tvPromoCode.text = response.promoCode
        binding.tvPurchases.visibility = if (!fromHistory) View.VISIBLE else View.GONE

        // Нажатия на вьюхи
        binding.root.onClickDebounce { finish() }
        binding.ivClose.onClickDebounce { finish() }
        binding.tvCopyToBuffer.onClickDebounce {
            // The as? cast yields null instead of throwing; nothing is copied then, but the toast
            // and analytics event still run.
            val clipboard: ClipboardManager? =
                getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip: ClipData = ClipData.newPlainText(
                "Promocode", response.promoCode
            )
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            AnalyticsUtils.sendMyTrackerEvent("FT_shop_buy_copy")
        }
        binding.tvPurchases.onClickDebounce {
            // RESULT_OK is the only result that differs from the OK button's RESULT_CANCELED,
            // which lets the caller tell this tap apart.
            setResult(RESULT_OK)
            finish()
        }

        // Only types 0 and 1 are handled; any other value leaves the promo code and link views as
        // the layout defines them.
        when (storeProductInfo.type) {
            0 -> {
                val spanText = SpannableString(getString(R.string.team_store_popup_link))
                val linkText = getString(R.string.team_store_winline_store)
                setLink(spanText, linkText, storeProductInfo.link)
            }
            1 -> {
                // Type 1 hides the whole promo code block, and its notice shows only outside
                // history.
                binding.tvPromocodeTitle.visibility = View.GONE
                binding.tvCopyToBuffer.visibility = View.GONE
                binding.tvPromoCode.visibility = View.GONE
                binding.tvLink.text = getString(R.string.team_store_buy_impression_text)
                binding.tvLink.visibility = if (!fromHistory) View.VISIBLE else View.GONE
            }
        }
        binding.tvOk.onClickDebounce {
            setResult(RESULT_CANCELED)
            finish()
        }

        presenter.start()
    }

    /**
     * Colours the first occurrence of linkText inside spanText and makes it clickable. For
     * example, spanText "Visit store now" with linkText "store" gives the range 6 to 11 for both
     * spans. linkText must occur in spanText: otherwise indexOf returns -1 and setSpan rejects the
     * negative start.
     */
    private fun setLink(spanText: SpannableString, linkText: String, rulesLink: String) {
        val linkTextStartIndex = spanText.indexOf(linkText)
        val linkTextEndIndex = linkTextStartIndex + linkText.length
        spanText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_fe8d13)),
            linkTextStartIndex,
            linkTextEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spanText.setSpan(
            createOpenStoreLinkSpan(rulesLink),
            linkTextStartIndex,
            linkTextEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan.
        binding.tvLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLink.text = spanText
    }

    private fun createOpenStoreLinkSpan(shopLink: String): ClickableSpan = object : ClickableSpan() {
        // Not calling super skips ClickableSpan's own link colour, so the orange
        // ForegroundColorSpan stays in effect and only the underline is added.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }

        override fun onClick(textView: View) {
            this@OrderCompletedPopup.browse(shopLink, true)
            AnalyticsUtils.sendMyTrackerEvent("FT_shop_buy_link")
        }
    }

    override fun close() {
        finish()
    }

    /**
     * Every exit path ends here, so passing 0, 0 turns off the closing animation for all of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped before the binding is dropped.
        presenter.stop()
        _binding = null
    }
    // endregion

    // region View
    override fun showDefaultError(e: DefaultError) {}
    // endregion
}
