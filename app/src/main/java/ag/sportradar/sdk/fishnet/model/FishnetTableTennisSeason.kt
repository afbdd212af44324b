/*
 * Ties the generic FishnetSeason to table tennis match and season details types so it can be
 * returned as a TableTennisSeason; it adds no state or behaviour of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeason
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeasonDetails

internal class FishnetTableTennisSeason(environment: LoadableEnvironment) :
    FishnetSeason<TableTennisMatch, TableTennisSeasonDetails>(environment),
    TableTennisSeason
