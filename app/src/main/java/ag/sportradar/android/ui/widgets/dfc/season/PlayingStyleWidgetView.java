/*
 * Configures a season-level playing style widget from season, tournament, round, team and sharing
 * settings, and hands them to WidgetView as a property map. The values arrive either through the
 * nested Builder or through the public setters. Builder's build call runs the private constructor,
 * which copies the values and then calls loadData. Views made by the Context constructors get
 * their values from the setters instead. getWidgetPropertyMap merges the values into the
 * superclass map, leaving out season and tournament while they still hold the Integer.MIN_VALUE
 * marker.
 */
package ag.sportradar.android.ui.widgets.dfc.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Playing Style Widget shows the overall playing style of a particular team, compared against a league average.
 */
public class PlayingStyleWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE marks the id as unset; an explicit MIN_VALUE looks the same and is also
     * left out of the map.
     */
    private int seasonId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;
    /**
     * round and teamId have no unset marker, so their default 0 is always sent.
     */
    private int round = 0;
    private int teamId = 0;
    private boolean widgetSharing = false;

    private PlayingStyleWidgetView(Builder builder, Context context) {
        super(builder, context);
        seasonId = builder.seasonId;
        tournamentId = builder.tournamentId;
        round = builder.round;
        teamId = builder.teamId;
        widgetSharing = builder.widgetSharing;
        // Runs only after every field is copied from the builder, so the load sees the builder's
        // values rather than the defaults.
        loadData();
    }

    /**
     * Constructors for code and layout inflation leave every field at its default and do not call
     * loadData themselves.
     */
    public PlayingStyleWidgetView(Context context) {
        super(context);
    }

    public PlayingStyleWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayingStyleWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        // Example: with seasonId 42 and tournamentId left at MIN_VALUE, the map gains seasonId=42
        // but no tournamentId key.
        if (seasonId != Integer.MIN_VALUE) {
            params.put("seasonId", seasonId);
        }
        if (tournamentId != Integer.MIN_VALUE) {
            params.put("tournamentId", tournamentId);
        }
        params.put("round", round);
        params.put("teamId", teamId);
        params.put("widgetSharing", widgetSharing);

        return params;
    }


    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setWidgetSharing(boolean widgetSharing) {
        this.widgetSharing = widgetSharing;
    }

    @Override
    protected String getWidgetClassName() {
        return "dfc.season.playingStyle";
    }

    public static class Builder extends WidgetView.Builder<PlayingStyleWidgetView, Builder> {
        private int seasonId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;
        private int round = 0;
        private int teamId = 0;
        private boolean widgetSharing = false;

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTournamentId(int tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }

        public Builder setRound(int round) {
            this.round = round;
            return this;
        }

        public Builder setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder setWidgetSharing(boolean widgetSharing) {
            this.widgetSharing = widgetSharing;
            return this;
        }

        @Override
        public PlayingStyleWidgetView build(Context context) {
            return new PlayingStyleWidgetView(this, context);
        }
    }
}
