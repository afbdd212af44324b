/*
 * Declares a single operation that sends one statistic request from a URL-and-body pair and an
 * optional method.
 */
package tech.galvatix.player.statistic.data.repository

import kotlin.Pair

internal interface StatisticRepository {
    fun callStatistic(pairUrlBody : Pair<String,String>, method : String?)
}
