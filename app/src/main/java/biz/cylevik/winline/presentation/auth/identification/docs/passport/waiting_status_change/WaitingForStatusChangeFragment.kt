/*
 * Shows a screen for waiting on a document status change, with a button that leads to the main
 * screen. The fragment builds its presenter once in onCreate, starts it at the end of
 * onViewCreated and stops it in onDestroyView. Through ScreenState it switches the content area
 * between loading, error and main views. Presenter callbacks and error handling come back into
 * those switches.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.waiting_status_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentWaitingForStatusChangeBinding
import biz.cylevik.winline.presentation.mainscreen.ShowingMainScreen
import org.koin.android.ext.android.getKoin

@Deprecated("use IdentificationWaitFragment")
class WaitingForStatusChangeFragment : BaseFragment(), WaitingForStatusChangePresenter.View, ScreenState {
    companion object {
        const val TAG = "WaitingForStatusChangeFragment"
        fun newInstance(): WaitingForStatusChangeFragment {
            return WaitingForStatusChangeFragment()
        }
    }

    override val isNeedOnResumeAction: Boolean
        get() = true
    override var enableBackNavigation: Boolean = false
    override val navigationColorResId: Int? = R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    /**
     * Built in onCreate, so it outlives view recreation, but its start and stop follow the view
     * lifecycle.
     */
    private lateinit var presenter: WaitingForStatusChangePresenter
    override val mainView: ViewGroup
        get() = binding.vgContent

    private var _binding: FragmentWaitingForStatusChangeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WaitingForStatusChangePresenter(getKoin(), this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWaitingForStatusChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator and the load and error views are set up before presenter.start(), so that
        // later view callbacks can switch between them.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupListeners()
        presenter.start()
    }

    private fun setupListeners() {
        binding.btnGoToMainPage.setOnClickListener(object : View.OnClickListener {
            // Each listener has its own guard. After a handled tap, further taps are ignored until
            // DEFAULT_DELAY_MS has passed.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // If the host activity does not implement ShowingMainScreen, the tap does
                    // nothing but still locks the button for the delay.
                    val showingMainScreen = activity as? ShowingMainScreen
                    showingMainScreen?.showMainScreen()
                    v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
    }

    override fun onDestroyView() {
        // Stops the presenter while the binding is still set, before the binding is released.
        presenter.stop()
        super.onDestroyView()
        _binding = null
    }

    override fun hideScreen() {
        router?.removeFragment(this)
    }

    override fun showError(textResId: Int) {
        tvErrorMessage?.text = getString(textResId)
        switchToError()
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    /**
     * Every DefaultError shows the same generic message; its contents are not used.
     */
    override fun showDefaultError(e: DefaultError) {
        showError(R.string.data_request_error_message)
    }

    /**
     * Reload only switches back to the main content and starts no new request.
     */
    override fun reloadAction() {
        switchToMain()
    }
}
