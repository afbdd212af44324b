package ag.sportradar.sdk.sports.model.waterpolo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/** Defines extra details params to be retrieved for water polo {@link WaterPoloTournament}. */
public final class WaterPoloTournamentDetailsParams
    implements DetailsParams<WaterPoloTournamentDetails> {
  /**
   * Keys are Property constant names with value true; including a property twice leaves a single
   * entry.
   */
  private Map<String, Object> params = new HashMap<>();
  /**
   * No method here adds attributes, so this is empty unless filled through the getter.
   */
  private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

  /* For the enums you have to use the proper type that matches specific resource details */
  public enum Property {
    Teams,
    DefendingChampion,
    ActiveSeason,
    Seasons
  }

  /**
   * Includes all properties
   *
   * @return {@link WaterPoloTournamentDetailsParams}
   */
  public WaterPoloTournamentDetailsParams all() {
    // Iterates all constants, so new Property values are included by all() automatically.
    for (Property property : Property.values()) {
      this.params.put(property.name(), true);
    }
    return this;
  }

  @Override
  public Map<String, Object> getParams() {
    // Exposes the backing map directly; changes through it affect this instance.
    return params;
  }

  @Override
  public MultiValueMap<String, KeyValue> getParamAttributes() {
    return paramAttributes;
  }

  /**
   * Includes tournament teams
   *
   * @return {@link WaterPoloTournamentDetailsParams}
   */
  public WaterPoloTournamentDetailsParams includeTeams() {
    params.put(Property.Teams.name(), true);
    return this;
  }

  /**
   * Includes tournament defending champion
   *
   * @return {@link WaterPoloTournamentDetailsParams}
   */
  public WaterPoloTournamentDetailsParams includeDefendingChampion() {
    params.put(Property.DefendingChampion.name(), true);
    return this;
  }

  /**
   * Includes tournament active season
   *
   * @return {@link WaterPoloTournamentDetailsParams}
   */
  public WaterPoloTournamentDetailsParams includeActiveSeason() {
    params.put(Property.ActiveSeason.name(), true);
    return this;
  }

  /**
   * Includes tournament seasons
   *
   * @return {@link WaterPoloTournamentDetailsParams}
   */
  public WaterPoloTournamentDetailsParams includeSeasons() {
    params.put(Property.Seasons.name(), true);
    return this;
  }

  /**
   * Includes specific properties
   *
   * @param properties properties to include
   * @return {@link WaterPoloTournamentDetailsParams}
   */
  public WaterPoloTournamentDetailsParams includeProperties(Property... properties) {
    // An empty argument list changes nothing; a null element throws NullPointerException.
    for (Property property : properties) {
      params.put(property.name(), true);
    }
    return this;
  }
}
