/*
 * A fragment that shows a head-to-head widget for one match, identified by the radar id that
 * newInstance stores in its arguments. The widget is built only when the app reports the widget
 * SDK as configured. Otherwise a plain empty View is returned, so the fragment still has a view.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.views.web.HeadToHeadWidgetView

class HeadToHeadWidgetFragment : BaseFragment() {

    companion object {

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        /**
         * Create the fragment through this factory, because radarId reads the argument with !! and
         * throws if the arguments were never set.
         */
        fun newInstance(radarId: Int): HeadToHeadWidgetFragment = HeadToHeadWidgetFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_RADAR_ID, radarId)
            }
        }
    }

    private val radarId by lazy {
        // Read lazily on first use in onCreateView, once the arguments are available.
        arguments!!.getInt(EXTRA_RADAR_ID)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return if (MainApp.instance.isWidgetSDKConfigured) {
            HeadToHeadWidgetView.Builder()
                    .setMatchId(radarId)
                    .setDisableWidgetHeader(true)
                    .setDisableMatchHeader(true)
                    .setLanguage("ru")
                    .build(requireContext())
                    .apply {
                        setStyleFromAssets("widgets_style.css")
                        // Called after the asset stylesheet is applied, as the last step of setup.
                        notifyDataChanged()
                    }
        } else {
            View(context)
        }
    }
}
