/*
 * Gson maps the snake_case link keys onto camelCase fields, and question nests the items and
 * style.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.faq

import com.google.gson.annotations.SerializedName

data class BattlePassFaq(
    @SerializedName("discord_link")
    val discordLink: String?,
    @SerializedName("documents_link")
    val documentsLink: String?,
    val question: Question?
)
