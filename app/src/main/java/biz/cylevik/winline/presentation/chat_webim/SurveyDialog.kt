package biz.cylevik.winline.presentation.chat_webim

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.webim.android.sdk.Survey

/**
 * The operator's survey after a chat, one question at a time: stars are answered with 1 to 5, a
 * choice with the chosen option's number (from 1), a comment with its text. Cancelling closes the
 * survey.
 */
class SurveyDialog : DialogFragment() {

    private var answerListener: AnswerListener? = null
    private var cancelListener: CancelSurveyListener? = null
    private var question: Survey.Question? = null

    fun setAnswerListener(listener: AnswerListener) {
        answerListener = listener
    }

    fun setCancelListener(listener: CancelSurveyListener) {
        cancelListener = listener
    }

    /** Shows the next question; an open dialog is rebuilt for it. */
    fun setCurrentQuestion(question: Survey.Question) {
        this.question = question
        if (isAdded) {
            dismiss()
            show(parentFragmentManager, tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val question = question ?: return builder.create()
        builder.setTitle(question.text)
        when (question.type) {
            Survey.Question.Type.STARS -> builder.setItems(STARS) { _, index -> answer((index + 1).toString()) }
            Survey.Question.Type.RADIO ->
                builder.setItems(question.options.orEmpty().toTypedArray()) { _, index -> answer((index + 1).toString()) }
            Survey.Question.Type.COMMENT -> {
                val input = EditText(requireContext())
                builder.setView(input)
                builder.setPositiveButton(android.R.string.ok) { _, _ -> answer(input.text.toString()) }
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ -> cancelListener?.onCancel() }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel()
    }

    private fun answer(answer: String) {
        answerListener?.onAnswer(answer)
    }

    interface AnswerListener {
        fun onAnswer(answer: String)
    }

    interface CancelSurveyListener {
        fun onCancel()
    }

    companion object {
        private val STARS = arrayOf("★", "★★", "★★★", "★★★★", "★★★★★")
    }
}
