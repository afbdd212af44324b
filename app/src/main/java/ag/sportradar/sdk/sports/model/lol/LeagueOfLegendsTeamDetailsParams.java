/*
 * Builds the include flags for a League of Legends team-details request, mapping each chosen
 * Property name to true in one shared HashMap. NextMatches and LastMatches also have overloads
 * that take a limit and add a KeyValue named "limit" to paramAttributes under the same property
 * name, so the flag and its attribute share a key. Every method returns this, and the getters hand
 * out the live maps rather than copies.
 */
package ag.sportradar.sdk.sports.model.lol;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class LeagueOfLegendsTeamDetailsParams implements DetailsParams<LeagueOfLegendsTeamDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Only NextMatches and LastMatches can receive a limit attribute in this class; the other
     * constants are plain on/off flags.
     */
    public enum Property {
        NextMatches,
        LastMatches,
        HomeVenue,
        Squad,
        Roles,
        Competitions,
        Stages,
        Manager
    }

    /**
     * Sets all eight flags but adds no limit attributes, so any limits must come from the Integer
     * overloads.
     */
    public LeagueOfLegendsTeamDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public LeagueOfLegendsTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * For example, includeNextMatches(5) leaves params with NextMatches=true and paramAttributes
     * with NextMatches mapped to KeyValue("limit", 5). The limit is not checked here. A later
     * no-arg includeNextMatches keeps the earlier attribute, since that overload never touches
     * paramAttributes.
     */
    public LeagueOfLegendsTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Mirrors the NextMatches overload: sets the LastMatches flag and adds a "limit" KeyValue
     * under the LastMatches key, with no check on the value.
     */
    public LeagueOfLegendsTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public LeagueOfLegendsTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only, adding no limit attributes, even for NextMatches or LastMatches; a null
     * element throws NullPointerException after earlier elements were stored.
     */
    public LeagueOfLegendsTeamDetailsParams includeProperties(final Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
