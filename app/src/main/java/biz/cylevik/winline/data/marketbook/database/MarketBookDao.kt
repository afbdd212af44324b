/*
 * Declares market book storage: inserting a list and reading all books back as one Single.
 */
package biz.cylevik.winline.data.marketbook.database

import biz.cylevik.winline.domain.marketbook.MarketBook
import io.reactivex.rxjava3.core.Single

interface MarketBookDao {

    fun insert(items: List<MarketBook>)

    fun getAllMarketBooks(): Single<List<MarketBook>>
}
