/*
 * Gson type token for reading a nullable ArrayMap from String keys to Int values.
 */
package biz.cylevik.winline.data.vip_bonus_club

import androidx.collection.ArrayMap
import com.google.gson.reflect.TypeToken

class VipBonusClubRepositoryGetLevelMapInlinedFromJsonClosure : TypeToken<ArrayMap<String, Int>?>()
