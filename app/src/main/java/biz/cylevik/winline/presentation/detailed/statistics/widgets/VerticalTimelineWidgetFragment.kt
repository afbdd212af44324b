/*
 * Shows the SDK's own vertical timeline widget for one match id, which newInstance keeps in the
 * arguments and onCreateView reads lazily. Unlike the other widget fragments, it sets no header
 * flags and passes the nullable context to build.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import ag.sportradar.android.ui.widgets.match.VerticalTimelineWidgetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp

class VerticalTimelineWidgetFragment : BaseFragment() {

    /**
     * Read on first access; requireArguments throws if the fragment was created without arguments.
     */
    private val radarId: Int by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            VerticalTimelineWidgetView.Builder()
                .setMatchId(radarId)
                .setLanguage("ru")
                .build(context).apply {
                    setStyleFromAssets("widgets_style.css")
                    notifyDataChanged()
                }
        } else View(context)
    }

    companion object {
        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        /**
         * Stores the id under EXTRA_RADAR_ID, the same key that radarId reads, so this factory is
         * how the widget gets its match.
         */
        fun newInstance(radarId: Int) = VerticalTimelineWidgetFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_RADAR_ID, radarId)
            }
        }
    }
}
