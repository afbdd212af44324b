package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.network.responses.battle_pass.faq.Item
import biz.cylevik.winline.databinding.BattlePassFaqItemViewBinding

/**
 * One battle pass FAQ question: number and question text; a tap on it shows or hides the HTML
 * answer, styled with the FAQ's CSS.
 */
class BattlePassFaqQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: BattlePassFaqItemViewBinding? =
        BattlePassFaqItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var isExpanded = false

    fun bind(item: Item, style: String, index: Int) {
        binding?.apply {
            tvNumber.text = (index + 1).toString()
            tvQuestion.text = item.question.orEmpty()
            val html = "<html><head><style>$style</style></head><body>${item.answer.orEmpty()}</body></html>"
            wvAnswer.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            setExpanded(false)
            vExpand.onClickDebounce(DEFAULT_DELAY_MS) { setExpanded(!isExpanded) }
        }
    }

    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        binding?.apply {
            wvAnswer.isVisible = expanded
            ivMore.rotation = if (expanded) 180f else 0f
        }
    }

    /** Releases the answer's WebView; the view is not used after this. */
    fun clear() {
        binding?.wvAnswer?.apply {
            stopLoading()
            destroy()
        }
        binding = null
    }
}
