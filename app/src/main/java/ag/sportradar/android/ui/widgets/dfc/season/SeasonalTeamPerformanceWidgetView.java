/*
 * Configures a seasonal team performance widget by sending a season id, a team id and three
 * display toggles to WidgetView. A Builder collects the values, and its build call runs the
 * private constructor, which copies them and then calls loadData. Views created from a Context or
 * from layout attributes start from the defaults and are configured with the setters instead.
 * getWidgetPropertyMap adds the two ids only when they differ from the Integer.MIN_VALUE marker,
 * and always adds the three booleans.
 */
package ag.sportradar.android.ui.widgets.dfc.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Team Performance Widget shows the performance of a particular team for a season.
 */
public class SeasonalTeamPerformanceWidgetView extends WidgetView {
    /**
     * Both ids start as Integer.MIN_VALUE, the marker that keeps them out of the property map
     * until set.
     */
    private int seasonId = Integer.MIN_VALUE;
    private int teamId = Integer.MIN_VALUE;
    /**
     * The disable flags default to false and are sent even when unchanged, so the map always holds
     * all three keys.
     */
    private boolean disableWidgetHeader = false;
    private boolean disableTeamHeader = false;
    private boolean disablePerformanceTimeline = false;

    private SeasonalTeamPerformanceWidgetView(Builder builder, Context context) {
        super(builder, context);
        seasonId = builder.seasonId;
        teamId = builder.teamId;
        disableWidgetHeader = builder.disableWidgetHeader;
        disableTeamHeader = builder.disableTeamHeader;
        disablePerformanceTimeline = builder.disablePerformanceTimeline;
        // Called last so the fields above are already populated when data loading begins.
        loadData();
    }

    public SeasonalTeamPerformanceWidgetView(Context context) {
        super(context);
    }

    public SeasonalTeamPerformanceWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeasonalTeamPerformanceWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Entries added below go in with Map.put, replacing any value the superclass map already
        // held under the same key.
        Map<String, Object> params = super.getWidgetPropertyMap();
        if (seasonId != Integer.MIN_VALUE) {
            params.put("seasonId", seasonId);
        }
        // Example: a builder given only setTeamId(7) yields teamId=7 and no seasonId key.
        if (teamId != Integer.MIN_VALUE) {
            params.put("teamId", teamId);
        }
        params.put("disableWidgetHeader", disableWidgetHeader);
        params.put("disableTeamHeader", disableTeamHeader);
        params.put("disablePerformanceTimeline", disablePerformanceTimeline);

        return params;
    }


    /**
     * The setters only store the value; they do not call loadData.
     */
    public void setDisablePerformanceTimeline(boolean disablePerformanceTimeline) {
        this.disablePerformanceTimeline = disablePerformanceTimeline;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setDisableTeamHeader(boolean disableTeamHeader) {
        this.disableTeamHeader = disableTeamHeader;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.season.teamPerformance";
    }

    /**
     * Builder setters return this so calls can be chained before build(context).
     */
    public static class Builder extends WidgetView.Builder<SeasonalTeamPerformanceWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private int teamId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;
        private boolean disableTeamHeader = false;
        private boolean disablePerformanceTimeline = false;

        public Builder setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setDisablePerformanceTimeline(boolean disablePerformanceTimeline) {
            this.disablePerformanceTimeline = disablePerformanceTimeline;
            return this;
        }

        public Builder setDisableTeamHeader(boolean disableTeamHeader) {
            this.disableTeamHeader = disableTeamHeader;
            return this;
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public SeasonalTeamPerformanceWidgetView build(Context context) {
            return new SeasonalTeamPerformanceWidgetView(this, context);
        }
    }
}
