package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport

interface SportSpecificsControllerInitializer {

    /**
     * Always gives a controller; a sport without specific functionality gets a no-op one.
     */
    fun <CTRL: SportSpecificsController<*>> getForSport(sport: Sport<*, *, *, *, CTRL>, environment: LoadableEnvironment): CTRL

}
