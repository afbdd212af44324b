/*
 * Widget view of type dfc.player.goalkeeperSaveEfficiency that extends WidgetView directly, not
 * the match header base, and adds a player id, a team uid, a season id and a header flag. Values
 * come from the view's setters or from the nested Builder, whose build calls a private constructor
 * that copies them and then calls loadData. getWidgetPropertyMap adds each id only when it is not
 * Integer.MIN_VALUE, and it always adds the header flag.
 */
package ag.sportradar.android.ui.widgets.dfc.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class GoalkeeperSaveEfficiencyWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE marks each id as unset, which keeps it out of the property map.
     */
    private int playerId = Integer.MIN_VALUE;
    private int teamUid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private boolean disableWidgetHeader = false;

    public GoalkeeperSaveEfficiencyWidgetView(Context context) {
        super(context);
    }

    public GoalkeeperSaveEfficiencyWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoalkeeperSaveEfficiencyWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GoalkeeperSaveEfficiencyWidgetView(GoalkeeperSaveEfficiencyWidgetView.Builder builder, Context context) {
        super(builder, context);

        playerId = builder.playerId;
        teamUid = builder.teamUid;
        seasonId = builder.seasonId;
        disableWidgetHeader = builder.disableWidgetHeader;

        // Runs after every field is copied, so loading sees the builder's values.
        loadData();
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> propertyMap = super.getWidgetPropertyMap();

        // Example: playerId=5, seasonId=20 and teamUid left unset give playerId=5, seasonId=20 and
        // disableWidgetHeader, with no teamUid key.
        if (playerId != Integer.MIN_VALUE) {
            propertyMap.put("playerId", playerId);
        }
        if (teamUid != Integer.MIN_VALUE) {
            propertyMap.put("teamUid", teamUid);
        }
        if (seasonId != Integer.MIN_VALUE) {
            propertyMap.put("seasonId", seasonId);
        }
        propertyMap.put("disableWidgetHeader", disableWidgetHeader);

        return propertyMap;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    /**
     * The view's setter is setTeamUid while the builder's is setTeamId; both write teamUid, which
     * is sent under the key teamUid.
     */
    public void setTeamUid(int teamUid) {
        this.teamUid = teamUid;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.player.goalkeeperSaveEfficiency";
    }

    /**
     * Holds the same fields and defaults as the view; each setter returns this builder for
     * chaining.
     */
    public static class Builder extends WidgetView.Builder<GoalkeeperSaveEfficiencyWidgetView, GoalkeeperSaveEfficiencyWidgetView.Builder> {

        private int playerId = Integer.MIN_VALUE;
        private int teamUid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;

        public GoalkeeperSaveEfficiencyWidgetView.Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

        /**
         * Stores into teamUid, so the map key sent is teamUid even though this method is named
         * setTeamId.
         */
        public GoalkeeperSaveEfficiencyWidgetView.Builder setTeamId(int teamUid) {
            this.teamUid = teamUid;
            return this;
        }

        public GoalkeeperSaveEfficiencyWidgetView.Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public GoalkeeperSaveEfficiencyWidgetView.Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        @Override
        public GoalkeeperSaveEfficiencyWidgetView build(Context context) {
            // Creates a new view on each call; the builder is only read, so it can be reused.
            return new GoalkeeperSaveEfficiencyWidgetView(this, context);
        }

    }

}
