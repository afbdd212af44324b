/*
 * Turns the season id, team id and team-color settings of a team distance leaders widget into
 * named entries added to the property map that WidgetView supplies. Values come either through the
 * nested Builder, whose private constructor path copies them and then calls loadData, or through
 * setters on a view made by the public constructors. The two int ids use Integer.MIN_VALUE to mean
 * unset, and their keys are then left out, while both color settings are always written.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamDistanceLeaders extends WidgetView {

    /**
     * Integer.MIN_VALUE marks the id as unset, and getWidgetPropertyMap leaves the key out while
     * it holds this value.
     */
    private int seasonId = Integer.MIN_VALUE;
    private int teamId = Integer.MIN_VALUE;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * Only Builder.build calls this constructor; all four fields are copied before loadData so
     * that anything it reads from them sees the builder's values, not the defaults.
     */
    private TeamDistanceLeaders(Builder builder,
                                Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.teamId = builder.teamId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;
        loadData();
    }

    /**
     * The public constructors keep every field at its default and make no call to loadData
     * themselves, so values must come from the setters.
     */
    public TeamDistanceLeaders(Context context) {
        super(context);
    }

    public TeamDistanceLeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamDistanceLeaders(Context context,
                               AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        // Example: a seasonId of 1234 adds seasonId=1234, while one left at MIN_VALUE puts no
        // seasonId key in the map at all.
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        if (teamId != Integer.MIN_VALUE) {
            map.put("teamId", teamId);
        }
        // These two are written every time, so the map holds false and an empty theme even when
        // neither was ever set.
        map.put("useTeamColors", useTeamColors);
        map.put("teamColorsTheme", teamColorsTheme);

        return map;
    }

    /**
     * Only stores the value and starts no reload; passing Integer.MIN_VALUE drops the key from
     * maps built later.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.season.teamdistanceleaders";
    }

    public static class Builder
            extends WidgetView.Builder<TeamDistanceLeaders, Builder> {

        /**
         * The builder defaults match the view's defaults, so a builder field that is never set
         * gives the same omitted key or default entry.
         */
        private int seasonId = Integer.MIN_VALUE;
        private int teamId = Integer.MIN_VALUE;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setUseTeamColors(boolean useTeamColors) {
            this.useTeamColors = useTeamColors;
            return this;
        }

        public Builder setTeamColorsTheme(String teamColorsTheme) {
            this.teamColorsTheme = teamColorsTheme;
            return this;
        }

        public TeamDistanceLeaders build(Context context) {
            return new TeamDistanceLeaders(this, context);
        }
    }
}
