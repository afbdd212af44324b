/*
 * Darts season model: the generic season base typed to darts matches and season details. It takes
 * only the loadable environment and adds nothing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsSeason
import ag.sportradar.sdk.sports.model.darts.DartsSeasonDetails

class FishnetDartsSeason(environment: LoadableEnvironment) : FishnetSeason<DartsMatch, DartsSeasonDetails>(environment), DartsSeason
