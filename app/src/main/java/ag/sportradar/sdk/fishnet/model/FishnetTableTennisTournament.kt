/*
 * Table tennis tournament built on FishnetTeamTournamentBase with its match, team and details
 * types fixed to table tennis; it is open so subclasses can extend it, and it adds nothing itself.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournament
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournamentDetails

internal open class FishnetTableTennisTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<TableTennisMatch, TableTennisTeam, TableTennisTournamentDetails>(environment),
    TableTennisTournament
