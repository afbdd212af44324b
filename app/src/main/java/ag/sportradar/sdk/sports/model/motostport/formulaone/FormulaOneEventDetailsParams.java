/*
 * Builds a request map for a Formula One event's details, where includeTeams or all puts "Teams"
 * mapped to true and getParams returns that same map.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone;

import ag.sportradar.sdk.core.model.DetailsParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class FormulaOneEventDetailsParams implements DetailsParams<FormulaOneEventDetails> {

    /**
     * Empty until a method adds to it; it is the very map getParams returns, so later include
     * calls show through any earlier reference.
     */
    private Map<String, Object> params = new HashMap<>();

    public enum Property {
        Teams,
    }

    public FormulaOneEventDetailsParams all() {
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

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneEventDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }
}
