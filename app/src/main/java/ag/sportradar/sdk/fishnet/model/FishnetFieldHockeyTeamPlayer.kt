/*
 * Specializes the positional team player for field hockey by fixing its details and position
 * types, and forwards configuration and environment to the base without extra behavior.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayer
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerPosition

internal class FishnetFieldHockeyTeamPlayer(config: FishnetConfiguration, environment: LoadableEnvironment): FishnetPositionalTeamPlayer<FieldHockeyPlayerDetails, FieldHockeyPlayerPosition>(config, environment), FieldHockeyPlayer
