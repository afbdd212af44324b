/*
 * Plain holder for the freebet fields that step 1358 reads when its availability flag is set.
 */
package biz.cylevik.winline.data.network.parser.reload.bonus

class ReloadBonus(
        val idFreeBet: Int?,
        val sumBonus: Double?,
        val minKoef: Double?,
        val source: String?,
        val freeBetStart: Int?,
        val freeBetEnd: Int?,
        val freeBetType: Byte?
)
