/*
 * Subclassing TypeToken keeps the generic FansAndFundResponse type available at runtime for Gson
 * parsing.
 */
package biz.cylevik.winline.data.national_team

import biz.cylevik.winline.data.network.responses.favourite_team.FansAndFundResponse

import com.google.gson.reflect.TypeToken

class MyNationalTeamRepositoryLoadFansAndFundApplyInlinedFromJsonClosure2x1 : TypeToken<FansAndFundResponse>()
