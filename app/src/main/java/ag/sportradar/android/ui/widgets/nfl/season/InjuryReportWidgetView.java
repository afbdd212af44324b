/*
 * Wraps a season injury report widget as an Android view built on WidgetView. The only int is
 * seasonId, which uses Integer.MIN_VALUE as its unset marker. The other ids and filters are
 * Strings that default to null, and three booleans switch player, team and game selection. The
 * Builder's private constructor copies all ten values and then calls loadData.
 * getWidgetPropertyMap merges them into the base class's map, but the filters are not handled
 * alike: some keys are skipped when null and others are always put.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class InjuryReportWidgetView extends WidgetView {

    /**
     * The only numeric id here. Integer.MIN_VALUE keeps the seasonId key out of the map.
     */
    private int seasonId = Integer.MIN_VALUE;

    /**
     * A String, unlike the int ids in the player widgets. Null means unset, and the key is then
     * left out.
     */
    private String matchId = null;

    private String seasonType = null;

    /**
     * Defaults to null, and unlike matchId it is put into the map even while null. The same holds
     * for timeFrame and teamId.
     */
    private String week = null;

    private String timeFrame = null;

    private String teamId = null;

    private String position = null;

    /**
     * All three select flags default to false and are always sent, so an unset flag is sent as
     * false.
     */
    private boolean enablePlayerSelect = false;

    private boolean enableTeamSelect = false;

    private boolean enableGameSelect = false;

    /**
     * Same ten fields with the same defaults as the view. Its setters store one value each and
     * return this Builder for chaining.
     */
    public static class Builder extends WidgetView.Builder<InjuryReportWidgetView, Builder> {

        private int seasonId = Integer.MIN_VALUE;

        private String matchId = null;

        private String seasonType = null;

        private String week = null;

        private String timeFrame = null;

        private String teamId = null;

        private String position = null;

        private boolean enablePlayerSelect = false;

        private boolean enableTeamSelect = false;

        private boolean enableGameSelect = false;


        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }
        public Builder setMatchId(String matchId) {
            this.matchId = matchId;
            return this;
        }
        public Builder setSeasonType(String seasonType) {
            this.seasonType = seasonType;
            return this;
        }
        public Builder setWeek(String week) {
            this.week = week;
            return this;
        }
        public Builder setTimeFrame(String timeFrame) {
            this.timeFrame = timeFrame;
            return this;
        }
        public Builder setTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }
        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }
        public Builder setEnablePlayerSelect(boolean enablePlayerSelect) {
            this.enablePlayerSelect = enablePlayerSelect;
            return this;
        }
        public Builder setEnableTeamSelect(boolean enableTeamSelect) {
            this.enableTeamSelect = enableTeamSelect;
            return this;
        }
        public Builder setEnableGameSelect(boolean enableGameSelect) {
            this.enableGameSelect = enableGameSelect;
            return this;
        }

        public InjuryReportWidgetView build(Context context) {
            return new InjuryReportWidgetView(this, context);
        }
    }

    public InjuryReportWidgetView(Context context) {
        super(context);
    }

    public InjuryReportWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InjuryReportWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies all ten builder values in field order, then calls loadData. The public constructors
     * skip both steps and keep the defaults.
     */
    private InjuryReportWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.seasonId = builder.seasonId;
        this.matchId = builder.matchId;
        this.seasonType = builder.seasonType;
        this.week = builder.week;
        this.timeFrame = builder.timeFrame;
        this.teamId = builder.teamId;
        this.position = builder.position;
        this.enablePlayerSelect = builder.enablePlayerSelect;
        this.enableTeamSelect = builder.enableTeamSelect;
        this.enableGameSelect = builder.enableGameSelect;

        loadData();
    }

    /**
     * The setters store their argument as is and start no load. Passing Integer.MIN_VALUE here
     * makes the id count as unset again.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * A null argument clears the filter, so the matchId key disappears from the next map built.
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSeasonType(String seasonType) {
        this.seasonType = seasonType;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEnablePlayerSelect(boolean enablePlayerSelect) {
        this.enablePlayerSelect = enablePlayerSelect;
    }

    public void setEnableTeamSelect(boolean enableTeamSelect) {
        this.enableTeamSelect = enableTeamSelect;
    }

    public void setEnableGameSelect(boolean enableGameSelect) {
        this.enableGameSelect = enableGameSelect;
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Starts from the base class's entries. Example: with only seasonId 42 set, the map gets
        // seasonId=42, week, timeFrame and teamId holding null, and the three flags as false.
        // matchId, seasonType and position are absent.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        if (this.matchId != null) {
            map.put("matchId", this.matchId);
        }
        if (this.seasonType != null) {
            map.put("seasonType", this.seasonType);
        }
        // These three puts have no null check, so the keys are present even when unset, with null
        // values.
        map.put("week", this.week);
        map.put("timeFrame", this.timeFrame);
        map.put("teamId", this.teamId);
        // Like matchId and seasonType, position is added only when non-null.
        if (this.position != null) {
            map.put("position", this.position);
        }
        map.put("enablePlayerSelect", this.enablePlayerSelect);
        map.put("enableTeamSelect", this.enableTeamSelect);
        map.put("enableGameSelect", this.enableGameSelect);
        return map;
    }

    @Override
    protected String getWidgetClassName() {
        // Fixed widget name reported for the injury report view.
        return "nfl.season.injuryReport";
    }

}
