/*
 * Shows either a live league table or a cup roster widget for the match id in the arguments,
 * chosen by the isTable flag that newInstance stores. Both widgets use Russian and the bundled CSS
 * asset. When the widget SDK is not configured, an empty View replaces either one.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import ag.sportradar.android.ui.widgets.season.CupRosterWidgetView
import ag.sportradar.android.ui.widgets.season.LiveTableWidgetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp

class LiveTableWidgetFragment : BaseFragment() {

    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }
    /**
     * getBoolean returns false when the key is missing, so such a fragment shows the cup roster.
     */
    private val isTable by lazy { requireArguments().getBoolean(EXTRA_IS_TABLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            // true selects LiveTableWidgetView and false selects CupRosterWidgetView; both are
            // built with the same match id, language and style.
            val view = if (isTable) {
                val view = LiveTableWidgetView.Builder()
                        .setMatchId(radarId)
                        .setLanguage("ru")
                        .build(context)
                view.setStyleFromAssets("widgets_style.css")
                view.notifyDataChanged()
                view
            } else {
                val view = CupRosterWidgetView.Builder()
                        .setMatchId(radarId)
                        .setLanguage("ru")
                        .build(context)
                view.setStyleFromAssets("widgets_style.css")
                view.notifyDataChanged()
                view
            }
            // The two branches produce different widget types, so the result is cast to View to
            // match the return type.
            view as View
        } else
            View(context)
    }

    companion object {

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"
        private const val EXTRA_IS_TABLE = "biz.cylevik.winline.extras.IS_TABLE"

        fun newInstance(radarId: Int, isTable: Boolean): LiveTableWidgetFragment {
            val fragment = LiveTableWidgetFragment()
            val args = Bundle()
            args.putInt(EXTRA_RADAR_ID, radarId)
            // Written alongside the id so the isTable lazy property can choose the widget after
            // creation.
            args.putBoolean(EXTRA_IS_TABLE, isTable)
            fragment.arguments = args
            return fragment
        }
    }
}
