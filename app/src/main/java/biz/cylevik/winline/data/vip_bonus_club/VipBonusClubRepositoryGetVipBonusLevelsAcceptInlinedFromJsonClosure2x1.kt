/*
 * Gson type token for reading a nullable VipBonusClubLevelsResponse.
 */
package biz.cylevik.winline.data.vip_bonus_club

import com.google.gson.reflect.TypeToken

class VipBonusClubRepositoryGetVipBonusLevelsAcceptInlinedFromJsonClosure2x1 : TypeToken<VipBonusClubLevelsResponse?>()
