/*
 * Shows a third-party match widget in a WebView by generating an HTML page that loads a widget
 * script from a URL resource and adds one widget for a match. newInstance stores the match ID,
 * widget class name and CSS in the arguments. data() reads them lazily and splices them into the
 * page, which onViewCreated then loads with JavaScript and DOM storage enabled.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.NonLeakedWebView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentRadarWidgetBinding

class RadarWidgetFragment : BaseFragment() {

    private var binding: FragmentRadarWidgetBinding? = null

    private val radarId by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }
    /**
     * The !! throws a NullPointerException when the fragment was built without this argument, so
     * the fragment must be created through newInstance.
     */
    private val widgetClassName by lazy { requireArguments().getString(EXTRA_WIDGET_NAME)!! }
    private val css by lazy { requireArguments().getString(EXTRA_CSS)!! }

    companion object {

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"
        private const val EXTRA_WIDGET_NAME = "biz.cylevik.winline.extras.widget_name"
        private const val EXTRA_CSS = "biz.cylevik.winline.extras.css"

        fun newInstance(radarId: Int, widgetClassName: String, css: String): RadarWidgetFragment {
            return RadarWidgetFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_RADAR_ID, radarId)
                    putString(EXTRA_WIDGET_NAME, widgetClassName)
                    putString(EXTRA_CSS, css)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentRadarWidgetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.wvRadarWidget?.apply {
            settings.javaScriptEnabled = true
            // DOM storage gives the widget script access to localStorage and sessionStorage, which
            // are off by default.
            settings.domStorageEnabled = true
            loadDataWithBaseURL("https://sportsbook.example", data(), "text/html", "utf-8", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Values are spliced in raw: css goes into a style tag, widgetClassName into a JS string, and
     * radarId as a bare number, so radarId 42 yields {matchId:42}. The inline loader defines a
     * global SIR function that queues its arguments in SIR.q and inserts an async script from
     * betradar_widget_url, so the addWidget call can be made before that script loads. The widget
     * targets the .sr-widget-1 div. getString needs the fragment to be attached, which holds when
     * this runs from onViewCreated.
     */
    private fun data(): String {
        return """
        <!DOCTYPE html>
        <html>
            <head>
                <meta http-equiv="Content-Type" content="text/html; charset=UTF-8" />
                <meta name="viewport" content="width=device-width">
                <style>$css</style>
            </head>
            <body style="margin: 0; padding: 0;">
                <script>
                        (function(a,b,c,d,e,f,g,h,i){a[e]||(i=a[e]=function(){(a[e].q=a[e].q||[]).push(arguments)},i.l=1*new Date,i.o=f,
            g=b.createElement(c),h=b.getElementsByTagName(c)[0],g.async=1,g.src=d,g.setAttribute("n",e),h.parentNode.insertBefore(g,h)
            )})(window,document,"script", "${getString(R.string.betradar_widget_url)}", "SIR", {
                theme: true,
                language: "ru"
            });
            SIR("addWidget", ".sr-widget-1", "$widgetClassName", {matchId:$radarId});
                    </script>
                    <div class="widgets">
                        <div><div class="sr-widget sr-widget-1"></div></div>
                    </div>
            </body>
        </html>
        """
    }

}
