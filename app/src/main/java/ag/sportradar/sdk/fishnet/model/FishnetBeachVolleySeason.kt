/*
 * Beach volleyball season that reuses the generic season base, typed with beach volleyball matches
 * and season details, and adds no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeason
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeasonDetails

internal class FishnetBeachVolleySeason(environment: LoadableEnvironment) :
		FishnetSeason<BeachVolleyMatch, BeachVolleySeasonDetails>(environment), BeachVolleySeason
