/*
 * Shows a registration screen with a clubs button, a contact button and text containing tappable
 * links. One of two factory methods puts either a profile state or a limit-exceeded flag into the
 * arguments Bundle. profileState drives analytics in onViewCreated and in the debounce listeners,
 * which read it back from this fragment when tapped. isLimitExceed decides whether an extra header
 * hint replaces the header text. A presenter built in onCreate is started in onViewCreated and
 * stopped in onDestroyView, and it fills the login text through showLogin.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset

import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.makeDial
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentRegistrationPpsEurosetBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class RegistrationPpsEurosetFragment : BaseFragment(), RegistrationPpsEurosetPresenter.View {

    companion object {

        const val TAG = "RegistrationPpsEurosetFragment"

        private const val ARG_PROFILE_STATE = "biz.cylevik.winline.args.PROFILE_STATE"
        private const val ARG_IS_LIMIT_EXCEED = "biz.cylevik.winline.args.IS_LIMIT_EXCEED"
        /**
         * A state in this set counts as limit exceeded even when the fragment was built by
         * newInstance rather than forLimitExceed.
         */
        private val LIMIT_EXCEED_STATES = setOf(5, 18)

        private const val SALONS_URL = "https://www.svyaznoy.ru/shops"
        private const val CONTACT_URL = "https://www.contact-sys.com/where"

        fun newInstance(state: Int) = RegistrationPpsEurosetFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PROFILE_STATE, state)
            }
        }

        /**
         * Sets only the flag, so profileState reads -1 on this path, and the analytics events then
         * send Identy_status "-1".
         */
        fun forLimitExceed() = RegistrationPpsEurosetFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LIMIT_EXCEED, true)
            }
        }
    }

    override val enableBackNavigation: Boolean = false

    override val isNeedOnResumeAction: Boolean
        get() = true

    private var _binding: FragmentRegistrationPpsEurosetBinding? = null
    override val needCloseAfterDeAuth = true
    override val navigationColorResId: Int
        get() = R.color.gray_454647

    private lateinit var presenter: RegistrationPpsEurosetPresenter

    private var returnStatusBarIsLight = false

    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding: FragmentRegistrationPpsEurosetBinding
        get() = _binding!!

    /**
     * Falls back to -1 when arguments are null or lack the key.
     */
    val profileState: Int
        get() = arguments?.getInt(ARG_PROFILE_STATE, -1) ?: -1

    /**
     * For example, newInstance(18) gives true, newInstance(14) gives false, and forLimitExceed()
     * gives true.
     */
    private val isLimitExceed: Boolean
        get() = LIMIT_EXCEED_STATES.contains(profileState) || arguments?.getBoolean(
            ARG_IS_LIMIT_EXCEED
        ) == true

    override val needHideBottomNavigation: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate so that it exists before onViewCreated calls start.
        presenter = RegistrationPpsEurosetPresenter(getKoin(), view = this)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRegistrationPpsEurosetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State 14 also sends a tracker event; states other than 14 and 44 send only the global
        // event below.
        when(profileState){
            44 -> AnalyticsUtils.sendFirebaseEvent("44_REG_FORM_SCREEN_VIEW")
            14 -> {
                AnalyticsUtils.sendFirebaseEvent("14_REG_FORM_SCREEN_VIEW")
                AnalyticsUtils.sendMyTrackerEvent("Identy_needoffice_open")
            }
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_interview_open", mapOf("Identy_status" to profileState.toString()))
        presenter.start()
        setupView()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // The previous value is saved before the light status bar is forced, so that onDestroyView
        // can restore it.
        returnStatusBarIsLight = isLightStatusBar
        isLightStatusBar = true
    }

    override fun onBackClick(): Boolean {
        activity?.finish()

        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing after super leaves this screen with an empty options menu.
        menu.clear()
    }

    override fun onDestroyView() {
        presenter.stop()

        super.onDestroyView()

        isLightStatusBar = returnStatusBarIsLight

        // Cleared last, after the presenter has stopped and super has run.
        _binding = null
    }

    /**
     * Formats the header with two inserted hints: the code hint is made bold, and the phone hint
     * becomes a bold, colored link that starts a dial, showing a toast if dialing fails.
     */
    private fun showSpannableHintMessage() {
        val codeHint = getString(R.string.registration_euroset_limit_message_cupis)
        val phoneHint = getString(R.string.registration_euroset_limit_message_phone)

        val spannable = SpannableString(
            getString(
            R.string.registration_euroset_limit_message,
            codeHint,
            phoneHint
        ))

        // Each hint must occur in the formatted text, and indexOf picks its first occurrence.
        var spanOn = spannable.indexOf(codeHint)
        var spanOff = spanOn + codeHint.length
        spannable.setSpan(StyleSpan(BOLD), spanOn, spanOff, SPAN_EXCLUSIVE_EXCLUSIVE)

        // spanOn and spanOff are recomputed for the phone hint, so the bold span below covers the
        // same range as the link.
        spanOn = spannable.indexOf(phoneHint)
        spanOff = spanOn + phoneHint.length
        setLinkSpanOn(ContextCompat.getColor(requireContext(), R.color.yellow_900), spannable, phoneHint) {
            if(!requireContext().makeDial(phoneHint))
                Toast.makeText(requireContext(), getString(R.string.error_not_found_dial_activity), Toast.LENGTH_SHORT).show()
        }
        spannable.setSpan(StyleSpan(BOLD), spanOn, spanOff, SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvHeaderText.text = spannable
        binding.tvHeaderText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showLogin(login: String) {
        // Colors the first occurrence of login; for example, a login "abc" found at index 10 is
        // colored from 10 to 13.
        val spannable = SpannableString(getString(R.string.registration_pps_text, login))

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.yellow_900)),
            spannable.indexOf(login),
            spannable.indexOf(login) + login.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPpsText.text = spannable
    }

    private fun setupView() {
        setupContactSpannable()
        // tvHeaderText is overwritten only in the limit-exceeded case; otherwise it keeps the text
        // set in the layout.
        if (isLimitExceed) showSpannableHintMessage()

        // Each listener receives this fragment so it can read profileState or context at tap time;
        // both use DEFAULT_DELAY_MS as their debounce window.
        binding.btnPps.setOnClickListener(
            PpsDebounceClickListener(
                DEFAULT_DELAY_MS,
                this
            )
        )
        binding.btnContact.setOnClickListener(
            ContactDebounceClickListener(
                DEFAULT_DELAY_MS,
                this
            )
        )
    }

    private fun setupContactSpannable() {
        val contactText = getString(R.string.registration_euroset_text_link)
        val spannable = SpannableString(getString(R.string.registration_contact_text, contactText))

        setLinkSpanOn(
            ContextCompat.getColor(requireContext(), R.color.yellow_900),
            spannable,
            contactText
        ) { requireContext().browse(getString(R.string.registration_contact_text_link_url), false) }

        binding.tvContactText.text = spannable
        binding.tvContactText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Puts a color span and a clickable span over the same range, at the first match of spanText;
     * the TextView must also use LinkMovementMethod for taps to reach the span.
     */
    private fun setLinkSpanOn(color: Int, defaultSpan: SpannableString, spanText: String, action: () -> Unit) {
        val spanOn = defaultSpan.indexOf(spanText)
        val spanOff = spanOn + spanText.length
        defaultSpan.setSpan(ForegroundColorSpan(color), spanOn, spanOff, SPAN_EXCLUSIVE_EXCLUSIVE)
        defaultSpan.setSpan(createClickableSpan(action), spanOn, spanOff, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Because updateDrawState is left empty, only the separate color span styles the link text.
     */
    private fun createClickableSpan(action: () -> Unit): ClickableSpan {
        val span = object : ClickableSpan() {
            override fun onClick(textView: View) {
                action.invoke()
            }

            // Left empty so the default link colour and underline are not applied
            override fun updateDrawState(ds: TextPaint) {
            }
        }
        return span
    }
}
