/*
 * A full-screen fragment shown after a call has been ordered. On view creation it sends an
 * analytics event, prepares the cross-fade, load and error views required by ScreenState, and sets
 * up the toolbar and the single action button. The back control pops the router, and the action
 * button returns to the main screen through MainActivity. The binding is nullable and is cleared
 * in onDestroyView. The fragment implements CallOrderedPresenter.View, which declares no methods.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.CallOrderedFragmentBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CallOrderedFragment : BaseFragment(), ScreenState, CallOrderedPresenter.View {

    companion object {
        const val TAG = "CallOrderedFragment"
        fun newInstance(): CallOrderedFragment {
            return CallOrderedFragment()
        }
    }

    private var binding: CallOrderedFragmentBinding? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    /**
     * The non-null assertion makes this throw if mainView is read after onDestroyView has set
     * binding to null.
     */
    override val mainView: View get() = binding!!.vgContent

    override val isNeedOnResumeAction = true
    override val needHideBottomNavigation = true
    override val enableBackNavigation = true
    override val navigationColorResId: Int = R.color.black
    override val needCloseAfterDeAuth = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CallOrderedFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_show_video")

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupViews()
    }

    private fun setupToolbar() {
        binding?.let {
            it.incRegToolbar.vgBack.onClickDebounce { router?.popBackStack() }

            it.incRegToolbar.tvAuth.isVisible = false
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // The flag is set after the base call, so this value is the one left in place once the
        // base status-bar handling has run.
        isLightStatusBar = true
    }

    private fun setupViews() {
        binding?.let {
            it.btnAction.setBackgroundOrange(true)
            it.btnAction.setText(getString(R.string.call_ordered_btn_text))
            it.btnAction.onClickDebounce {
                (act as? MainActivity)?.showMainScreen()
            }
        }
    }

    override fun reloadAction() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
