/*
 * Serializes one bonus mechanic into a gzip stream as a type byte, a size byte and a payload whose
 * layout depends on the type. The size comes from PromotionsMechanicType, and each branch writes
 * its layout only when that size matches the value it expects. Types that depend on state pick
 * which fields fill the slots and write zeros in the unused ones, so the slot count does not
 * change with state. Each type reads only some of the fields, and the rest are ignored for that
 * type.
 */
package biz.cylevik.winline.data.network.responses.promotions

import biz.cylevik.base.extension.toBytes
import java.util.zip.GZIPOutputStream

class PromotionsMechanic(
    val type: PromotionsMechanicType,
    val endDate: Int,
    val countDays: Int,
    val depositSum: Int,
    val freeBetSum: Int,
    val percent: Int,
    val betIdNotLose: Long,
    val stateBonusDep: Int,
    val state: Int
) {
    fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        // The value goes through toByte, so UNKNOWN's -1 is written as the byte -1.
        gzipOutputStream.write(type.value.toByte().toBytes())
        gzipOutputStream.write(type.sizeBytes.toBytes())
        when (type) {
            PromotionsMechanicType.BET_NOT_LOSE -> {
                // The layout here is a state byte followed by one Int slot; state 2, and any state
                // outside 1 to 3, fills that slot with zero.
                if (type.sizeBytes == 5.toByte()) {
                    // Only the low eight bits of state are written, so 300 becomes 44, while the
                    // when below branches on the full Int.
                    gzipOutputStream.write(state.toByte().toBytes())
                    when (state) {
                        1 -> {
                            gzipOutputStream.write(endDate.toBytes())
                        }
                        2 -> {
                            gzipOutputStream.write(0.toBytes())
                        }
                        3 -> {
                            // toInt keeps only the low 32 bits of the Long bet id.
                            gzipOutputStream.write(betIdNotLose.toInt().toBytes())
                        }
                        else -> {
                            gzipOutputStream.write(0.toBytes())
                        }
                    }
                } else {
                    repeat(type.sizeBytes.toInt()) {
                        gzipOutputStream.write(0.toBytes()) //ошибка парсинга количества байт
                    }
                }
            }

            PromotionsMechanicType.X2_BALLS_FOR_DEPOSIT, PromotionsMechanicType.X3_BALLS_FOR_DEPOSIT -> {
                if (type.sizeBytes == 9.toByte()) {
                    gzipOutputStream.write(state.toByte().toBytes())
                    // States 1 and 2 write endDate and then countDays; any other state writes two
                    // zeros in their place.
                    if (state == 1
                        || state == 2
                    ) {
                        gzipOutputStream.write(endDate.toBytes())
                        gzipOutputStream.write(countDays.toBytes())
                    } else {
                        gzipOutputStream.write(0.toBytes())
                        gzipOutputStream.write(0.toBytes())
                    }
                } else {
                    repeat(type.sizeBytes.toInt()) {
                        gzipOutputStream.write(0.toBytes()) //ошибка парсинга количества байт
                    }
                }
            }

            PromotionsMechanicType.FREE_BET_FOR_DEPOSIT_5 -> {
                if (type.sizeBytes == 12.toByte()) {
                    // There is no state byte for this type: endDate, depositSum and then
                    // freeBetSum.
                    gzipOutputStream.write(endDate.toBytes())
                    gzipOutputStream.write(depositSum.toBytes())
                    gzipOutputStream.write(freeBetSum.toBytes())
                } else {
                    repeat(type.sizeBytes.toInt()) {
                        gzipOutputStream.write(0.toBytes()) //ошибка парсинга количества байт
                    }
                }
            }

            PromotionsMechanicType.PERCENT_TO_DEPOSIT -> {
                if (type.sizeBytes == 12.toByte()) {
                    // Same layout as FREE_BET_FOR_DEPOSIT_5, with percent in the third slot.
                    gzipOutputStream.write(endDate.toBytes())
                    gzipOutputStream.write(depositSum.toBytes())
                    gzipOutputStream.write(percent.toBytes())
                } else {
                    repeat(type.sizeBytes.toInt()) {
                        gzipOutputStream.write(0.toBytes()) //ошибка парсинга количества байт
                    }
                }
            }

            PromotionsMechanicType.FREE_BET_FOR_DEPOSIT_12 -> {
                if (type.sizeBytes == 8.toByte()) {
                    // Only endDate and depositSum are written for this type.
                    gzipOutputStream.write(endDate.toBytes())
                    gzipOutputStream.write(depositSum.toBytes())
                } else {
                    repeat(type.sizeBytes.toInt()) {
                        gzipOutputStream.write(0.toBytes()) //ошибка парсинга количества байт
                    }
                }
            }

            PromotionsMechanicType.BONUS_DEPOSIT -> {
                if (type.sizeBytes == 13.toByte()) {
                    // The order differs from the other deposit types: state byte, then freeBetSum,
                    // depositSum, and endDate last.
                    gzipOutputStream.write(stateBonusDep.toByte().toBytes())
                    gzipOutputStream.write(freeBetSum.toBytes())
                    gzipOutputStream.write(depositSum.toBytes())
                    gzipOutputStream.write(endDate.toBytes())
                } else {
                    repeat(type.sizeBytes.toInt()) {
                        gzipOutputStream.write(0.toBytes()) //ошибка парсинга количества байт
                    }
                }
            }

            PromotionsMechanicType.UNKNOWN -> {
                // UNKNOWN has size 0, so nothing follows its type and size bytes.
                repeat(type.sizeBytes.toInt()) {
                    gzipOutputStream.write(0.toBytes()) //ошибка парсинга типа
                }
            }
        }
    }
}
