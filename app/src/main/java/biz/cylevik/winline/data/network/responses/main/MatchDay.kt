/*
 * Carries one main-screen entry tied to an event: its position, subtype, image, text, deep link
 * and several optional flags, most of them nullable.
 */
package biz.cylevik.winline.data.network.responses.main

class MatchDay(
    val eventId: Int,
    val position: Int,
    val subtype: MainButtonResponse.MainButtonSubtype,
    val imageUrl: String?,
    val text: String?,
    val koefBack: Int?,
    val koefText: Int?,
    val deepLink: String?,
    val customId: Int?,
    val isCyberMain: Boolean?,
    val isMain: Boolean?,
    val forCustom: Boolean?,
    val hasFact: Boolean?
)
