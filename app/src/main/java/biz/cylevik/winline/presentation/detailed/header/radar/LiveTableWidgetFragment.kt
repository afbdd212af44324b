/*
 * Hosts a live match widget in the event detail header: a WebView showing one of three embedded
 * HTML pages, plus a score strip with team names, scores, time and ball icons. Arguments from
 * newInstance pick the page: a non-blank Bayes match ID wins, then a non-blank grid ID, otherwise
 * the radar ID page. The view is set up in onViewCreated, but the page only loads when
 * loadURLForLiveTableWidget is called, and only once per view. The header collapse manager drives
 * scaling, scrolling and fading through the HeaderScroll overrides, and invalidate refreshes the
 * score strip from a new EventViewModel.
 */
package biz.cylevik.winline.presentation.detailed.header.radar

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.getScoreForTeam
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.HeaderLiveTableWidgetBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedContainer
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import kotlin.math.roundToInt

/**
 * The binding, the handler and the loaded flag follow the view lifecycle and are reset in
 * onDestroyView, while the lazy argument fields last as long as the fragment instance.
 */
class LiveTableWidgetFragment : BaseFragment(), HeaderScroll, InvalidateEvent {

    /**
     * Null before onCreateView and after onDestroyView; every other method reads it through null
     * checks or early returns, so calls outside that window do nothing.
     */
    private var binding: HeaderLiveTableWidgetBinding? = null

    /**
     * Falls back to 0 when the argument is missing, and is written unquoted into the radar page as
     * the match ID.
     */
    private val radarId: Int by lazy { requireArguments().getInt(EXTRA_RADAR_ID) }

    /**
     * Throws on first access if the arguments lack the event, and onViewCreated reads it straight
     * away through invalidateEventData and the icon loading.
     */
    private val event by lazy { requireArguments().getParcelable<EventViewModel>(EXTRA_EVENT)!! }

    /**
     * Empty when absent; a blank value makes loadURLForLiveTableWidget skip the Bayes page.
     */
    private val bayesMatchID: String by lazy {
        requireArguments().getString(BAYES_MATCH_ID) ?: ""
    }

    /**
     * Empty when absent; when non-blank it turns on the wide-viewport settings and, if no Bayes ID
     * is set, selects the grid page.
     */
    private val gridId: String by lazy {
        requireArguments().getString(GRID_ID) ?: ""
    }

    private var scoreHorizontalScrollSize = 0

    private val screenWidth: Int by lazy { DisplayUtils.getScreenWidth(requireContext()) }

    /**
     * Computed once from the screen width; see calculateLiveTableHorizontalScrollSize for a worked
     * example.
     */
    private val liveTableHorizontalScrollSize: Int by lazy { calculateLiveTableHorizontalScrollSize() }

    /**
     * Subtracted from the scroll distance in scrollViews, so the widget stops short of the full
     * shift by this amount.
     */
    private val ltmPaddingRight = DimensionUtils.getDp(17f)

    /**
     * Only used to post the delayed load-time analytics; onDestroyView clears and nulls it, and
     * onViewCreated creates a new one for a new view.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeaderLiveTableWidgetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed because onDestroyView sets the handler to null, while a fragment returning from
        // the back stack gets a new view but keeps this instance.
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        view.setOnClickListener(
            LiveTableWidgetFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        with(binding) {
            // All three pages inject and run scripts, so JavaScript has to be on; DOM storage is
            // enabled for every source as well.
            this?.liveTable?.settings?.javaScriptEnabled = true
            this?.liveTable?.settings?.domStorageEnabled = true
            if (gridId.isNotBlank()) {
                // Only the grid page gets wide viewport and overview mode, so the WebView lays it
                // out at its viewport width and zooms out to fit.
                this?.liveTable?.settings?.useWideViewPort = true
                this?.liveTable?.settings?.loadWithOverviewMode = true
            }
            this?.liveTable?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // startLoadTime is set in loadURLForLiveTableWidget just before loading, so
                    // the difference is the load time in milliseconds.
                    val endLoadTime = System.currentTimeMillis()
                    val diffLoadTime = endLoadTime - startLoadTime
                    // Clearing first means that if the page finishes more than once within two
                    // seconds, only the last finish is reported.
                    mainHandler?.removeCallbacksAndMessages(null)
                    mainHandler?.postDelayed({
                        // Rounds up to whole seconds: 2300 ms gives 2.3, then 3.0, sent as the
                        // string "3.0".
                        val bucket = kotlin.math.ceil(diffLoadTime / 1000.0)
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "Line_LMT_load", mapOf("LMT_time" to bucket.toString())
                        )
                    }, 2000L)
                    // Pause the widget again if the page finished loading while the fragment is not resumed
                    binding?.liveTable?.postDelayed({
                        // The runnable reads binding when it runs, so if the view was destroyed
                        // during those three seconds it finds null and does nothing.
                        if (!isResumed) {
                            binding?.liveTable?.onPause()
                        }
                    }, 3000L)
                }
            }
            this?.liveTable?.visibility = View.VISIBLE
        }
        // Fills the score strip at once from the argument event; later updates arrive through
        // invalidate.
        invalidateEventData(event)
        with(binding) {
            // Both ball icons get the sport icon here, and invalidateEventData decides which of
            // them is visible.
            this?.let { ImageLoader.loadSportIconOld(it.ivBallTeam1, event.sportId) }
            this?.let { ImageLoader.loadSportIconOld(it.ivBallTeam2, event.sportId) }
        }
        initScoreHorizontalScrollSize()
        // Posted so it runs after the view is attached and laid out; by then this fragment or its
        // parent may have been removed, hence both isAdded checks before proceedOffsetChanged is
        // called on a LiveEventDetailedContainer parent.
        view.post {
            if (isAdded){
                val parentFragment = this@LiveTableWidgetFragment.parentFragment
                if (parentFragment?.isAdded == true){
                    (parentFragment as? LiveEventDetailedContainer)?.proceedOffsetChanged()
                }
            }
        }
    }

    /**
     * Guards loadURLForLiveTableWidget against loading the page into the current view twice.
     */
    private var isURLAlreadyLoaded = false

    /**
     * Set right before loading and read in onPageFinished to measure how long the page took.
     */
    private var startLoadTime = 0L

    /**
     * If no binding exists yet the call does nothing and leaves the flag false, so a later call
     * after the view is created still loads the page.
     */
    fun loadURLForLiveTableWidget(){
        binding?.let {
            // The page is built and loaded at most once per view, even if this is called
            // repeatedly. The flag is cleared when the view is destroyed, so a recreated view
            // loads it again.
            if (!isURLAlreadyLoaded) {
                startLoadTime = System.currentTimeMillis()
                // Loading the HTML as a string with a base URL gives the page an origin, so
                // relative paths such as the radar logo path resolve against it.
                binding?.liveTable?.loadDataWithBaseURL(
                    "https://sportsbook.example",
                    when {
                        bayesMatchID.isNotBlank() -> {
                            getHTMLForBayes()
                        }
                        gridId.isNotBlank() -> {
                            getHTMLForGrid()
                        }
                        else -> {
                            getHTMLForSportRadar()
                        }
                    },
                    "text/html",
                    "utf-8",
                    null
                )
                isURLAlreadyLoaded = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView along with the fragment; the delayed check in onPageFinished pauses
        // a page that finishes while the fragment is not resumed.
        binding?.liveTable?.onResume()
    }

    /**
     * Reads the score group's left edge and the first score's width at call time; the result is
     * screen width minus the live table scroll size, minus that right edge, minus 65 dp.
     */
    private fun initScoreHorizontalScrollSize() {
        with(binding) {
            this ?: return
            val left = vgScore.left
            val width = tvScoreTeam1.width
            scoreHorizontalScrollSize =
                    DisplayUtils.getScreenWidth(requireContext()) - calculateLiveTableHorizontalScrollSize() -
                    (left + width) - DimensionUtils.getDp(65f)

        }
    }

    override fun invalidate(event: EventViewModel) {
        invalidateEventData(event)
    }

    private fun invalidateEventData(model: EventViewModel) {
        // Returns when no view exists, so invalidate calls that arrive too early or after
        // destruction are ignored.
        view ?: return
        with(binding) {
            // Both icons are hidden first; podacha 1 shows the first team's icon, 2 the second's,
            // and any other value leaves both hidden.
            this?.ivBallTeam1?.visibility = View.INVISIBLE
            this?.ivBallTeam2?.visibility = View.INVISIBLE

            when (model.podacha) {
                1 -> this?.ivBallTeam1?.visibility = View.VISIBLE
                2 -> this?.ivBallTeam2?.visibility = View.VISIBLE
            }

            this?.tvTitleTeam1?.text = model.firstTeam
            this?.tvTitleTeam2?.text = model.secondTeam

            // The country decides the score format passed to getScoreForTeam for both teams.
            val isCsStyle = Consts.CountryIds.isCsStyle(model.countryId)

            this?.tvScoreTeam1?.text = model.score.first.getScoreForTeam(isCsStyle)
            this?.tvScoreTeam2?.text = model.score.second.getScoreForTeam(isCsStyle)

            // An empty time hides the label with INVISIBLE, which keeps its space so the strip
            // does not shift.
            if (model.time.isNotEmpty()) {
                this?.tvTime?.visibility = View.VISIBLE
                this?.tvTime?.text = model.getTennisGameAndSetIfNeed(requireContext())
            } else {
                this?.tvTime?.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Turns all five text views black and tints both ball icons black, overriding the layout
     * colours.
     */
    override fun textColorBlack() {
        with(binding) {
            this ?: return
            setOf(tvTitleTeam1, tvTitleTeam2, tvScoreTeam1, tvScoreTeam2, tvTime).forEach { tv ->
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
            setOf(
                ivBallTeam1,
                ivBallTeam2
            ).forEach { iv ->
                ImageViewCompat.setImageTintList(
                    iv,
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
                )
            }
        }
    }

    override fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView?) {
        with(binding) {
            this ?: return
            // Only the WebView is scaled, with 0.3 as the minimum scale on both axes; the score
            // strip is handled by invertedFadeViews instead.
            manager.scaleViews(listOf(liveTable), MIN_SCALE_X, MIN_SCALE_Y)
            backgroundView?.let { manager.scaleBackgroundAppBar(it) }
        }
    }

    /**
     * Left empty: nothing in this header fades as it collapses.
     */
    override fun fadeViews(manager: CollapseViewGroupManager) {
    }

    override fun scrollViews(manager: CollapseViewGroupManager) {
        with(binding) {
            this ?: return
            // Moves the WebView by the precomputed distance less the right padding; on a 1080 px
            // screen that is 378 px minus the padding.
            manager.leftToRightHorizontallScroll(
                listOf(liveTable),
                liveTableHorizontalScrollSize - ltmPaddingRight
            )
        }
    }

    /**
     * Treats the widget as 30% of the screen and centred: on a 1080 px screen the width is 324,
     * the margin 540 − 162 = 378, and the result 1080 − 702 = 378, which in general is 35% of the
     * screen width.
     */
    private fun calculateLiveTableHorizontalScrollSize(): Int {
        val lliveTableWidgetWidth = screenWidth * 0.3f
        val liveTableRightMargin = screenWidth / 2 - lliveTableWidgetWidth / 2
        return screenWidth - (lliveTableWidgetWidth + liveTableRightMargin).roundToInt()
    }

    /**
     * Fixed to false, so this header never asks for the rolled-up popup coupon to be hidden.
     */
    override val needHideRolledUpPopupCoupon: Boolean
        get() = false


    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        with(binding) {
            this ?: return
            // The score group gets the manager's inverted fade, alongside the scaling and
            // scrolling of the WebView.
            manager.invertedFadeViews(listOf(vgScore))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending analytics post so it cannot fire after the view is gone, and the flag
        // reset lets a recreated view load its page again.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        binding = null
        isURLAlreadyLoaded = false
    }

    private fun getHTMLForSportRadar(): String {
        // The stylesheet is read from assets on every call and inlined into the page's style
        // block.
        val assetString = requireContext().assets.open("widgets_style.css").bufferedReader().use {
            it.readText()
        }
        // The loader URL comes from a string resource; the script registers a queue named SIR,
        // then adds the match widget into the sr-widget-1 div with radarId as a bare number and
        // Russian as the language.
        return """
            <!DOCTYPE html>
            <html>
            <head>
                <meta http-equiv="Content-Type" content="text/html; charset=UTF-8" />
                <meta name="viewport" content="width=device-width, shrink-to-fit=YES">
                            <style>
                                    $assetString
                                </style>
                </head>
                <body marginwidth=0 marginheight=0>
                        <script>
                                    (function(a,b,c,d,e,f,g,h,i){a[e]||(i=a[e]=function(){(a[e].q=a[e].q||[]).push(arguments)},i.l=1*new Date,i.o=f,
                        g=b.createElement(c),h=b.getElementsByTagName(c)[0],g.async=1,g.src=d,g.setAttribute("n",e),h.parentNode.insertBefore(g,h)
                        )})(window,document,"script", "${getString(R.string.betradar_widget_url)}", "SIR", {
                            theme: true, // using custom theme
                            language: "ru"
                        });
                        SIR("addWidget", ".sr-widget-1", "match.lmtPlus", {
                            matchId:$radarId,
                            layout: "single",
                            momentum: "disable",
                            scoreboard: "disable",
                            tabsPosition: false,
                            collapseTo : "pitch",
                            detailedScoreboard : "enable",
                            disableWidgetHeader : true,
                            logo: "/images/logotype-orange.png"
                        });
                                </script>
                                <div class="widgets">
                                    <div><div class="sr-widget sr-widget-1"></div></div>
                                </div>
                    </body>
            </html>
            """
    }

    private fun getHTMLForBayes(): String {
        // The inline stub defines SDW methods that only queue their calls until the real loader
        // script arrives, so mount and addWidget can be called at once; bayesMatchID goes in
        // quoted, and the widget mounts into div-widget, which fills the viewport.
        return """
            <!DOCTYPE html>
            <html>
                <head>
                    <meta charset="utf-8" />
                    <meta name="viewport">
                </head>
                <body marginwidth=\"0\" marginheight=\"0\" style="margin-top:-1px; margin-left:-1px" bgcolor=#1d1b3e>
                    <script>
                        (function (w, d, s) {
                            if (w.SDW) console.error('SDW widget already included');
                            w.SDW = {}, 
                            w.SDW._r = s; 
                            methods = ['mount', 'unmount', 'addWidget', 'updateWidget', 'removeWidget'];
                            w.SDW._q = []; 
                            methods.forEach(
                                method => w.SDW[method] = function () { 
                                    w.SDW._q.push([method, arguments]) 
                                }
                            );
                            var script = d.createElement('script'); script.async = 1; script.src = s;
                            var before = d.getElementsByTagName('script')[0]; before.parentNode.insertBefore(script, before);
                        })(window, document, 'https://widgets.shadow.gg/realtime2/scriptLoader.js');
                        
                        SDW.mount({ 
                            clientId: "<SHADOW_CLIENT_ID>", 
                            locale: 'ru', 
                            theme: {
                                "primary":"#19B387",
                                "secondary":"#E03030",
                                "background-dark":"#1d1b3e",
                                "background-lighter":"#25234b",
                                "background-light":"#302d5b",
                                "background-content":"#1d1b3e",
                                "text-dark":"#99A5C2",
                                "text":"#FFFFFF",
                                "red":"#E03030",
                                "blue":"#1580B6",
                                "ct":"#5788A8",
                                "t":"#f2a63b",
                                "dire":"#E03030",
                                "radiant":"#82FF36"
                            }
                        });
                        SDW.addWidget({ 
                            containerId: "div-widget", 
                            settings: {
                                "elements" : ["MiniMap"],
                                "matchId": "$bayesMatchID"
                            }, 
                            type: "split-match",
                            onTrack: (event, data) => {
                                console.log(event);
                                console.log(data);
                            },
                            groupId: "group-1"
                        });
                    </script>
                    <div id="div-widget" style="margin: auto; width: 100vw; height: 100vh; overflow: visible;"/>
                </body>
            </html>
        """
    }

    private fun getHTMLForGrid(): String {
        // The widget loads on window.onload, after the embed script has run, into the widget div
        // sized to the full viewport; gridId is written unquoted, so it has to be valid as a
        // script literal.
        return """
            <!DOCTYPE html>
            <html>
            <head>
            <style>
            html, body {margin:0;padding:0;background-color:#1d1b3e;}
            #widget {height:100vh;width:100vw;}
            </style>
            </head>
            <body marginwidth=\"0\" marginheight=\"0\" bgcolor=#1d1b3e>


            <div id="widget"></div>

            <script type="text/javascript" src="https://cdn.grid.gg/widgets/latest/embed.js"></script>
            <script type="application/javascript">
              window.onload = function() {
                window.grid.loadWidget(
                  {
                    el: "widget",
                    type: 'series-map-schematic',
                    scope: {
                        type: 'series',
                        id: $gridId,
                    },
                    options: {
                      teamColorType: 'side',
                    },
                    apiKey: '<GRID_API_KEY>',
                    theme: {
                      widgetContainer: { showHeader: false },
                      colors: {
                        "base": {
                          "90": "#1D1A3D"
                         },
                      }
                    }
                  }
                )
              }
            </script>
            </body>
            </html>
        """
    }


    companion object {

        /**
         * Smallest scale the collapse manager may apply to the WebView on each axis.
         */
        private const val MIN_SCALE_X = 0.3f

        private const val MIN_SCALE_Y = 0.3f

        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.RADAR_ID"

        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"

        private const val BAYES_MATCH_ID = "biz.cylevik.winline.extras.BAYES_MATCH_ID"

        private const val GRID_ID = "biz.cylevik.winline.extras.GRID_ID"

        /**
         * Stores all four values in the arguments bundle that the lazy fields read, so they
         * survive the fragment being recreated by the system.
         */
        fun newInstance(
            radarId: Int,
            event: EventViewModel,
            bayesMatchID: String,
            gridId: String
        ): LiveTableWidgetFragment {
            val fragment = LiveTableWidgetFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_RADAR_ID, radarId)
            bundle.putString(BAYES_MATCH_ID, bayesMatchID)
            bundle.putString(GRID_ID, gridId)
            bundle.putParcelable(EXTRA_EVENT, event)
            fragment.arguments = bundle
            return fragment
        }
    }

}
