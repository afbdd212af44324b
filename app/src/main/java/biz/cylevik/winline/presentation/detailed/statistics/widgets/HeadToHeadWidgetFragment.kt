/*
 * Builds the app's own HeadToHeadWidgetView for the match id in the arguments, with both headers
 * hidden, in Russian and styled from the CSS asset. Without a configured widget SDK it returns an
 * empty View.
 */
package biz.cylevik.winline.presentation.detailed.statistics.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.views.web.HeadToHeadWidgetView

class HeadToHeadWidgetFragment : BaseFragment() {

    /**
     * requireArguments throws when the arguments are missing; a missing key reads as 0.
     */
    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            val view = HeadToHeadWidgetView.Builder()
                    .setMatchId(radarId)
                    .setDisableWidgetHeader(true)
                    .setDisableMatchHeader(true)
                    .setLanguage("ru")
                    .build(requireContext())
            view.setStyleFromAssets("widgets_style.css")
            view.notifyDataChanged()
            view
        } else
            View(context)
    }

    companion object {

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        fun newInstance(radarId: Int): HeadToHeadWidgetFragment {
            val fragment = HeadToHeadWidgetFragment()
            val args = Bundle()
            args.putInt(EXTRA_RADAR_ID, radarId)
            fragment.arguments = args
            return fragment
        }
    }
}
