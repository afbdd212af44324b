/*
 * Configures an NFL season speed-leaders-by-position widget view from a season id, position and
 * player ids, a flag for the position menu, and team-colour options. The nested Builder gathers
 * the options, and build passes it to the private constructor, which copies every option and then
 * calls loadData. Views inflated through the standard constructors keep the defaults until the
 * setters change them. getWidgetPropertyMap merges the options into the map from the base class,
 * skipping unset ids, and getWidgetClassName gives the widget's fixed identifier.
 */
package ag.sportradar.android.ui.widgets.nfl.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class SpeedLeadersByPositionWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE stands for "unset"; a season id equal to it is treated as absent and never
     * reaches the map.
     */
    private int seasonId = Integer.MIN_VALUE;
    private String positionId = null;
    private String playerId = null;
    private boolean disablePositionMenu = false;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * Holds the same six options with the same defaults as the view; the setters return the
     * builder so that calls can be chained before build.
     */
    public static class Builder extends WidgetView.Builder<SpeedLeadersByPositionWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private String positionId = null;
        private String playerId = null;
        private boolean disablePositionMenu = false;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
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
        public SpeedLeadersByPositionWidgetView build(Context context) {
            return new SpeedLeadersByPositionWidgetView(this, context);
        }
    }

    /**
     * Copies all six options before loadData, since anything loading reads from this view would
     * otherwise see the defaults.
     */
    private SpeedLeadersByPositionWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.positionId = builder.positionId;
        this.playerId = builder.playerId;
        this.disablePositionMenu = builder.disablePositionMenu;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;
        this.loadData();
    }

    /**
     * No loadData call is made from these constructors, and later setter calls only assign fields,
     * so nothing in this class reacts to them.
     */
    public SpeedLeadersByPositionWidgetView(Context context) {
        super(context);
    }

    public SpeedLeadersByPositionWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedLeadersByPositionWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // The three ids are added only when set: seasonId when not the sentinel, positionId and
        // playerId when non-null. The three remaining options are always written. For example,
        // setting only a position id adds positionId along with disablePositionMenu=false,
        // useTeamColors=false and teamColorsTheme="".
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        if (this.positionId != null) {
            map.put("positionId", this.positionId);
        }
        if (this.playerId != null) {
            map.put("playerId", this.playerId);
        }
        map.put("disablePositionMenu", this.disablePositionMenu);
        map.put("useTeamColors", this.useTeamColors);
        map.put("teamColorsTheme", this.teamColorsTheme);
        return map;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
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
        // The identifier is all lowercase, like the by-league variant, and is returned unchanged
        // for every instance.
        return "nfl.season.speedleadersbyposition";
    }
}
