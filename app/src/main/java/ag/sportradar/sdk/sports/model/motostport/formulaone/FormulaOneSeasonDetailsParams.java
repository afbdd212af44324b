/*
 * Gathers the optional parts of a Formula One season's details that a caller asks for, as Property
 * names mapped to true in a map that getParams returns. The include methods each add one key and
 * return this for chaining, while all adds every constant.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone;

import ag.sportradar.sdk.core.model.DetailsParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class FormulaOneSeasonDetailsParams implements DetailsParams<FormulaOneSeasonDetails> {

    private Map<String, Object> params = new HashMap<>();

    public enum Property {
        Drivers,
        Stages,
        DriverStatistics,
        Teams,
        TeamStatistics,
    }


    /**
     * For example, all on a fresh instance yields five keys, Drivers, Stages, DriverStatistics,
     * Teams and TeamStatistics, each mapped to true.
     */
    public FormulaOneSeasonDetailsParams all() {
        Property[] list = Property.values();
        for (Property property : list) {
            params.put(property.name(), true);
        }
        return this;
    }

    @NotNull
    @Override
    public Map<String, Object> getParams() {
        // Hands out the field itself, so changes made through the returned map change this
        // object's request too.
        return params;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneSeasonDetailsParams includeDrivers() {
        params.put(Property.Drivers.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneSeasonDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneSeasonDetailsParams includeDriverStatistics() {
        params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneSeasonDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }
}
