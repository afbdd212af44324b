/*
 * Decodes the express bonus settings and an optional express-of-the-day table into an
 * ExpressBonusResponse and publishes it on the RxBus. parse first reads the bonus percent list,
 * whose leading count byte also decides isExpressBonusEnabled. A flag byte then gates a long block
 * of rates, tunes, header lists and two data tables, read strictly in sequence with each list
 * preceded by its own count byte.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.ExpressBonusResponse
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.ExpressOfDayData
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.Table
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.Tune
import java.nio.ByteBuffer

class ExpressBonusParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        val percentCnt = byteBuffer.byte_
        val response = ExpressBonusResponse()
        // A positive count brings a minimum coefficient in hundredths (raw 150 gives 1.5),
        // followed by that many percent bytes read as signed values.
        if (percentCnt > 0) {
            val minKoef = byteBuffer.short / 100.0
            val percents = mutableListOf<Int>()
            for (i in 0 until percentCnt) {
                percents.add(byteBuffer.byte_.toInt())
            }
            response.minKoef = minKoef
            response.percents = percents
            response.isExpressBonusEnabled = true
        }
        // A zero count reads nothing more here and sets the bonus fields to disabled, zero and an
        // empty list.
        if (percentCnt == 0.toByte()) {
            response.isExpressBonusEnabled = false
            response.minKoef = 0.0
            response.percents = emptyList()
        }
        // Only a byte of exactly 1 opens the table block; otherwise this parser does not set
        // expressOfDayData.
        val hasTable = byteBuffer.byte_ == 1.toByte()
        if (hasTable) {
            // The three bonus rates are signed hundredths, so a raw 250 gives 2.5.
            val bonusRate1 = byteBuffer.short / 100.0
            val bonusRate2 = byteBuffer.short / 100.0
            val bonusRate3 = byteBuffer.short / 100.0
            val dataUpdate = byteBuffer.byte_
            val dateUpdateTable = byteBuffer.byte_
            val tunesCount = byteBuffer.byte_
            val tuneItems = mutableListOf<Tune>()
            for (i in 0 until tunesCount) {
                val tuneType = byteBuffer.byte_
                // Each tune weight is the raw short multiplied by 100, so a raw 15 becomes 1500.
                val tuneWeight = byteBuffer.short * 100
                tuneItems.add(Tune(tuneType, tuneWeight))
            }
            // Both header lists are counted by a byte and hold signed shorts widened to Int.
            val table1HeaderCount = byteBuffer.byte_
            val table1Header = arrayListOf<Int>()
            for (i in 0 until table1HeaderCount) {
                table1Header.add(byteBuffer.short.toInt())
            }
            val table2HeaderCount = byteBuffer.byte_
            val table2Header = arrayListOf<Int>()
            for (i in 0 until table2HeaderCount) {
                table2Header.add(byteBuffer.short.toInt())
            }
            //table1
            val table1DataCount = byteBuffer.byte_
            val table1Data = arrayListOf<Table.Data>()
            // Each data row is a type byte and two signed shorts, and both tables use this same
            // layout.
            for (i in 0 until table1DataCount) {
                val tableDataType = byteBuffer.byte_
                val tableDataTune1 = byteBuffer.short
                val tableDataTune2 = byteBuffer.short
                table1Data.add(Table.Data(tableDataType.toInt(), tableDataTune1.toInt(), tableDataTune2.toInt()))
            }
            val table1 = Table(table2Header, table1Data)
            //table2
            val table2ColumnsCount = byteBuffer.byte_
            val table2Columns = arrayListOf<Int>()
            for (i in 0 until table2ColumnsCount) {
                table2Columns.add(byteBuffer.short.toInt())
            }
            val table2DataCount = byteBuffer.byte_
            val table2Data = arrayListOf<Table.Data>()
            for (i in 0 until table2DataCount) {
                val tableDataType = byteBuffer.byte_
                val tableDataTune1 = byteBuffer.short
                val tableDataTune2 = byteBuffer.short
                table2Data.add(Table.Data(tableDataType.toInt(), tableDataTune1.toInt(), tableDataTune2.toInt()))
            }
            val table2 = Table(table2Columns, table2Data)
            // The result bundles the three rates, the two raw update bytes, the tunes, the first
            // header list and both tables.
            response.expressOfDayData = ExpressOfDayData(
                bonusRate1,
                bonusRate2,
                bonusRate3,
                dataUpdate.toInt(),
                dateUpdateTable.toInt(),
                tuneItems,
                table1Header,
                table1,
                table2
            )
        }
        rxBus.send(response)
    }

    override fun getStepId(): Int = 121
}
