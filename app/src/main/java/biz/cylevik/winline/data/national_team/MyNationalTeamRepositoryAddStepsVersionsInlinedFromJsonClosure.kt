/*
 * Subclassing TypeToken keeps the generic ResultMatchesResponse type available at runtime for Gson
 * parsing.
 */
package biz.cylevik.winline.data.national_team

import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse

import com.google.gson.reflect.TypeToken

class MyNationalTeamRepositoryAddStepsVersionsInlinedFromJsonClosure : TypeToken<ResultMatchesResponse>()
