/*
 * Runs a screen where the user asks the presenter for a call with requestCall, and sees a text
 * whose middle part links to the rules page. The presenter is created in onCreate, started in
 * onViewCreated and stopped in onDestroyView or before reloadAction restarts it. It reports back
 * through updateVerifyState, which sets the button and waiting text from the status, and through
 * showDefaultError, which switches to the error view. The bottom navigation is hidden in onResume
 * and shown again in onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.verification

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.browse
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentVerificationBinding
import biz.cylevik.winline.domain.auth.verify.VerifyState
import biz.cylevik.winline.domain.auth.verify.VerifyStatus
import org.koin.android.ext.android.getKoin

class VerificationFragment : BaseFragment(), VerificationPresenter.View, ScreenState {

    companion object {
        const val TAG = "VerificationFragment"

        fun newInstance() = VerificationFragment()
    }

    private var _binding: FragmentVerificationBinding? = null
    private val binding get() = _binding!!

    /**
     * Nullable, so showDefaultError sets no text while it is still null but still switches to the
     * error view.
     */
    override var tvErrorMessage: TextView? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val enableBackNavigation get() = true

    override val needCloseAfterAuth: Boolean get() = true

    /**
     * Reads the binding, so it is valid only between onCreateView and onDestroyView.
     */
    override val mainView: ViewGroup get() = binding.vgContent
    override val isNeedOnResumeAction: Boolean = true

    lateinit var presenter: VerificationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter exists from onCreate, but it is started only once the view and its state
        // views are ready.
        presenter = VerificationPresenter(getKoin(), view = this)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator and the load and error views are set up before presenter.start, so they
        // exist when the presenter reports a state or an error.
        this.initCrossFadeAnimator()
        this.addLoadAndErrorViews(requireContext())
        setupViews()

        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Runs after super, so this screen always overrides the default with dark status bar
        // icons.
        isLightStatusBar = false
    }

    /**
     * Управляет видимостью нижней навигационной панели при изменении видимости фрагмента
     */
    override fun onResume() {
        // Hidden on each resume. onDestroyView is the only place that shows it again.
        setBottomNavigationVisibility(isVisible = false)
        super.onResume()
    }

    private fun setupViews() {
        binding.incToolbar.toolbar.setNavigationOnClickListener {
            // act is nullable; when it is null the tap does nothing.
            act?.onBackPressed()
        }

        binding.incFragmentVerificationScrollContent.btnContinue.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false

                    // The button stays disabled after a request; only updateVerifyState turns it
                    // back on, when the status is NO_INFO again (reloadAction reads the state anew
                    // after an error).
                    if (binding.incFragmentVerificationScrollContent.btnContinue.isEnabled) {
                        binding.incFragmentVerificationScrollContent.btnContinue.isEnabled = false
                        presenter.requestCall()
                    }

                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        val template1 = getString(R.string.verification_text_to_continue_game_1)
        val template2 = getString(R.string.verification_text_to_continue_game_2_link)
        val template3 = getString(R.string.verification_text_to_continue_game_3)
        // The parts are joined with single spaces. For example, "To play" + "read rules" + "first"
        // gives "To play read rules first".
        val format = "$template1 $template2 $template3"

        val spanned = SpannableString(format)

        val linkColor = ContextCompat.getColor(requireContext(), R.color.blue_358dd7)

        val rulesLink = object : ClickableSpan() {
            override fun onClick(view: View) {
                context?.browse(getString(R.string.registration_rules_accepting_bets_paying_out_winnings))
            }

            // Without super, the span sets only the underline and not the colour. The
            // ForegroundColorSpan below supplies the colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        // Color and make clickable only the link part of the text
        val linkStart = spanned.indexOf(template2)
        // indexOf gives the first match. In the example above, linkStart = 8 and linkEnd = 8 + 10
        // = 18, which covers "read rules".
        val linkEnd = linkStart + template2.length
        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the link stays outside the
        // span.
        spanned.setSpan(ForegroundColorSpan(linkColor), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(rulesLink, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.incFragmentVerificationScrollContent.tvTextOne.text = spanned
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.incFragmentVerificationScrollContent.tvTextOne.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun updateVerifyState(verifyState: VerifyState) {
        with(binding.incFragmentVerificationScrollContent) {
            // NO_INFO enables the button and hides the waiting text. Any other status disables the
            // button and shows the text. INVISIBLE keeps the text's layout space, so the content
            // does not shift.
            btnContinue.isEnabled = verifyState.verifyStatus == VerifyStatus.NO_INFO

            if (verifyState.verifyStatus == VerifyStatus.NO_INFO)
                tvWaitCall.visibility = View.INVISIBLE
            else
                tvWaitCall.visibility = View.VISIBLE
        }

    }

    override fun showDefaultError(e: DefaultError) {
        // The contents of e are not used; the same generic message is always shown.
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    override fun reloadAction() {
        // Stopping before starting restarts the presenter so it reads the state anew. Then the
        // main content is shown in place of the error.
        presenter.stop()
        presenter.start()
        switchToMain()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped before the binding is cleared below, so later presenter callbacks do not reach a
        // released view.
        presenter.stop()

        setBottomNavigationVisibility(isVisible = true)
        _binding = null
    }

    /**
     * Управляет меню в toolbar'e
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu, so the toolbar on this screen shows none.
        menu.clear()
    }
}
