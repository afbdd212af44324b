/*
 * Configures an embedded team-leaderboard widget from a team id, optional season and match ids,
 * and a team side string, and passes them to WidgetView as named properties. The ids use
 * Integer.MIN_VALUE as "not set" and are sent only when set; the side string is always sent. The
 * Builder copies these into a new view and calls loadData(); views from the public constructors
 * use the setters. getWidgetClassName names the widget "team.leaderboard".
 */
package ag.sportradar.android.ui.widgets.team;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamLeaderboardWidgetView extends WidgetView {
    // Integer.MIN_VALUE marks an id that was never set
    private int teamUid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int matchId = Integer.MIN_VALUE;
    /**
     * Defaults to "home" and is sent on every call; neither setter checks the value given.
     */
    private String team = "home";

    /**
     * Builder path: the values are copied before loadData() so they are in place when it runs.
     */
    private TeamLeaderboardWidgetView(Builder builder, Context context){
        super(builder, context);
        teamUid = builder.teamUid;
        team = builder.team;
        seasonId = builder.seasonId;
        matchId = builder.matchId;

        loadData();
    }

    public TeamLeaderboardWidgetView(Context context) {
        super(context);
    }

    public TeamLeaderboardWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamLeaderboardWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> props = super.getWidgetPropertyMap();

        // the widget expects the team id under "team1Uid"
        if (teamUid != Integer.MIN_VALUE){
            props.put("team1Uid",teamUid);
        }

        if (seasonId != Integer.MIN_VALUE){
            props.put("seasonId", seasonId);
        }

        if (matchId != Integer.MIN_VALUE) {
            props.put("matchId", matchId);
        }

        props.put("team", team);


        return props;
    }

    public void setTeamUid(int teamUid) {
        this.teamUid = teamUid;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    @Override
    protected String getWidgetClassName() {

        return "team.leaderboard";
    }

    /**
     * Same defaults as the view, so an unset builder field matches an unset view field.
     */
    public static class Builder extends WidgetView.Builder<TeamLeaderboardWidgetView, Builder> {
        private int teamUid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private int matchId = Integer.MIN_VALUE;
        private String team = "home";

        public Builder setTeamUid(int teamUid) {
            this.teamUid = teamUid;
            return this;
        }

        public Builder setSeasonId(int seasonId){
            this.seasonId = seasonId;
            return this;
        }

        public Builder setMatchId(int matchId){
            this.matchId = matchId;
            return this;
        }

        public Builder setTeam(String team){
            this.team = team;
            return this;
        }

        @Override
        public TeamLeaderboardWidgetView build(Context context) {
            return new TeamLeaderboardWidgetView(this, context);
        }
    }

}
