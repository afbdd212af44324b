/*
 * Holds four daily cashback-up counters: cash-out, deposit, drop and result.
 */
package biz.cylevik.winline.domain.cashback

data class CashbackUpData (
    var cashOutDaily: Int,
    var depositDaily: Int,
    var dropDaily: Int,
    var resultDaily: Int,
)
