/*
 * Wraps a season matchups widget as an Android view built on WidgetView. It holds a team id,
 * position, season type, week, season id and a header toggle. The Builder's private constructor
 * copies these and then calls loadData, while the public constructors leave the defaults and rely
 * on the setters. getWidgetPropertyMap adds the values to the base class's map and drops ids at
 * Integer.MIN_VALUE and Strings that are null.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class MatchupsWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks the team as unset, and the teamId key is then omitted. The same
     * marker is used for seasonId.
     */
    private int teamId = Integer.MIN_VALUE;

    /**
     * Has no initializer, so Java starts it as null. It is then handled like the explicitly null
     * seasonType.
     */
    private String position;

    private String seasonType = null;

    /**
     * Plain int with 0 as its default and no unset marker. It is always put, so an unset week is
     * sent as 0.
     */
    private int week = 0;

    private int seasonId = Integer.MIN_VALUE;

    private boolean disableWidgetHeader = false;

    /**
     * Same six fields and defaults as the view. build passes this builder and the Context to the
     * private constructor.
     */
    public static class Builder extends WidgetView.Builder<MatchupsWidgetView, Builder> {

        private int teamId = Integer.MIN_VALUE;

        private String position;

        private String seasonType = null;

        private int week = 0;

        private int seasonId = Integer.MIN_VALUE;

        private boolean disableWidgetHeader = false;


        public Builder setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }
        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }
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

        public MatchupsWidgetView build(Context context) {
            return new MatchupsWidgetView(this, context);
        }
    }

    public MatchupsWidgetView(Context context) {
        super(context);
    }

    public MatchupsWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchupsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies every builder value before calling loadData, which runs once per built view.
     */
    private MatchupsWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.teamId = builder.teamId;
        this.position = builder.position;
        this.seasonType = builder.seasonType;
        this.week = builder.week;
        this.seasonId = builder.seasonId;
        this.disableWidgetHeader = builder.disableWidgetHeader;

        loadData();
    }

    /**
     * Only assigns the field. Nothing here reloads, and after construction the values are only
     * read through getWidgetPropertyMap.
     */
    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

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
        // Example: teamId 5 and week 3 with everything else unset give teamId=5, week=3 and
        // disableWidgetHeader=false. position, seasonType and seasonId are absent.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.teamId != Integer.MIN_VALUE) {
            map.put("teamId", this.teamId);
        }
        if (this.position != null) {
            map.put("position", this.position);
        }
        if (this.seasonType != null) {
            map.put("seasonType", this.seasonType);
        }
        // Unconditional put, so week is present in every map, 0 when unset.
        map.put("week", this.week);
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        map.put("disableWidgetHeader", this.disableWidgetHeader);
        return map;
    }

    @Override
    protected String getWidgetClassName() {
        // Fixed widget name reported for the matchups view.
        return "nfl.season.matchup";
    }

}
