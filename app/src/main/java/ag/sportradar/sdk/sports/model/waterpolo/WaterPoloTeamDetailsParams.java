package ag.sportradar.sdk.sports.model.waterpolo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/** Defines extra details params to be retrieved for water polo {@link WaterPoloTeam}.  */
public final class WaterPoloTeamDetailsParams implements DetailsParams<WaterPoloTeamDetails> {
  /**
   * Keys are Property constant names, each mapped to true; repeats overwrite one entry.
   */
  private Map<String, Object> params = new HashMap<>();
  /**
   * Holds per-property options such as the match limit; several values can build up under one key.
   */
  private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

  /* For the enums you have to use the proper type that matches specific resource details */
  public enum Property {
    NextMatches,
    LastMatches,
    HomeVenue,
    Squad,
    Roles,
    Competitions,
    Stages,
    Manager
  }

  /**
   * Includes all properties
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams all() {
    // Sets only the flags; no limit attributes are added, so all() asks for next and last matches
    // without a limit.
    for (Property property : Property.values()) {
      this.params.put(property.name(), true);
    }
    return this;
  }

  @Override
  public Map<String, Object> getParams() {
    // Returns the live map, not a copy.
    return params;
  }

  @Override
  public MultiValueMap<String, KeyValue> getParamAttributes() {
    // Returns the live attribute collection, not a copy.
    return paramAttributes;
  }

  /**
   * Includes team next matches
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeNextMatches() {
    params.put(Property.NextMatches.name(), true);
    return this;
  }

  /**
   * Includes team next matches
   *
   * @param limit the limit
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeNextMatches(Integer limit) {
    // The flag must also be set so the limit attribute is attached to an included property.
    params.put(Property.NextMatches.name(), true);
    // Uses add, not set, so calling this twice stores two limit entries under NextMatches instead
    // of replacing the first. A null limit is stored as given.
    paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
    return this;
  }

  /**
   * Includes team last matches
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeLastMatches() {
    params.put(Property.LastMatches.name(), true);
    return this;
  }

  /**
   * Includes team last matches
   *
   * @param limit the limit
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeLastMatches(Integer limit) {
    params.put(Property.LastMatches.name(), true);
    // Adds a limit entry alongside any earlier ones under LastMatches; a null limit is kept as is.
    paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
    return this;
  }

  /**
   * Includes team home venue
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeHomeVenue() {
    params.put(Property.HomeVenue.name(), true);
    return this;
  }

  /**
   * Includes team squad
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeSquad() {
    params.put(Property.Squad.name(), true);
    return this;
  }

  /**
   * Includes team roles
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeRoles() {
    params.put(Property.Roles.name(), true);
    return this;
  }

  /**
   * Includes team competitions
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeCompetitions() {
    params.put(Property.Competitions.name(), true);
    return this;
  }

  /**
   * Includes team stages
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeStages() {
    params.put(Property.Stages.name(), true);
    return this;
  }

  /**
   * Includes team manager
   *
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeManager() {
    params.put(Property.Manager.name(), true);
    return this;
  }

  /**
   * Includes specific properties
   *
   * @param properties properties to include
   * @return {@link WaterPoloTeamDetailsParams}
   */
  public WaterPoloTeamDetailsParams includeProperties(Property... properties) {
    for (Property property : properties) {
      params.put(property.name(), true);
    }
    return this;
  }
}
