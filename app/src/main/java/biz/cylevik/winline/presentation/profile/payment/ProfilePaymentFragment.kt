/*
 * Abstract base for a payment screen that shows a horizontal list of payment methods, a row of
 * preset amounts and an amount field whose every change goes to the subclass through
 * processSumChanged. When the view is created it starts in the loading state, wires the field,
 * lists and buttons, then starts the presenter with the current balance, polling until a balance
 * exists. The presenter fills the list through showPaymentMethods, which switches to the main
 * content. The presenter is stopped when the view is destroyed or the fragment is hidden, and
 * restarted when it is shown again.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.base.states.LoadState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.base.states.addLoadAndErrorViews
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.utils.KeyboardUtil

import kotlinx.android.synthetic.main.fragment_profile_payment.view.*

import timber.log.Timber

/**
 * presenter is lateinit and never assigned here, so a subclass must set it before onViewCreated,
 * because updateBalance can call it there. getPaymentType is read in onCreate.
 */
abstract class ProfilePaymentFragment<T : ProfilePaymentPresenter> : BaseFragment(),
    ProfilePaymentPresenter.View, LoadState, KeyboardUtil.Callback {

    override lateinit var tvErrorMessage: TextView
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator


    companion object {
        /**
         * These presets are loaded into defaultBetSumsAdapter in onCreate. Tapping one writes its
         * value into the amount field.
         */
        private val DEFAULT_BET_SUMS = listOf(2000, 4000, 6000, 8000, 10000)
    }

    protected lateinit var presenter: T
    protected var isKeyboardVisible = false

    /**
     * selectedPosition indexes into adapter, which holds the PaymentMethod items.
     */
    internal lateinit var delegate: PaymentMethodsDelegate
    internal var adapter = DelegationAdapter()
    protected val defaultBetSumsAdapter = DelegationAdapter()

    private val bottomContentKeyboardPadding by lazy { 46f.dp }

    /**
     * Uses view!!, so it may only be read while the fragment view exists.
     */
    override val mainView: View get() {
        return view!!.vgContent
    }

    /**
     * Gives an empty string when the item at the selected position is not a PaymentMethod.
     */
    fun getCurSelectedPaymentMethodTechName(): String {
        return (adapter.getItem(delegate.selectedPosition) as? PaymentMethod)?.techName ?: ""
    }

    protected fun getPaymentFragment(): OldPaymentFragment? {
        return parentFragment as? OldPaymentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a selection, enableInputSum first clears focus and scrolls to the top. The current
        // text is then checked against the newly selected method, and the keyboard is hidden last.
        // The view!! calls mean a selection must happen while the view exists.
        delegate = PaymentMethodsDelegate(getPaymentType(), requireContext(), adapter) { pos ->

            enableInputSum(pos)

            processSumChanged(view!!.etSum.text.toString())

            view!!.etSum.hideKeyboard()
        }

        adapter.delegatesManager.addDelegate(delegate)

        defaultBetSumsAdapter.delegatesManager.addDelegate(
            DefaultBetSummDelegate(
                requireContext(),
                callback = object : DefaultBetSummDelegate.Callback {
                    override fun onDefaultSumClick(position: Int) {
                        (defaultBetSumsAdapter.getItem(position) as? Int)?.let {
                            // Setting the text fires the afterTextChanged listener added in
                            // onViewCreated, so processSumChanged sees the preset value as well.
                            view!!.etSum.setTextWithSelection(it.toString())
                        }

                        view!!.etSum.hideKeyboard(true)
                    }
                })
        )

        if (defaultBetSumsAdapter.isEmpty()) {
            defaultBetSumsAdapter.addAll(DEFAULT_BET_SUMS)
        }
    }

    abstract fun onCashActionClick(paymentMethod: PaymentMethod, sum: Double?)
    abstract fun processSumChanged(sum: String)
    protected abstract fun getPaymentType(): PaymentMethodsDelegate.Type


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_profile_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initCrossFadeAnimator()
        // The screen stays in the loading state until showPaymentMethods or showDefaultError
        // switches it to the main content.
        addLoadAndErrorViews(requireContext(), android.R.color.black)
        switchToLoad(animate = false)

        view.etSum.requestFocus()
        // A null Editable is passed on as "", so processSumChanged always gets a non-null string.
        view.etSum.addTextChangedListener(
            afterTextChanged = {
                val value = it?.toString() ?: ""

                processSumChanged(value)
            }
        )

        view.vgRoot.setOnClickListener {
            activity?.let { it.hideKeyboard(true) }
        }

        view.vKeyboardHide.setOnClickListener {
            activity?.let { it.hideKeyboard(true) }
        }

        setupRv()
        setupDefaultBetSumsRV()

        updateBalance()

        setupListeners()
    }

    /**
     * Refocuses the amount field each time the fragment becomes visible to the user. The null
     * check skips calls made before the view is created.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (view != null && isVisibleToUser) {
            view?.etSum?.requestFocus()
        }
    }

    /**
     * With a known balance it shows loading and starts the presenter. Otherwise it hands off to
     * waitForBalance.
     */
    fun updateBalance() {
        Timber.i("updateBalance:: ")
        curBalance
            ?.let {
                switchToLoad(animate = false)
                presenter.start(it)
            }
            ?: waitForBalance()

    }

    // Retries every 200 ms until the balance is available.
    private fun waitForBalance() {
        // The retry is posted on rvPaymentMethods. Once the view is gone, view?. skips the post
        // and the retry chain ends.
        view?.rvPaymentMethods?.postDelayed({
            curBalance
                ?.let {
                    switchToLoad(animate = false)
                    presenter.start(it)
                }
                ?: waitForBalance()
        }, 200)
    }

    /**
     * Subclasses may override this. The base version only clears focus and resets the content
     * scroll.
     */
    protected open fun enableInputSum(position: Int) {
        val etSum = view!!.etSum ?: return
        etSum.clearFocus()
        view!!.vgContent.scrollTo(0, 0)
    }

    /**
     * Does nothing while curBalance is null. Otherwise it empties the list and asks the presenter
     * to fetch the methods again with force = true.
     */
    override fun reloadAction() {
        Timber.i("reloadAction")
        curBalance
            ?.let {
                adapter.clear()
                switchToLoad(false)
                presenter.getPaymentMethods(it, force = true)
            }
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView")
        // Stopping the presenter before super.onDestroyView means it stops while the fragment view
        // still exists.
        presenter.stop()
        super.onDestroyView()
    }

    private fun setupListeners() {
        // Both buttons use debounced click closures built with DEFAULT_DELAY_MS and this fragment.
        view!!.btnPayment.setOnClickListener(
            ProfilePaymentFragmentSetupListenersInlinedOnClickDebounceClosure(
                DEFAULT_DELAY_MS,
                this
            )
        )

        view!!.etSum.onFocusChangeListener = ProfilePaymentFragmentSetupListenersClosure2

        view!!.tvIncreaseMaxSum.setOnClickListener(
            ProfilePaymentFragmentSetupListenersInlinedOnClickDebounceClosure2(
                DEFAULT_DELAY_MS,
                this
            )
        )
    }

    /**
     * The adapter contents are replaced even without a view, and setupRv reattaches the adapter on
     * the next view creation. The switch to main content and the refocus happen only while a view
     * exists.
     */
    override fun showPaymentMethods(methods: List<PaymentMethod>) {
        Timber.i("showPaymentMethods:: methods.size = ${methods.size}, isVisible = $isVisible, view == null: ${view == null}")

        adapter.clear()
        adapter.addAll(methods)

        if (view != null) {
            switchToMain(animate = true)

            Timber.d("showPaymentMethods:: requestFocus = ${view?.etSum?.requestFocus()}")
        }
    }

    private fun setupRv() {
        view!!.rvPaymentMethods.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        view!!.rvPaymentMethods.adapter = adapter
    }

    private fun setupDefaultBetSumsRV() {
        view!!.rvDefaultBetSums.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        view!!.rvDefaultBetSums.adapter = defaultBetSumsAdapter
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.i("onHiddenChanged:: hidden = $hidden, view == null: ${view == null}")

        if (view != null) {
            // Dialogs are closed at once and again after the 500 ms delay, once the presenter has
            // stopped, so dialogs opened in between are closed too.
            if (hidden) {
                dismissLoadingDialog()
                closeAllDialogs()
                Handler().postDelayed({
                    presenter.stop()
                    closeAllDialogs()
                    dismissLoadingDialog()
                }, 500)
            } else {
                // On show, the presenter restarts after 500 ms, and only if a balance is known by
                // then.
                Handler().postDelayed({
                    curBalance?.let { presenter.start(it) }
                }, 500)
            }
        }
    }

    /**
     * Shows the main content instead of an error view and marks the presenter as disconnected.
     */
    override fun showDefaultError(e: DefaultError) {
        switchToMain()
        dismissLoadingDialog()
        presenter.isDisconnected = true
    }

    override fun onKeyboardShown(diff: Int) {
        // The preset amounts row is visible only while the keyboard is shown, and it is gone in
        // onKeyboardHide.
        view!!.rvDefaultBetSums.isVisible = true
    }

    override fun onKeyboardHide(diff: Int) {
        view!!.rvDefaultBetSums.isGone = true
    }
}
