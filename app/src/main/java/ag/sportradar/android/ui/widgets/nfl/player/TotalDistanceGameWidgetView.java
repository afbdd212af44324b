/*
 * Wraps a per-player, per-match total distance widget as an Android view built on WidgetView.
 * Values reach it in one of two ways: through the Builder, whose private constructor copies them
 * and then calls loadData, or through the view's own setters after one of the three public
 * constructors, none of which copy values or load. getWidgetPropertyMap adds the stored values to
 * the base class's map and leaves out ids that are still at the Integer.MIN_VALUE marker.
 */
package ag.sportradar.android.ui.widgets.nfl.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TotalDistanceGameWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks the id as unset, and getWidgetPropertyMap then leaves out the
     * matchId key. Any other int, including 0 or a negative, is sent.
     */
    private int matchId = Integer.MIN_VALUE;

    private int playerId = Integer.MIN_VALUE;

    /**
     * Starts as an empty string rather than null and is always put into the map, so an unset time
     * frame is sent as "".
     */
    private String activeTimeFrame = "";

    private boolean useTeamColors = false;

    private String teamColorsTheme = "";

    /**
     * Holds the same five values with the same defaults as the view. The type arguments bind the
     * base builder to this view class and to this Builder.
     */
    public static class Builder extends WidgetView.Builder<TotalDistanceGameWidgetView, Builder> {

        private int matchId = Integer.MIN_VALUE;

        private int playerId = Integer.MIN_VALUE;

        private String activeTimeFrame = "";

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
        public Builder setActiveTimeFrame(String activeTimeFrame) {
            this.activeTimeFrame = activeTimeFrame;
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

        public TotalDistanceGameWidgetView build(Context context) {
            return new TotalDistanceGameWidgetView(this, context);
        }
    }

    public TotalDistanceGameWidgetView(Context context) {
        super(context);
    }

    public TotalDistanceGameWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalDistanceGameWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only constructor here that calls loadData. It runs only after all five builder values
     * have been copied onto the view.
     */
    private TotalDistanceGameWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.matchId = builder.matchId;
        this.playerId = builder.playerId;
        this.activeTimeFrame = builder.activeTimeFrame;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    /**
     * Only stores the value. Nothing in this class calls loadData after a setter, so no reload
     * happens here.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setActiveTimeFrame(String activeTimeFrame) {
        this.activeTimeFrame = activeTimeFrame;
    }

    public void setUseTeamColors(boolean useTeamColors) {
        this.useTeamColors = useTeamColors;
    }

    public void setTeamColorsTheme(String teamColorsTheme) {
        this.teamColorsTheme = teamColorsTheme;
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Extends the base map instead of replacing it. Example: matchId 7 with playerId unset
        // gives matchId=7, activeTimeFrame, useTeamColors and teamColorsTheme, but no playerId
        // key.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.matchId != Integer.MIN_VALUE) {
            map.put("matchId", this.matchId);
        }
        if (this.playerId != Integer.MIN_VALUE) {
            map.put("playerId", this.playerId);
        }
        map.put("activeTimeFrame", this.activeTimeFrame);
        map.put("useTeamColors", this.useTeamColors);
        map.put("teamColorsTheme", this.teamColorsTheme);
        return map;
    }

    @Override
    protected String getWidgetClassName() {
        // A fixed widget name that this view reports through the WidgetView override.
        return "nfl.player.totaldistancegame";
    }

}
