/*
 * Shows a fight statistics widget in a WebView by building an HTML page in Kotlin that loads an
 * external event-centre script and configures it with IDs from the fragment arguments. newInstance
 * packs the event ID, fight ID, background colour and a custom-screen flag into a Bundle, and the
 * lazy properties read them back on first use, after the view exists. onViewCreated picks one of
 * two page templates by the flag, loads it under a fixed base URL, forwards WebView scrolls to a
 * parent StatisticsFragment and paints the background. The view binding is held only between
 * onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.ScrollableWebView
import biz.cylevik.winline.databinding.FragmentArenaWidgetBinding

class ImgArenaWidgetFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the safe calls turn any later use into a no-op instead of touching a destroyed view.
     */
    private var binding: FragmentArenaWidgetBinding? = null

    /**
     * Read from the arguments on first access; requireArguments throws if the fragment has no
     * arguments, and a missing key yields 0.
     */
    private val ufcEventId by lazy { requireArguments().getLong(EXTRA_UFC_EVENT_ID) }
    private val ufcFightId by lazy { requireArguments().getLong(EXTRA_UFC_FIGHT_ID) }
    /**
     * Used as a colour int passed straight to setBackgroundColor, not as a resource ID.
     */
    private val bottomSheetBackground by lazy { requireArguments().getInt(EXTRA_BOTTOM_SHEET_BG) }
    /**
     * Defaults to false when absent, which selects the single-fight template in onViewCreated.
     */
    private val isCustomScreen by lazy {
        requireArguments().getBoolean(EXTRA_IS_CUSTOM_SCREEN, false)
    }

    companion object {

        private const val EXTRA_UFC_EVENT_ID = "EXTRA_UFC_EVENT_ID_KEY"
        private const val EXTRA_UFC_FIGHT_ID = "EXTRA_UFC_FIGHT_ID_KEY"
        private const val EXTRA_BOTTOM_SHEET_BG = "EXTRA_BOTTOM_SHEET_BG_KEY"
        private const val EXTRA_IS_CUSTOM_SCREEN = "EXTRA_IS_CUSTOM_SCREEN_KEY"

        /**
         * Supplies the arguments that the lazy properties need; keeping them in the Bundle lets
         * them survive when the system recreates the fragment.
         */
        fun newInstance(
            ufcEventId: Long,
            ufcFightId: Long,
            bottomSheetBackground: Int,
            isCustomScreen: Boolean
        ): ImgArenaWidgetFragment {
            return ImgArenaWidgetFragment().apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_UFC_EVENT_ID, ufcEventId)
                    putLong(EXTRA_UFC_FIGHT_ID, ufcFightId)
                    putInt(EXTRA_BOTTOM_SHEET_BG, bottomSheetBackground)
                    putBoolean(EXTRA_IS_CUSTOM_SCREEN, isCustomScreen)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentArenaWidgetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only while the binding is set, which holds between onCreateView and onDestroyView.
        binding?.wvImgArenaWidget?.apply {
            // The page is made of an external script plus inline scripts, so nothing renders
            // without JavaScript.
            settings.javaScriptEnabled = true
            // This is a static setting that applies to every WebView in the app process, not only
            // this one.
            WebView.setWebContentsDebuggingEnabled(false)
            // The base URL gives the inline HTML an origin instead of an empty one, so its scripts
            // and requests run as if served from there. For example, with isCustomScreen false and
            // IDs 100 and 7, the fight template is loaded with eventId "100" and fightId "7".
            loadDataWithBaseURL(
                "https://sportsbook.example",
                if (isCustomScreen) getDataForCustom(ufcEventId) else getDataForEvent(
                    ufcEventId,
                    ufcFightId
                ),
                "text/html",
                "utf-8",
                null
            )
            // Each scroll is forwarded only when the parent is a StatisticsFragment; under any
            // other parent the safe cast gives null and the event is dropped. scrollY itself is
            // not passed on.
            setScrollListener(object : ScrollableWebView.ScrollListener {
                override fun onScroll(scrollY: Int) {
                    (parentFragment as? StatisticsFragment)?.onWebViewScroll()
                }
            })
            setBackgroundColor(bottomSheetBackground)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        binding = null
    }

    /**
     * Kotlin string templates put the IDs inside quoted JS strings, so eventId 100 becomes "100".
     * The config uses targetModule fight and passes the fight ID in initialContext with view
     * Fight. Video playback is off, and the shown listeners only log context updates and handshake
     * failures to the console.
     */
    private fun getDataForEvent(eventId: Long, fightId: Long): String = """
            <html>
                <head>
                    <style>
                        body { margin: 0 auto; }
                        iframe { border: none; }
                    </style>
                </head>
            
                <body>
                    <div id="img-arena-event-centre"></div>
                    
                    <script src="https://static.imgarena.com/frsjs/latest/umd.js"></script>
                    
                    <script>
                        const { MessageTopics } = frontRowSeat.eventCentreUtils;
                        const eventCentreInstance = frontRowSeat.eventCentre({
                            operator: "OPERATOR_NAME",
                            sport: "ufc",
                            theme: "dark",
                            targetModule: "fight",
                            eventId: "$eventId",
                            version: "5.x",
                            targetElementSelector: "#img-arena-event-centre",
                            language: "ru",
                            initialContext: {
                                view: "Fight",
                                fightId: "$fightId",
                            },
                            options: {
                                videoPlaybackEnabled: false
                            }
                        });
                        
                        eventCentreInstance.on(MessageTopics.CONTEXT_UPDATE, (msg) => {
                            console.log(msg);
                        });
                        
                        eventCentreInstance.on(MessageTopics.HANDSHAKE_FAILED, () => {
                            console.log("Handshake failed");
                        });
                        eventCentreInstance.on(
                            MessageTopics.VIDEO_PLAYBACK_AUTH_REQUEST,
                            async () => {
                                const fetchTokenAndTimestamp = async () => {
                                    return await fetch("LINK TO YOUR BACKEND URL HERE", {
                                            method: "POST",
                                            headers: { "Content-Type": "application/json" }
                                    }).then((res) => res.json());
                                };
                            
                                const { token, timestamp } = await fetchTokenAndTimestamp();
                                
                                eventCentreInstance.emit(MessageTopics.VIDEO_PLAYBACK_AUTH_RESPONSE, {
                                    authToken: token, //temporary until we decide which of auth and auth token will stay.
                                    auth: token,
                                    timestamp,
                                    operatorId: "OPERATOR_ID"
                                });
                            }
                        );
                    </script>
                </body>
            </html>
        """

    /**
     * Same page as getDataForEvent, but with targetModule full and no initialContext, so only the
     * event ID reaches the config and no fight is named in it.
     */
    private fun getDataForCustom(eventId: Long): String = """
            <html>
                <head>
                    <style>
                        body { margin: 0 auto; }
                        iframe { border: none; }
                    </style>
                </head>
            
                <body>
                    <div id="img-arena-event-centre"></div>
                    
                    <script src="https://static.imgarena.com/frsjs/latest/umd.js"></script>
                    
                   <script>
                        const { MessageTopics } = frontRowSeat.eventCentreUtils;
                        const eventCentreInstance = frontRowSeat.eventCentre({
                        operator: "OPERATOR_NAME",
                        sport: "ufc",
                        theme: "dark",
                        targetModule: "full",
                        eventId: "$eventId",
                        version: "5.x",
                        targetElementSelector: "#img-arena-event-centre",
                        language: "ru",
                        options: {
                                videoPlaybackEnabled: false
                            }
                        });

                        eventCentreInstance.on(MessageTopics.CONTEXT_UPDATE, (msg) => {
                            console.log(msg);
                        });
                        
                        eventCentreInstance.on(MessageTopics.HANDSHAKE_FAILED, () => {
                            console.log("Handshake failed");
                        });
                        eventCentreInstance.on(
                            MessageTopics.VIDEO_PLAYBACK_AUTH_REQUEST,
                            async () => {
                                const fetchTokenAndTimestamp = async () => {
                                    return await fetch("LINK TO YOUR BACKEND URL HERE", {
                                            method: "POST",
                                            headers: { "Content-Type": "application/json" }
                                    }).then((res) => res.json());
                                };
                            
                                const { token, timestamp } = await fetchTokenAndTimestamp();
                                
                                eventCentreInstance.emit(MessageTopics.VIDEO_PLAYBACK_AUTH_RESPONSE, {
                                    authToken: token, //temporary until we decide which of auth and auth token will stay.
                                    auth: token,
                                    timestamp,
                                    operatorId: "OPERATOR_ID"
                                });
                            }
                        );
                    </script>
                </body>
            </html>
        """

}
