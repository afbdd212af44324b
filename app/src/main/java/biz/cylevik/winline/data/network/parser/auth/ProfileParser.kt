/*
 * Decodes a profile reply whose layout depends on a leading status byte. A successful reply
 * carries account details, a scaled repayment limit, an optional transaction sum, a cashback block
 * and verification flags. A reply that needs verification carries only a verification id and
 * status. The reads are sequential, so the field order here must match the sender exactly.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.cashback.CashbackAccrualResponse
import biz.cylevik.winline.data.network.responses.cashback.CashbackDataResponse
import biz.cylevik.winline.domain.auth.verify.VerifyStatus
import biz.cylevik.winline.domain.auth.verify.VideoVerificationStatus
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.nio.ByteBuffer
import java.time.LocalDateTime

class ProfileParser : BaseParser<ProfileResponse> {
    override fun parse(byteBuffer: ByteBuffer): ProfileResponse {
        val response = ProfileResponse()
        // The status byte is read first, and the isSuccess and needVerify checks made right after
        // it pick which layout follows; if neither holds, nothing more is read.
        response.status = byteBuffer.byte_()
        if (response.isSuccess) {
            response.digitLogin = byteBuffer.string()
            response.lastName = byteBuffer.string()
            response.name = byteBuffer.string()
            response.patronymic = byteBuffer.string()
            response.email = byteBuffer.string()
            response.currencyId = byteBuffer.byte_()
            response.bonus24StartedAt = byteBuffer.int
            response.minBetSum = byteBuffer.int
            response.minKoefExpress = byteBuffer.double
            response.bonusExpress = byteBuffer.string()
            response.loyaltyHistory = byteBuffer.string()
            response.idSession = byteBuffer.string()

            // The raw int is read before the flag byte that says how to scale it: flag 1 keeps it
            // as is, and any other value treats it as hundredths, so 12345 becomes 123.45.
            val maxRepayment = byteBuffer.int
            if (byteBuffer.byte_() == 1.toByte()) {
                response.maxRepayment = maxRepayment.toDouble()
            } else {
                response.maxRepayment = maxRepayment / 100.0
            }
            // This value is read only when bytes remain after the repayment flag, so shorter
            // replies leave transactionSum at its default.
            if (byteBuffer.hasRemaining()) {
                response.transactionSum = byteBuffer.double // параметр сумма транзакции
            }

            byteBuffer.byte_() // skipped

            response.cashbackDataResponse = readCashBack(byteBuffer)


            response.videoVerificationStatus = VideoVerificationStatus.parse(byteBuffer.byte_())
            response.isFreebetRevoked = byteBuffer.byte_() == 1.toByte()

            AnalyticsUtils.setAnalyticsUserId(response.digitLogin)
        } else if (response.needVerify) {
            response.verifyId = byteBuffer.string()
            val status = byteBuffer.byte_()
            response.verifyStatus = VerifyStatus.parse(status)
        }

        return response
    }

    /**
     * Reads the cashback block in wire order. total and maxSum arrive as shorts and are multiplied
     * by 100, so a short of 25 yields 2500, and a short after finishedAt is consumed and discarded
     * before the accrual count byte.
     */
    private fun readCashBack(byteBuffer: ByteBuffer): CashbackDataResponse {
        val cashbackStatus = byteBuffer.byte_()
        val accrualTypeId = byteBuffer.byte_()
        val bonusFreebetId = byteBuffer.byte_()
        val total = byteBuffer.short * 100
        val maxSum = byteBuffer.short * 100
        val finishedAt = byteBuffer.int
        byteBuffer.short // skipped
        val accruals = parseCashBackAccruals(byteBuffer, byteBuffer.byte_())
        return CashbackDataResponse(
            cashbackStatus,
            total,
            maxSum,
            DateTimeController.parseLocal(finishedAt),
            accruals,
            accrualTypeId,
            bonusFreebetId
        )
    }

    private fun parseCashBackAccruals(
        byteBuffer: ByteBuffer,
        count: Byte
    ): List<CashbackAccrualResponse> {
        val accruals = ArrayList<CashbackAccrualResponse>()
        // A count of zero or below gives an empty range. Each entry is an int time, a byte and an
        // int, and is added only while bytes remain, so the list may hold fewer than count
        // entries.
        for (i in 1..count) {
            if (byteBuffer.hasRemaining()) {
                accruals.add(
                    CashbackAccrualResponse(
                        DateTimeController.parseLocal(byteBuffer.int),
                        byteBuffer.byte_(),
                        byteBuffer.int
                    )
                )
            }
        }
        return accruals
    }

    private fun parseCashBackAccrualsTest(): List<CashbackAccrualResponse> {
        val list = ArrayList<CashbackAccrualResponse>()
        val date = LocalDateTime.now()
        list.add(CashbackAccrualResponse(date.plusDays(1), 5.toByte(), 500))
        list.add(CashbackAccrualResponse(date.plusDays(2), 5.toByte(), 500))
        list.add(CashbackAccrualResponse(date.plusDays(3), 5.toByte(), 500))
        return list
    }
}
