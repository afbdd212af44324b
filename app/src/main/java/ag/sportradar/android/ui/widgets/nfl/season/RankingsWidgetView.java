/*
 * Wraps a season rankings widget as an Android view built on WidgetView. It takes a season type,
 * week, season id and header toggle, either through the Builder, whose private constructor copies
 * them and then calls loadData, or through the setters on a view made by a public constructor.
 * getWidgetPropertyMap adds the values to the base class's map and omits seasonType when null and
 * seasonId when it is Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class RankingsWidgetView extends WidgetView {

    private String seasonType = null;

    /**
     * Defaults to 0 and has no unset check, so a week key is always sent.
     */
    private int week = 0;

    /**
     * Integer.MIN_VALUE means unset and keeps seasonId out of the map.
     */
    private int seasonId = Integer.MIN_VALUE;

    private boolean disableWidgetHeader = false;

    /**
     * Defaults match the view, so omitting a builder setter gives the same result as the view's
     * own defaults.
     */
    public static class Builder extends WidgetView.Builder<RankingsWidgetView, Builder> {

        private String seasonType = null;

        private int week = 0;

        private int seasonId = Integer.MIN_VALUE;

        private boolean disableWidgetHeader = false;


        public Builder setSeasonType(String seasonType) {
            this.seasonType = seasonType;
            return this;
        }
        public Builder setWeek(int week) {
            this.week = week;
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

        public RankingsWidgetView build(Context context) {
            return new RankingsWidgetView(this, context);
        }
    }

    public RankingsWidgetView(Context context) {
        super(context);
    }

    public RankingsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four values are copied before loadData runs. Views made by the public constructors never
     * reach this call.
     */
    private RankingsWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.seasonType = builder.seasonType;
        this.week = builder.week;
        this.seasonId = builder.seasonId;
        this.disableWidgetHeader = builder.disableWidgetHeader;

        loadData();
    }

    /**
     * Stores the value only. A null argument removes the seasonType key from maps built later.
     */
    public void setSeasonType(String seasonType) {
        this.seasonType = seasonType;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Example: seasonType set and seasonId 42 give seasonType, week=0, seasonId=42 and
        // disableWidgetHeader=false on top of the base entries.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonType != null) {
            map.put("seasonType", this.seasonType);
        }
        map.put("week", this.week);
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        map.put("disableWidgetHeader", this.disableWidgetHeader);
        return map;
    }

    @Override
    protected String getWidgetClassName() {
        // Fixed widget name reported for the rankings view.
        return "nfl.season.rankings";
    }

}
