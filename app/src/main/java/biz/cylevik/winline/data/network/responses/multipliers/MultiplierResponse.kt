/*
 * Pairs an id, matched by findBonus, with a byte bonus value.
 */
package biz.cylevik.winline.data.network.responses.multipliers

class MultiplierResponse(
    val sourceType: Int,
    val value: Byte,
)
