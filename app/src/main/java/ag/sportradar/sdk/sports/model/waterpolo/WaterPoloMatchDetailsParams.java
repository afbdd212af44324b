package ag.sportradar.sdk.sports.model.waterpolo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/** Defines extra details params to be retrieved for water polo {@link WaterPoloMatch}. */
public final class WaterPoloMatchDetailsParams implements DetailsParams<WaterPoloMatchDetails> {
  /**
   * Keys are Property constant names and every value this class stores is Boolean true; a key is
   * never removed, so including a property twice leaves one entry.
   */
  private Map<String, Object> params = new HashMap<>();
  /**
   * Stays empty in this class, since no method here adds attributes; it is returned so callers can
   * treat all details params alike.
   */
  private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

  /* For the enums you have to use the proper type that matches specific resource details */
  public enum Property {
    Lineups,
    PreviousLineups,
    Team1LeagueTable,
    Team2LeagueTable,
    LiveRankingTable,
    Staff,
    Events,
    Statistics,
    PeriodStatistics,
    PlayerStatistics,
    PlayerPeriodStatistics,
    MatchStatistics,
    Commentary,
    Odds,
    MatchOdds,
    LiveOdds,
    OddsComparison,
    Venue,
    Attendance,
    Jerseys
  }

  /**
   * Includes all properties
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams all() {
    // Walks every constant, so a newly added Property is picked up by all() without further edits.
    for (Property property : Property.values()) {
      this.params.put(property.name(), true);
    }
    return this;
  }

  /**
   * Returns the live map, not a copy; changes made through it alter what this instance requests.
   */
  @Override
  public Map<String, Object> getParams() {
    return params;
  }

  /**
   * Also the live collection; it is empty unless a caller adds to it directly.
   */
  @Override
  public MultiValueMap<String, KeyValue> getParamAttributes() {
    return paramAttributes;
  }

  /**
   * Includes match lineups
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeLineups() {
    params.put(Property.Lineups.name(), true);
    return this;
  }

  /**
   * Includes match previous lineups
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includePreviousLineups() {
    params.put(Property.PreviousLineups.name(), true);
    return this;
  }

  /**
   * Includes match team1 league table
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeTeam1LeagueTable() {
    params.put(Property.Team1LeagueTable.name(), true);
    return this;
  }

  /**
   * Includes match team2 league table
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeTeam2LeagueTable() {
    params.put(Property.Team2LeagueTable.name(), true);
    return this;
  }

  /**
   * Includes match ranking table
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeLiveRankingTable() {
    params.put(Property.LiveRankingTable.name(), true);
    return this;
  }

  /**
   * Includes match staff
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeStaff() {
    params.put(Property.Staff.name(), true);
    return this;
  }

  /**
   * Includes match events
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeEvents() {
    params.put(Property.Events.name(), true);
    return this;
  }

  /**
   * Includes match statistics
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeStatistics() {
    params.put(Property.Statistics.name(), true);
    return this;
  }

  /**
   * Includes match period statistics
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includePeriodStatistics() {
    params.put(Property.PeriodStatistics.name(), true);
    return this;
  }

  /**
   * Includes match player statistics
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includePlayerStatistics() {
    params.put(Property.PlayerStatistics.name(), true);
    return this;
  }

  /**
   * Includes match player period statistics
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includePlayerPeriodStatistics() {
    params.put(Property.PlayerPeriodStatistics.name(), true);
    return this;
  }

  /**
   * Includes match match statistics
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeMatchStatistics() {
    params.put(Property.MatchStatistics.name(), true);
    return this;
  }

  /**
   * Includes match commentary
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeCommentary() {
    params.put(Property.Commentary.name(), true);
    return this;
  }

  /**
   * Includes match odds
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeOdds() {
    // Odds and MatchOdds are separate keys, so including one never includes the other.
    params.put(Property.Odds.name(), true);
    return this;
  }

  /**
   * Includes match odds
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeMatchOdds() {
    params.put(Property.MatchOdds.name(), true);
    return this;
  }

  /**
   * Includes match live odds
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeLiveOdds() {
    params.put(Property.LiveOdds.name(), true);
    return this;
  }

  /**
   * Includes match odds comparison
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeOddsComparison() {
    params.put(Property.OddsComparison.name(), true);
    return this;
  }

  /**
   * Includes match venue
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeVenue() {
    params.put(Property.Venue.name(), true);
    return this;
  }

  /**
   * Includes match attendance
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeAttendance() {
    params.put(Property.Attendance.name(), true);
    return this;
  }

  /**
   * Includes match jerseys
   *
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeJerseys() {
    params.put(Property.Jerseys.name(), true);
    return this;
  }

  /**
   * Includes specific properties
   *
   * @param properties properties to include
   * @return {@link WaterPoloMatchDetailsParams}
   */
  public WaterPoloMatchDetailsParams includeProperties(Property... properties) {
    // An empty argument list leaves the map unchanged; a null element throws NullPointerException
    // when name() is called on it.
    for (Property property : properties) {
      params.put(property.name(), true);
    }
    return this;
  }
}
