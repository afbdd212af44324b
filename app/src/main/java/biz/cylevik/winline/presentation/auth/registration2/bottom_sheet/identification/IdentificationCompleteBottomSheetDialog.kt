/*
 * A bottom-sheet dialog that shows one orange button with a game call-to-action label, and passes
 * a debounced tap on it to the ClickListener the host supplied through setClickListener. The
 * binding exists only between onCreateView and onDestroyView. onDestroyView clears both the
 * binding and the listener, so a host must call setClickListener again if the view is recreated.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationCompleteBottomSheetDialogBinding

class IdentificationCompleteBottomSheetDialog : TransparentBottomSheetDialogFragment() {
    private var _binding: FragmentIdentificationCompleteBottomSheetDialogBinding? = null
    /**
     * This getter throws if it is read before onCreateView or after onDestroyView, because
     * _binding is null outside the view's lifetime.
     */
    private val binding: FragmentIdentificationCompleteBottomSheetDialogBinding get() = _binding!!

    private var clickListener: ClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentIdentificationCompleteBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.btnGoToTheGame.onClickDebounce {
            // The safe call means a tap does nothing when no listener has been set or after it was
            // cleared.
            clickListener?.goToTheGame()
        }
    }

    private fun setupView() {
        binding.btnGoToTheGame.setText(
            requireContext().getString(R.string.cash_back_up_today_popup_total_call_to_action_to_game)
        )
        binding.btnGoToTheGame.setBackgroundOrange(true)
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here stops the dialog holding a reference to its host once its
        // view is gone.
        clickListener = null
        _binding = null
    }

    interface ClickListener {
        fun goToTheGame()
    }

    companion object {
        const val TAG = "IdentificationCompleteBottomSheetDialog"
        fun newInstance(): IdentificationCompleteBottomSheetDialog {
            return IdentificationCompleteBottomSheetDialog()
        }
    }
}
