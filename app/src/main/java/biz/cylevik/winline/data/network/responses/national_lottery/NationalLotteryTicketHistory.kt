/*
 * Holds one lottery ticket record with its purchase time, price, winnings and draw details.
 * Equality and hashing depend on id alone, so records with the same id count as one set entry even
 * when their other fields differ.
 */
package biz.cylevik.winline.data.network.responses.national_lottery

import java.time.LocalDateTime

data class NationalLotteryTicketHistory(
    val id: Int,
    val ticketNumber: String,
    val ticketStatus: Int,
    val date: LocalDateTime,
    val price: Double,
    val winningAmount: Double,
    val lotteryName: String,
    val drawingTime: Double,
    val mainCombination: String,
    val additionalCombination: String,
    val drawNumber: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so it fails this check.
        if (javaClass != other?.javaClass) return false

        other as NationalLotteryTicketHistory

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * Lists every field with Russian labels.
     */
    override fun toString(): String {
        return "(тех. номер билета=${id}, номер билета=${ticketNumber}, " +
                "статус билета=${ticketStatus}, время покупки=$date, цена=${price}, " +
                "сумма выигрыша=${winningAmount}, название лотереи=${lotteryName}, " +
                "время розыгрыша=${drawingTime}, основная комбинация=${mainCombination}," +
                "доп комбинация=$additionalCombination, номер тиража=$drawNumber)"
    }

}
