/*
 * Carries a versioned snapshot of freebet balance values and counts.
 */
package biz.cylevik.winline.data.network.responses.freebet

class FreebetBalanceUpdate(val version: Int, val inGameValue: Double, val totalValue: Double, val bonuses: Int, val inputsCount: Double)
