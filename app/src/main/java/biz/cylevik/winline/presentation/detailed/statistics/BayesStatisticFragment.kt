/*
 * Shows a statistics widget inside a WebView. newInstance stores the widget data, a content height
 * and a team name in the arguments bundle, and lazy properties read them back on first use.
 * onViewCreated sets up the WebView and loads the HTML built by getHTMLForBayes, which puts those
 * values into the widget settings and the container height. isURLAlreadyLoaded is reset on each
 * inflation, so each new view loads the page once.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBayesStatisticBinding
import biz.cylevik.winline.domain.widgets_perform.Media

class BayesStatisticFragment : BaseFragment() {
    /**
     * Set in onCreateView and null before it, so every access here uses safe calls.
     */
    private var binding: FragmentBayesStatisticBinding? = null
    // Tracks whether the widget page has been loaded into the current view
    private var isURLAlreadyLoaded = false

    companion object {
        /**
         * Fallback container height in CSS pixels, used when the height argument is missing or no
         * arguments are set.
         */
        private const val defaultSize = 400
        private const val BAYES_STATISTIC_DATA = "biz.cylevik.winline.extras.BAYES_STATISTIC_DATA"
        private const val BAYES_CONTENT_SIZE = "biz.cylevik.winline.extras.BAYES_CONTENT_SIZE"
        private const val BAYES_FIRST_TEAM = "biz.cylevik.winline.extras.BAYES_FIRST_TEAM"

        /**
         * The values go into the fragment arguments rather than fields, so the framework restores
         * them when it recreates the fragment.
         */
        fun newInstance(
            bayesStatisticData: Media.BayesStatisticData,
            measuredHeight: Int,
            firstTeam: String
        ) =
            BayesStatisticFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BAYES_STATISTIC_DATA, bayesStatisticData)
                    putInt(BAYES_CONTENT_SIZE, measuredHeight)
                    putString(BAYES_FIRST_TEAM, firstTeam)
                }
            }
    }


    /**
     * API 33 and later use the typed getter. Older versions read an untyped Parcelable and use a
     * safe cast, so a value of another type gives null instead of throwing. A null here makes the
     * page template print the literal text null in the settings.
     */
    private val bayesStatisticData: Media.BayesStatisticData? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                BAYES_STATISTIC_DATA,
                Media.BayesStatisticData::class.java
            )
        } else {
            requireArguments().getParcelable<Parcelable>(
                BAYES_STATISTIC_DATA
            ) as? Media.BayesStatisticData
        }
    }


    private val contentSize:Int by lazy {
         // Falls back to defaultSize both when the key is absent and when arguments are null. For
         // example, a fragment built without the height gets a 400px container.
         arguments?.getInt(BAYES_CONTENT_SIZE, defaultSize)?:defaultSize
    }

    /**
     * An absent name gives an empty string, which the page embeds as "leftTeam": "".
     */
    private val firstTeam: String by lazy {requireArguments().getString(BAYES_FIRST_TEAM,"") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBayesStatisticBinding.inflate(inflater, container, false)
        // A new view means a new WebView, so the flag must be cleared or onViewCreated would skip
        // loading the page into it.
        isURLAlreadyLoaded = false
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.vWebView?.apply {
            // JavaScript is required because the page runs the widget loader script and calls its
            // mount and addWidget functions. DOM storage is enabled for that script as well.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            val webView = this
            setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_event_body, context))
            if (!isURLAlreadyLoaded) {
                // The page is loaded from a string with a base URL, which gives it an origin for
                // its script and requests. The template turns elements into a bracketed list, so
                // [1, 2] becomes "[1, 2]". matchId and widgetType are inserted as strings, and
                // contentSize 400 sizes the container as "height: 400px". The final null means no
                // history URL is set.
                webView.loadDataWithBaseURL(
                    "https://sportsbook.example",
                    getHTMLForBayes(),
                    "text/html",
                    "utf-8",
                    null
                )
                // Set only after loading, so the page loads at most once for this view.
                isURLAlreadyLoaded = true
            }
        }
    }

    // Page that loads the statistics widget script and mounts the widget into a fixed-height container
    private fun getHTMLForBayes(): String = """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="utf-8" />
                <meta name="viewport" content="width=device-width, shrink-to-fit=YES">
                            
                </head>
                    <body marginwidth=\"0\" marginheight=\"0\" bgcolor=#1d1b3e>
                    <script>
                        (function (w, d, s) {
                            if (w.SDW) console.error('SDW widget already included');
                            w.SDW = {}, w.SDW._r = s; methods = ['mount', 'unmount', 'addWidget', 'updateWidget', 'removeWidget'];
                            w.SDW._q = []; methods.forEach(method => w.SDW[method] = function () { w.SDW._q.push([method, arguments]) });
                            var script = d.createElement('script'); script.async = 1; script.src = s;
                            var before = d.getElementsByTagName('script')[0]; before.parentNode.insertBefore(script, before);
                        })(window, document, 'https://widgets.shadow.gg/realtime2/scriptLoader.js');
            
                        SDW.mount({ clientId: "CLIENT_ID_PLACEHOLDER", locale: 'ru', theme: {"primary":"#19B387","secondary":"#E03030","background-dark":"#1d1b3e","background-lighter":"#25234b","background-light":"#302d5b","background-content":"#1d1b3e","text-dark":"#99A5C2","text":"#FFFFFF","red":"#E03030","blue":"#1580B6","ct":"#5788A8","t":"#f2a63b","dire":"#E03030","radiant":"#82FF36"}});
            
                            SDW.addWidget({ containerId: "container4", settings: {
                              "elements" : ${bayesStatisticData?.elements?.joinToString(prefix = "[", postfix = "]")},
                              "matchId": "${bayesStatisticData?.matchId}",
                              "leftTeam": "$firstTeam"
                            }, type: "${bayesStatisticData?.widgetType}",
                            onTrack: (event, data) => {
                                console.log(event);
                                console.log(data);
                              },
                            groupId: "group-1"
                            });
            
                    </script>
                   <div id="container4" style="height: ${contentSize}px"></div>
                </body>
            </html>

            """

}
