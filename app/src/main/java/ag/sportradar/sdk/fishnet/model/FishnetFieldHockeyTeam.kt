/*
 * Specializes FishnetTeam for field hockey by fixing its details type to FieldHockeyTeamDetails.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamDetails

/**
 * Config, environment and the model resolver, which may be null, are forwarded to the base
 * unchanged.
 */
internal class FishnetFieldHockeyTeam(config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?, environment: LoadableEnvironment) : FishnetTeam<FieldHockeyTeamDetails>(config, modelResolver, environment), FieldHockeyTeam
