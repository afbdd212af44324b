/*
 * ReloadDailyBonusEvent carries no data, so only its type identifies it.
 */
package biz.cylevik.winline.domain.reload

class ReloadDailyBonusEvent
