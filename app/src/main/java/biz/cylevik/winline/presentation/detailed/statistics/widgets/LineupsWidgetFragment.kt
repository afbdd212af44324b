/*
 * Shows a lineups widget for the match id given to newInstance, in Russian with the bundled
 * stylesheet. It falls back to an empty View when the widget SDK is not configured.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import ag.sportradar.android.ui.widgets.match.LineupsWidgetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp

class LineupsWidgetFragment : BaseFragment() {

    /**
     * First access reads the arguments; it throws if there are none and yields 0 for a missing
     * key.
     */
    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            val view = LineupsWidgetView.Builder()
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

        fun newInstance(radarId: Int): LineupsWidgetFragment {
            val fragment = LineupsWidgetFragment()
            val args = Bundle()
            args.putInt(EXTRA_RADAR_ID, radarId)
            fragment.arguments = args
            return fragment
        }
    }
}
