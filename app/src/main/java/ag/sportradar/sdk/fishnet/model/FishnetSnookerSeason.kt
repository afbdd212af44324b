/*
 * A snooker season, binding FishnetSeason to SnookerMatch and SnookerSeasonDetails and passing the
 * environment through.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerSeason
import ag.sportradar.sdk.sports.model.snooker.SnookerSeasonDetails

internal class FishnetSnookerSeason(environment: LoadableEnvironment) :
        SnookerSeason,
        FishnetSeason<SnookerMatch, SnookerSeasonDetails>(environment)
