/*
 * Keeps the nested generic type ArrayMap<Int, ArrayMap<Int, String>> at runtime, which a plain
 * class literal would erase.
 */
package biz.cylevik.winline.data.favorite_team

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class MyTeamsEventsRepositoryGetCacheInlinedFromJsonClosure: TypeToken<ArrayMap<Int, ArrayMap<Int, String>>>()
