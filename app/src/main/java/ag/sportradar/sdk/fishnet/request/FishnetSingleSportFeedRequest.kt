/*
 * Narrows the full feed request to one sport and one day. It passes the sport as the only filter
 * to FishnetFullFeedRequest, and builds the path from the sport's Fishnet id and the date
 * dayOffset days away from the accurate time.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.parser.ConcurrentDateFormatAccess
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import java.util.Calendar

internal class FishnetSingleSportFeedRequest<C : Contest<*, *, *, *>>(
    dayOffset: Int,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver,
    environment: LoadableEnvironment
) : FishnetFullFeedRequest<C>(
    dayOffset = dayOffset,
    filterSports = arrayOf(sport),
    config = config,
    modelResolver = modelResolver,
    environment = environment
) {

    /**
     * Resolved on the first read of urlPath and reused after that.
     */
    private val fishnetSportId: Long? by lazy {
        FishnetSportId.resolveFromSport(sport)?.value
    }

    /**
     * The date is fixed at the first read, so later reads give the same day even if the clock has
     * passed midnight. Calendar.add rolls over month and year ends, so an offset of 1 on a month's
     * last day gives the first day of the next month.
     */
    private val formattedDateFromDayOffset: String by lazy {
        val cal = Calendar.getInstance().apply {
            time = config.accurateTimeProvider.accurateTime
            add(Calendar.DATE, dayOffset)
        }
        ConcurrentDateFormatAccess("yyyy-MM-dd").format(cal.time)
    }

    override val urlPath: String get() = "sport_matches/$fishnetSportId/$formattedDateFromDayOffset"
}
