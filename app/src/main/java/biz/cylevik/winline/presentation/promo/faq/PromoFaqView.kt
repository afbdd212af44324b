/*
 * Renders a fixed list of eight numbered FAQ rows, each with a question and a collapsible answer.
 * Callers use bindDefault, which builds the question and answer pairs from string resources,
 * inserting the freebet sum and a pluralised multiplier. It passes them to bind, which fills the
 * included row bindings by position. Each row gets a click listener on its expand area that
 * toggles the answer's visibility and swaps the arrow drawable through drawableHelper. clearView
 * releases the helper and the binding, so bind calls made after it no longer reach any row.
 */
package biz.cylevik.winline.presentation.promo.faq

import android.animation.LayoutTransition
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.PromoFaqViewBinding
import biz.cylevik.winline.databinding.PromoFaqViewItemBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class PromoFaqView : LinearLayout {

    /**
     * Resolved once when the view is built; property initialisers run before the constructor
     * bodies, and the superclass has already set context by then.
     */
    private val orangeColor: Int = R.color.orange_ff6a13.getColor(context)

    /**
     * Nullable so clearView can drop it; every access goes through a safe call and becomes a no-op
     * afterwards.
     */
    private var binding: PromoFaqViewBinding? = null

    internal var drawableHelper: DrawableHelper? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        drawableHelper = DrawableHelper(context)
        binding = PromoFaqViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Animates size changes of the root when an answer is shown or hidden; if the inflated
        // root has no LayoutTransition set, the safe call skips this.
        binding?.root?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * multiplierRunning supplies both the plural quantity and the displayed number, so a value of
     * 3 selects the matching plural form and prints "3" in the answer.
     */
    fun bindDefault(freebetSum: Int, multiplierRunning: Byte, isIdentified: Boolean) {
        bind(
            listOf(
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_1),
                    context.getString(R.string.promo_faq_answer_1),
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_2),
                    context.getString(R.string.promo_faq_answer_2),
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_3),
                    context.getString(R.string.promo_faq_answer_3),
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_4),
                    context.getString(R.string.promo_faq_answer_4),
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_5),
                    context.getString(
                        R.string.promo_faq_answer_5,
                        // unidentified users are shown a fixed default sum
                        SumValueFormatter.format(if (isIdentified) freebetSum else 20000)
                    )
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_6),
                    context.getQuantityStringRu(
                        R.plurals.promo_faq_answer_6,
                        multiplierRunning.toInt(),
                        multiplierRunning.toString()
                    )
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_7),
                    context.getString(R.string.promo_faq_answer_7),
                ),
                PromoClubFaqItem(
                    context.getString(R.string.promo_faq_question_8),
                    context.getString(R.string.promo_faq_answer_8),
                ),
            )
        )
    }

    private fun bind(items: List<PromoClubFaqItem>) {
        // Positions map one-to-one to the included rows, so item i goes to incItem(i+1). getOrNull
        // yields null past the eighth row, so extra items are ignored. Rows without an item keep
        // their previous content.
        val itemBindings = listOf(
            binding?.incItem1, binding?.incItem2, binding?.incItem3, binding?.incItem4,
            binding?.incItem5, binding?.incItem6, binding?.incItem7, binding?.incItem8
        )
        items.forEachIndexed { index, item ->
            setupFaqItem(
                itemBinding = itemBindings.getOrNull(index),
                item = item,
                index = index,
            )
        }
    }

    private fun setupFaqItem(
        itemBinding: PromoFaqViewItemBinding?,
        item: PromoClubFaqItem,
        index: Int
    ) = itemBinding?.apply {
        // Numbering is one-based, so index 0 is shown as 1.
        tvNumber.text = (index + 1).toString()
        tvQuestion.text = item.question
        val answerLabel = context.getString(R.string.here)
        // only the first answer contains a clickable link
        if (index + 1 == 1) {
            // LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
            tvAnswer.movementMethod = LinkMovementMethod.getInstance()
            tvAnswer.text = item.answer.setSpannable(
                key = answerLabel,
                context = this@PromoFaqView.context,
            )
        } else {
            tvAnswer.text = item.answer
        }
        vExpand.setOnClickListener(null)
        // Each bind creates a new listener with its own flag. While notClicked is false, further
        // taps are ignored. The posted runnable re-enables taps after DEFAULT_DELAY_MS, so two
        // quick taps toggle the answer only once.
        vExpand.setOnClickListener(object : OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The current visibility is the only state kept: a visible answer is collapsed
                    // and gets a down arrow, and any other state is shown with an up arrow.
                    if (tvAnswer.visibility == VISIBLE) {
                        drawableHelper?.setImageDrawable(
                            R.drawable.ic_arrow_down_cash_back_history,
                            ivMore
                        )
                        tvAnswer.visibility = GONE
                    } else {
                        tvAnswer.visibility = VISIBLE
                        drawableHelper?.setImageDrawable(
                            R.drawable.ic_arrow_up_cash_back_history,
                            ivMore
                        )
                    }
                    view.postDelayed(
                        { notClicked = true },
                        DEFAULT_DELAY_MS
                    )
                }
            }
        })
    }

    private fun String.setSpannable(
        key: String,
        context: Context
    ): SpannableString {
        val str = this
        return SpannableString(this).apply {
            // the link spans from the key to the end of the text
            val start: Int = indexOf(key)
            val end = str.length
            setSpan(object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    // Applies the orange colour and an underline on top of the default link
                    // styling.
                    textPaint.color = orangeColor
                    textPaint.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    // The target address comes from a string resource and is opened through the
                    // browse extension.
                    context.browse(context.getString(R.string.promo_faq_link))
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * After this, bind and the icon swaps in existing listeners do nothing. Those listeners still
     * toggle the answer views they captured.
     */
    fun clearView() {
        drawableHelper?.clear()
        drawableHelper = null
        binding = null
    }
}
