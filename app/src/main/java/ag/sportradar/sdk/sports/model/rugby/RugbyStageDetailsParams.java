/*
 * Marks which optional parts of a rugby stage's details to fetch, storing each chosen Property's
 * name with the value true in a map exposed by getParams. Selections are made one at a time by the
 * include methods or in bulk by all, and each returns this so calls chain. Order does not matter,
 * and repeats change nothing.
 */
package ag.sportradar.sdk.sports.model.rugby;

import ag.sportradar.sdk.core.model.DetailsParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RugbyStageDetailsParams implements DetailsParams<RugbyStageDetails> {

    private Map<String, Object> params = new HashMap<>();

    public enum Property {
        RankingTables,
        SeasonFixtures,
        CupRosters,
        ActiveRankingTable,
        ActiveFixtures,
        ActiveCupRoster,
    }

    /**
     * Relies on values(), so every constant, including any added later, ends up in the map.
     */
    public RugbyStageDetailsParams all() {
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
     * For example, includeRankingTables().includeActiveFixtures() on a fresh instance leaves
     * exactly two keys, "RankingTables" and "ActiveFixtures", both true.
     */
    @SuppressWarnings("UnusedReturnValue")
    public RugbyStageDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public RugbyStageDetailsParams includeSeasonFixtures() {
        params.put(Property.SeasonFixtures.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public RugbyStageDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public RugbyStageDetailsParams includeActiveRankingTable() {
        params.put(Property.ActiveRankingTable.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public RugbyStageDetailsParams includeActiveFixtures() {
        params.put(Property.ActiveFixtures.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public RugbyStageDetailsParams includeActiveCupRoster() {
        params.put(Property.ActiveCupRoster.name(), true);
        return this;
    }
}
