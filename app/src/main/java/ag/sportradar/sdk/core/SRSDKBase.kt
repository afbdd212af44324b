/*
 * Holds the SDK's shared state: an executor, a priority-ordered data source list and the callback
 * caller, bundled into one LoadableEnvironment that is given to every controller and registered
 * data source. The general controllers are built lazily on first access, while sport-specific ones
 * are requested from the initializer on each call. destroy resets and drops all data sources, then
 * cleans the contests controller.
 */
package ag.sportradar.sdk.core

import ag.sportradar.sdk.core.concurrent.ExecutorWrapperImpl
import ag.sportradar.sdk.core.controller.CompetitionController
import ag.sportradar.sdk.core.controller.ContestController
import ag.sportradar.sdk.core.controller.ContesterController
import ag.sportradar.sdk.core.controller.FeedSearchController
import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.controller.SportSpecificsControllerInitializer
import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import org.slf4j.LoggerFactory

abstract class SRSDKBase(val callbackCaller: CallbackCaller, private val sportSpecificsInitializer: SportSpecificsControllerInitializer) {

    private val logger = LoggerFactory.getLogger(SRSDKBase::class.java)

    val productName: String = "SRSDK"
    val productVersion: String = "3.8.12"

    val executor: ExecutorWrapper = ExecutorWrapperImpl()
    val dataSources = CopyOnWriteArrayList<DataSource>()

    /**
     * This must stay below executor and dataSources because properties initialize in declaration
     * order, so moving it up would capture nulls.
     */
    private val environment = LoadableEnvironment(executor, dataSources, callbackCaller)

    val contestsController by lazy { ContestController(environment) }
    val competitionController by lazy { CompetitionController(environment) }
    val contesterController by lazy { ContesterController(environment) }
    val feedSearchController by lazy { FeedSearchController(environment) }
    abstract val accurateTime: Date

    fun <CTRL : SportSpecificsController<*>> sportSpecificsController(sport: Sport<*, *, *, *, CTRL>)
            : CTRL = sportSpecificsInitializer.getForSport(sport, environment)

    /**
     * The source gets the environment before it joins the list, and the list is then re-sorted by
     * ascending priority. For example, existing priorities 1 and 5 plus a new 3 end as 1, 3, 5,
     * and equal priorities keep their registration order.
     */
    fun registerDataSource(dataSource: DataSource) {
        dataSource.setupEnvironment(environment)
        logger.trace("Registering data source '${dataSource.name}' with priority ${dataSource.priority}.")
        dataSources.add(dataSource)
        dataSources.toTypedArray().apply {
            if (size > 1) sortBy { it.priority }
        }.forEachIndexed { index, dataSource -> dataSources[index] = dataSource }
    }

    protected fun setupThrottle(permitsPerSecond: Double) = executor.setupThrottle(permitsPerSecond)

    /**
     * contestsController is lazy, so reading it here builds it if it was never accessed.
     */
    open fun destroy() {
        dataSources.forEach { it.reset() }
        dataSources.clear()

        // Reset the contests controller
        contestsController.clean()
        contestsController.cleanLiveOdds()
        contestsController.cleanOddsComparison()
    }
}
