/*
 * Subclasses TypeToken to keep ResultMatchesResponse as a runtime type that Gson can read JSON
 * into.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure2: TypeToken<ResultMatchesResponse>()
