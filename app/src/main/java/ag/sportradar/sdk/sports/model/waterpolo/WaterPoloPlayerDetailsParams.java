package ag.sportradar.sdk.sports.model.waterpolo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/** Defines extra details params to be retrieved for water polo {@link WaterPoloPlayer}.  */
public final class WaterPoloPlayerDetailsParams implements DetailsParams<WaterPoloPlayerDetails> {
  /**
   * Keys are Property constant names with the value true; repeated includes overwrite the same
   * entry.
   */
  private Map<String, Object> params = new HashMap<>();
  /**
   * Nothing in this class adds attributes, so it stays empty unless a caller fills it through the
   * getter.
   */
  private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

  /* For the enums you have to use the proper type that matches specific resource details */
  public enum Property {
    TotalStats,
    TeamStatistics,
    Seasons,
    Tournaments,
    Teams,
    Roles
  }

  /**
   * Includes all properties
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams all() {
    // Iterates all constants, so additions to Property are included automatically.
    for (Property property : Property.values()) {
      this.params.put(property.name(), true);
    }
    return this;
  }

  @Override
  public Map<String, Object> getParams() {
    // Exposes the backing map itself; callers can change the request through it.
    return params;
  }

  @Override
  public MultiValueMap<String, KeyValue> getParamAttributes() {
    return paramAttributes;
  }

  /**
   * Includes player stats
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeTotalStats() {
    params.put(Property.TotalStats.name(), true);
    return this;
  }

  /**
   * Includes player team statistics
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeTeamStatistics() {
    params.put(Property.TeamStatistics.name(), true);
    return this;
  }

  /**
   * Includes player seasons
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeSeasons() {
    params.put(Property.Seasons.name(), true);
    return this;
  }

  /**
   * Includes player tournaments
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeTournaments() {
    params.put(Property.Tournaments.name(), true);
    return this;
  }

  /**
   * Includes player teams
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeTeams() {
    params.put(Property.Teams.name(), true);
    return this;
  }

  /**
   * Includes player roles
   *
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeRoles() {
    params.put(Property.Roles.name(), true);
    return this;
  }

  /**
   * Includes specific properties
   *
   * @param properties properties to include
   * @return {@link WaterPoloPlayerDetailsParams}
   */
  public WaterPoloPlayerDetailsParams includeProperties(Property... properties) {
    // No arguments means no change; a null element throws NullPointerException.
    for (Property property : properties) {
      params.put(property.name(), true);
    }
    return this;
  }
}
