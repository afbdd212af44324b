/*
 * Builds the set of optional volleyball stage detail parts a caller wants, keeping each selected
 * Property name mapped to true in a mutable map that getParams returns. The include methods each
 * add one key and all adds all six. All of them return this, so a chain like new
 * VolleyballStageDetailsParams().all().getParams() works in one expression.
 */
package ag.sportradar.sdk.sports.model.volleyball;

import ag.sportradar.sdk.core.model.DetailsParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class VolleyballStageDetailsParams implements DetailsParams<VolleyballStageDetails> {

    /**
     * Starts empty, meaning no optional part is asked for until a method is called.
     */
    private Map<String, Object> params = new HashMap<>();

    public enum Property {
        RankingTables,
        SeasonFixtures,
        CupRosters,
        ActiveRankingTable,
        ActiveFixtures,
        ActiveCupRoster,
    }


    public VolleyballStageDetailsParams all() {
        Property[] list = Property.values();
        for (Property property : list) {
            params.put(property.name(), true);
        }
        return this;
    }

    @NotNull
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Calling this twice keeps a single "RankingTables" entry, because HashMap.put replaces the
     * earlier value under the same key.
     */
    @SuppressWarnings("UnusedReturnValue")
    public VolleyballStageDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VolleyballStageDetailsParams includeSeasonFixtures() {
        params.put(Property.SeasonFixtures.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VolleyballStageDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VolleyballStageDetailsParams includeActiveRankingTable() {
        params.put(Property.ActiveRankingTable.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VolleyballStageDetailsParams includeActiveFixtures() {
        params.put(Property.ActiveFixtures.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public VolleyballStageDetailsParams includeActiveCupRoster() {
        params.put(Property.ActiveCupRoster.name(), true);
        return this;
    }
}
