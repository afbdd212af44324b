/*
 * Preserves the ArrayMap<Int, Int> type arguments through a TypeToken subclass for Gson
 * deserialization.
 */
package biz.cylevik.winline.data.favorite_team

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryGetFansCacheInlinedFromJsonClosure: TypeToken<ArrayMap<Int, Int>>()
