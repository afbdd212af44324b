/*
 * Groups a nullable list of Item entries with a nullable style string, nested inside
 * BattlePassFaq.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.faq

data class Question(
    val items: List<Item>?,
    val style: String?
)
