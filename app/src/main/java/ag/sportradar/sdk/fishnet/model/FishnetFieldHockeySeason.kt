/*
 * Binds FishnetSeason to the field hockey match and season-details types, adding no members and
 * passing its LoadableEnvironment straight to the base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeason
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeasonDetails

internal class FishnetFieldHockeySeason(environment: LoadableEnvironment) : FishnetSeason<FieldHockeyMatch, FieldHockeySeasonDetails>(environment), FieldHockeySeason
