/*
 * Configures the vertical timeline widget for the widget class "match.verticalTimeline". A single
 * match id is set through the Builder, which then triggers loadData, or through setMatchId.
 * getWidgetPropertyMap adds it only when it has been set.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class VerticalTimelineWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE means no match has been chosen.
     */
    private int matchId = Integer.MIN_VALUE;

    private VerticalTimelineWidgetView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;

        // Called after the id is copied, so the load sees the builder's value.
        loadData();
    }

    public VerticalTimelineWidgetView(Context context) {
        super(context);
    }

    public VerticalTimelineWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTimelineWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: the default leaves the key out, and setMatchId(9) adds matchId=9. Passing
        // Integer.MIN_VALUE explicitly also drops the key.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put("matchId", matchId);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Holds the same default as the view, so an unset builder id is also omitted from the map.
     */
    public static class Builder extends WidgetView.Builder<VerticalTimelineWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        @Override
        public VerticalTimelineWidgetView build(Context context) {
            return new VerticalTimelineWidgetView(this, context);
        }
    }

    @Override
    protected String getWidgetClassName() {
        return "match.verticalTimeline";
    }
}
