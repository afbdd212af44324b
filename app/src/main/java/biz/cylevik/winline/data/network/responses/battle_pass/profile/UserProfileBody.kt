/*
 * Profile payload whose Gson names match the property names; avatarId is the only non-null field.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import com.google.gson.annotations.SerializedName

class UserProfileBody(
	@SerializedName("tradeLink")
	val tradeLink: String?,
	@SerializedName("nickname")
	val nickname: String?,
	@SerializedName("avatarId")
	val avatarId: Int,
	@SerializedName("rewardType")
	val rewardType: Int?
)
