/*
 * Builds the set of optional sections to request for a tennis team, as a chainable builder. Flags
 * go into params as Property names mapped to true, written by the include methods,
 * includeProperties and all(), and each of these returns this. NextMatches and LastMatches also
 * have overloads that take a limit. Those overloads set the same flag and also append a "limit"
 * KeyValue under that property's name in paramAttributes. Both getters expose the live maps, so a
 * reader sees every flag and limit added up to the moment it reads. Nothing is ever removed from
 * either map.
 */
package ag.sportradar.sdk.sports.model.tennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class TennisTeamDetailsParams implements DetailsParams<TennisTeamDetails> {
    
    /**
     * The names here are the key strings in both maps. The limit overloads key paramAttributes by
     * NextMatches.name() and LastMatches.name(), so renaming those constants changes the keys in
     * both maps.
     */
    public enum Property {
        Competitions,
        Stages,
        Manager,
        NextMatches,
        LastMatches,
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
        MixedRankingByYear
    }
    
    /**
     * Values written by this class are always Boolean true, and each key appears at most once
     * however often it is included.
     */
    private Map<String, Object> params = new HashMap<>();
    
    /**
     * Holds extra per-property settings keyed by Property name; the limit overloads are the only
     * writers in this class.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
    public TennisTeamDetailsParams() {
    }
    
    /**
     * Sets every flag, including NextMatches and LastMatches, but adds no limit attributes. To
     * pair all() with a limit, call a limit overload before or after it. Order does not matter,
     * since the flag put is idempotent and the limit goes to the other map.
     */
    public TennisTeamDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    /**
     * Returns the field itself, so changes through the returned map alter this builder.
     */
    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }
    
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public TennisTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }
    
    public TennisTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }
    
    public TennisTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }
    
    /**
     * Flag only; paramAttributes is left untouched, so no limit is recorded for this property.
     */
    public TennisTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * The limit is passed into the KeyValue as given, with no check, including null. Example:
     * includeNextMatches(5) puts "NextMatches" true in params and adds ("limit", 5) under
     * "NextMatches" in paramAttributes. A later includeNextMatches() keeps the same single flag
     * and leaves that attribute in place.
     */
    public TennisTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }
    
    public TennisTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Mirrors the NextMatches overload: the flag goes into params, and a "limit" KeyValue carrying
     * the given value is added under "LastMatches".
     */
    public TennisTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public TennisTeamDetailsParams includeYearTurnedPro() {
        params.put(TennisTeamDetailsParams.Property.YearTurnedPro.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeBirthDate() {
        params.put(TennisTeamDetailsParams.Property.BirthDate.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeNationality() {
        params.put(TennisTeamDetailsParams.Property.Nationality.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeHeight() {
        params.put(TennisTeamDetailsParams.Property.Height.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeWeight() {
        params.put(TennisTeamDetailsParams.Property.Weight.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeFavouriteSurface() {
        params.put(TennisTeamDetailsParams.Property.FavouriteSurface.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeHighestSinglesRanking() {
        params.put(TennisTeamDetailsParams.Property.HighestSinglesRanking.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeHighestDoublesRanking() {
        params.put(TennisTeamDetailsParams.Property.HighestDoublesRanking.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includePreferredHand() {
        params.put(TennisTeamDetailsParams.Property.PreferredHand.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeAgeTurnedPro() {
        params.put(TennisTeamDetailsParams.Property.AgeTurnedPro.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeAgeStarted() {
        params.put(TennisTeamDetailsParams.Property.AgeStarted.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeSinglesRanking() {
        params.put(TennisTeamDetailsParams.Property.SinglesRanking.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeDoublesRanking() {
        params.put(TennisTeamDetailsParams.Property.DoublesRanking.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeGroundStats() {
        params.put(TennisTeamDetailsParams.Property.GroundStats.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeSinglesSurfaceStats() {
        params.put(TennisTeamDetailsParams.Property.SinglesSurfaceStats.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeDoublesSurfaceStats() {
        params.put(TennisTeamDetailsParams.Property.DoublesSurfaceStats.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeMixedSurfaceStats() {
        params.put(TennisTeamDetailsParams.Property.MixedSurfaceStats.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeSinglesRankingByYear() {
        params.put(TennisTeamDetailsParams.Property.SinglesRankingByYear.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeDoublesRankingByYear() {
        params.put(TennisTeamDetailsParams.Property.DoublesRankingByYear.name(), true);
        return this;
    }

    public TennisTeamDetailsParams includeMixedRankingByYear() {
        params.put(TennisTeamDetailsParams.Property.MixedRankingByYear.name(), true);
        return this;
    }

    /**
     * Sets flags only and never limits, even for NextMatches and LastMatches. Use the limit
     * overloads for those. An empty call changes nothing; a null array or element throws
     * NullPointerException after earlier elements are already put.
     */
    public TennisTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
