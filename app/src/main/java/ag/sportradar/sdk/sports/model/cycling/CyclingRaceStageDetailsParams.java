/*
 * Records which related parts of a cycling race stage's details a caller wants included, as a set
 * of named flags. Each include method, all() and includeProperties put a Property constant's name
 * into one shared map with the value Boolean true and return this same instance, so calls chain.
 * getParams exposes that map to whatever consumes this DetailsParams.
 */
package ag.sportradar.sdk.sports.model.cycling;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CyclingRaceStageDetailsParams implements DetailsParams<CyclingRaceStageDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * The constant names themselves become the map keys, so renaming a constant changes the key
     * string that readers of the map see.
     */
    public enum Property {
        Competitors,
        CompetitorStatistics,
        Teams,
        Races,
        StageScores
    }

    /**
     * Walks values() in declaration order, so a constant added to Property is included here with
     * no further change, though it still needs its own include method.
     */
    public CyclingRaceStageDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the live field rather than a copy, so later include calls still show through a
     * reference obtained earlier.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public CyclingRaceStageDetailsParams includeCompetitors() {
        this.params.put(Property.Competitors.name(), true);
        return this;
    }

    public CyclingRaceStageDetailsParams includeCompetitorStatistics() {
        this.params.put(Property.CompetitorStatistics.name(), true);
        return this;
    }

    public CyclingRaceStageDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public CyclingRaceStageDetailsParams includeRaces() {
        this.params.put(Property.Races.name(), true);
        return this;
    }

    public CyclingRaceStageDetailsParams includeStageScores() {
        this.params.put(Property.StageScores.name(), true);
        return this;
    }

    public CyclingRaceStageDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
