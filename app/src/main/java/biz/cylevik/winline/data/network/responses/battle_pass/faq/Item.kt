/*
 * One FAQ entry pairing a question with its answer and id; every field is nullable.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.faq

data class Item(
    val answer: String?,
    val id: Int?,
    val question: String?
)
