/*
 * Common base that exposes the name, client count and fund sum of rating rows.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates

abstract class RatingItem(
    open val name: String,
    open val clientsCount: Int,
    open val sumFund: Long
)
