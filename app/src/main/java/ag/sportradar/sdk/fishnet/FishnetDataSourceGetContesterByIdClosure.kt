/*
 * A ContesterRequest that picks its lookup by the requested class. Team classes go to the
 * resolver's contester lookup, and team player classes go to the player lookup with the sport. Any
 * other class gets an empty response with expiry 0. Team is checked first, so a class matching
 * both uses the team path.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.request.ContesterRequest
import ag.sportradar.sdk.core.response.ContesterResponse

class FishnetDataSourceGetContesterByIdClosure<T : Contester>(private val dataSource: FishnetDataSource, private val contesterClass: Class<*>, private val id: Long, private val sport: Sport<*, *, *, *, *>) : ContesterRequest<T> {
    override fun call(): ContesterResponse<out T> {
        return if (Team::class.java.isAssignableFrom(contesterClass)) dataSource.modelResolver.getContesterByIdAsResponse<T>(id) else if (TeamPlayer::class.java.isAssignableFrom(contesterClass)) dataSource.modelResolver.getPlayerByIdAsResponse<T>(id, sport) else ContesterResponse<T>(null, 0)
    }
}
