/*
 * Records which optional parts of a Formula One race stage's details are requested, keyed by the
 * name of a Property constant with the value true. Each include method adds one key and all adds
 * all seven, and every one of them returns this so calls chain. getParams exposes the accumulated
 * map. Calling a method twice leaves one entry, since the key is simply overwritten.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone;

import ag.sportradar.sdk.core.model.DetailsParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class FormulaOneRaceStageDetailsParams implements DetailsParams<FormulaOneRaceStageDetails> {

    /**
     * Empty at start; nothing in this class removes a key or stores false, so its own methods only
     * ever grow the request.
     */
    private Map<String, Object> params = new HashMap<>();

    public enum Property {
        Drivers,
        DriverStatistics,
        Practices,
        Qualifications,
        Race,
        Teams,
        TeamStatistics,
    }

    /**
     * Loops over values(), so a constant added to Property is picked up here with no other change,
     * while its own include method would still have to be written.
     */
    public FormulaOneRaceStageDetailsParams all() {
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
    public FormulaOneRaceStageDetailsParams includeDrivers() {
        params.put(Property.Drivers.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneRaceStageDetailsParams includeDriverStatistics() {
        params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneRaceStageDetailsParams includePractices() {
        params.put(Property.Practices.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneRaceStageDetailsParams includeQualifications() {
        params.put(Property.Qualifications.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneRaceStageDetailsParams includeRace() {
        params.put(Property.Race.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneRaceStageDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public FormulaOneRaceStageDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }
}
