/*
 * Holds the season, team and team-color settings of a team speed leaders widget and adds them as
 * named entries to the property map from WidgetView. Its structure matches TeamDistanceLeaders:
 * the Builder path copies every field and then calls loadData, and the public constructors rely on
 * setters instead. Integer.MIN_VALUE marks an id as unset, and that key is then left out, while
 * the color flag and the theme string are always put.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamSpeedLeaders extends WidgetView {

    /**
     * This sentinel means no season was given, and the seasonId key is left out of the map.
     */
    private int seasonId = Integer.MIN_VALUE;
    private int teamId = Integer.MIN_VALUE;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * This constructor is reached only through Builder.build; loadData runs last, after all
     * builder values are in place.
     */
    private TeamSpeedLeaders(Builder builder,
                             Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.teamId = builder.teamId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;
        loadData();
    }

    /**
     * Fields stay at their defaults here, and these constructors do not call loadData.
     */
    public TeamSpeedLeaders(Context context) {
        super(context);
    }

    public TeamSpeedLeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSpeedLeaders(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        // Example: teamId 42 yields teamId=42, while the MIN_VALUE default yields no teamId entry.
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        if (teamId != Integer.MIN_VALUE) {
            map.put("teamId", teamId);
        }
        // These entries have no unset check, so the defaults false and "" are sent as they are.
        map.put("useTeamColors", useTeamColors);
        map.put("teamColorsTheme", teamColorsTheme);

        return map;
    }

    /**
     * Stores the value only; an existing view does nothing more until something reads the map
     * again.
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
        // This identifier string is the only member whose value differs from the distance leaders
        // widget.
        return "nfl.season.teamspeedleaders";
    }

    public static class Builder
            extends WidgetView.Builder<TeamSpeedLeaders, Builder> {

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

        public TeamSpeedLeaders build(Context context) {
            return new TeamSpeedLeaders(this, context);
        }
    }
}
