/*
 * Carries a team's id with its client count and fund sum.
 */
package biz.cylevik.winline.data.network.responses.favourite_team.small_list_teams

class SmallInfoFavTeamsResponse(val superId: Int, val clientsCount : Int, val sumFund: Long)
