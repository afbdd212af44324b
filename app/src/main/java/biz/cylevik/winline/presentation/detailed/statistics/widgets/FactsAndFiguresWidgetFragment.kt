/*
 * Builds a facts-and-figures widget for the match id stored in the arguments by newInstance, in
 * Russian and styled with the bundled CSS asset. If the widget SDK is not configured, an empty
 * View takes its place so the screen still gets a view.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import ag.sportradar.android.ui.widgets.match.FactsAndFiguresWidgetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp

class FactsAndFiguresWidgetFragment : BaseFragment() {

    /**
     * Lazily read from the arguments; throws when no arguments are set and gives 0 when the key is
     * missing.
     */
    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            val view = FactsAndFiguresWidgetView.Builder()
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

        /**
         * Same key string as the other widget fragments use.
         */
        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        fun newInstance(
            radarId: Int
        ): FactsAndFiguresWidgetFragment {
            val fragment = FactsAndFiguresWidgetFragment()
            val args = Bundle()
            args.putInt(EXTRA_RADAR_ID, radarId)
            fragment.arguments = args
            return fragment
        }
    }
}
