/*
 * Builds the fixed FAQ content for the favourite-team screen and hands it to the view. start runs
 * the base start and then synchronously creates eleven items from string resources read through
 * the view. All eleven go to the view in a single showCondition call. The first ten are
 * FaqFavouriteTeamDelegate items; the eleventh is a FaqMyFavouriteTeamIsNotHereDelegate item, so a
 * different delegate renders it, with its own button.
 */
package biz.cylevik.winline.presentation.favourite_team.question

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.favourite_team.question.delegate.FaqFavouriteTeamDelegate
import biz.cylevik.winline.presentation.favourite_team.question.delegate.FaqMyFavouriteTeamIsNotHereDelegate
import org.koin.core.Koin

/**
 * view is the nested View interface, not android.view.View.
 */
class FaqFavouriteTeamPresenter(
    di: Koin,
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()

        // The base start runs first, then the list is pushed at once; nothing here is
        // asynchronous.
        showConditions()
    }

    private fun showConditions() {
        // List order is display order, and each item's class decides which delegate renders it.
        // Numbers run from 1 to 11, matching the resource name suffixes, and every item starts
        // collapsed. To add a regular question, insert it before the last item and renumber so the
        // not-here entry stays at the end.
        val items = listOf(
            FaqFavouriteTeamDelegate.Item(
                number = 1,
                question = view.getString(R.string.faq_ft_conditional_question_1),
                answer = view.getString(R.string.faq_ft_conditional_answer_1),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 2,
                question = view.getString(R.string.faq_ft_conditional_question_2),
                answer = view.getString(R.string.faq_ft_conditional_answer_2),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 3,
                question = view.getString(R.string.faq_ft_conditional_question_3),
                answer = view.getString(R.string.faq_ft_conditional_answer_3),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 4,
                question = view.getString(R.string.faq_ft_conditional_question_4),
                answer = view.getString(R.string.faq_ft_conditional_answer_4),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 5,
                question = view.getString(R.string.faq_ft_conditional_question_5),
                answer = view.getString(R.string.faq_ft_conditional_answer_5),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 6,
                question = view.getString(R.string.faq_ft_conditional_question_6),
                answer = view.getString(R.string.faq_ft_conditional_answer_6),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 7,
                question = view.getString(R.string.faq_ft_conditional_question_7),
                answer = view.getString(R.string.faq_ft_conditional_answer_7),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 8,
                question = view.getString(R.string.faq_ft_conditional_question_8),
                answer = view.getString(R.string.faq_ft_conditional_answer_8),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 9,
                question = view.getString(R.string.faq_ft_conditional_question_9),
                answer = view.getString(R.string.faq_ft_conditional_answer_9),
                isExpanded = false
            ),
            FaqFavouriteTeamDelegate.Item(
                number = 10,
                question = view.getString(R.string.faq_ft_conditional_question_10),
                answer = view.getString(R.string.faq_ft_conditional_answer_10),
                isExpanded = false
            ),
            FaqMyFavouriteTeamIsNotHereDelegate.Item(
                number = 11,
                question = view.getString(R.string.faq_ft_conditional_question_11),
                answer = view.getString(R.string.faq_ft_conditional_answer_11),
                isExpanded = false
            )
        )
        // One call that replaces the adapter's whole content.
        view.showCondition(items)
    }

    /**
     * The fragment does not declare getString itself; this signature matches Fragment's own
     * getString, so the fragment meets the contract through that inherited method.
     */
    interface View {
        /**
         * Typed as Any because the list mixes the two delegate item classes.
         */
        fun showCondition(items: List<Any>)

        fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
    }
}
