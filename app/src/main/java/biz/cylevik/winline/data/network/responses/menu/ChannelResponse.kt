/*
 * Holds one menu channel with its numeric id and title.
 */
package biz.cylevik.winline.data.network.responses.menu

class ChannelResponse(
    val id: Int,
    val title: String
)
