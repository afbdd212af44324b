/*
 * Describes a basketball widget that compares two players. A Builder collects two player ids, a
 * season id and a unique tournament id. The private constructor copies them into the view and then
 * calls loadData. getWidgetPropertyMap adds each id that was set to the properties inherited from
 * MatchWidgetWithHeader. Integer.MIN_VALUE marks an id as unset, so unset ids are left out of the
 * map instead of being sent with a placeholder value.
 */
package ag.sportradar.android.ui.widgets.player.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BasketballPlayerComparisonWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {
        /**
         * Each id starts at Integer.MIN_VALUE, which means unset. Passing Integer.MIN_VALUE to a
         * setter is therefore the same as never calling it.
         */
        private int playerId1 = Integer.MIN_VALUE;
        private int playerId2 = Integer.MIN_VALUE;
        private int seasonId = Integer.MIN_VALUE;
        private int uniqueTournamentId = Integer.MIN_VALUE;

        public Builder setPlayerId1(int identifier) {
            playerId1 = identifier;
            return this;
        }

        public Builder setPlayerId2(int identifier) {
            playerId2 = identifier;
            return this;
        }

        public Builder setUniqueTournamentId(int identifier) {
            uniqueTournamentId = identifier;
            return this;
        }

        public Builder setSeasonId(int identifier) {
            seasonId = identifier;
            return this;
        }

        @Override
        public BasketballPlayerComparisonWidgetView build(Context context) {
            return new BasketballPlayerComparisonWidgetView(this, context);
        }
    }

    private int playerId1 = Integer.MIN_VALUE;
    private int playerId2 = Integer.MIN_VALUE;
    private int seasonId = Integer.MIN_VALUE;
    private int uniqueTournamentId = Integer.MIN_VALUE;

    /**
     * Fields are copied from the builder before loadData is called, so the builder's values are in
     * place by the time loading starts.
     */
    private BasketballPlayerComparisonWidgetView(Builder builder, Context context) {
        super(builder, context);

        playerId1 = builder.playerId1;
        playerId2 = builder.playerId2;
        seasonId = builder.seasonId;
        uniqueTournamentId = builder.uniqueTournamentId;

        loadData();
    }

    /**
     * The constructors used for layout inflation neither read ids nor call loadData. Ids stay
     * unset until the public setters are used.
     */
    public BasketballPlayerComparisonWidgetView(Context context) {
        super(context);
    }

    public BasketballPlayerComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketballPlayerComparisonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts from the header widget's map and adds only the ids that differ from the sentinel. For
     * example, with playerId1 = 5 and nothing else set, only "playerId1" -> 5 is added.
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> properties = super.getWidgetPropertyMap();

        if (playerId1 != Integer.MIN_VALUE) {
            properties.put("playerId1", playerId1);
        }
        if (playerId2 != Integer.MIN_VALUE) {
            properties.put("playerId2", playerId2);
        }
        if (seasonId != Integer.MIN_VALUE) {
            properties.put("seasonId", seasonId);
        }
        if (uniqueTournamentId != Integer.MIN_VALUE) {
            properties.put("uniqueTournamentId", uniqueTournamentId);
        }

        return properties;
    }

    /**
     * These setters only change the fields and nothing here reloads the widget, so new values
     * appear the next time the property map is built.
     */
    public void setPlayerId1(int playerId1) { this.playerId1 = playerId1; }
    public void setPlayerId2(int playerId2) { this.playerId2 = playerId2; }
    public void setUniqueTournamentId(int utId) { this.uniqueTournamentId = utId; }
    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    @Override
    protected String getWidgetClassName() {
        return "player.basketball.comparison";
    }
}
