/*
 * Configures the NFL player top-speed comparison widget from a season plus a team, position and
 * player id for each of a left and a right side, along with two menu-disabling flags and two
 * team-colour options. The Builder gathers them, and build() passes it to the private constructor,
 * which copies every field onto the view and then calls loadData(). Views from the layout
 * constructors get values only through the setters. getWidgetPropertyMap() adds everything to the
 * superclass map, omitting only the season id while it is Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.nfl.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class TopSpeedComparisonWidgetView extends WidgetView {
    /**
     * The only numeric field here and the only one that can be left out of the property map.
     */
    private int seasonId = Integer.MIN_VALUE;

    /**
     * The side ids are strings whose unset value is an empty string, and that empty string is
     * still sent. Left and right are independent triples; nothing here ties a player to the team
     * or position on the same side.
     */
    private String leftTeamId = "";
    private String leftPositionId = "";
    private String leftPlayerId = "";

    private String rightTeamId = "";
    private String rightPositionId = "";
    private String rightPlayerId = "";

    /**
     * The two menu flags are stored and sent separately; nothing here checks one against the
     * other.
     */
    private boolean disableTeamMenu = false;
    private boolean disableTeamAndPlayerMenu = false;

    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * Every field is copied after super(...) because field initializers run only after that call
     * returns. loadData() is last so it runs with all eleven builder values already on the view.
     */
    private TopSpeedComparisonWidgetView(Builder builder, @NonNull Context context) {
        super(builder, context);

        this.seasonId = builder.seasonId;

        this.leftTeamId = builder.leftTeamId;
        this.leftPositionId = builder.leftPositionId;
        this.leftPlayerId = builder.leftPlayerId;

        this.rightTeamId = builder.rightTeamId;
        this.rightPositionId = builder.rightPositionId;
        this.rightPlayerId = builder.rightPlayerId;

        this.disableTeamMenu = builder.disableTeamMenu;
        this.disableTeamAndPlayerMenu = builder.disableTeamAndPlayerMenu;

        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    /**
     * Leaves every option at its default and does not call loadData().
     */
    public TopSpeedComparisonWidgetView(@NonNull Context context) {
        super(context);
    }

    public TopSpeedComparisonWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopSpeedComparisonWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // For example, with no setSeasonId call the map has no seasonId key, yet it still holds
        // all six side ids as empty strings.
        if(seasonId != Integer.MIN_VALUE) {
            propertyMap.put("seasonId", seasonId);
        }
        
        propertyMap.put("leftTeamId", leftTeamId);
        propertyMap.put("leftPositionId", leftPositionId);
        propertyMap.put("leftPlayerId", leftPlayerId);

        propertyMap.put("rightTeamId", rightTeamId);
        propertyMap.put("rightPositionId", rightPositionId);
        propertyMap.put("rightPlayerId", rightPlayerId);
        
        propertyMap.put("disableTeamMenu", disableTeamMenu);
        propertyMap.put("disableTeamAndPlayerMenu", disableTeamAndPlayerMenu);

        // Team-colour entries are always included, as in the speed-leaders and top-speed widgets.
        propertyMap.put("useTeamColors", useTeamColors);
        propertyMap.put("teamColorsTheme", teamColorsTheme);

        return propertyMap;
    }

    /**
     * Each setter only assigns its field; a change reaches the widget through the next
     * getWidgetPropertyMap() call, not through a reload here.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setLeftTeamId(String leftTeamId) {
        this.leftTeamId = leftTeamId;
    }

    public void setLeftPositionId(String leftPositionId) {
        this.leftPositionId = leftPositionId;
    }

    public void setLeftPlayerId(String leftPlayerId) {
        this.leftPlayerId = leftPlayerId;
    }

    public void setRightTeamId(String rightTeamId) {
        this.rightTeamId = rightTeamId;
    }

    public void setRightPositionId(String rightPositionId) {
        this.rightPositionId = rightPositionId;
    }

    public void setRightPlayerId(String rightPlayerId) {
        this.rightPlayerId = rightPlayerId;
    }

    public void setDisableTeamMenu(boolean disableTeamMenu) {
        this.disableTeamMenu = disableTeamMenu;
    }

    public void setDisableTeamAndPlayerMenu(boolean disableTeamAndPlayerMenu) {
        this.disableTeamAndPlayerMenu = disableTeamAndPlayerMenu;
    }

    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @NonNull
    @Override
    protected String getWidgetClassName() {
        return "nfl.player.topspeedcomparison";
    }

    /**
     * The builder's field defaults match the view's, so a builder with nothing set yields the same
     * property values as a bare view.
     */
    public static class Builder extends WidgetView.Builder<TopSpeedComparisonWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;

        private String leftTeamId = "";
        private String leftPositionId = "";
        private String leftPlayerId = "";

        private String rightTeamId = "";
        private String rightPositionId = "";
        private String rightPlayerId = "";

        private boolean disableTeamMenu = false;
        private boolean disableTeamAndPlayerMenu = false;

        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setLeftTeamId(String leftTeamId) {
            this.leftTeamId = leftTeamId;
            return this;
        }

        public Builder setLeftPositionId(String leftPositionId) {
            this.leftPositionId = leftPositionId;
            return this;
        }

        public Builder setLeftPlayerId(String leftPlayerId) {
            this.leftPlayerId = leftPlayerId;
            return this;
        }

        public Builder setRightTeamId(String rightTeamId) {
            this.rightTeamId = rightTeamId;
            return this;
        }

        public Builder setRightPositionId(String rightPositionId) {
            this.rightPositionId = rightPositionId;
            return this;
        }

        public Builder setRightPlayerId(String rightPlayerId) {
            this.rightPlayerId = rightPlayerId;
            return this;
        }

        public Builder setDisableTeamMenu(boolean disableTeamMenu) {
            this.disableTeamMenu = disableTeamMenu;
            return this;
        }

        public Builder setDisableTeamAndPlayerMenu(boolean disableTeamAndPlayerMenu) {
            this.disableTeamAndPlayerMenu = disableTeamAndPlayerMenu;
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

        /**
         * Each call creates a new view from the builder's current values, so one builder can
         * produce several views.
         */
        @Override
        public TopSpeedComparisonWidgetView build(@NonNull Context context){
            return new TopSpeedComparisonWidgetView(this, context);
        }
    }
}
