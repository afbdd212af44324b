/*
 * Configures the general NFL season speed-leaders widget view, whose options are a season id, a
 * filter id, team, position and player ids, three menu-disabling flags and team-colour options.
 * The nested Builder collects these options, and its build passes them to the private constructor,
 * which copies all ten into the view and then calls loadData. Views made by the standard
 * constructors start with the defaults and change them only through the setters, which store
 * values and nothing more. getWidgetPropertyMap merges the options into the map from the base
 * class, and getWidgetClassName returns this widget's fixed identifier.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class SpeedLeadersWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE marks "no season"; getWidgetPropertyMap omits seasonId while it holds this
     * value.
     */
    private int seasonId = Integer.MIN_VALUE;
    /**
     * Unlike the other ids, filterId defaults to an empty string and is written to the map
     * unconditionally, so filterId="" is present even when no filter was set.
     */
    private String filterId = "";
    /**
     * teamId, positionId and playerId use null for "unset" and are left out of the map while null.
     */
    private String teamId = null;
    private String positionId = null;
    private String playerId = null;
    private boolean disableFilterMenu = false;
    private boolean disableTeamMenu = false;
    private boolean disablePositionMenu = false;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * The builder fields repeat the view's defaults exactly, so the builder path and the
     * plain-constructor path agree on any option the caller never sets.
     */
    public static class Builder extends WidgetView.Builder<SpeedLeadersWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private String filterId = "";
        private String teamId = null;
        private String positionId = null;
        private String playerId = null;
        private boolean disableFilterMenu = false;
        private boolean disableTeamMenu = false;
        private boolean disablePositionMenu = false;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setFilterId(String filterId) {
            this.filterId = filterId;
            return this;
        }

        public Builder setTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setPositionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        public Builder setPlayerId(String playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setDisableFilterMenu(boolean disableFilterMenu) {
            this.disableFilterMenu = disableFilterMenu;
            return this;
        }

        public Builder setDisableTeamMenu(boolean disableTeamMenu) {
            this.disableTeamMenu = disableTeamMenu;
            return this;
        }

        public Builder setDisablePositionMenu(boolean disablePositionMenu) {
            this.disablePositionMenu = disablePositionMenu;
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
        public SpeedLeadersWidgetView build(Context context) {
            return new SpeedLeadersWidgetView(this, context);
        }
    }

    /**
     * Assigns every option before loadData, so loading sees the builder's values; a new option
     * must be copied here as well as declared in both classes.
     */
    private SpeedLeadersWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.filterId = builder.filterId;
        this.teamId = builder.teamId;
        this.positionId = builder.positionId;
        this.playerId = builder.playerId;
        this.disableFilterMenu = builder.disableFilterMenu;
        this.disableTeamMenu = builder.disableTeamMenu;
        this.disablePositionMenu = builder.disablePositionMenu;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;
        this.loadData();
    }

    /**
     * These constructors do not call loadData in this class, so an inflated view relies on the
     * base class and on its setters for configuration.
     */
    public SpeedLeadersWidgetView(Context context) {
        super(context);
    }

    public SpeedLeadersWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedLeadersWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Written in a fixed pattern: seasonId only when not the sentinel, filterId always, the
        // three nullable ids only when non-null, and the three menu flags and both colour options
        // always. For example, with only setTeamId("x") called, the map gains filterId="",
        // teamId="x", three menu flags set to false, useTeamColors=false and teamColorsTheme="".
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        map.put("filterId", this.filterId);
        if (this.teamId != null) {
            map.put("teamId", this.teamId);
        }
        if (this.positionId != null) {
            map.put("positionId", this.positionId);
        }
        if (this.playerId != null) {
            map.put("playerId", this.playerId);
        }
        map.put("disableFilterMenu", this.disableFilterMenu);
        map.put("disableTeamMenu", this.disableTeamMenu);
        map.put("disablePositionMenu", this.disablePositionMenu);
        map.put("useTeamColors", this.useTeamColors);
        map.put("teamColorsTheme", this.teamColorsTheme);
        return map;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setDisableFilterMenu(boolean disableFilterMenu) {
        this.disableFilterMenu = disableFilterMenu;
    }

    public void setDisableTeamMenu(boolean disableTeamMenu) {
        this.disableTeamMenu = disableTeamMenu;
    }

    public void setDisablePositionMenu(boolean disablePositionMenu) {
        this.disablePositionMenu = disablePositionMenu;
    }

    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected String getWidgetClassName() {
        // A constant string, independent of the options, that identifies this widget kind to the
        // base class.
        return "nfl.season.speedleaders";
    }
}
