/*
 * Holds the same ResultMatchesResponse type as the second token, again as a TypeToken subclass for
 * Gson parsing.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure4: TypeToken<ResultMatchesResponse>()
