/*
 * Holds the regular and cyber market book lists in process-wide memory.
 */
package biz.cylevik.winline.data.marketbook

import biz.cylevik.winline.domain.marketbook.MarketBook

object MarketBookDataStore {
    var marketBook = listOf<MarketBook>()
    var cyberMarketBook = listOf<MarketBook>()


}
