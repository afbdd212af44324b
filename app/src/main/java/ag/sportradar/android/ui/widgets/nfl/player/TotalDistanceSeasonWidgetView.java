/*
 * Wraps a per-player, per-season total distance widget as an Android view built on WidgetView. The
 * Builder gathers season, team and player ids plus the team-colour options, and its private
 * constructor copies them and then calls loadData. Views made by the public constructors start
 * from the field defaults and are set up through the setters. getWidgetPropertyMap adds the values
 * to the base class's map and skips any id still at Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.nfl.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TotalDistanceSeasonWidgetView extends WidgetView {

    /**
     * Each of the three int ids uses Integer.MIN_VALUE to mean not set, which keeps its key out of
     * the property map.
     */
    private int seasonId = Integer.MIN_VALUE;

    private int teamId = Integer.MIN_VALUE;

    private int playerId = Integer.MIN_VALUE;

    private boolean useTeamColors = false;

    /**
     * Empty by default and always sent, as is useTeamColors, whether or not either was set.
     */
    private String teamColorsTheme = "";

    /**
     * Has the same fields and defaults as the view, so an unset builder value leaves the view
     * exactly as the public constructors would.
     */
    public static class Builder extends WidgetView.Builder<TotalDistanceSeasonWidgetView, Builder> {

        private int seasonId = Integer.MIN_VALUE;

        private int teamId = Integer.MIN_VALUE;

        private int playerId = Integer.MIN_VALUE;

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
        public Builder setPlayerId(int playerId) {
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

        public TotalDistanceSeasonWidgetView build(Context context) {
            return new TotalDistanceSeasonWidgetView(this, context);
        }
    }

    public TotalDistanceSeasonWidgetView(Context context) {
        super(context);
    }

    public TotalDistanceSeasonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalDistanceSeasonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies the builder state first and calls loadData last. This is the only place in the class
     * that triggers a load.
     */
    private TotalDistanceSeasonWidgetView(Builder builder, Context context) {
        super(builder, context);

        this.seasonId = builder.seasonId;
        this.teamId = builder.teamId;
        this.playerId = builder.playerId;
        this.useTeamColors = builder.useTeamColors;
        this.teamColorsTheme = builder.teamColorsTheme;

        loadData();
    }

    /**
     * Changes only the field. A load started by the builder constructor has already run, and
     * nothing here starts another.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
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

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Example: seasonId 42 and playerId 9 with teamId unset give seasonId, playerId,
        // useTeamColors and teamColorsTheme on top of the base entries, and no teamId key.
        Map<String, Object> map = super.getWidgetPropertyMap();
        if (this.seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", this.seasonId);
        }
        if (this.teamId != Integer.MIN_VALUE) {
            map.put("teamId", this.teamId);
        }
        if (this.playerId != Integer.MIN_VALUE) {
            map.put("playerId", this.playerId);
        }
        map.put("useTeamColors", this.useTeamColors);
        map.put("teamColorsTheme", this.teamColorsTheme);
        return map;
    }

    @Override
    protected String getWidgetClassName() {
        // Fixed name that getWidgetClassName reports for this season-distance widget.
        return "nfl.player.totaldistanceseason";
    }

}
