/*
 * Wraps a season schedule-and-results widget as an Android view built on WidgetView. The Builder
 * collects a season type, week, season id and header toggle, and its private constructor copies
 * them and then calls loadData. Views from the public constructors keep the defaults until the
 * setters change them. getWidgetPropertyMap adds the values to the base class's map, leaving out a
 * null seasonType and a seasonId still at Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class ScheduleAndResultsWidgetView extends WidgetView {

    private String seasonType = null;

    /**
     * An int defaulting to 0 that is always put, so callers cannot leave the week key out.
     */
    private int week = 0;

    /**
     * Integer.MIN_VALUE is the unset marker and suppresses the seasonId key.
     */
    private int seasonId = Integer.MIN_VALUE;

    private boolean disableWidgetHeader = false;

    /**
     * Has the same fields and defaults as the view. build creates the view through the private
     * constructor.
     */
    public static class Builder extends WidgetView.Builder<ScheduleAndResultsWidgetView, Builder> {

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

        public ScheduleAndResultsWidgetView build(Context context) {
            return new ScheduleAndResultsWidgetView(this, context);
        }
    }

    public ScheduleAndResultsWidgetView(Context context) {
        super(context);
    }

    public ScheduleAndResultsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleAndResultsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies the builder fields first so that loadData runs after all four are in place. It is the
     * only load call in the class.
     */
    private ScheduleAndResultsWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.seasonType = builder.seasonType;
        this.week = builder.week;
        this.seasonId = builder.seasonId;
        this.disableWidgetHeader = builder.disableWidgetHeader;

        loadData();
    }

    public void setSeasonType(String seasonType) {
        this.seasonType = seasonType;
    }

    /**
     * Assigns the field without reloading. Any int is stored and sent, 0 included.
     */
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
        // Example: nothing set except disableWidgetHeader true gives week=0 and
        // disableWidgetHeader=true. seasonType and seasonId are absent.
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
        // Fixed widget name reported for the schedule and results view.
        return "nfl.season.scheduleAndResults";
    }

}
