/*
 * A fragment that shows a match statistics widget for one match, identified by the radar id that
 * newInstance stores in its arguments. The widget is built only when the widget SDK is configured.
 * Otherwise an empty View stands in, so the fragment still has a view.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.views.web.MatchStatisticsWidgetView

class StatisticsWidgetFragment : BaseFragment() {

    companion object {

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        /**
         * Create the fragment through this factory; the lazy radarId read uses !! and throws when
         * the arguments are missing.
         */
        fun newInstance(radarId: Int): StatisticsWidgetFragment = StatisticsWidgetFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_RADAR_ID, radarId)
            }
        }
    }

    private val radarId by lazy {
        arguments!!.getInt(EXTRA_RADAR_ID)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            MatchStatisticsWidgetView.Builder()
                    .setMatchId(radarId)
                    .setDisableWidgetHeader(false)
                    .setDisableMatchHeader(false)
                    .setLanguage("ru")
                    .build(requireContext())
                    .apply {
                        setStyleFromAssets("widgets_style.css")
                        notifyDataChanged()
                    }
        } else {
            // Uses the nullable context rather than requireContext, unlike the widget branch.
            View(context)
        }
    }
}
