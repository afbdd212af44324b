/*
 * Shows a screen for ordering a call, with one panel for placing the order and a bottom panel
 * shown once the call is ordered. The starting panel and the update flag come from the fragment
 * arguments that newInstance writes. The presenter is created in onCreate, started in
 * onViewCreated before the views are set up, and stopped in onDestroyView before the binding is
 * cleared. The presenter drives the screen back through the View methods for panels, loading,
 * content and errors.
 */
package biz.cylevik.winline.presentation.auth.identification.orderingcall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentOrderingCallBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

class OrderingCallFragment : BaseFragment(), OrderingCallPresenter.View, ScreenState {

	enum class State {
		ORDER_CALL,
		CALL_ORDERED
	}

	companion object {
		const val TAG = "OrderingCallFragment"
		private const val ARG_STATE = "biz.cylevik.winline.args.ARG_STATE"
		private const val IS_NEED_UPDATE = "biz.cylevik.winline.args.IS_NEED_UPDATE"

		/**
		 * The state parameter defaults to ORDER_CALL but isNeedUpdate has no default, so a caller
		 * that skips state must pass isNeedUpdate by name.
		 */
		fun newInstance(state: State = State.ORDER_CALL, isNeedUpdate: Boolean): OrderingCallFragment {
			return OrderingCallFragment().apply {
				arguments = Bundle().apply {
					putSerializable(ARG_STATE, state)
					putBoolean(IS_NEED_UPDATE, isNeedUpdate)
				}
			}
		}
	}

	override val navigationColorResId = R.color.gray_454647
	override val needHideBottomNavigation: Boolean = true
	override val enableBackNavigation: Boolean = false
	override val isNeedOnResumeAction: Boolean = true

	/**
	 * Read lazily, so the arguments are read on first use; a missing or non-State value falls back
	 * to ORDER_CALL.
	 */
	private val state: State by lazy {
		(arguments?.getSerializable(ARG_STATE) as? State) ?: State.ORDER_CALL
	}
	private val isNeedUpdate: Boolean by lazy { arguments?.getBoolean(IS_NEED_UPDATE) ?: false }

	private var _binding: FragmentOrderingCallBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView, because _binding is null outside that
	 * window and the !! would throw.
	 */
	private val binding: FragmentOrderingCallBinding
		get() = _binding!!

	private lateinit var presenter: OrderingCallPresenter
	override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
	override var tvErrorMessage: TextView? = null

	override val mainView: ViewGroup
		get() = binding.vgContent

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenter = OrderingCallPresenter(getKoin(),
		                                  view = this)
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentOrderingCallBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.start()
		setupViews()
		setupListeners()
		AnalyticsUtils.sendMyTrackerEvent("identy_call_open")
	}

	private fun setupListeners() = with(binding) {
		// Debounced so repeated taps don't order several calls
		btnOrderCall.onClickDebounce {
			// The flag passed to the presenter is the isNeedUpdate argument given to newInstance.
			presenter.onOrderCallClick(isNeedUpdate)
			AnalyticsUtils.sendMyTrackerEvent("identy_call_enter")
		}
	}

	/**
	 * Shows the panel matching the argument state first, then adds the cross-fade animator and the
	 * load and error views.
	 */
	private fun setupViews() {
		when (state) {
			State.ORDER_CALL  -> showOrderCallState()
			State.CALL_ORDERED -> showCallOrderedState()
		}
		initCrossFadeAnimator()
		addLoadAndErrorViews(requireContext())
	}

	override fun bindStatusBar() {
		super.bindStatusBar()
		isLightStatusBar = true
	}

	override fun onDrawerOpened() {
		if (canChangeStatusBarColor) isLightStatusBar = false
	}

	override fun onDrawerClosed() {
		if (canChangeStatusBarColor) isLightStatusBar = true
	}

	override fun onDrawerSlide(slideOffset: Float) {
		// At slideOffset 0.1 the status bar stays light; past 0.2 the light status bar is turned
		// off.
		if (canChangeStatusBarColor) isLightStatusBar = slideOffset <= 0.2
	}

	override fun showOrderCallState() {
		binding.vgBottomDialog.visibility = View.GONE
		binding.vgOrderCall.visibility = View.VISIBLE
	}

	override fun onDestroyView() {
		super.onDestroyView()
		presenter.stop()
		// Releasing the binding here keeps the fragment from holding the destroyed view tree.
		_binding = null
	}

	override fun showCallOrderedState() {
		binding.vgBottomDialog.visibility = View.VISIBLE
		binding.vgOrderCall.visibility = View.GONE
	}

	override fun showError(textResId: Int) {
		// Each dialog is added to dialogs, and its OK button has no listener of its own.
		dialogs += AlertDialog.Builder(requireContext())
				.setMessage(textResId)
				.setPositiveButton(R.string.dialog_ok, null)
				.show()
	}

	override fun showLoading() = switchToLoad(true)
	override fun showContent() = switchToMain(true)
	/**
	 * Shows a fixed request-error message whatever e contains, then switches to the error view.
	 */
	override fun showDefaultError(e: DefaultError) {
		tvErrorMessage?.text = getString(R.string.data_request_error_message)
		switchToError()
	}

	/**
	 * Reloading only switches back to the main content and does not call the presenter.
	 */
	override fun reloadAction() = switchToMain()
}
