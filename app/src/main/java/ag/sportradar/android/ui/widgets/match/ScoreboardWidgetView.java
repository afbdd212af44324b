/*
 * Configures the scoreboard widget for the widget class "match.scoreboard". A match id and a
 * small-layout string are filled by the Builder, whose constructor then calls loadData, or by
 * setters. getWidgetPropertyMap adds each one only when it differs from its unset value, so a
 * default view adds no keys of its own.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class ScoreboardWidgetView extends WidgetView {
    private final String
            PROP_SMALL_LAYOUT = "smallLayout";

    private int matchId = Integer.MIN_VALUE;
    /**
     * The empty string means "not set". getWidgetPropertyMap calls equals on this value, so it
     * must not be null.
     */
    private String smallLayout = "";


    private ScoreboardWidgetView(Builder builder, Context context) {
        super(builder, context);

        matchId = builder.matchId;
        smallLayout = builder.smallLayout;

        // Called after both builder values are copied.
        loadData();
    }

    public ScoreboardWidgetView(Context context) {
        super(context);
    }

    public ScoreboardWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreboardWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Integer.MIN_VALUE marks no match. Any other id is sent.
        if (matchId != Integer.MIN_VALUE)
            propertyMap.put("matchId", matchId);

        // Example: "" adds nothing, and any other string is put under smallLayout. A null value
        // would throw at this equals call.
        if (!smallLayout.equals(""))
            propertyMap.put(PROP_SMALL_LAYOUT, smallLayout);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Passing "" removes the key from the next map.
     */
    public void setSmallLayout(String smallLayout) {
        this.smallLayout = smallLayout;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.scoreboard";
    }

    public static class Builder extends WidgetView.Builder<ScoreboardWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private String smallLayout = "";

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setSmallLayout(String smallLayout) {
            this.smallLayout = smallLayout;
            return this;
        }

        @Override
        public ScoreboardWidgetView build(Context context) {
            return new ScoreboardWidgetView(this, context);
        }
    }
}
