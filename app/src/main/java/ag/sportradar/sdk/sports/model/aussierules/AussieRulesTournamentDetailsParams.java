/*
 * Selects which optional sections an Aussie rules tournament details request should include,
 * keeping each chosen Property name mapped to true in a map returned by getParams. all(), the four
 * single setters and includeProperties all write into that one map and return this, so calls chain
 * and repeat without creating duplicate keys.
 */
package ag.sportradar.sdk.sports.model.aussierules;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params of {@link AussieRulesTournamentDetails}
 */
public final class AussieRulesTournamentDetailsParams
        implements DetailsParams<AussieRulesTournamentDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Loops over Property.values(), so any constant added to the enum is picked up here without
     * other changes.
     */
    public AussieRulesTournamentDetailsParams all() {
        for (Property prop : Property.values()) {
            params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    public AussieRulesTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public AussieRulesTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public AussieRulesTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public AussieRulesTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * An empty argument list leaves the map unchanged, and a null element throws
     * NullPointerException when its name is read.
     */
    public AussieRulesTournamentDetailsParams includeProperties(Property... properties) {
        for (Property prop : properties) {
            params.put(prop.name(), true);
        }
        return this;
    }

    public enum Property {
        Teams, DefendingChampion, ActiveSeason, Seasons
    }
}
