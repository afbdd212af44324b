/*
 * Subclasses Gson's TypeToken so that the generic type StoreItemsResponse survives at runtime for
 * JSON parsing.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.StoreItemsResponse

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure: TypeToken<StoreItemsResponse>()
