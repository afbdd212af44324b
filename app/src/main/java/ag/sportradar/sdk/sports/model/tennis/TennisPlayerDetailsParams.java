/*
 * Collects which optional sections to request for a tennis player, in chainable builder style.
 * Every include method, includeProperties and all() store a Property constant's name mapped to
 * true in the params HashMap, and each returns the same instance. Both getters expose their maps
 * directly, so the reader gets this builder's state at the moment it reads. Keys are only added,
 * never removed, and adding the same one twice leaves a single entry.
 */
package ag.sportradar.sdk.sports.model.tennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class TennisPlayerDetailsParams implements DetailsParams<TennisPlayerDetails> {
    
    /**
     * Each constant's name() becomes a key string in params, so renaming or removing a constant
     * changes what getParams reports.
     */
    public enum Property {
        YearTurnedPro,
        BirthDate,
        Nationality,
        Height,
        Weight,
        FavouriteSurface,
        HighestSinglesRanking,
        HighestDoublesRanking,
        PreferredHand,
        AgeTurnedPro,
        AgeStarted,
        SinglesRanking,
        DoublesRanking,
        GroundStats,
        SinglesSurfaceStats,
        DoublesSurfaceStats,
        MixedSurfaceStats,
        SinglesRankingByYear,
        DoublesRankingByYear,
        MixedRankingByYear,
        Manager,
        NextMatches,
        LastMatches,
        Competitions,
        Stages
    }
    
    /**
     * Values written by this class are always Boolean true; the presence of a key is what marks a
     * section as included.
     */
    private Map<String, Object> params = new HashMap<>();
    
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
    public TennisPlayerDetailsParams() {
    }
    
    /**
     * Puts all 25 constants as keys. HashMap does not keep insertion order, so iterating getParams
     * afterwards need not follow the enum's order.
     */
    public TennisPlayerDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    /**
     * Hands back the live map rather than a copy, so mutations by a caller show up in this builder
     * and the reverse.
     */
    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }
    
    /**
     * Also returned by reference; it starts empty when the object is created.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Example: new TennisPlayerDetailsParams().includeYearTurnedPro().includeHeight() leaves
     * params with exactly two entries, "YearTurnedPro" and "Height", both true.
     */
    public TennisPlayerDetailsParams includeYearTurnedPro() {
        params.put(TennisPlayerDetailsParams.Property.YearTurnedPro.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeBirthDate() {
        params.put(Property.BirthDate.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeNationality() {
        params.put(Property.Nationality.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeHeight() {
        params.put(Property.Height.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeWeight() {
        params.put(Property.Weight.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeFavouriteSurface() {
        params.put(Property.FavouriteSurface.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeHighestSinglesRanking() {
        params.put(Property.HighestSinglesRanking.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeHighestDoublesRanking() {
        params.put(Property.HighestDoublesRanking.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includePreferredHand() {
        params.put(Property.PreferredHand.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeAgeTurnedPro() {
        params.put(Property.AgeTurnedPro.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeAgeStarted() {
        params.put(Property.AgeStarted.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeSinglesRanking() {
        params.put(Property.SinglesRanking.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeDoublesRanking() {
        params.put(Property.DoublesRanking.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeGroundStats() {
        params.put(Property.GroundStats.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeSinglesSurfaceStats() {
        params.put(Property.SinglesSurfaceStats.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeDoublesSurfaceStats() {
        params.put(Property.DoublesSurfaceStats.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeMixedSurfaceStats() {
        params.put(Property.MixedSurfaceStats.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeSinglesRankingByYear() {
        params.put(Property.SinglesRankingByYear.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeDoublesRankingByYear() {
        params.put(Property.DoublesRankingByYear.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeMixedRankingByYear() {
        params.put(Property.MixedRankingByYear.name(), true);
        return this;
    }

    public TennisPlayerDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }
    
    /**
     * A plain flag only; unlike the team builder, this class has no overload that records a limit
     * for matches.
     */
    public TennisPlayerDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }
    
    public TennisPlayerDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }
    
    public TennisPlayerDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }
    
    public TennisPlayerDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }
    
    /**
     * Equivalent to calling the matching include methods one by one, so it can be mixed freely
     * with them. Calling it with no arguments changes nothing. A null array or a null element
     * throws NullPointerException, and entries put before the null stay in place.
     */
    public TennisPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
