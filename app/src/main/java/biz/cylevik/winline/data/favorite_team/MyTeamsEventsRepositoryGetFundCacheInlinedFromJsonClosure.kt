/*
 * Preserves the ArrayMap<Int, Int> type arguments through a TypeToken subclass, like the fans
 * cache token.
 */
package biz.cylevik.winline.data.favorite_team

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryGetFundCacheInlinedFromJsonClosure: TypeToken<ArrayMap<Int, Int>>()
