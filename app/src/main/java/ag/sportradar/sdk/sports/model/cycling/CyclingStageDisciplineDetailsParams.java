/*
 * Gathers flags naming which parts of a cycling stage discipline's details to include. Each
 * builder method stores a Property name mapped to true in the params map and returns this, so one
 * instance can be configured by a chain of calls. getParams and getParamAttributes return the two
 * maps the instance holds.
 */
package ag.sportradar.sdk.sports.model.cycling;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CyclingStageDisciplineDetailsParams implements DetailsParams<CyclingStageDisciplineDetails> {
    /**
     * HashMap keeps no insertion order, so code reading these flags cannot rely on the order they
     * were added in.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Competitors,
        CompetitorStatistics,
        RaceStages,
        DisciplineScores
    }

    /**
     * After this call the map holds four keys, one for each constant, whatever was set before.
     */
    public CyclingStageDisciplineDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns the attribute map created with this object itself, so entries a caller puts through
     * this reference stay attached to this instance.
     */
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public CyclingStageDisciplineDetailsParams includeCompetitors() {
        this.params.put(Property.Competitors.name(), true);
        return this;
    }

    public CyclingStageDisciplineDetailsParams includeCompetitorStatistics() {
        this.params.put(Property.CompetitorStatistics.name(), true);
        return this;
    }

    public CyclingStageDisciplineDetailsParams includeRaceStages() {
        this.params.put(Property.RaceStages.name(), true);
        return this;
    }

    public CyclingStageDisciplineDetailsParams includeDisciplineScores() {
        this.params.put(Property.DisciplineScores.name(), true);
        return this;
    }

    /**
     * A null array makes the for-each throw NullPointerException, and a null element throws at
     * property.name(), after any earlier elements have already been stored.
     */
    public CyclingStageDisciplineDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
