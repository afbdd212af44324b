/*
 * Open base sport type that fixes the five Sport type arguments to American Football models and
 * VoidController, with id -1 by default.
 */
package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

public open class AmericanFootballSport(id: Long = -1, name: String = "American Football") : Sport<
    AmericanFootballMatch,
    AmericanFootballStage, AmericanFootballTournament, AmericanFootballPlayer, VoidController,
    >(id, name)
