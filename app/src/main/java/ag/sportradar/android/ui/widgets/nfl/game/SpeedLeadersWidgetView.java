/*
 * Configures the NFL game speed-leaders widget from a match id, a player id and two team-colour
 * options. Values come either from the Builder, whose build() calls the private constructor that
 * copies them and then calls loadData(), or from the public setters on a view made by a layout
 * constructor. getWidgetPropertyMap() adds these values to the map returned by the superclass. It
 * leaves out either id while it still holds the Integer.MIN_VALUE default, and
 * getWidgetClassName() supplies the fixed widget key.
 */
package ag.sportradar.android.ui.widgets.nfl.game;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class SpeedLeadersWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE marks an id as unset. An id set to that value on purpose is treated the
     * same way and is never sent.
     */
    private int matchId = Integer.MIN_VALUE;
    private int playerId = Integer.MIN_VALUE;
    private boolean useTeamColors = false;
    private String teamColorsTheme = "";

    /**
     * Field initializers and these assignments run only after super(...) returns, so anything the
     * superclass constructor reads through an override sees the defaults. loadData() comes last so
     * it runs with the builder values already in place.
     */
    private SpeedLeadersWidgetView(Builder builder, @NonNull Context context) {
        super(builder, context);

        this.matchId = builder.matchId;
        this.playerId = builder.playerId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    /**
     * Unlike the builder path, the layout constructors do not call loadData() and leave every
     * field at its default.
     */
    public SpeedLeadersWidgetView(@NonNull Context context) {
        super(context);
    }

    public SpeedLeadersWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedLeadersWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        if(matchId != Integer.MIN_VALUE) {
            propertyMap.put("matchId", matchId);
        }

        if(playerId != Integer.MIN_VALUE) {
            propertyMap.put("playerId", playerId);
        }

        // The team-colour entries are always added, so an unset theme goes out as an empty string.
        propertyMap.put("useTeamColors", useTeamColors);
        propertyMap.put("teamColorsTheme", teamColorsTheme);

        return propertyMap;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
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
        return "nfl.game.speedleaders";
    }

    public static class Builder extends WidgetView.Builder<SpeedLeadersWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private int playerId = Integer.MIN_VALUE;
        private boolean useTeamColors = false;
        private String teamColorsTheme = "";

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setTeamColorsTheme(String teamColorsTheme) {
            this.teamColorsTheme = teamColorsTheme;
            return this;
        }

        public Builder setUseTeamColors(boolean useTeamColors) {
            this.useTeamColors = useTeamColors;
            return this;
        }

        @Override
        public SpeedLeadersWidgetView build(@NonNull Context context){
            return new SpeedLeadersWidgetView(this, context);
        }
    }
}
