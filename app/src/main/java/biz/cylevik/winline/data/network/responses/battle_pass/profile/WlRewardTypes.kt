/*
 * Reward kinds that Gson reads from the codes "0" to "2", each carrying a game string.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import com.google.gson.annotations.SerializedName

enum class WlRewardTypes(val game: String) {

	@SerializedName("0")
	FREEBET("winline"),

	@SerializedName("1")
	DOTA2("dota2"),

	@SerializedName("2")
	CS_GO("cs-go")
}
