/*
 * Builds a fixed list of six loyalty conditions from string resources and hands it to the view.
 * The view supplies both the text, through getString, and the display, through showCondition. So
 * showConditions is the whole flow: it resolves the text, wraps each question and answer pair in a
 * numbered item, and pushes the list.
 */
package biz.cylevik.winline.presentation.loyalty_new.conditional

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.loyalty_new.conditional.delegate.LoyaltyConditionalDelegate
import org.koin.core.Koin

class LoyaltyConditionalPresenter(
    di: Koin,
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Implemented by the fragment, whose getString comes from the inherited Fragment method.
     */
    interface View : DisposablesPresenter.BaseView {
        fun getString(@StringRes resId: Int, vararg args: Any): String
        fun showCondition(items: List<Any>)
    }

    fun showConditions(isFromHistory: Boolean) {

        // Only the fourth item takes isFromHistory as its starting isExpanded; the rest default to
        // collapsed. So opening from history shows answer 4 open and the others closed.
        val items = listOf(
            LoyaltyConditionalDelegate.Item(
                1,
                view.getString(R.string.bonus_club_conditional_question_1),
                view.getString(R.string.bonus_club_conditional_answer_1)
            ),
            LoyaltyConditionalDelegate.Item(
                2,
                view.getString(R.string.bonus_club_conditional_question_2),
                view.getString(R.string.bonus_club_conditional_answer_2)
            ),
            LoyaltyConditionalDelegate.Item(
                3,
                view.getString(R.string.bonus_club_conditional_question_3),
                view.getString(R.string.bonus_club_conditional_answer_3)
            ),
            LoyaltyConditionalDelegate.Item(
                4,
                view.getString(R.string.bonus_club_conditional_question_4),
                view.getString(R.string.bonus_club_conditional_answer_4),
                isFromHistory
            ),
            LoyaltyConditionalDelegate.Item(
                5,
                view.getString(R.string.bonus_club_conditional_question_5),
                view.getString(R.string.bonus_club_conditional_answer_5)
            ),
            LoyaltyConditionalDelegate.Item(
                6,
                view.getString(R.string.bonus_club_conditional_question_6),
                view.getString(R.string.bonus_club_conditional_answer_6)
            )
        )

        // Every call sends a fresh list, replacing any expansion changes the view has made.
        view.showCondition(items)
    }


}
