/*
 * Stateless singleton function that reads a Season's sport property, so it can be passed wherever
 * a Season-to-Sport mapping is expected.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport


/**
 * Maps a season to its sport.
 */
internal object CrossRequestModelResolverLoadAllSportsBikesOriginalResponseClosure : Function1<Season, Sport<*, *, *, *, *>> {
    override fun invoke(season: Season): Sport<*, *, *, *, *> = season.sport
}
