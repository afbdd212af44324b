/*
 * Holds one lottery transaction record with its creation time, amount, refund amount and return
 * time. Equality and hashing use id alone, so two records with the same id match in sets and maps
 * whatever their other fields hold.
 */
package biz.cylevik.winline.data.network.responses.national_lottery

import java.time.LocalDateTime

data class NationalLotteryTransactionHistory(
    val id: Int,
    val transactionStatus: Int,
    val dateOfCreation: LocalDateTime,
    val transactionAmount: Double,
    val refundAmount: Double,
    val returnTime: LocalDateTime
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NationalLotteryTransactionHistory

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
        return "(id операции=${id}, статус транзакции=${transactionStatus}, время создания=$dateOfCreation, сумма операции=${transactionAmount}, сумма возврата=${refundAmount}, время возврата=${returnTime})"
    }

}
