/*
 * Sets up the widget identified as "nba.season.cupRoster", which adds three optional integer ids
 * to the property map it inherits from MatchWidgetWithHeader: season, tournament and unique
 * tournament. Each id starts at Integer.MIN_VALUE, which marks it as unset, and
 * getWidgetPropertyMap leaves unset ids out. Builder collects the ids, and build(context) passes
 * itself to the builder constructor, which copies them and then calls loadData(). The three
 * context/attribute constructors skip both steps, so those views start with every id unset and get
 * values only through the setters.
 */
package ag.sportradar.android.ui.widgets.nba.season;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class CupRosterWidgetView extends MatchWidgetWithHeader {

    /**
     * Integer.MIN_VALUE means "not set" for this field and the two below; getWidgetPropertyMap
     * checks for the same value.
     */
    private int seasonId = Integer.MIN_VALUE;

    private int tournamentId = Integer.MIN_VALUE;

    private int uniqueTournamentId = Integer.MIN_VALUE;

    public CupRosterWidgetView(Builder builder, Context context) {
        super(builder, context);

        // These run after super(...) returns and before loadData(), so loadData() starts with the
        // builder's ids and not the sentinels.
        this.seasonId = builder.seasonId;
        this.tournamentId = builder.tournamentId;
        this.uniqueTournamentId = builder.uniqueTournamentId;

        loadData();
    }

    public CupRosterWidgetView(Context context) {
        super(context);
    }

    public CupRosterWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CupRosterWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();

        // An id is added only when it differs from the sentinel. For example, after only
        // setSeasonId(54) the map gains "seasonId"=54 and no tournament keys. An id that really
        // equals Integer.MIN_VALUE can never be sent.
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        if (tournamentId != Integer.MIN_VALUE) {
            map.put("tournamentId", tournamentId);
        }
        if (uniqueTournamentId != Integer.MIN_VALUE) {
            map.put("uniqueTournamentId", uniqueTournamentId);
        }

        return map;
    }

    /**
     * Only stores the value and does not reload anything, so the change shows up the next time
     * getWidgetPropertyMap runs.
     */
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setUniqueTournamentId(int uniqueTournamentId) {
        this.uniqueTournamentId = uniqueTournamentId;
    }

    @Override
    protected String getWidgetClassName() {
        return "nba.season.cupRoster";
    }

    public static class Builder extends MatchWidgetWithHeader.Builder {

        private int seasonId;

        private int tournamentId;

        private int uniqueTournamentId;

        public Builder() {
            super();

            // Uses the same sentinel as the view's field defaults, so a builder nobody has touched
            // produces a view that sends no ids.
            this.seasonId = Integer.MIN_VALUE;
            this.tournamentId = Integer.MIN_VALUE;
            this.uniqueTournamentId = Integer.MIN_VALUE;
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setTournamentId(int tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }

        public Builder setUniqueTournamentId(int uniqueTournamentId) {
            this.uniqueTournamentId = uniqueTournamentId;
            return this;
        }

        @Override
        public CupRosterWidgetView build(Context context) {
            return new CupRosterWidgetView(this, context);
        }
    }
}
