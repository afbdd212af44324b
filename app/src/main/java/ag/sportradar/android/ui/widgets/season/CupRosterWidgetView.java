/*
 * Describes a cup roster season widget on MatchWidgetWithHeader. The Builder collects a season id,
 * a unique tournament id and a tournament id, and the private constructor copies them and then
 * calls loadData. getWidgetPropertyMap adds each set id to the base map, with Integer.MIN_VALUE
 * marking an id as unset and keeping its key out of the map.
 */
package ag.sportradar.android.ui.widgets.season;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class CupRosterWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {
        private int seasonId = Integer.MIN_VALUE;
        private int uniqueTournamentId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;

        public Builder setSeasonId(int identifier) {
            seasonId = identifier;
            return this;
        }

        public Builder setUniqueTournamentId(int identifier) {
            uniqueTournamentId = identifier;
            return this;
        }

        public Builder setTournamentId(int identifier) {
            tournamentId = identifier;
            return this;
        }

        @Override
        public CupRosterWidgetView build(Context context) {
            return new CupRosterWidgetView(this, context);
        }
    }

    private int seasonId = Integer.MIN_VALUE;
    private int uniqueTournamentId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;

    /**
     * Ids are copied before loadData so loading sees them. The inflation constructors leave all
     * three unset.
     */
    private CupRosterWidgetView(Builder builder, Context context) {
        super(builder, context);

        seasonId = builder.seasonId;
        uniqueTournamentId = builder.uniqueTournamentId;
        tournamentId = builder.tournamentId;

        loadData();
    }

    public CupRosterWidgetView(Context context) {
        super(context);
    }

    public CupRosterWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CupRosterWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tournament ids go out under the short keys "tid" and "utid", not their field names. With
     * tournamentId = 3 and uniqueTournamentId = 9, the added entries are "tid" -> 3 and "utid" ->
     * 9.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> properties = super.getWidgetPropertyMap();

        if (seasonId != Integer.MIN_VALUE) {
            properties.put("seasonId", seasonId);
        }

        if (tournamentId != Integer.MIN_VALUE) {
            properties.put("tid", tournamentId);
        }

        if (uniqueTournamentId != Integer.MIN_VALUE) {
            properties.put("utid", uniqueTournamentId);
        }

        return properties;
    }

    /**
     * Setters only update fields, and nothing here triggers a reload.
     */
    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    public void setUniqueTournamentId(int uniqueTournamentId) { this.uniqueTournamentId = uniqueTournamentId; }

    public void setTournamentId(int tournamentId) { this.tournamentId = tournamentId; }

    @Override
    protected String getWidgetClassName() { return "season.cupRoster"; }
}
