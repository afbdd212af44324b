/*
 * TypeToken subclass that keeps FansAndFundResponse as a complete runtime type for Gson parsing.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.FansAndFundResponse

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryLoadFansAndFundApplyInlinedFromJsonClosure2x1: TypeToken<FansAndFundResponse>()
