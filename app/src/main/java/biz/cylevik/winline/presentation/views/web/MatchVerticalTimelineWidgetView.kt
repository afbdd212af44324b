/*
 * Wraps a vertical match timeline widget. The Builder gathers a match id and two header flags, and
 * build passes it to the private constructor, which copies them into fields and then calls
 * loadData. getWidgetPropertyMap adds those fields to the base WidgetView's map under matchId,
 * disableMatchHeader and disableWidgetHeader.
 */
package biz.cylevik.winline.presentation.views.web

import ag.sportradar.android.ui.widgets.WidgetView
import android.content.Context
import android.util.AttributeSet

class MatchVerticalTimelineWidgetView : WidgetView {

    /**
     * Sentinel Int.MIN_VALUE keeps matchId out of the property map until a builder or caller sets
     * a different value.
     */
    var matchIdValue = Int.MIN_VALUE

    /**
     * Public and mutable, so a caller can change flags after construction; these start false,
     * unlike the Builder's true defaults.
     */
    var disableWidgetHeader = false
    var disableMatchHeader = false

    private constructor(builder: Builder, context: Context) : super(
        builder,
        WebViewUtils.wrap(context)
    ) {
        matchIdValue = builder.getMatchId()
        disableMatchHeader = builder.getDisableMatchHeader()
        disableWidgetHeader = builder.getDisableWidgetHeader()
        // Started last, after the three values are copied from the builder.
        loadData()
    }

    /**
     * Like the other constructors, this one passes the context to the parent through
     * WebViewUtils.wrap.
     */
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
        // For setMatchId(305) the map gets matchId=305; the two flags are added either way.
        if (matchIdValue != Int.MIN_VALUE) {
            widgetPropertyMap["matchId"] = matchIdValue
        }
        widgetPropertyMap["disableMatchHeader"] = disableMatchHeader
        widgetPropertyMap["disableWidgetHeader"] = disableWidgetHeader
        return widgetPropertyMap
    }

    override fun getWidgetClassName(): String {
        return "match.verticalTimeline"
    }

    open class Builder : WidgetView.Builder<MatchVerticalTimelineWidgetView, MatchVerticalTimelineWidgetView.Builder>() {

        private var matchId: Int = Int.MIN_VALUE
        /**
         * Both header flags default to true, so a built widget hides headers unless the setters
         * say otherwise.
         */
        private var disableWidgetHeader = true
        private var disableMatchHeader = true

        fun getMatchId(): Int = matchId

        fun getDisableWidgetHeader(): Boolean = disableWidgetHeader

        fun getDisableMatchHeader(): Boolean = disableMatchHeader

        fun setMatchId(matchId: Int): MatchVerticalTimelineWidgetView.Builder {
            this.matchId = matchId
            return this
        }

        fun setDisableWidgetHeader(disableWidgetHeader: Boolean): MatchVerticalTimelineWidgetView.Builder {
            this.disableWidgetHeader = disableWidgetHeader
            return this
        }

        fun setDisableMatchHeader(disableMatchHeader: Boolean): MatchVerticalTimelineWidgetView.Builder {
            this.disableMatchHeader = disableMatchHeader
            return this
        }

        override fun build(context: Context): MatchVerticalTimelineWidgetView {
            return MatchVerticalTimelineWidgetView(this, context)
        }
    }
}
