/*
 * Builds the parameter map for an injuries widget on top of the map from WidgetView, adding
 * season, match, tournament and team ids, a date-format key, a sort order and two header flags.
 * Values arrive either through the nested Builder, whose private constructor copies every field
 * and then calls loadData, or through the view's own setters, which only assign fields.
 * getWidgetPropertyMap reads the fields each time it runs, so a setter's value counts the next
 * time the map is built. Integer.MIN_VALUE marks an id as unset, and unset ids are left out of the
 * map.
 */
package ag.sportradar.android.ui.widgets.season.basketball;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class InjuriesWidgetView extends WidgetView {

    /**
     * Integer.MIN_VALUE means "not set"; the other int ids below use the same sentinel, and
     * getWidgetPropertyMap skips any id that still holds it.
     */
    private int seasonId = Integer.MIN_VALUE;
    private int matchId = Integer.MIN_VALUE;
    private int tournamentId = Integer.MIN_VALUE;
    private int uniqueTournamentId = Integer.MIN_VALUE;
    /**
     * Unlike the ids, these two strings and the two booleans are always put in the map, so their
     * defaults ("" and "team", false) are sent even when never changed.
     */
    private String dateFormatTranslationKey = "";
    private String sortBy = "team";
    private int uniqueTeamId = Integer.MIN_VALUE;
    private boolean disableWidgetHeader = false;
    private boolean disableHeader = false;

    /**
     * The superclass constructor runs first, then the field initializers, then these copies, so
     * loadData is called only after every builder value has replaced its default.
     */
    private InjuriesWidgetView(Builder builder, Context context) {
        super(builder, context);
        seasonId = builder.seasonId;
        matchId = builder.matchId;
        tournamentId = builder.tournamentId;
        uniqueTournamentId = builder.uniqueTournamentId;
        dateFormatTranslationKey = builder.dateFormatTranslationKey;
        sortBy = builder.sortBy;
        uniqueTeamId = builder.uniqueTeamId;
        disableHeader = builder.disableHeader;
        disableWidgetHeader = builder.disableWidgetHeader;
        loadData();
    }

    /**
     * These three constructors set no field here, so the view keeps the declared defaults and no
     * id reaches the map until a setter is used.
     */
    public InjuriesWidgetView(Context context) {
        super(context);
    }

    public InjuriesWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InjuriesWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> map = super.getWidgetPropertyMap();
        // Example: after setSeasonId(42) the map gains "seasonId" -> 42; with the default nothing
        // is added, and passing Integer.MIN_VALUE to a setter drops the id from the next map the
        // same way.
        if (seasonId != Integer.MIN_VALUE) {
            map.put("seasonId", seasonId);
        }
        if (matchId != Integer.MIN_VALUE) {
            map.put("matchId", matchId);
        }
        if (tournamentId != Integer.MIN_VALUE) {
            map.put("tournamentId", tournamentId);
        }
        if (uniqueTournamentId != Integer.MIN_VALUE) {
            map.put("uniqueTournamentId", uniqueTournamentId);
        }
        if (uniqueTeamId != Integer.MIN_VALUE) {
            map.put("uniqueTeamId", uniqueTeamId);
        }
        map.put("dateFormatTranslationKey", dateFormatTranslationKey);
        map.put("sortBy", sortBy);
        map.put("disableWidgetHeader", disableWidgetHeader);
        map.put("disableHeader", disableHeader);
        return map;
    }

    /**
     * Each setter here only stores the value; nothing is reloaded by it.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setUniqueTournamentId(int uniqueTournamentId) {
        this.uniqueTournamentId = uniqueTournamentId;
    }

    public void setUniqueTeamId(int uniqueTeamId) {
        this.uniqueTeamId = uniqueTeamId;
    }

    public void setDateFormatTranslationKey(String dateFormatTranslationKey) {
        this.dateFormatTranslationKey = dateFormatTranslationKey;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setDisableHeader(boolean disableHeader) {
        this.disableHeader = disableHeader;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    @Override
    protected String getWidgetClassName() {
        // Returned verbatim, with a capital I, unlike the lowercase names of the sibling widgets.
        return "season.basketball.Injuries";
    }

    public void setDisableWidgetHeader(boolean disableWidgetHeader) {
        this.disableWidgetHeader = disableWidgetHeader;
    }

    /**
     * Builder defaults mirror the view's field initializers, so any builder setter left uncalled
     * yields the value the view would have had anyway; each setter returns this for chaining.
     */
    public static class Builder extends WidgetView.Builder<InjuriesWidgetView, InjuriesWidgetView.Builder> {

        private int seasonId = Integer.MIN_VALUE;
        private int matchId = Integer.MIN_VALUE;
        private int tournamentId = Integer.MIN_VALUE;
        private int uniqueTournamentId = Integer.MIN_VALUE;
        private String dateFormatTranslationKey = "";
        private String sortBy = "team";
        private int uniqueTeamId = Integer.MIN_VALUE;
        private boolean disableWidgetHeader = false;
        private boolean disableHeader = false;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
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

        public Builder setDateFormatTranslationKey(String dateFormatTranslationKey) {
            this.dateFormatTranslationKey = dateFormatTranslationKey;
            return this;
        }

        public Builder setSortBy(String sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public Builder setUniqueTeamId(int uniqueTeamId) {
            this.uniqueTeamId = uniqueTeamId;
            return this;
        }

        public Builder setDisableHeader(boolean disableHeader) {
            this.disableHeader = disableHeader;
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

        /**
         * Creates a new view on every call, and that view's constructor loads data at once.
         */
        @Override
        public InjuriesWidgetView build(Context context) {
            return new InjuriesWidgetView(this, context);
        }
    }


}
