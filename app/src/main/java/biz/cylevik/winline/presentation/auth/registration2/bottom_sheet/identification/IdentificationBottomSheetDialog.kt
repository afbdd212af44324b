/*
 * A bottom sheet that presents one identification method, described by an IdentificationStyle
 * passed in its arguments, and reports taps on its two buttons to a ClickListener set by the
 * caller. onCreateView inflates the binding. onViewCreated then logs an opening analytics event,
 * fills texts, colours and icon from the style, and wires debounced button handlers. Each button
 * logs an event and forwards the tap to the listener. onDestroyView logs a closing event and drops
 * both the listener and the binding.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationBottomSheetDialogBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.IdentificationStyle
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class IdentificationBottomSheetDialog : TransparentBottomSheetDialogFragment() {


    interface ClickListener {
        fun actionForButton1()
        fun actionForButton2()
    }

    companion object {
        private const val IDENTIFICATION_DATA = "IDENTIFICATION_DATA"

        const val TAG = "IdentificationBottomSheetDialog"
        fun newInstance(
            identificationStyle: IdentificationStyle
        ): IdentificationBottomSheetDialog {
            return IdentificationBottomSheetDialog().apply {
                arguments = bundleOf(IDENTIFICATION_DATA to identificationStyle)
            }
        }
    }

    /**
     * Read on first use, which happens in onViewCreated; the !! throws if the fragment was created
     * without the bundle that newInstance builds.
     */
    private val identificationStyle: IdentificationStyle by lazy {
        requireArguments().getParcelable(IDENTIFICATION_DATA)!!
    }


    private var _binding: FragmentIdentificationBottomSheetDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * The listener is not kept in arguments. After the system recreates the fragment it is null,
     * so taps are only logged until setClickListener is called again.
     */
    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentIdentificationBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendAnalyticsOpen()
        setupView()
        setupClickListener()
    }

    /**
     * Buttons follow the style. PassportIdentification shows both buttons, using the first and
     * last button strings. PassportIdentificationStart hides both. Tinkoff gets its own step
     * colours and a single button. Any other style gets one orange button. With a two-entry list,
     * btn1 gets entry 0 and btn2 gets entry 1; a one-entry list would put the same text on both.
     */
    fun setupView() {
        if (identificationStyle is IdentificationStyle.PassportIdentification) {
            binding.btn1.setText(requireContext().getString(identificationStyle.buttons.first()))
            binding.btn1.setBackgroundOrange(true)
            binding.btn2.setText(requireContext().getString(identificationStyle.buttons.last()))
            binding.btn2.setBackgroundOrangeStroke(true)
        } else if (identificationStyle is IdentificationStyle.PassportIdentificationStart) {
            binding.btn1.isVisible = false
            binding.btn2.isVisible = false
        } else if (identificationStyle is IdentificationStyle.TinkoffIdentification) {
            listOf(
                binding.tvFirstStep,
                binding.tvSecondStep,
                binding.tvThirdStep
            ).forEach { textView ->
                textView.setBackgroundResource(R.drawable.bg_rounded_8_color_ffdd2d)
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
            binding.btn1.setText(requireContext().getString(identificationStyle.buttons.first()))
            binding.btn1.setBackgroundForTinkoffID()
            binding.btn2.isVisible = false
        } else {
            binding.btn1.setText(requireContext().getString(identificationStyle.buttons.first()))
            binding.btn1.setBackgroundOrange(true)
            binding.btn2.isVisible = false
        }
        binding.tvTitle.text = requireContext().getString(identificationStyle.title)
        // -1 marks a style without a subtitle. Any other value is a string resource and is paired
        // with its colour resource.
        if (identificationStyle.subTitle != -1) {
            binding.tvSubTitle.text = requireContext().getString(identificationStyle.subTitle)
            binding.tvSubTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    identificationStyle.subTitleColor
                )
            )
        } else {
            binding.tvSubTitle.isVisible = false
        }
        val descriptionViews = listOf(
            binding.tvFirstIdentificationStep,
            binding.tvSecondIdentificationStep,
            binding.tvThirdIdentificationStep
        )
        // Step texts are filled in order. The list may have at most three entries, since only
        // three views exist; with fewer entries, the remaining views are left as inflated.
        for (index in 0 until identificationStyle.listDescription.size) {
            descriptionViews[index].text =
                requireContext().getString(identificationStyle.listDescription[index])
        }
        binding.ivHeader.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                identificationStyle.icon
            )
        )
    }

    private fun setupClickListener() {
        // Each handler keeps its own notClicked flag. A tap sets it to false, and it turns true
        // again DEFAULT_DELAY_MS later, so repeated taps inside that window are ignored instead of
        // sending duplicate events and callbacks.
        binding.btn1.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false

                    sendAnalyticsBtn1()
                    clickListener?.actionForButton1()

                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        binding.btn2.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false

                    // This event is sent for every style, unlike button 1, whose event depends on
                    // the style.
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "ident_v3_agents_passport_upload"
                    )
                    clickListener?.actionForButton2()

                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
    }

    /**
     * Both passport styles log the same event; styles other than the four checked here log
     * nothing.
     */
    private fun sendAnalyticsOpen() {
        if (identificationStyle is IdentificationStyle.PassportIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_passport_show"
            )
        } else if (identificationStyle is IdentificationStyle.PassportIdentificationStart) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_passport_show"
            )
        } else if (identificationStyle is IdentificationStyle.GosServicesIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_esia_show"
            )
        } else if (identificationStyle is IdentificationStyle.TinkoffIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_tinkoff_show"
            )
        }
    }

    /**
     * Uses the same style split as sendAnalyticsOpen, so every style that logged an opening event
     * also logs a closing one.
     */
    private fun sendAnalyticsClose() {
        if (identificationStyle is IdentificationStyle.PassportIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_passport_close"
            )
        } else if (identificationStyle is IdentificationStyle.PassportIdentificationStart) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_passport_close"
            )
        } else if (identificationStyle is IdentificationStyle.GosServicesIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_esia_close"
            )
        } else if (identificationStyle is IdentificationStyle.TinkoffIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_tinkoff_close"
            )
        }
    }

    /**
     * The two passport styles share one event here, as they do in the opening and closing helpers.
     */
    private fun sendAnalyticsBtn1() {
        if (identificationStyle is IdentificationStyle.PassportIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_passport_take"
            )
        } else if (identificationStyle is IdentificationStyle.PassportIdentificationStart) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_passport_take"
            )
        } else if (identificationStyle is IdentificationStyle.GosServicesIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_esia_go"
            )
        } else if (identificationStyle is IdentificationStyle.TinkoffIdentification) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ident_v3_agents_tinkoff_go"
            )
        }
    }

    /**
     * The closing event is sent each time the view is destroyed, including configuration changes
     * that recreate it. The listener is cleared together with the binding, so the host is no
     * longer referenced once the view is gone.
     */
    override fun onDestroyView() {
        sendAnalyticsClose()
        super.onDestroyView()
        clickListener = null
        _binding = null
    }
}
