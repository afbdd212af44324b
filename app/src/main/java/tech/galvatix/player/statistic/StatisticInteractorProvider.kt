/*
 * Declares one read-only StatisticInteractor property for classes that supply it.
 */
package tech.galvatix.player.statistic

import tech.galvatix.player.statistic.domain.interactor.StatisticInteractor

internal interface StatisticInteractorProvider {
    val interactor: StatisticInteractor
}
