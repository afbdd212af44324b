/*
 * Shows a list of points with phone numbers in a RecyclerView, along with a header that can show
 * the user's login and a tappable phone link. The presenter is created in onCreate and reports
 * back through showPps, showHeader, hideHeader and showDefaultError. onViewCreated and
 * reloadAction show the loading state and then call presenter.start(). The ScreenState switchTo*
 * calls move the screen between its loading, main and error views. onDestroyView stops the
 * presenter before the view binding is cleared. Row phone taps go through the delegate callback,
 * which dials the tapped item's number.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.pps

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.decorator.LineDividerDecorator
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.makeDial
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.BuildConfig
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentListPpsBinding
import biz.cylevik.winline.domain.app.PpsItem
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

/**
 * Экран списка ТТ
 */
class PpsListFragment : BaseFragment(), PpsListPresenter.View, ScreenState {
    private lateinit var presenter: PpsListPresenter
    private var _binding: FragmentListPpsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so any use outside that window throws.
     */
    private val binding get() = _binding!!

    override val isNeedOnResumeAction: Boolean = true

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val enableBackNavigation = true

    override val mainView: View
        get() = binding.vgMainContainer

    override var tvErrorMessage: TextView? = null

    /**
     * Created with the fragment and given its delegates once in onCreate, so it outlives each
     * view; that is why onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PpsListPresenter(getKoin(), view = this)
        adapter.delegatesManager
            .addDelegate(PpsCityTitle(requireContext()))
            .addDelegate(
                PpsDelegate(
                    requireContext(),
                    object : PpsDelegate.Callback {
                        override fun callPhone(position: Int) {
                            // The cast is safe: rows that are not PpsItem, such as city titles,
                            // give null and nothing is dialed.
                            val item = adapter.getItem(position) as? PpsItem
                            item?.let {
                                // A null context, after the fragment detaches, skips the dial; the
                                // makeDial result is ignored here, unlike in the header.
                                context?.makeDial(it.phone)
                            }
                        }
                    }
                )
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListPpsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        GestureBusinessStatisticsHelper.updateProperty("clubs")

        // A missing argument counts as true, so only newInstance(false) gets the points title
        // here.
        binding.incToolbar.tvToolbarTitle.text = if (arguments?.getBoolean(
                ARG_IS_IDENTIFY_MODE,
                true
            ) == true
        ) {
            getString(R.string.profile_identify_title)
        } else {
            getString(R.string.profile_identify_pps_title)
        }

        setupRV()
        setupViewForHyperion()

        // The loading state stays until the presenter answers with showPps or showDefaultError.
        switchToLoad(false)
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("Offpoint_open")
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    /**
     * Retry from the error view repeats the same load-then-start sequence as onViewCreated.
     */
    override fun reloadAction() {
        switchToLoad(false)
        presenter.start()
    }

    private fun setupRV() {
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(
            LineDividerDecorator(
                ContextCompat.getColor(requireContext(), R.color.line_divider_color_2),
                getDp(0.5f),
                leftRightPadding = Rect(0, 0, 0, 0)
            )
        )
    }

    override fun onDestroyView() {
        // Stopping first means the presenter has no route to the view once the binding is gone.
        presenter.stop()

        super.onDestroyView()

        // The adapter lives on with the fragment, so it is detached to avoid holding the destroyed
        // RecyclerView.
        binding.rvItems.adapter = null
        _binding = null
    }

    override fun showPps(items: List<Any>) {
        switchToMain(false)
        // Clearing before addAll replaces the whole list rather than appending to it.
        adapter.clear()
        adapter.addAll(items)
    }

    override fun showDefaultError(e: DefaultError) {
        // The error details in e are not used; the same generic message is shown for every
        // failure.
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError(false)
    }

    override fun showHeader(login: String, isLimit: Boolean) {
        binding.tvHeader.visibility = View.VISIBLE

        // The same string is placed into the header and then searched for, so the clickable range
        // matches what is shown.
        val phoneNumText = getString(R.string.profile_identify_pps_header_limit_phone)
        val header = if (isLimit) {
            getString(R.string.profile_identify_pps_header_limit, phoneNumText, login)
        } else {
            getString(R.string.profile_identify_pps_header_with_code, login)
        }

        val spannedString = SpannableString(header)
        val credentialColor = ContextCompat.getColor(requireContext(), R.color.yellow_900)

        // Only the first occurrence of login is colored, and this relies on the formatted header
        // containing login.
        val idx = spannedString.indexOf(login)
        spannedString.setSpan(
            ForegroundColorSpan(credentialColor),
            idx,
            idx + login.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // In limit mode the phone range gets three spans: a click handler, the same color as the
        // login, and bold.
        if (isLimit) {
            val phoneIdx = spannedString.indexOf(phoneNumText)
            spannedString.setSpan(
                createClickableSpan {
                    // makeDial returns false when nothing can dial, which shows a toast; on
                    // success the call analytics event is sent.
                    if (!requireContext().makeDial(phoneNumText)) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_not_found_dial_activity),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        AnalyticsUtils.sendMyTrackerEvent("Offpoint_ring")
                    }
                },
                phoneIdx,
                phoneIdx + phoneNumText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedString.setSpan(
                ForegroundColorSpan(credentialColor),
                phoneIdx,
                phoneIdx + phoneNumText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedString.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                phoneIdx,
                phoneIdx + phoneNumText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvHeader.text = spannedString
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
        binding.tvHeader.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createClickableSpan(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(p0: View) {
            onClick()
        }

        // Because the paint is left unchanged, the colour comes from the ForegroundColorSpan
        // applied over the same range.
        override fun updateDrawState(ds: TextPaint) {
            //заглушка: исключаем дефолтное оформление ссылки
        }
    }

    override fun hideHeader() {
        // This overrides the identify title set in onViewCreated, so with no header the points
        // title is always shown.
        binding.incToolbar.tvToolbarTitle.text =
            getString(R.string.profile_identify_pps_title)
        binding.tvHeader.visibility = View.GONE
    }

    private fun setupViewForHyperion() {
        // The listener is attached only on the dev build type, and only while Hyperion is still
        // disabled.
        if (BuildConfig.CYLEVIK_BUILD_TYPE != BuildConfig.CYLEVIK_DEV_KEY_NAME ||
            MainApp.isHyperionEnabled
        ) return

        // после пяти нажатий на заголовок включается Hyperion
        binding.incToolbar.tvToolbarTitle.setOnClickListener {
            // The count is kept on MainApp, not on the fragment, so taps add up across fragment
            // instances; for example, three taps, leaving the screen, then two more taps still
            // reach five.
            MainApp.hyperionTapCount = MainApp.hyperionTapCount + 1
            if (MainApp.hyperionTapCount >= 5) {
                MainApp.instance.setHyperionEnabled()
                // The count is reset after enabling, so a later run of taps starts again from
                // zero.
                MainApp.hyperionTapCount = 0
                Toast.makeText(
                    requireContext(),
                    "Hyperion активирован. Перезапусти приложение",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    companion object {
        const val TAG: String = "PpsListFragment"

        private const val ARG_IS_IDENTIFY_MODE = "biz.cylevik.winline.args.IS_IDENTIFY_MODE"

        /**
         * The flag is stored in arguments rather than a field, so it survives when the system
         * recreates the fragment.
         */
        fun newInstance(isIdentifyMode: Boolean = true): PpsListFragment {
            return PpsListFragment().apply {
                val args = Bundle()
                args.putBoolean(ARG_IS_IDENTIFY_MODE, isIdentifyMode)
                arguments = args
            }
        }
    }
}
