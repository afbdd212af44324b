/*
 * Shows a registration error as a bottom sheet, configured entirely by the ErrorStyle passed to
 * newInstance and read back lazily from the fragment arguments. When the view is created it may
 * log an analytics event, then fills the title, image, one or two buttons and a description from
 * that style. Some styles get a description with a tappable span that either forwards to the
 * second-button action or opens an agreement dialog. The host reacts to button presses through a
 * ClickListener set with setClickListener, and onDestroyView releases the listener, the binding
 * and any open agreement dialogs.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentErrorBottomSheetDialogBinding
import biz.cylevik.winline.databinding.LayoutDialogTextBinding
import biz.cylevik.winline.presentation.auth.registration.AgreementTextHelper
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ErrorBottomSheetDialog : TransparentBottomSheetDialogFragment() {
    
    companion object {
        
        const val TAG = "ErrorBottomSheetDialog"
        private const val ERROR_DATA = "ERROR_DATA"
        
        /**
         * Storing the style in the arguments bundle rather than a field lets errorStyle be read
         * again after the fragment is recreated by the system.
         */
        fun newInstance(errorStyle: ErrorStyle): ErrorBottomSheetDialog {
            return ErrorBottomSheetDialog().apply {
                arguments = bundleOf(ERROR_DATA to errorStyle)
            }
        }
        
    }
    
    /**
     * Lazy so requireContext is only called once the fragment is attached, on first use in
     * showFullAgreementText.
     */
    private val agreementTextHelper by lazy { AgreementTextHelper(requireContext()) }
    
    private var _binding: FragmentErrorBottomSheetDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    
    private var clickListener: ClickListener? = null
    
    /**
     * Agreement dialogs opened from the description link, kept so onDestroyView can dismiss any
     * still showing.
     */
    private val dialogs: MutableList<Dialog> = mutableListOf()
    
    /**
     * Throws if the fragment was created without newInstance, because requireArguments fails or
     * the parcelable lookup returns null.
     */
    val errorStyle: ErrorStyle by lazy {
        requireArguments().getParcelable(ERROR_DATA)!!
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentErrorBottomSheetDialogBinding.inflate(inflater, container, false)
        
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // IncorrectBirthdayData sends no event; any other style not matched below is sent with an
        // empty reason string.
        if(errorStyle !is ErrorStyle.IncorrectBirthdayData){
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                event = "ident_v3_show_alert",
                params = mapOf(
                    "reason" to when(errorStyle){
                        is ErrorStyle.PassportUnreadable -> "bad_passport"
                        is ErrorStyle.PassportExpired -> "expired"
                        is ErrorStyle.CannotAllowToPlay -> "unable_identify"
                        is ErrorStyle.PersonalAccountBlocked -> "block"
                        is ErrorStyle.TSUPISBlocked -> "cupis_block"
                        is ErrorStyle.FailedCompleteIdentification -> "agent_fail"
                        is ErrorStyle.UserAlreadyExist -> "dublicate"
                        else -> ""
                    }
                )
            )
        }
        
        setupView()
        setupClickListener()
    }
    
    /**
     * Called from onViewCreated after the binding exists; it resets tvDescription and tvRequired
     * visibility before branching, so each branch starts from the same state.
     */
    fun setupView() {
        binding.apply {
            val stateStyle = errorStyle
            
            // The style must list at least one button string, since first() throws on an empty
            // list.
            btn1.setText(requireContext().getString(stateStyle.buttons.first()))
            btn1.setBackgroundOrange(true)
            
            // Only exactly two entries show btn2: with one entry it is hidden, and with three or
            // more it is also hidden and the extra entries are ignored.
            if(stateStyle.buttons.size == 2) {
                btn2.setText(requireContext().getString(stateStyle.buttons.last()))
                btn2.setBackgroundOrangeStroke(true)
                btn2.visibility = View.VISIBLE
            } else {
                btn2.visibility = View.GONE
            }
            
            tvTitle.text = requireContext().getString(stateStyle.title)
            
            tvDescription.visibility = View.VISIBLE
            tvRequired.visibility = View.GONE
            
            // The cast after the type check yields the ConfirmationINN value; a null inn becomes
            // an empty string, leaving only the lead-in text before the link line.
            if(errorStyle is ErrorStyle.ConfirmationINN) {
                val inn = errorStyle as? ErrorStyle.ConfirmationINN
                val innText = inn?.inn ?: ""
                setConfirmationInnText(innText)
            } else if(errorStyle is ErrorStyle.QuestionINN) {
                setQuestionInnText()
            } else if(errorStyle is ErrorStyle.ConfirmationRequired) {
                setConfirmationRequiredText()
            } else if(errorStyle is ErrorStyle.NeedReInitData) {
                setConfirmationRequiredText1()
            } else {
                // Every style not handled above uses its plain description resource with no
                // clickable part.
                tvDescription.text = requireContext().getString(stateStyle.description)
            }
            
            ivHeader.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(), stateStyle.titleImage
                )
            )
        }
    }
    
    /**
     * Both buttons go through the debounced click helper, and a null listener makes presses do
     * nothing.
     */
    private fun setupClickListener() {
        binding.apply {
            btn1.onClickDebounce {
                clickListener?.actionForButton1()
            }
            
            btn2.onClickDebounce {
                clickListener?.actionForButton2()
            }
        }
    }
    
    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }
    
    /**
     * Builds "lead-in INN" on the first line and a grey underlined link on the second that
     * triggers the second-button action, as if btn2 were pressed.
     */
    private fun setConfirmationInnText(inn: String) {
        binding.apply {
            
            val auth =
                getString(R.string.confirmation_inn_bottom_sheet_description2)
            val preAuthWord =
                getString(R.string.confirmation_inn_bottom_sheet_description1)
            
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.actionForButton2()
                    
                    requireActivity().hideKeyboard()
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(requireContext(), R.color.grey)
                }
            }
            
            val spannableName =
                SpannableStringBuilder().apply {
                    append(preAuthWord).append(" ").append(inn).append("\n")
                    
                    // The span starts at the length before the link text is appended. For example,
                    // lead-in "ab" and INN "123" give "ab 123\n", length 7, so a 4-character link
                    // covers 7 to 11.
                    val spanFrom = this.length
                    append(auth)
                    // INCLUSIVE_EXCLUSIVE means text later inserted at the span start joins the
                    // link, while text added at its end does not.
                    setSpan(linkSpan, spanFrom, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            
            tvDescription.text = spannableName
            
            // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan
            // and the link would not respond.
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }
    
    /**
     * Same pattern as the INN confirmation text, but the link follows on the same line after a
     * space, drawn orange and underlined, and also calls the second-button action.
     */
    private fun setQuestionInnText() {
        binding.apply {
            
            val auth =
                getString(R.string.question_inn_bottom_sheet_description2)
            val preAuthWord =
                getString(R.string.question_inn_bottom_sheet_description1)
            
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.actionForButton2()
                    
                    requireActivity().hideKeyboard()
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(requireContext(), R.color.orange_ff6a13)
                }
            }
            
            val spannableName =
                SpannableStringBuilder().apply {
                    append(preAuthWord).append(" ")
                    
                    val spanFrom = this.length
                    append(auth)
                    setSpan(linkSpan, spanFrom, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            
            tvDescription.text = spannableName
            
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }
    
    /**
     * Here the link opens the full agreement dialog instead of calling the listener, and is drawn
     * orange without underline.
     */
    private fun setConfirmationRequiredText() {
        binding.apply {
            
            val span = getString(R.string.confirmation_required_bottom_sheet_tetx_span)
            val text = getString(R.string.confirmation_required_bottom_sheet_description)
            
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showFullAgreementText()
                    
                    requireActivity().hideKeyboard()
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(requireContext(), R.color.orange_ff6a13)
                }
            }
            
            val spannableName =
                SpannableStringBuilder().apply {
                    append(text).append(" ")
                    
                    val spanFrom = this.length
                    append(span)
                    setSpan(linkSpan, spanFrom, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            
            tvDescription.text = spannableName
            
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }
    
    /**
     * Uses the same link text and dialog as setConfirmationRequiredText but a different
     * description string, and puts the result in tvRequired while hiding tvDescription.
     */
    private fun setConfirmationRequiredText1() {
        binding.apply {
            
            val span = getString(R.string.confirmation_required_bottom_sheet_tetx_span)
            val text = getString(R.string.need_update_personal_data_bottom_sheet_description)
            
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showFullAgreementText()
                    requireActivity().hideKeyboard()
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(requireContext(), R.color.orange_ff6a13)
                }
            }
            
            val spannableName =
                SpannableStringBuilder().apply {
                    append(text).append(" ")
                    
                    val spanFrom = this.length
                    append(span)
                    setSpan(linkSpan, spanFrom, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            
            tvDescription.visibility = View.GONE
            tvRequired.visibility = View.VISIBLE
            tvRequired.text = spannableName
            
            tvRequired.movementMethod = LinkMovementMethod.getInstance()
        }
    }
    
    /**
     * Each tap opens a new AlertDialog; the OK button has no listener, so it only closes the
     * dialog.
     */
    private fun showFullAgreementText() {
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        val bindingDialog = LayoutDialogTextBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val tvMessage = bindingDialog.tvMessage
        tvMessage.text = agreementTextHelper.getFullAgreementText()
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.registration_fast_agreements_title)
            .setView(bindingDialog.root)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
        
        // Recorded so the dialog does not outlive the fragment's view.
        dialogs.add(alertDialog)
    }
    
    /**
     * Implemented by the host; actionForButton2 is also reached from the INN links, so it must
     * handle calls from either source.
     */
    interface ClickListener {
        fun actionForButton1()
        fun actionForButton2()
    }
    
    /**
     * Dismissing the tracked dialogs before dropping the binding keeps them from outliving the
     * view; clearing the list avoids dismissing them twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        clickListener = null
        _binding = null
    }
    
    /**
     * Drops only the listener, leaving the binding and dialogs to onDestroyView.
     */
    fun clear() {
        clickListener = null
    }
}
