/*
 * Holds the optional sections to request for a motorbikes event as a map from Property name to
 * true. includeTeams, includeProperties and all() each add keys to the same HashMap and return
 * this for chaining. Teams is the only constant, so every path yields at most one entry: "Teams"
 * mapped to true.
 */
package ag.sportradar.sdk.sports.model.motorsport.motorbikes;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class MotorbikesEventDetailsParams implements DetailsParams<MotorbikesEventDetails> {
    /**
     * getParams returns this map directly, so callers see it and can change it.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();


    public MotorbikesEventDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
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

    public MotorbikesEventDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public MotorbikesEventDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        Teams
    }
}
