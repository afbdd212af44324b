/*
 * Describes a season fixtures widget on WidgetView. The Builder collects a sport id, two odds
 * flags, a selected tournament id and a list of favorite tournament ids, and the private
 * constructor copies them and calls loadData. getWidgetPropertyMap converts them to properties:
 * ids are sent only when set, both odds flags are always sent, and the favorites list is sent as
 * an array only when it has entries.
 */
package ag.sportradar.android.ui.widgets.season;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;
import java.util.Map;

public class FixturesWidgetView extends WidgetView {

    public static class Builder extends WidgetView.Builder<FixturesWidgetView, FixturesWidgetView.Builder> {
        private int sportId = Integer.MIN_VALUE;
        private boolean showOdds = true;
        private boolean disableOdds = false;
        private int selectedTournamentId = Integer.MIN_VALUE;
        /**
         * Null means no favorites. The list is stored by reference, so later changes the caller
         * makes to it are seen when the map is built.
         */
        private List<Integer> favoriteTournaments = null;

        public Builder setSportId(int identifier) {
            sportId = identifier;
            return this;
        }

        public Builder setShowOdds(boolean show) {
            showOdds = show;
            return this;
        }

        public Builder setDisableOdds(boolean disable) {
            disableOdds = disable;
            return this;
        }

        public Builder setSelectedTournamentId(int identifier) {
            selectedTournamentId = identifier;
            return this;
        }

        public Builder setFavoriteTournaments(List<Integer> tournaments) {
            favoriteTournaments = tournaments;
            return this;
        }

        @Override
        public FixturesWidgetView build(Context context) {
            return new FixturesWidgetView(this, context);
        }
    }

    private int sportId = Integer.MIN_VALUE;
    private boolean showOdds = true;
    private boolean disableOdds = false;
    private int selectedTournamentId = Integer.MIN_VALUE;
    private List<Integer> favoriteTournaments = null;
    /**
     * Property keys for the selected tournament and the favorites; the selected tournament id is
     * sent under "tournamentId".
     */
    private final String PROP_SELECTED_TOURNAMENT_ID = "tournamentId";
    private final String PROP_FAVORITE_TOURNAMENTS = "favoriteTournaments";

    /**
     * All five values are copied before loadData. The inflation constructors keep the field
     * defaults: odds shown, not disabled, and nothing selected.
     */
    private FixturesWidgetView(Builder builder, Context context) {
        super(builder, context);

        sportId = builder.sportId;
        showOdds = builder.showOdds;
        disableOdds = builder.disableOdds;
        selectedTournamentId = builder.selectedTournamentId;
        favoriteTournaments = builder.favoriteTournaments;

        loadData();
    }

    public FixturesWidgetView(Context context) {
        super(context);
    }

    public FixturesWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixturesWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> properties = super.getWidgetPropertyMap();

        if (sportId != Integer.MIN_VALUE) {
            properties.put("sportId", sportId);
        }

        // Both odds flags are always present, defaulting to showOdds true and disableOdds false.
        properties.put("showOdds", showOdds);

        properties.put("disableOdds", disableOdds);

        if (selectedTournamentId != Integer.MIN_VALUE) {
            properties.put(PROP_SELECTED_TOURNAMENT_ID, selectedTournamentId);
        }

        // A null or empty list adds no key. A list [4, 8] is added under "favoriteTournaments" as
        // an Object array {4, 8}.
        if (favoriteTournaments != null && favoriteTournaments.size() > 0) {
            properties.put(PROP_FAVORITE_TOURNAMENTS, favoriteTournaments.toArray());
        }

        return properties;
    }

    /**
     * Setters write fields only and do not reload the widget.
     */
    public void setSportId(int sportId) { this.sportId = sportId; }

    public void setSelectedTournamentId(int tournamentId) { this.selectedTournamentId = tournamentId; }

    public void setDisableOdds(boolean disable) { this.disableOdds = disable; }

    public void setFavoriteTournaments(List<Integer> favoriteTournaments) { this.favoriteTournaments = favoriteTournaments; }

    public void setShowOdds(boolean showOdds) { this.showOdds = showOdds; }

    @Override
    protected String getWidgetClassName() {
        return "season.fixtures";
    }
}
