/*
 * Plain holder of prematch event fields as a PrematchResponses subtype; unlike NewEventResponse,
 * it takes championshipId in its constructor and has no equality or conversion logic.
 */
package biz.cylevik.winline.data.network.responses.prematch

class UpdatingEventResponse(
    val id: Int,
    val radarId: Int,
    val sourceId: Int,
    val sourceType: Byte,
    val categoryId: Byte,
    val willBeLive: Byte,
    val sample: Byte,
    val cardNum: Short,
    val channelIds: String,
    val championshipId: Int,
    val date: Int,
    val linesCount: Int,
    val noExpress: Byte,
    var firstPlayer: String,
    var secondPlayer: String
) : PrematchResponses()
