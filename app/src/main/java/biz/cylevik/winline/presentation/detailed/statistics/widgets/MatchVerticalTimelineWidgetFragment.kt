/*
 * Shows a vertical match timeline widget for one match id. newInstance stores the id in the
 * arguments, and onCreateView reads it lazily and builds the widget only when the app reports the
 * widget SDK as configured; otherwise it returns an empty View.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.views.web.MatchVerticalTimelineWidgetView

class MatchVerticalTimelineWidgetFragment : BaseFragment() {

    /**
     * Read on first use in onCreateView; requireArguments throws if the fragment has no arguments,
     * and a missing key yields 0.
     */
    private val radarId: Int by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            MatchVerticalTimelineWidgetView.Builder()
                .setMatchId(radarId)
                .setDisableWidgetHeader(false)
                .setDisableMatchHeader(false)
                .setLanguage("ru")
                .build(requireContext()).apply {
                    setStyleFromAssets("widgets_style.css")
                    notifyDataChanged()
                }
        } else View(context)
    }

    companion object {
        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        /**
         * This is how the id reaches radarId: it is stored under the same key that radarId reads.
         */
        fun newInstance(radarId: Int) = MatchVerticalTimelineWidgetFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_RADAR_ID, radarId)
            }
        }
    }
}
