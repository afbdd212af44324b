/*
 * Shows a loading screen while a presenter fetches the profile's identification state, then
 * replaces itself with the identification screen for that state. onCreate builds the presenter
 * from Koin. onViewCreated sets up the cross-fade between the main, load and error views, shows
 * the load view and starts the presenter. The presenter answers through showIdentification or
 * showDefaultError. reloadAction asks again from the error view, and onDestroyView stops the
 * presenter before the binding is dropped.
 */
package biz.cylevik.winline.presentation.profile.identification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.FragmentReloadIdentificationStateBinding
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.android.ext.android.getKoin

class ReloadIdentificationFragment : BaseFragment(), ScreenState, ReloadIdentificationStatePresenter.View {
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private var _binding: FragmentReloadIdentificationStateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override var tvErrorMessage: TextView? = null

    private val isFromPush by lazy { arguments?.getBoolean(ARG_IS_FROM_PUSH, false) ?: false }
    /**
     * A missing or non-IdentSourceScreen argument falls back to OTHER.
     */
    private val navigateFrom by lazy {
        val data = arguments?.getSerializable(ARG_NAVIGATE_FROM)
        (data as? IdentSourceScreen) ?: IdentSourceScreen.OTHER
    }

    private lateinit var presenter: ReloadIdentificationStatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it outlives view recreation; start and stop are
        // tied to the view lifecycle instead.
        presenter = ReloadIdentificationStatePresenter(getKoin(), view = this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReloadIdentificationStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val mainView: View
        get() = binding.vgMainContainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator and the load and error views must exist before switchToLoad can show the
        // load view.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        switchToLoad()
        presenter.start()
    }

    override fun reloadAction() {
        switchToLoad()
        presenter.loadState()
    }

    override fun showDefaultError(e: DefaultError) {
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError(true)
    }

    override fun showIdentification(extendedProfile: ExtendedProfile) {
        runAction {
            val identificationType = (act as? MainActivity)?.identificationType
            // With identificationType NEW and isV3v4States() true, needFio is false even if
            // needRequestFio is true; in every other case, including a host that is not
            // MainActivity, needRequestFio is passed through.
            val needFio = if (identificationType == RegistrationType.NEW && extendedProfile.isV3v4States()) {
                false
            } else {
                extendedProfile.needRequestFio
            }

            // Pops the top back-stack entry before opening the state screen, so both happen in one
            // runAction block.
            router?.fragmentManager?.popBackStack()

            router?.openIdentificationByState(
                state = extendedProfile.state,
                needRequestFio = needFio,
                isFromPush = isFromPush,
                navigateFrom = navigateFrom
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the presenter here, before _binding is nulled, keeps late presenter callbacks
        // from reaching a view whose binding is gone.
        presenter.stop()
        _binding = null
    }

    companion object {
        const val TAG = "ReloadIdentificationFragment"

        private const val ARG_IS_FROM_PUSH = "biz.cylevik.winline.args.IS_FROM_PUSH"
        private const val ARG_NAVIGATE_FROM = "biz.cylevik.winline.args.ARG_NAVIGATE_FROM"

        /**
         * The arguments survive recreation, and the lazy fields read them back on first use.
         */
        fun newInstance(isFromPush: Boolean = false, navigateFrom: IdentSourceScreen): ReloadIdentificationFragment {
            return ReloadIdentificationFragment().apply {
                arguments = bundleOf(
                    ARG_IS_FROM_PUSH to isFromPush,
                    ARG_NAVIGATE_FROM to navigateFrom
                )
            }
        }
    }

}
