/*
 * Groups the menu's sports, markets and channels from one response.
 */
package biz.cylevik.winline.data.network.responses.menu

class MenuResponse(
    val sports: List<SportResponse>,
    val markets: List<MarketResponse>,
    val channels: List<ChannelResponse>
)
