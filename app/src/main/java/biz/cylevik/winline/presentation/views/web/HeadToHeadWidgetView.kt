/*
 * Describes a head-to-head widget whose options reach the base WidgetView as a property map. A
 * Builder collects a match id and six disable flags, and build passes itself to the private
 * constructor. That constructor copies every value into the view's public fields and then starts
 * loadData. getWidgetPropertyMap reads those fields each time it is called. Views inflated from
 * XML skip the builder, keep the field defaults and do not call loadData themselves.
 */
package biz.cylevik.winline.presentation.views.web

import ag.sportradar.android.ui.widgets.WidgetView
import android.content.Context
import android.util.AttributeSet

class HeadToHeadWidgetView : WidgetView {

    /**
     * Int.MIN_VALUE marks that no match was chosen: while it stays, getWidgetPropertyMap leaves
     * the matchId key out, so a real id equal to Int.MIN_VALUE cannot be sent.
     */
    var matchIdValue = Int.MIN_VALUE

    /**
     * These defaults are false, whereas the Builder starts both header flags at true, so a view
     * from XML shows headers that a built one hides unless set.
     */
    var disableWidgetHeader = false
    var disableMatchHeader = false
    var disableTeamForm = false
    var disablePreviousMeetings = false
    var disableNextMatches = false
    var disableSeasonStats = false

    private constructor(builder: Builder, context: Context) : super(
        builder,
        WebViewUtils.wrap(context)
    ) {
        matchIdValue = builder.getMatchId()
        disableMatchHeader = builder.getDisableMatchHeader()
        disableWidgetHeader = builder.getDisableWidgetHeader()
        disableTeamForm = builder.getDisableTeamForm()
        disablePreviousMeetings = builder.getDisablePreviousMeetings()
        disableNextMatches = builder.getDisableNextMatches()
        disableSeasonStats = builder.getDisableSeasonStats()
        // Called only after every field is copied, and only on this builder path.
        loadData()
    }

    constructor(context: Context) : super(WebViewUtils.wrap(context))
    constructor(context: Context, attrs: AttributeSet) : super(
        WebViewUtils.wrap(context),
        attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        WebViewUtils.wrap(context),
        attrs,
        defStyle
    )


    override fun getWidgetPropertyMap(): MutableMap<String, Any> {
        val widgetPropertyMap = super.getWidgetPropertyMap()
        // Example: setMatchId(4521) puts matchId=4521 in the map; with no setMatchId the key is
        // absent, while all six flags are always written.
        if (matchIdValue != Int.MIN_VALUE) {
            widgetPropertyMap["matchId"] = matchIdValue
        }
        widgetPropertyMap["disableMatchHeader"] = disableMatchHeader
        widgetPropertyMap["disableWidgetHeader"] = disableWidgetHeader
        widgetPropertyMap["disableTeamForm"] = disableTeamForm
        widgetPropertyMap["disablePreviousMeetings"] = disablePreviousMeetings
        widgetPropertyMap["disableNextMatches"] = disableNextMatches
        widgetPropertyMap["disableSeasonStats"] = disableSeasonStats
        return widgetPropertyMap
    }

    override fun getWidgetClassName(): String {
        return "match.headToHead"
    }

    open class Builder : WidgetView.Builder<HeadToHeadWidgetView, HeadToHeadWidgetView.Builder>() {

        private var matchId: Int = Int.MIN_VALUE
        private var disableWidgetHeader = true
        private var disableMatchHeader = true
        private var disableTeamForm: Boolean = false
        private var disablePreviousMeetings: Boolean = false
        private var disableNextMatches: Boolean = false
        private var disableSeasonStats: Boolean = false

        fun getMatchId(): Int = matchId

        fun getDisableWidgetHeader(): Boolean = disableWidgetHeader

        fun getDisableMatchHeader(): Boolean = disableMatchHeader

        fun getDisableTeamForm(): Boolean = disableTeamForm

        fun getDisablePreviousMeetings(): Boolean = disablePreviousMeetings

        fun getDisableNextMatches(): Boolean = disableNextMatches

        fun getDisableSeasonStats(): Boolean = disableSeasonStats

        /**
         * Each setter stores one option and returns this Builder so calls chain, e.g.
         * Builder().setMatchId(7).setDisableTeamForm(true).build(context).
         */
        fun setMatchId(matchId: Int): HeadToHeadWidgetView.Builder {
            this.matchId = matchId
            return this
        }

        fun setDisableWidgetHeader(disableWidgetHeader: Boolean): HeadToHeadWidgetView.Builder {
            this.disableWidgetHeader = disableWidgetHeader
            return this
        }

        fun setDisableMatchHeader(disableMatchHeader: Boolean): HeadToHeadWidgetView.Builder {
            this.disableMatchHeader = disableMatchHeader
            return this
        }

        fun setDisableTeamForm(disableTeamForm: Boolean): HeadToHeadWidgetView.Builder {
            this.disableTeamForm = disableTeamForm
            return this
        }

        fun setDisablePreviousMeetings(disablePreviousMeetings: Boolean): HeadToHeadWidgetView.Builder {
            this.disablePreviousMeetings = disablePreviousMeetings
            return this
        }

        fun setDisableNextMatches(disableNextMatches: Boolean): HeadToHeadWidgetView.Builder {
            this.disableNextMatches = disableNextMatches
            return this
        }

        fun setDisableSeasonStats(disableSeasonStats: Boolean): HeadToHeadWidgetView.Builder {
            this.disableSeasonStats = disableSeasonStats
            return this
        }

        /**
         * The only caller of the private constructor, so builder values reach the view only here.
         */
        override fun build(context: Context): HeadToHeadWidgetView {
            return HeadToHeadWidgetView(this, context)
        }
    }
}
