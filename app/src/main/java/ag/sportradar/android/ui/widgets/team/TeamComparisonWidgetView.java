/*
 * Configures an embedded team-comparison widget from up to five integer ids and passes them to
 * WidgetView as named properties. Each id starts at Integer.MIN_VALUE and is sent only once it has
 * been given another value, so callers supply just the ids they have. The Builder copies its ids
 * into a new view and then calls loadData(); views from the public constructors are set through
 * their setters. getWidgetClassName names the widget "team.comparison".
 */
package ag.sportradar.android.ui.widgets.team;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamComparisonWidgetView extends WidgetView {
    // Integer.MIN_VALUE marks an id that was never set
    private int matchId = Integer.MIN_VALUE;
    private int team1Uid = Integer.MIN_VALUE;
    private int team2Uid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;

    /**
     * Builder path: the five ids are copied before loadData() so they are in place when it runs.
     */
    private TeamComparisonWidgetView(Builder builder, Context context){
        super(builder, context);
        matchId = builder.matchId;
        team1Uid = builder.team1Uid;
        team2Uid = builder.team2Uid;
        seasonId = builder.seasonId;
        tournamentId = builder.tournamentId;

        loadData();
    }

    public TeamComparisonWidgetView(Context context) {
        super(context);
    }

    public TeamComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamComparisonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> props = super.getWidgetPropertyMap();

        if (matchId != Integer.MIN_VALUE){
            props.put("matchId", matchId);
        }

        if (team1Uid != Integer.MIN_VALUE){
            props.put("team1Uid", team1Uid);
        }

        if (team2Uid != Integer.MIN_VALUE){
            props.put("team2Uid", team2Uid);
        }

        if (seasonId != Integer.MIN_VALUE){
            props.put("seasonId", seasonId);
        }


        if (tournamentId != Integer.MIN_VALUE) {
            props.put("tournamentId", tournamentId);
        }

        return props;
    }

    /**
     * Only stores the id; no setter here calls loadData().
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setTeam1Uid(int team1Uid) {
        this.team1Uid = team1Uid;
    }

    public void setTeam2Uid(int team2Uid) {
        this.team2Uid = team2Uid;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    @Override
    protected String getWidgetClassName() {

        return "team.comparison";
    }

    /**
     * Uses the same Integer.MIN_VALUE defaults, so an id left unset on the builder also stays out
     * of the property map.
     */
    public static class Builder extends WidgetView.Builder<TeamComparisonWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private int team1Uid = Integer.MIN_VALUE;
        private int team2Uid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setTeam1Uid(int team1Uid) {
            this.team1Uid = team1Uid;
            return this;
        }

        public Builder setTeam2Uid(int team2Uid) {
            this.team2Uid = team2Uid;
            return this;
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTournamentId(int tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }

        @Override
        public TeamComparisonWidgetView build(Context context) {

            return new TeamComparisonWidgetView(this, context);
        }
    }

}
