/*
 * Renders a general statistics widget for the match id passed through newInstance, in Russian with
 * the shared CSS asset. When the SDK is not configured it falls back to an empty View, so the
 * match id is never read in that case.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import ag.sportradar.android.ui.widgets.match.GeneralStatisticsWidgetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp

class GeneralStatisticsWidgetFragment : BaseFragment() {

    /**
     * Resolved on first access; requireArguments throws without arguments, and an absent key gives
     * 0.
     */
    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            val view = GeneralStatisticsWidgetView.Builder()
                    .setMatchId(radarId)
                    .setDisableWidgetHeader(false)
                    .setDisableMatchHeader(false)
                    .setLanguage("ru")
                    .build(context)
            view.setStyleFromAssets("widgets_style.css")
            view.notifyDataChanged()
            view
        } else
            View(context)
    }

    companion object {

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        /**
         * Stores radarId under EXTRA_RADAR_ID, which the lazy radarId reads back after the
         * fragment is created.
         */
        fun newInstance(
            radarId: Int
        ): GeneralStatisticsWidgetFragment {
            val fragment = GeneralStatisticsWidgetFragment()
            val args = Bundle()
            args.putInt(EXTRA_RADAR_ID, radarId)
            fragment.arguments = args
            return fragment
        }
    }
}
