/*
 * Configures an NFL season speed-leaders-by-league widget view from a season id, a player id and
 * team-colour options. Options reach the view either through the nested Builder, whose build calls
 * the private constructor that copies them and then calls loadData, or through setters on a view
 * made by a standard constructor. getWidgetPropertyMap merges the options into the map from the
 * base class, and getWidgetClassName supplies this widget's fixed identifier.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class SpeedLeadersByLeagueWidgetView extends WidgetView {
    /**
     * The Integer.MIN_VALUE sentinel keeps seasonId out of the property map until a real value is
     * set.
     */
    private int seasonId = Integer.MIN_VALUE;
    private String playerId = null;
    private boolean useTeamColors = false;
    /**
     * Starts as an empty string rather than null and is always written to the map, so the
     * teamColorsTheme key is present even when no theme was chosen.
     */
    private String teamColorsTheme = "";

    public static class Builder extends WidgetView.Builder<SpeedLeadersByLeagueWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private String playerId = null;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setPlayerId(String playerId) {
            this.playerId = playerId;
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

        @Override
        public SpeedLeadersByLeagueWidgetView build(Context context) {
            return new SpeedLeadersByLeagueWidgetView(this, context);
        }
    }

    /**
     * The fields must be assigned before loadData is called, so that loading sees the builder's
     * options.
     */
    private SpeedLeadersByLeagueWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.playerId = builder.playerId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;
        this.loadData();
    }

    public SpeedLeadersByLeagueWidgetView(Context context) {
        super(context);
    }

    public SpeedLeadersByLeagueWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedLeadersByLeagueWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // seasonId and playerId are added only when set, while useTeamColors and teamColorsTheme
        // are always added. For example, a default view adds only useTeamColors=false and
        // teamColorsTheme="".
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        if (this.playerId != null) {
            map.put("playerId", this.playerId);
        }
        map.put("useTeamColors", this.useTeamColors);
        map.put("teamColorsTheme", this.teamColorsTheme);
        return map;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected String getWidgetClassName() {
        return "nfl.season.speedleadersbyleague";
    }
}
