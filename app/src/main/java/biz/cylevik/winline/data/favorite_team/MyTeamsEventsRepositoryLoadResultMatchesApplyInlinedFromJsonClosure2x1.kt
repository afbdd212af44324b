/*
 * TypeToken subclass that keeps ResultMatchesResponse as a full runtime type for Gson parsing.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryLoadResultMatchesApplyInlinedFromJsonClosure2x1: TypeToken<ResultMatchesResponse>()
