/*
 * Builds a map of which optional detail sections to request, keyed by Property constant name with
 * the value true. Each include call or all() adds keys to the same map and returns this, so calls
 * chain. getParams hands out that map itself, so the caller sees every key added before and after
 * the call.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FormulaOneEventDetailsParams implements DetailsParams<FormulaOneEventDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();


    public FormulaOneEventDetailsParams all() {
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

    public FormulaOneEventDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FormulaOneEventDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        /**
         * Each constant's name() becomes a map key, so renaming a constant changes the key string.
         */
        Teams
    }
}
