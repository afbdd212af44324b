/*
 * Shows a screen offering two identification routes: one button opens an external page in the
 * browser and the other opens the clubs screen through the router. onViewCreated runs the setup in
 * a fixed order: it sends an analytics event, creates the presenter, prepares the cross-fade and
 * load/error views, then the toolbar and buttons, and starts the presenter last. The presenter
 * calls back into setClubsText with the login, which is highlighted inside the club description.
 * The view binding lives only from onCreateView to onDestroyView, and every view access depends on
 * it.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.browse
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ChooseIdentificationFragmentBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class ChooseIdentificationNomainlineFragment : BaseFragment(), ScreenState,
    ChooseIdentificationNomainlinePresenter.View {

    companion object {
        const val TAG = "ChooseIdentificationNomainlineFragment"
        private const val CONTACT_URL = "https://www.contact-sys.com/where"
        fun newInstance() = ChooseIdentificationNomainlineFragment()
    }

    override val isNeedOnResumeAction = true
    override val needHideBottomNavigation = true
    override val enableBackNavigation = true
    override val navigationColorResId: Int?
        get() = R.color.black
    override val needCloseAfterDeAuth = true
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * Uses binding!!, so reading this before onCreateView or after onDestroyView throws instead of
     * returning null.
     */
    override val mainView: View
        get() = binding!!.vgContent

    private var binding: ChooseIdentificationFragmentBinding? = null

    private lateinit var presenter: ChooseIdentificationNomainlinePresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChooseIdentificationFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_show_pps")
        // The presenter is built here with this fragment as its view, but it only starts at the
        // end of this method. That way any callback such as setClubsText finds the binding and
        // buttons already set up.
        presenter = ChooseIdentificationNomainlinePresenter(getKoin(), view = this)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupViews()
        presenter.start()
    }

    private fun setupToolbar() {
        binding?.let {
            val toolbar = it.incRegToolbar
            toolbar.tvAuth.visibility = View.GONE
            toolbar.vgBack.setOnClickListener(object : View.OnClickListener {
                // Debounce flag: the first click clears it and pops the back stack, and
                // postDelayed sets it again after DEFAULT_DELAY_MS. Any further taps on the back
                // button within that delay are ignored, so a double tap cannot pop two screens.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        router?.popBackStack()
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Assigned after the super call, so this value is the one left once the base status-bar
        // setup has run.
        isLightStatusBar = true
    }

    private fun setupViews() {
        binding?.let {
            it.btnContact.apply {
                setBackgroundOrange(true)
                setText(getString(R.string.choose_identification_contact_btn))
            }
            it.btnContact.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own flag, so a click on one button does not block the
                // other. Repeat taps on the same button within DEFAULT_DELAY_MS do nothing.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        context?.browse(CONTACT_URL, false)
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            it.btnClub.apply {
                setBackgroundOrange(true)
                setText(getString(R.string.choose_identification_club_btn))
            }
            it.btnClub.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        router?.openClubs(true)
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    override fun setClubsText(login: String) {
        binding?.let {
            val clubText = getString(R.string.choose_identification_club_description, login)
            val textWidthBold = SpannableString(clubText)
            val orangeColor = ContextCompat.getColor(requireContext(), R.color.orange_ff6a13)
            // The colour covers the first occurrence of login in the formatted text. For example,
            // login "abc" found at index 10 gives the span 10 to 13. SPAN_EXCLUSIVE_EXCLUSIVE
            // stops text inserted at either edge from taking the colour.
            textWidthBold.setSpan(
                ForegroundColorSpan(orangeColor),
                clubText.indexOf(login), clubText.indexOf(login) + login.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.tvClubText.text = textWidthBold
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the destroyed view hierarchy. Later binding?.let calls
        // then do nothing, but mainView would throw.
        binding = null
    }

    /**
     * Left empty, so a reload request from the base screen has no effect here.
     */
    override fun reloadAction() {
        // no action
    }

}
