package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport

interface SportSpecificsControllerInitializer {

    /**
     * Returns null when no controller for this sport can be built, so callers must handle a
     * missing controller.
     */
    fun <CTRL: SportSpecificsController<*>> getForSport(sport: Sport<*, *, *, *, CTRL>, environment: LoadableEnvironment): CTRL?

}
