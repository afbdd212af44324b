/*
 * Configures an embedded team-info widget from a team id, optional season and tournament ids, and
 * a header flag, and passes them to WidgetView as named properties. The three ids use
 * Integer.MIN_VALUE as "not set" and are sent only when set, while the header flag is always sent.
 * The Builder copies these into a new view and calls loadData(); views from the public
 * constructors are set through their setters. getWidgetClassName names the widget "team.info".
 */
package ag.sportradar.android.ui.widgets.team;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class TeamInfoWidgetView extends WidgetView {
    // Integer.MIN_VALUE marks an id that was never set
    private int teamUid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;
    /**
     * Defaults to true and is sent on every call, so the header shows unless it is turned off.
     */
    private boolean showWidgetHeader = true;


    /**
     * Builder path: the values are copied before loadData() so they are in place when it runs.
     */
    private TeamInfoWidgetView(Builder builder, Context context){
        super(builder, context);
        teamUid = builder.teamUid;
        showWidgetHeader = builder.showWidgetHeader;
        seasonId = builder.seasonId;
        tournamentId = builder.tournamentId;

        loadData();
    }

    public TeamInfoWidgetView(Context context) {
        super(context);
    }

    public TeamInfoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamInfoWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        if (tournamentId != Integer.MIN_VALUE) {
            props.put("tournamentId", tournamentId);
        }

        props.put("showWidgetHeader", showWidgetHeader);

        return props;
    }

    public void setTeamUid(int teamUid) {
        this.teamUid = teamUid;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setShowWidgetHeader(boolean showWidgetHeader) {
        this.showWidgetHeader = showWidgetHeader;
    }

    @Override
    protected String getWidgetClassName() {

        return "team.info";
    }

    /**
     * Same defaults as the view; setters return the builder for chaining, and build(context) hands
     * it to the private constructor.
     */
    public static class Builder extends WidgetView.Builder<TeamInfoWidgetView, Builder> {
        private int teamUid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;
        private boolean showWidgetHeader = true;

        public Builder setTeamUid(int teamUid) {
            this.teamUid = teamUid;
            return this;
        }

        public Builder setSeasonId(int seasonId){
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTournamentId(int tournamentId){
            this.tournamentId = tournamentId;
            return this;
        }

        public Builder setShowWidgetHeader(boolean showWidgetHeader) {
            this.showWidgetHeader = showWidgetHeader;
            return this;
        }

        @Override
        public TeamInfoWidgetView build(Context context) {
            return new TeamInfoWidgetView(this, context);
        }
    }

}
