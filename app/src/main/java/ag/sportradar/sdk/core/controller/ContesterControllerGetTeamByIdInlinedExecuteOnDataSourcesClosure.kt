/*
 * Fetches one team by id: the first request that any environment data source yields runs on the
 * environment's executor, and its contester is returned, or null when no source yields one.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.teammodels.Team
import java.util.concurrent.Callable

class ContesterControllerGetTeamByIdInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val id: Long
) : Callable<Team<*>?> {

    override fun call(): Team<*>? {
        // Only the first data source that can serve the request is queried
        val tasks = controller
            .environment
            .dataSources
            .mapNotNull {
                // mapNotNull on a list is eager, so getTeamById is called on every data source,
                // and take(1) then keeps only the first non-null request.
                it.getTeamById(id)
            }
            .take(1)

        return controller
            .environment
            .executor
            .invokeAll(tasks)
            .map { it.get().contester }
            .firstOrNull()
    }
}
