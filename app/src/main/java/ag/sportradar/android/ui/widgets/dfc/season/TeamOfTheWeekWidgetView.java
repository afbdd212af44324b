/*
 * Configures the team of the week widget with a season id, a round number and two header toggles
 * for WidgetView. The nested Builder holds the values, and build hands it to the private
 * constructor, which copies each field and then calls loadData. The layout and Context
 * constructors skip that step, leaving the defaults in place until the setters change them.
 */
package ag.sportradar.android.ui.widgets.dfc.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Team of the Week Widget shows the weekly selection of players that stood out statistically.
 */
public class TeamOfTheWeekWidgetView extends WidgetView {
    /**
     * seasonId stays out of the property map while it equals Integer.MIN_VALUE; any other value,
     * including 0 or a negative number, is sent.
     */
    private int seasonId = Integer.MIN_VALUE;
    /**
     * round has no unset marker, so its default 0 is always sent.
     */
    private int round = 0;
    private boolean disableWidgetHeader = false;
    private boolean disableSeasonHeader = false;

    private TeamOfTheWeekWidgetView(Builder builder, Context context) {
        super(builder, context);
        seasonId = builder.seasonId;
        round = builder.round;
        disableWidgetHeader = builder.disableWidgetHeader;
        disableSeasonHeader = builder.disableSeasonHeader;
        // The fields must be assigned before this call so the load reads the builder's values.
        loadData();
    }

    public TeamOfTheWeekWidgetView(Context context) {
        super(context);
    }

    public TeamOfTheWeekWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamOfTheWeekWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        if (seasonId != Integer.MIN_VALUE) {
            params.put("seasonId", seasonId);
        }
        // Example: a default builder produces disableWidgetHeader=false, round=0 and
        // disableSeasonHeader=false, with no seasonId key.
        params.put("disableWidgetHeader", disableWidgetHeader);
        params.put("round", round);
        params.put("disableSeasonHeader", disableSeasonHeader);

        return params;
    }


    public void setDisableSeasonHeader(boolean disableSeasonHeader) {
        this.disableSeasonHeader = disableSeasonHeader;
    }

    /**
     * Only the field changes; nothing here reloads the widget.
     */
    public void setRound(int round) {
        this.round = round;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.season.teamOfTheWeek";
    }

    public static class Builder extends WidgetView.Builder<TeamOfTheWeekWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private int round = 0;
        private boolean disableWidgetHeader = false;
        private boolean disableSeasonHeader = false;

        public Builder setRound(int round) {
            this.round = round;
            return this;
        }

        public Builder setDisableSeasonHeader(boolean disableSeasonHeader) {
            this.disableSeasonHeader = disableSeasonHeader;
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

        /**
         * Each call creates a new view from the builder's current values.
         */
        @Override
        public TeamOfTheWeekWidgetView build(Context context) {
            return new TeamOfTheWeekWidgetView(this, context);
        }
    }
}
