/*
 * Decodes the reply carrying all data tied to already sold bets into a BetSoldOutDataResponse and
 * publishes it on the RxBus. parse reads four consecutive sections: sold lines, their samples with
 * coefficient rows, market and sport id lists, and four scaled settings coefficients. Each list is
 * preceded by its own count, so the sections can only be read in exactly this order. The samples
 * section has the same layout as the one read by BetResultStepParser2.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.coupon.models.BetSoldOutDataResponse
import biz.cylevik.winline.data.coupon.models.SampleKoef
import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import biz.cylevik.winline.data.coupon.models.SoldBetSettings
import biz.cylevik.winline.data.coupon.models.SoldBetSettings.Market01
import biz.cylevik.winline.data.coupon.models.SoldBetSettings.Market05
import biz.cylevik.winline.data.coupon.models.SoldBetSettings.Sport1
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import java.nio.ByteBuffer
import java.util.LinkedList

/**
 * Парсер сообщений
 * Ответ на запрос всех связанных с уже отправленной ставкой данных
 */
class BetSoldOutDataParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {

        // The line count is an unsigned short (up to 65535), while every later count is a single
        // unsigned byte (up to 255).
        val linesCnt: Int = byteBuffer.short.toUnsignedInt()
        val soldBetLines: LinkedList<SoldBetLine> = LinkedList<SoldBetLine>()
        for (i in 0 until linesCnt) {
            val bet = SoldBetLine()
            bet.betId = byteBuffer.int.toUInt()
            bet.rt = byteBuffer.byte_.toUnsignedInt()
            bet.lineId = byteBuffer.int.toUInt()
            bet.prematch = byteBuffer.byte_.toUnsignedInt()
            bet.live = byteBuffer.byte_.toUnsignedInt()
            bet.idSample = byteBuffer.short.toUnsignedInt()
            // Here the coefficient arrives as unsigned hundredths, so a raw 185 becomes 1.85.
            // Values above Int.MAX_VALUE stay positive through toUInt.
            bet.koef = byteBuffer.int.toUInt().toDouble() / 100.0
            soldBetLines.add(bet)
        }

        val samplesCnt: Int = byteBuffer.byte_.toUnsignedInt()
        val soldBetSamples: LinkedList<SoldBetSample> = LinkedList<SoldBetSample>()

        for (i in 0 until samplesCnt) {
            val sample = SoldBetSample()
            sample.id = byteBuffer.short.toUnsignedInt()
            sample.timeout = byteBuffer.int
            // maxKoef is taken without scaling, while the two multipliers below are signed shorts
            // divided by 100.
            sample.maxKoef = byteBuffer.int.toUInt().toDouble()
            sample.multRaise = byteBuffer.short.toDouble() / 100.0
            sample.multFail = byteBuffer.short.toDouble() / 100.0

            val koefsCount = byteBuffer.byte_.toUnsignedInt()
            for (j in 0 until koefsCount) {
                val koef = SampleKoef()
                koef.kmin = byteBuffer.short.toDouble() / 100.0
                koef.setKMax(byteBuffer.short.toUShort())
                koef.aval = byteBuffer.short.toDouble() / 10.0
                // Each coefficient row holds kmin in hundredths, kmax raw as an unsigned short,
                // aval in tenths and cval in negated thousandths, so a raw cval of 250 gives
                // -0.25.
                koef.cval = byteBuffer.short.toDouble() / -1000.0

                sample.sampleKoefs.add(koef)
            }
            soldBetSamples.add(sample)
        }

        val settings = SoldBetSettings()

        // Market05 entries hold an id and a type byte; the Market01 and Sport1 entries below hold
        // only an id.
        val markets05Cnt = byteBuffer.byte_.toUnsignedInt()
        for (i in 0 until markets05Cnt) {
            val markets05 = Market05()
            markets05.id = byteBuffer.short.toUnsignedInt()
            markets05.type = byteBuffer.byte_.toUnsignedInt()
            settings.markets05.add(markets05)
        }

        val markets01Cnt = byteBuffer.byte_.toUnsignedInt()
        for (i in 0 until markets01Cnt) {
            val markets01 = Market01()
            markets01.id = byteBuffer.short.toUnsignedInt()
            settings.markets01.add(markets01)
        }

        val sports1Cnt = byteBuffer.byte_.toUnsignedInt()
        for (i in 0 until sports1Cnt) {
            val sports1 = Sport1()
            sports1.id = byteBuffer.short.toUnsignedInt()
            settings.sports1.add(sports1)
        }

        // The four settings coefficients are signed hundredths, so a raw 120 gives 1.2.
        settings.koef = byteBuffer.short.toDouble() / 100.0
        settings.koefA = byteBuffer.short.toDouble() / 100.0
        settings.koefB = byteBuffer.short.toDouble() / 100.0
        settings.koefC = byteBuffer.short.toDouble() / 100.0

        val response = BetSoldOutDataResponse(soldBetLines, soldBetSamples, settings)

        rxBus.send(response)
    }

    override fun getStepId(): Int {
        return 1316
    }
}
