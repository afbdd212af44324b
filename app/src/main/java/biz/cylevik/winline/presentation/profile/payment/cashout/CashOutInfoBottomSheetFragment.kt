/*
 * Bottom sheet that lists payment methods with their cash-out limits. newInstance packs the count
 * and a copy of the list into the arguments bundle. The lazy properties read these back on first
 * use, when setupRv registers CashOutPaymentMethodDelegate with inputCount and fills the adapter.
 * The fragment has to be created through newInstance, because reading paymentMethods fails when
 * its key is missing.
 */
package biz.cylevik.winline.presentation.profile.payment.cashout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.CashOutInfoBottomsheetFragmentBinding
import biz.cylevik.winline.domain.profile.PaymentMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Deprecated(message = "migrate to compose", level = DeprecationLevel.WARNING)
class CashOutInfoBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * When the key is absent, getInt falls back to 0.
     */
    private val inputCount: Int by lazy {
        requireArguments().getInt(INPUT_COUNT_KEY, 0)
    }
    private val paymentMethods: ArrayList<PaymentMethod> by lazy {
        // The !! throws if the arguments lack the list, so the fragment must be built through
        // newInstance.
        requireArguments().getParcelableArrayList(PAYMENT_METHODS_KEY)!!
    }
    private var _binding: CashOutInfoBottomsheetFragmentBinding? = null
    /**
     * Valid only once onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding
        get() = _binding!!
    private val adapter = DelegationAdapter()

    companion object {
        const val TAG = "CashOutInfoBottomSheetFragmentTag"
        private const val INPUT_COUNT_KEY = "INPUT_COUNT_KEY"
        private const val PAYMENT_METHODS_KEY = "PAYMENT_METHODS_KEY"
        fun newInstance(
            inputCount: Int,
            paymentMethods: List<PaymentMethod>,
        ) = CashOutInfoBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putInt(INPUT_COUNT_KEY, inputCount)
                // putParcelableArrayList accepts only an ArrayList, so any List is copied into one
                // here.
                putParcelableArrayList(PAYMENT_METHODS_KEY, ArrayList(paymentMethods))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashOutInfoBottomsheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
    }

    private fun setupRv() {
        // The delegate is registered before the adapter is attached and filled, so every
        // PaymentMethod row already has a delegate to render it.
        adapter.delegatesManager.addDelegate(CashOutPaymentMethodDelegate(requireContext(), inputCount))
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPaymentMethods.adapter = adapter
        adapter.addAll(paymentMethods)
    }

    /**
     * Makes the dialog use TransparentBottomSheetDialog instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog
}
