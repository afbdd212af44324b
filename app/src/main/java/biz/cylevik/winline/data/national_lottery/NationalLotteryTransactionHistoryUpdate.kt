/*
 * Event listing the ids of transactions newly prepended to the cached history.
 */
package biz.cylevik.winline.data.national_lottery

class NationalLotteryTransactionHistoryUpdate(val newIds: List<Int>)
