/*
 * Shows a basketball heatmap widget for the match whose id comes in the fragment arguments, in
 * Russian and styled from a bundled CSS asset. When the widget SDK is not configured it returns an
 * empty plain View instead. newInstance is how the id gets into the arguments.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import ag.sportradar.android.ui.widgets.match.basketball.HeatmapWidgetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp

class BasketballHeatmapWidgetFragment : BaseFragment() {

    /**
     * Read on first use; requireArguments throws if the fragment has no arguments, and a missing
     * key yields 0.
     */
    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            val view = HeatmapWidgetView.Builder()
                    .setMatchId(radarId)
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

        fun newInstance(
            radarId: Int
        ): BasketballHeatmapWidgetFragment {
            val fragment = BasketballHeatmapWidgetFragment()
            val args = Bundle()
            args.putInt(EXTRA_RADAR_ID, radarId)
            fragment.arguments = args
            return fragment
        }
    }
}
