package ag.sportradar.sdk.sports.model.waterpolo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/** Defines extra details params to be retrieved for water polo {@link WaterPoloSeason}. */
public final class WaterPoloSeasonDetailsParams implements DetailsParams<WaterPoloSeasonDetails> {
  /**
   * Keys are Property constant names with value true; duplicate includes collapse into one entry.
   */
  private Map<String, Object> params = new HashMap<>();
  /**
   * This class never adds attributes, so the collection stays empty unless filled from outside.
   */
  private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

  /* For the enums you have to use the proper type that matches specific resource details */
  public enum Property {
    RankingTables,
    LiveRankingTables,
    CupRosters,
    Teams,
    Fixture,
    Goals,
    OwnGoals,
    Assists,
    Cards,
    PlayerStats
  }

  /**
   * Includes all properties
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams all() {
    // Covers every constant, so a new Property joins all() with no other change.
    for (Property property : Property.values()) {
      this.params.put(property.name(), true);
    }
    return this;
  }

  @Override
  public Map<String, Object> getParams() {
    // Returns the mutable backing map rather than a copy.
    return params;
  }

  @Override
  public MultiValueMap<String, KeyValue> getParamAttributes() {
    return paramAttributes;
  }

  /**
   * Includes season ranking tables
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeRankingTables() {
    params.put(Property.RankingTables.name(), true);
    return this;
  }

  /**
   * Includes season live ranking tables
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeLiveRankingTables() {
    // A different key from RankingTables; including one does not pull in the other.
    params.put(Property.LiveRankingTables.name(), true);
    return this;
  }

  /**
   * Includes season cup rosters
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeCupRosters() {
    params.put(Property.CupRosters.name(), true);
    return this;
  }

  /**
   * Includes season teams
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeTeams() {
    params.put(Property.Teams.name(), true);
    return this;
  }

  /**
   * Includes season fixture
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeFixture() {
    params.put(Property.Fixture.name(), true);
    return this;
  }

  /**
   * Includes season goals
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeGoals() {
    params.put(Property.Goals.name(), true);
    return this;
  }

  /**
   * Includes season own goals
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeOwnGoals() {
    params.put(Property.OwnGoals.name(), true);
    return this;
  }

  /**
   * Includes season assists
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeAssists() {
    params.put(Property.Assists.name(), true);
    return this;
  }

  /**
   * Includes season cards
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeCards() {
    params.put(Property.Cards.name(), true);
    return this;
  }

  /**
   * Includes season player stats
   *
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includePlayerStats() {
    params.put(Property.PlayerStats.name(), true);
    return this;
  }

  /**
   * Includes specific properties
   *
   * @param properties properties to include
   * @return {@link WaterPoloSeasonDetailsParams}
   */
  public WaterPoloSeasonDetailsParams includeProperties(Property... properties) {
    // An empty varargs call is a no-op; a null element throws NullPointerException.
    for (Property property : properties) {
      params.put(property.name(), true);
    }
    return this;
  }
}
