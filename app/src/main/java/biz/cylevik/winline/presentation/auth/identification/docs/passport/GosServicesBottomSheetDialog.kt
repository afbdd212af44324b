/*
 * Shows a themed bottom sheet with a single continue button and logs an analytics event when its
 * view is created. A tap on continue dismisses the sheet, calls the listener registered through
 * setContinueListener and logs a second event. The listener is dropped in onDestroyView, so the
 * caller must register it again for each new view.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.BottomSheetPassportPhotosGosServicesBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GosServicesBottomSheetDialog : BottomSheetDialogFragment() {

    private var cancelListener: ContinueListener? = null

    private var _binding: BottomSheetPassportPhotosGosServicesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SurveyDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetPassportPhotosGosServicesBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_gos_open")

        binding.btnContinue.onClickDebounce {
            // The sheet is dismissed before the listener runs. A listener must already be set by
            // this tap, since the !! below throws on null.
            dismiss()
            cancelListener!!.onContinue()
            AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_gos_enter")
        }
    }

    fun setContinueListener(cancelListener: ContinueListener?) {
        this.cancelListener = cancelListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelListener = null
        _binding = null
    }

    interface ContinueListener {
        fun onContinue()
    }
}
