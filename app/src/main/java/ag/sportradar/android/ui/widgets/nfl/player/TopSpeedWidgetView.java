/*
 * Configures the NFL player top-speed widget from a player id, a team id, a season id and two
 * team-colour options. The Builder collects them, and build() hands it to the private constructor,
 * which copies them onto the view before calling loadData(). The layout constructors leave the
 * defaults and do not load. getWidgetPropertyMap() adds each id to the superclass map only when it
 * differs from Integer.MIN_VALUE and always adds the colour settings.
 */
package ag.sportradar.android.ui.widgets.nfl.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class TopSpeedWidgetView extends WidgetView {
    /**
     * Declared as player, team, season but copied in the constructor as player, season, team. The
     * order of those plain assignments has no effect.
     */
    private int playerId = Integer.MIN_VALUE;
    private int teamId = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * The assignments follow super(...) because field initializers run only after it returns.
     * loadData() is called once all five values are in place.
     */
    private TopSpeedWidgetView(Builder builder, @NonNull Context context) {
        super(builder, context);

        this.playerId = builder.playerId;
        this.seasonId = builder.seasonId;
        this.teamId = builder.teamId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    public TopSpeedWidgetView(@NonNull Context context) {
        super(context);
    }

    public TopSpeedWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopSpeedWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: a builder given only setPlayerId(42) produces a map with playerId 42,
        // useTeamColors false and an empty teamColorsTheme added to the superclass entries, but
        // with no teamId or seasonId.
        if(playerId != Integer.MIN_VALUE) {
            propertyMap.put("playerId", playerId);
        }

        if(teamId != Integer.MIN_VALUE) {
            propertyMap.put("teamId", teamId);
        }

        if(seasonId != Integer.MIN_VALUE) {
            propertyMap.put("seasonId", seasonId);
        }

        propertyMap.put("useTeamColors", useTeamColors);
        propertyMap.put("teamColorsTheme", teamColorsTheme);

        return propertyMap;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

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

    @NonNull
    @Override
    protected String getWidgetClassName() {
        return "nfl.player.topspeed";
    }

    /**
     * Its setters return this Builder, so calls can be chained before build().
     */
    public static class Builder extends WidgetView.Builder<TopSpeedWidgetView, Builder> {
        private int playerId = Integer.MIN_VALUE;
        private int teamId = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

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

        @Override
        public TopSpeedWidgetView build(@NonNull Context context){
            return new TopSpeedWidgetView(this, context);
        }
    }
}
