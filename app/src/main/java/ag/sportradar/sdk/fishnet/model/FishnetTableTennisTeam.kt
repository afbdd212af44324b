/*
 * Table tennis team that takes all of its behaviour from FishnetTeam, with the details type fixed
 * to TableTennisTeamDetails; the configuration, optional model resolver and environment are passed
 * straight to the base class.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeamDetails

internal class FishnetTableTennisTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<TableTennisTeamDetails>(config, modelResolver, environment),
    TableTennisTeam
