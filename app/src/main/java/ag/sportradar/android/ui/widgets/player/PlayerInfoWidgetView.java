/*
 * Describes a player info widget through an optional player id, team id and season id and a header
 * switch, added to the property map from WidgetView. The Builder gathers values and its build path
 * copies them into the view and then calls loadData, while views from the public constructors get
 * values only through setters. Integer.MIN_VALUE means an id is unset and its key is skipped,
 * while disableWidgetHeader is always written.
 */
package ag.sportradar.android.ui.widgets.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class PlayerInfoWidgetView extends WidgetView {

    /**
     * The three ids default to Integer.MIN_VALUE, which works as the absent marker that
     * getWidgetPropertyMap checks.
     */
    private int playerId = Integer.MIN_VALUE;
    private int teamUid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private boolean disableWidgetHeader = false;

    /**
     * The fields are assigned before loadData so that it runs with the builder's configuration
     * rather than the defaults.
     */
    private PlayerInfoWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.playerId = builder.playerId;
        this.teamUid = builder.teamUid;
        this.seasonId = builder.seasonId;
        this.disableWidgetHeader = builder.disableWidgetHeader;
        loadData();
    }

    /**
     * These constructors set no fields and do not call loadData.
     */
    public PlayerInfoWidgetView(Context context) {
        super(context);
    }

    public PlayerInfoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerInfoWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        // Example: playerId 15 with teamUid and seasonId unset gives a map with playerId=15 and
        // disableWidgetHeader=false only.
        if (playerId != Integer.MIN_VALUE) {
            map.put("playerId", playerId);
        }
        if (teamUid != Integer.MIN_VALUE) {
            map.put("teamUid", teamUid);
        }
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        // Added without a check, so the header flag is always present in the map.
        map.put("disableWidgetHeader", disableWidgetHeader);

        return map;
    }

    /**
     * Assigns only; no reload follows, and Integer.MIN_VALUE removes the key again.
     */
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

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
        return "player.info";
    }

    public static class Builder
            extends WidgetView.Builder<PlayerInfoWidgetView, Builder> {

        private int playerId = Integer.MIN_VALUE;
        private int teamUid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;

        public Builder setPlayerId(int playerId) {
            this.playerId = playerId;
            return this;
        }

        /**
         * Named setTeamId, but it fills teamUid, which goes out under the teamUid key.
         */
        public Builder setTeamId(int teamUid) {
            this.teamUid = teamUid;
            return this;
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public PlayerInfoWidgetView build(Context context) {
            return new PlayerInfoWidgetView(this, context);
        }
    }
}
