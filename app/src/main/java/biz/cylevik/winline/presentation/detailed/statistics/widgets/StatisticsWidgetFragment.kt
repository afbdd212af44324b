/*
 * Shows a match statistics widget for one match id. The id passed to newInstance is kept in the
 * arguments and read lazily in onCreateView, and the widget is built only when the widget SDK is
 * configured.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.views.web.MatchStatisticsWidgetView

/**
 * Экран со статистикой матча
 */
class StatisticsWidgetFragment : BaseFragment() {

    private val radarId: Int by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without a configured SDK an empty View is returned, so the screen shows no widget but
        // still gets a view.
        return if (MainApp.instance.isWidgetSDKConfigured) MatchStatisticsWidgetView.Builder()
            .setMatchId(radarId)
            .setDisableWidgetHeader(false)
            .setDisableMatchHeader(false)
            .setLanguage("ru")
            .build(requireContext()).apply {
                setStyleFromAssets("widgets_style.css")
                notifyDataChanged()
            }
        else View(context)
    }

    companion object {
        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        fun newInstance(radarId: Int) = StatisticsWidgetFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_RADAR_ID, radarId) }
        }
    }
}
