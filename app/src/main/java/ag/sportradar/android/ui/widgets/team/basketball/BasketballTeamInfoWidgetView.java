/*
 * Configures a basketball team info widget, sent under the class name "team.basketball.info", for
 * a team within an optional season, tournament or unique tournament. On the Builder path, every
 * setting is copied into the view before loadData runs. Views from the standard constructors are
 * set through plain setters instead. Four ids use Integer.MIN_VALUE as an unset marker and are
 * left out of the property map, while the header flag and the game limit are always included.
 */
package ag.sportradar.android.ui.widgets.team.basketball;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BasketballTeamInfoWidgetView extends WidgetView {

    /**
     * Each of the four ids defaults to Integer.MIN_VALUE, the unset marker checked in
     * getWidgetPropertyMap.
     */
    private int teamUid = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;
    private int uniqueTournamentId = Integer.MIN_VALUE;
    private boolean disableWidgetHeader = false;
    /**
     * Defaults to 5, the same as the Builder, so both creation paths send limitGames 5 unless it
     * is changed.
     */
    private int limitGames = 5;

    public BasketballTeamInfoWidgetView(Context context) {
        super(context);
    }

    public BasketballTeamInfoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketballTeamInfoWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies all six builder values and then calls loadData, so loading begins with the caller's
     * choices and not the defaults.
     */
    private BasketballTeamInfoWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.teamUid = builder.teamUid;
        this.seasonId = builder.seasonId;
        this.tournamentId = builder.tournamentId;
        this.uniqueTournamentId = builder.uniqueTournamentId;
        this.disableWidgetHeader = builder.disableWidgetHeader;
        this.limitGames = builder.limitGames;

        loadData();
    }

    @Override
    protected String getWidgetClassName() {
        return "team.basketball.info";
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Builds on the parent's map. With teamUid 7 and uniqueTournamentId 3 set, it adds those
        // two keys plus disableWidgetHeader false and limitGames 5, and omits seasonId and
        // tournamentId.
        Map<String, Object> map = super.getWidgetPropertyMap();

        if (teamUid != Integer.MIN_VALUE)
            map.put("teamUid", teamUid);

        if (seasonId != Integer.MIN_VALUE)
            map.put("seasonId", seasonId);

        if (tournamentId != Integer.MIN_VALUE)
            map.put("tournamentId", tournamentId);

        if (uniqueTournamentId != Integer.MIN_VALUE)
            map.put("uniqueTournamentId", uniqueTournamentId);

        map.put("disableWidgetHeader", disableWidgetHeader);
        map.put("limitGames", limitGames);

        return map;
    }

    /**
     * Setters only store their value; none of them reloads the widget.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setUniqueTournamentId(int uniqueTournamentId) {
        this.uniqueTournamentId = uniqueTournamentId;
    }

    public void setTeamUid(int teamUid) {
        this.teamUid = teamUid;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    public void setLimitGames(int limitGames) {
        this.limitGames = limitGames;
    }


    /**
     * Mirrors the view's six settings and defaults. Chained setters return this builder, and build
     * hands it to the private constructor.
     */
    public static class Builder extends WidgetView.Builder<BasketballTeamInfoWidgetView, Builder> {

        private int teamUid = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;
        private int uniqueTournamentId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;
        private int limitGames = 5;

        @Override
        public BasketballTeamInfoWidgetView build(Context context) {
            return new BasketballTeamInfoWidgetView(this, context);
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setUniqueTournamentId(int uniqueTournamentId) {
            this.uniqueTournamentId = uniqueTournamentId;
            return this;
        }

        public Builder setTeamUid(int teamUid) {
            this.teamUid = teamUid;
            return this;
        }

        public Builder setTournamentId(int tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }

        public Builder setDisableWidgetHeader(boolean disableWidgetHeader) {
            this.disableWidgetHeader = disableWidgetHeader;
            return this;
        }

        public Builder setLimitGames(int limitGames) {
            this.limitGames = limitGames;
            return this;
        }
    }
}
