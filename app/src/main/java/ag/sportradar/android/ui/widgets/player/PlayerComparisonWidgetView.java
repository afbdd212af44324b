/*
 * Sets up a player comparison widget for two players, each with an optional team, plus a shared
 * season and a header switch, and merges these into the property map that WidgetView supplies.
 * Settings reach the view through the Builder, which copies them in its private constructor path
 * before calling loadData, or through setters after a public constructor. Each of the five int
 * fields treats Integer.MIN_VALUE as unset and is then left out of the map, and
 * disableWidgetHeader is always included. The team fields are sent under keys named team1Uid and
 * team2Uid, not under their field names.
 */
package ag.sportradar.android.ui.widgets.player;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class PlayerComparisonWidgetView extends WidgetView {

    /**
     * Each of the five int fields starts at Integer.MIN_VALUE, which means it was not given and
     * keeps its key out of the map.
     */
    private int playerId1 = Integer.MIN_VALUE;
    private int playerId2 = Integer.MIN_VALUE;
    private int teamUid1 = Integer.MIN_VALUE;
    private int teamUid2 = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private boolean disableWidgetHeader = false;

    /**
     * Copies all six builder values before calling loadData, so the first load already sees the
     * chosen players, teams, season and header flag.
     */
    private PlayerComparisonWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.playerId1 = builder.playerId1;
        this.playerId2 = builder.playerId2;
        this.teamUid1 = builder.teamUid1;
        this.teamUid2 = builder.teamUid2;
        this.seasonId = builder.seasonId;
        this.disableWidgetHeader = builder.disableWidgetHeader;
        loadData();
    }

    /**
     * None of these constructors calls loadData or sets a field, so all ids stay unset until the
     * setters are called.
     */
    public PlayerComparisonWidgetView(Context context) {
        super(context);
    }

    public PlayerComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerComparisonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        // Each id is checked on its own, so any mix works. Example: playerId1 7 and playerId2 9
        // with no teams set give playerId1 and playerId2 but no team1Uid or team2Uid.
        if (playerId1 != Integer.MIN_VALUE) {
            map.put("playerId1", playerId1);
        }
        if (playerId2 != Integer.MIN_VALUE) {
            map.put("playerId2", playerId2);
        }
        if (teamUid1 != Integer.MIN_VALUE) {
            // The key order is team1Uid, not teamUid1, so a renamed field must keep this string.
            map.put("team1Uid", teamUid1);
        }
        if (teamUid2 != Integer.MIN_VALUE) {
            map.put("team2Uid", teamUid2);
        }
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        // This flag is put without a condition, so false is sent explicitly when it was never set.
        map.put("disableWidgetHeader", disableWidgetHeader);

        return map;
    }

    public void setPlayerId1(int playerId1) {
        this.playerId1 = playerId1;
    }

    public void setPlayerId2(int playerId2) {
        this.playerId2 = playerId2;
    }

    /**
     * Stores the value only; setting Integer.MIN_VALUE removes team1Uid from any map built later.
     */
    public void setTeamUid1(int teamUid1) {
        this.teamUid1 = teamUid1;
    }

    public void setTeamUid2(int teamUid2) {
        this.teamUid2 = teamUid2;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {
        return "player.comparison";
    }

    public static class Builder
            extends WidgetView.Builder<PlayerComparisonWidgetView, Builder> {

        private int playerId1 = Integer.MIN_VALUE;
        private int playerId2 = Integer.MIN_VALUE;
        private int teamUid1 = Integer.MIN_VALUE;
        private int teamUid2 = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;

        public Builder setPlayerId1(int playerId1) {
            this.playerId1 = playerId1;
            return this;
        }

        public Builder setPlayerId2(int playerId2) {
            this.playerId2 = playerId2;
            return this;
        }

        /**
         * Despite the Id name, this writes teamUid1, so the value ends up under the team1Uid key.
         */
        public Builder setTeamId1(int teamId1) {
            this.teamUid1 = teamId1;
            return this;
        }

        public Builder setTeamId2(int teamId2) {
            this.teamUid2 = teamId2;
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

        public PlayerComparisonWidgetView build(Context context) {
            return new PlayerComparisonWidgetView(this, context);
        }
    }
}
