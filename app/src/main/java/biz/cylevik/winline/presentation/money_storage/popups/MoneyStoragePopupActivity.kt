/*
 * Shows a popup whose image, title, description and one or two buttons come from a
 * MoneyStoragePopupTypes value carried in the launching intent, and returns a result code to the
 * caller. newIntent packs the type and an optional free-bet amount as extras. onCreate inflates
 * the binding, setupView fills the views from the lazily read type, and setClickListeners wires
 * the main button. Close, overlay and second-button taps finish with RESULT_CANCELED, while the
 * main button finishes with RESULT_SUCCESS or RESULT_OK depending on the type.
 */
package biz.cylevik.winline.presentation.money_storage.popups

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.addImage
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateSize
import biz.cylevik.base.extension.visible
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityMoneyStoragePopupBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class MoneyStoragePopupActivity: BaseActivity() {

    companion object {

        private const val STORAGE_FREE_BET = "biz.cylevik.winline.extras.STORAGE_FREE_BET"
        private const val STORAGE_POPUP_TYPE = "biz.cylevik.winline.extras.STORAGE_POPUP_TYPE"

        /**
         * Value 1 matches Activity.RESULT_FIRST_USER, so callers can tell it apart from RESULT_OK
         * (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_SUCCESS = 1

        fun newIntent(
            context: Context,
            popupType: MoneyStoragePopupTypes,
            freeBetBonus: Int?,
        ): Intent {
            val intent = Intent(context, MoneyStoragePopupActivity::class.java)

            // The amount extra is put only when non-null; otherwise freeBetBonus reads back -1.
            if (freeBetBonus != null) {
                intent.putExtra(STORAGE_FREE_BET, freeBetBonus)
            }
            intent.putExtra(STORAGE_POPUP_TYPE, popupType)
            return intent
        }

    }

    private var binding: ActivityMoneyStoragePopupBinding? = null

    /**
     * Read once on first access: API 33+ uses the typed overload, older versions cast safely, so a
     * missing or wrong-typed extra gives null and setupView leaves the content views unset.
     */
    internal val popupType: MoneyStoragePopupTypes? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(STORAGE_POPUP_TYPE, MoneyStoragePopupTypes::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(STORAGE_POPUP_TYPE) as? MoneyStoragePopupTypes
        }
    }

    private val freeBetBonus: Int by lazy {
        // Falls back to -1 when newIntent was given a null bonus.
        intent.getIntExtra(STORAGE_FREE_BET, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoneyStoragePopupBinding.inflate(layoutInflater)
        // Binding must be assigned before setupView and setClickListeners, since both do nothing
        // while it is null.
        setContentView(binding?.root)
        setupView()
        setClickListeners()
    }

    private fun setupView() {
        binding?.apply {
            // Registered outside the popupType check so these cancel paths work even when the type
            // is null.
            ivClose.onClickDebounce { close(RESULT_CANCELED) }
            vOverlay.onClickDebounce { close(RESULT_CANCELED) }
            tvSecondActionBtn.onClickDebounce { close(RESULT_CANCELED) }

            popupType?.let { type ->
                ivImage.loadDrawable(type.image)
                ivImage.updateSize(height = type.imageHeight)
                tvTitle.text = getString(type.title)

                if (type is MoneyStoragePopupTypes.BonusForStorage) {
                    val formatted = SumValueFormatter.format(freeBetBonus)
                    val descriptionText = getString(type.description, formatted)
                    // The first occurrence of the formatted amount in the finished string bounds
                    // both spans; e.g. if it is "500" at index 10, the spans cover 10 to 13.
                    val startIndex = descriptionText.indexOf(formatted)
                    val endIndex = startIndex + formatted.length

                    val descriptionSpannable = SpannableString(descriptionText)

                    descriptionSpannable.setSpan(
                        ForegroundColorSpan(
                            R.color.black.getColor(root.context)
                        ),
                        startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // SPAN_EXCLUSIVE_INCLUSIVE lets the bold face extend over text inserted at the
                    // end, unlike the colour span above.
                    descriptionSpannable.setSpan(
                        CustomTypefaceSpan(
                            "", ResourcesCompat.getFont(
                                root.context,
                                R.font.sf_compact_display_bold
                            )
                        ),
                        startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    tvDescription.text = descriptionSpannable
                    // Runs after the spannable text is set, passing the placeholder token, the
                    // bonus icon and a 16dp square size.
                    tvDescription.addImage(
                        placeholder = "[free_bet_image]",
                        drawableRes = R.drawable.ic_free_bet_storage_bonus,
                        width = 16f.getDp(),
                        height = 16f.getDp(),
                    )
                } else tvDescription.text = getString(type.description)

                // With two or more labels, index 0 goes on the second (cancelling) button and
                // index 1 on the main one; further labels are unused. With exactly one, first()
                // supplies the main button.
                if (type.buttons.size > 1) {
                    space.visible()
                    tvSecondActionBtn.visible()
                    tvSecondActionBtn.text = getString(type.buttons[0])
                    tvMainActionBtn.visible()
                    tvMainActionBtn.text = getString(type.buttons[1])
                } else {
                    space.gone()
                    tvSecondActionBtn.gone()
                    tvMainActionBtn.visible()
                    tvMainActionBtn.text = getString(type.buttons.first())
                }
            }
        }
    }

    private fun setClickListeners() {
        binding?.apply {
            // popupType here is the same lazily read extra, so a null type falls through to
            // RESULT_OK.
            tvMainActionBtn.onClickDebounce {
                // Bonus and completed-transfer popups report RESULT_SUCCESS, the rest RESULT_OK
                if (popupType is MoneyStoragePopupTypes.BonusForStorage ||
                    popupType is MoneyStoragePopupTypes.CompletedTransfer) {
                    close(RESULT_SUCCESS)
                } else close(RESULT_OK)
            }
        }
    }


    override fun finish() {
        super.finish()
        // Zero enter and exit animations make the popup vanish without a transition.
        overridePendingTransition(0, 0)
    }

    fun close(resultType: Int) {
        // The result is set before finish so the caller receives it.
        setResult(resultType)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding stops the destroyed activity's views from being held.
        binding = null
    }

}
