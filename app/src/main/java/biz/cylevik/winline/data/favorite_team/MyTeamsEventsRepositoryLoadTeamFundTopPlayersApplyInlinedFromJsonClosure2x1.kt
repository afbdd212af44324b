/*
 * TypeToken subclass that keeps TeamFundTopPlayersResponse as a full runtime type for Gson
 * parsing.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.TeamFundTopPlayersResponse

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryLoadTeamFundTopPlayersApplyInlinedFromJsonClosure2x1: TypeToken<TeamFundTopPlayersResponse>()
