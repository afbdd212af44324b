/*
 * Collects which optional parts of a stage's details a caller wants. Each chosen part is stored as
 * a Property constant's name mapped to Boolean true, in the map that getParams hands out. Callers
 * pick parts one by one with the include methods or all at once with all, and can chain the calls
 * because each returns this. Calls can come in any order and repeat freely, since a repeat only
 * puts true again under the same key.
 */
package ag.sportradar.sdk.sports.model.americanfootball;

import ag.sportradar.sdk.core.model.DetailsParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AmericanFootballStageDetailsParams implements DetailsParams<AmericanFootballStageDetails> {

    /**
     * Starts empty, so a fresh instance asks for no optional parts; keys are the exact enum
     * constant names, so renaming a constant changes the key string.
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


    public AmericanFootballStageDetailsParams all() {
        Property[] list = Property.values();
        for (Property property : list) {
            params.put(property.name(), true);
        }
        return this;
    }

    @NotNull
    @Override
    public Map<String, Object> getParams() {
        // Returns the field itself rather than a copy.
        return params;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AmericanFootballStageDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AmericanFootballStageDetailsParams includeSeasonFixtures() {
        params.put(Property.SeasonFixtures.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AmericanFootballStageDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AmericanFootballStageDetailsParams includeActiveRankingTable() {
        params.put(Property.ActiveRankingTable.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AmericanFootballStageDetailsParams includeActiveFixtures() {
        params.put(Property.ActiveFixtures.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public AmericanFootballStageDetailsParams includeActiveCupRoster() {
        params.put(Property.ActiveCupRoster.name(), true);
        return this;
    }
}
