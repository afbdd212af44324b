/*
 * TypeToken subclass keeps the ArrayMap<Int, Int> type for Gson parsing.
 */
package biz.cylevik.winline.data.national_team

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class MyNationalTeamRepositoryGetFansCacheInlinedFromJsonClosure : TypeToken<ArrayMap<Int, Int>>()
