/*
 * Supplies the parameter map for a basketball team stats comparison widget, adding a season id, a
 * default sort key and a regular/playoffs flag to the map built by MatchWidgetWithHeader. Builder
 * values are copied in the private constructor before loadData is called, while the view's setters
 * only change fields that are read the next time the map is built.
 */
package ag.sportradar.android.ui.widgets.season.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamStatsComparisonWidgetView extends MatchWidgetWithHeader {

    /**
     * Integer.MIN_VALUE means unset; the view has no setter for seasonId, so only the Builder can
     * give it a value.
     */
    private int seasonId = Integer.MIN_VALUE;
    private String defaultSorting = "pts";
    private boolean disableRegularPlayoffs = true;

    /**
     * Fields are copied before loadData so it runs with the builder's values already in place.
     */
    private TeamStatsComparisonWidgetView(Builder builder, Context context) {
        super(builder, context);
        seasonId = builder.seasonId;
        defaultSorting = builder.defaultSorting;
        disableRegularPlayoffs = builder.disableRegularPlayoffs;
        loadData();
    }

    public TeamStatsComparisonWidgetView(Context context) {
        super(context);
    }

    public TeamStatsComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamStatsComparisonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        // Only seasonId is conditional; defaultSorting and disableRegularPlayoffs are always sent,
        // as "pts" and true when untouched.
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        map.put("defaultSorting", defaultSorting);
        map.put("disableRegularPlayoffs", disableRegularPlayoffs);
        return map;
    }

    public void setDefaultSorting(String defaultSorting) {
        this.defaultSorting = defaultSorting;
    }

    public void setDisableRegularPlayoffs(boolean disableRegularPlayoffs) {
        this.disableRegularPlayoffs = disableRegularPlayoffs;
    }

    @Override
    protected String getWidgetClassName() {
        return "season.basketball.teamStatsComparison";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        /**
         * Defaults match the view's field initializers, so unset builder fields leave the view
         * unchanged.
         */
        private int seasonId = Integer.MIN_VALUE;
        private String defaultSorting = "pts";
        private boolean disableRegularPlayoffs = true;

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setDefaultSorting(String defaultSorting) {
            this.defaultSorting = defaultSorting;
            return this;
        }

        public Builder setDisableRegularPlayoffs(boolean disableRegularPlayoffs) {
            this.disableRegularPlayoffs = disableRegularPlayoffs;
            return this;
        }

        @Override
        public TeamStatsComparisonWidgetView build(Context context) {
            return new TeamStatsComparisonWidgetView(this, context);
        }

    }

}
