/*
 * Custom LinearLayout that inflates a fixed layout of six FAQ rows and fills them from six
 * built-in question and answer string pairs right after inflation. Each row gets its number,
 * question and answer text, plus a VipBonusClubFaqExpandClickListener that toggles the answer and
 * reads this view's drawableHelper and expandCallback. All three constructors run the same init.
 * After clearView, binding is null and later bind calls fill nothing.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.faq

import android.animation.LayoutTransition
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.VipBonusClubFaqViewBinding
import biz.cylevik.winline.databinding.VipBonusClubFaqViewItemBinding

class VipBonusClubFaqView : LinearLayout {

    private var binding: VipBonusClubFaqViewBinding? = null
    /**
     * Created in init and nulled by clearView. It is read from outside so the expand listeners can
     * swap arrow icons.
     */
    internal var drawableHelper: DrawableHelper? = null
        private set
    /**
     * Set through setCallback; the expand listener calls it each time an answer opens.
     */
    internal var expandCallback: Callback? = null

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
        val inflater = LayoutInflater.from(context)
        binding = VipBonusClubFaqViewBinding.inflate(inflater, this, true)
        // Animates size changes of the root when answers open or close. If the root has no
        // layoutTransition, the ?. makes this do nothing.
        binding?.root?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        bindDefault()
    }

    private fun bindDefault() {
        bind(
            listOf(
                VipBonusClubFaqItem(
                    R.string.vip_bonus_club_faq_question_1,
                    R.string.vip_bonus_club_faq_answer_1
                ),
                VipBonusClubFaqItem(
                    R.string.vip_bonus_club_faq_question_2,
                    R.string.vip_bonus_club_faq_answer_2
                ),
                VipBonusClubFaqItem(
                    R.string.vip_bonus_club_faq_question_3,
                    R.string.vip_bonus_club_faq_answer_3
                ),
                VipBonusClubFaqItem(
                    R.string.vip_bonus_club_faq_question_4,
                    R.string.vip_bonus_club_faq_answer_4
                ),
                VipBonusClubFaqItem(
                    R.string.vip_bonus_club_faq_question_5,
                    R.string.vip_bonus_club_faq_answer_5
                ),
                VipBonusClubFaqItem(
                    R.string.vip_bonus_club_faq_question_6,
                    R.string.vip_bonus_club_faq_answer_6
                )
            )
        )
    }

    fun bind(items: List<VipBonusClubFaqItem>) {
        // Slots are matched to items by position, and this list has six entries, so at most six
        // items are shown.
        val viewItems = listOf(
            binding?.incItem1,
            binding?.incItem2,
            binding?.incItem3,
            binding?.incItem4,
            binding?.incItem5,
            binding?.incItem6
        )
        // Items past the sixth get null from getOrNull and are skipped; for example, a seventh
        // item at index 6 is skipped. Slots without an item keep what they showed before.
        items.forEachIndexed { index, item ->
            setupFaqItem(viewItems.getOrNull(index), item, index)
        }
    }

    private fun setupFaqItem(view: VipBonusClubFaqViewItemBinding?, item: VipBonusClubFaqItem, index: Int) {
        view?.let {
            // Numbering is one-based, so index 0 shows 1.
            it.tvNumber.text = (index + 1).toString()
            it.tvQuestion.setText(item.questionRes)
            // Only the first answer gets LinkMovementMethod, which makes links in its text
            // clickable; the other answers keep the default.
            if (index == 0) it.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
            it.tvAnswer.setText(item.answerRes)
            it.vExpand.setOnClickListener(null)
            // Each bind creates a new listener, which starts with its own unlocked notClicked
            // flag.
            it.vExpand.setOnClickListener(
                VipBonusClubFaqExpandClickListener(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    it,
                    this
                )
            )
        }
    }

    /**
     * Drops the helper, callback and binding. Expand listeners already attached still toggle
     * answers but no longer change icons or call back.
     */
    fun clearView() {
        drawableHelper?.clear()
        drawableHelper = null
        expandCallback = null
        binding = null
    }

    fun setCallback(callback: Callback) {
        this.expandCallback = callback
    }

    fun interface Callback {
        fun onExpand()
    }
}
