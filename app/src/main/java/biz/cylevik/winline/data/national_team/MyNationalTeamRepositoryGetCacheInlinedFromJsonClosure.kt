/*
 * TypeToken subclass keeps the nested ArrayMap<Int, ArrayMap<Int, String>> type for Gson parsing.
 */
package biz.cylevik.winline.data.national_team

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class MyNationalTeamRepositoryGetCacheInlinedFromJsonClosure : TypeToken<ArrayMap<Int, ArrayMap<Int, String>>>()
