/*
 * Shows a full-screen info popup for either the league table or the scorers list, chosen by a
 * boolean extra set through newIntent. onCreate inflates the binding, makes the close icon and the
 * root view dismiss the popup, then sets the header and a description. In the description, the
 * lead of each paragraph is semibold. setupDescription builds the first paragraphs and setupView
 * appends the last one with its own bold range.
 */
package biz.cylevik.winline.presentation.rpl.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityRplStatisticsInfoPopupBinding

class RPLStatisticsInfoPopupActivity: BaseActivity() {

    companion object {

        private const val EXTRA_FOR_RPL_TABLE = "biz.cylevik.winline.extras.EXTRA_FOR_RPL_TABLE"

        fun newIntent(context: Context, forRplTable: Boolean): Intent {
            return Intent(context, RPLStatisticsInfoPopupActivity::class.java).apply {
                putExtra(EXTRA_FOR_RPL_TABLE, forRplTable)
            }
        }
    }

    private val isForRplTable by lazy {
        // With no extras bundle this falls back to the table variant; a bundle without the key
        // gives false from getBoolean.
        intent.extras?.getBoolean(EXTRA_FOR_RPL_TABLE) ?: true
    }

    private var binding: ActivityRplStatisticsInfoPopupBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRplStatisticsInfoPopupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        setupListeners()

        setupView()
    }

    private fun setupListeners() {
        binding?.ivClose?.onClickDebounce { close() }
        binding?.root?.onClickDebounce { close() }
    }

    fun close() {
        finish()
    }

    private fun setupView() {
        val descriptionString: SpannableStringBuilder = if (isForRplTable) {
            binding?.tvHeader?.text = getString(R.string.rpl_tables_info_popup_header)
            setupDescription(
                getString(R.string.rpl_tables_info_popup_description_1),
                getString(R.string.rpl_tables_info_popup_description_2)
            )
        } else {
            binding?.tvHeader?.text = getString(R.string.rpl_scorers_info_popup_header)
            setupDescription(
                getString(R.string.rpl_scorers_info_popup_description_1)
            )
        }

        var startIndex = descriptionString.length
        val boldFountSpan = CustomTypefaceSpan("", ResourcesCompat.getFont(this, R.font.sf_pro_display_semibold))
        if (isForRplTable) {
            descriptionString.append(getString(R.string.rpl_tables_info_popup_description_3))
        } else {
            descriptionString.append(getString(R.string.rpl_scorers_info_popup_description_2))
        }
        // The last paragraph is bold from its start to the last " обн" in the builder, so that
        // resource must contain it; setSpan rejects an end before startIndex.
        descriptionString.setSpan(
            boldFountSpan,
            startIndex,
            descriptionString.lastIndexOf(" обн"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvDescription?.text = descriptionString
    }

    private fun setupDescription(vararg description: String): SpannableStringBuilder {
        val descriptionStringBuilder = SpannableStringBuilder()
        var startIndex = 0
        description.forEach {
            // A new span object is made per range because setting an already attached span again
            // only moves it.
            val boldFountSpan = CustomTypefaceSpan("", ResourcesCompat.getFont(this, R.font.sf_pro_display_semibold))
            descriptionStringBuilder.append(it)
            // Each span runs from the paragraph's start to the last " -" so far, so every
            // paragraph needs one; for "A - x" then "B - y", the spans cover 0 to 1 ("A") and 5 to
            // 6 ("B").
            descriptionStringBuilder.setSpan(
                boldFountSpan,
                startIndex,
                descriptionStringBuilder.lastIndexOf(" -"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = descriptionStringBuilder.length
        }
        return descriptionStringBuilder
    }

    override fun finish() {
        super.finish()
        // Zero animations make the popup vanish without a closing transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Every use of binding goes through safe calls, so nothing touches the views after this.
        binding = null
        super.onDestroy()
    }
}
