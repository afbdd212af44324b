/*
 * Decodes the VIP bonus club main screen from a step 1323 payload into one VipBonusClubMainData,
 * logs it and sends it on rxBus. The payload is read strictly in sequence: a balance, the levels,
 * an optional daily bonus, a history block, program details and a pipe-separated bonus string.
 * Each block depends on the counts and flags read before it, so skipping or reordering any read
 * shifts every later field.
 */
package biz.cylevik.winline.data.network.parser.vip_bonus_club

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.vip_bonus_club.LevelBonus
import biz.cylevik.winline.data.vip_bonus_club.ProgramType
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubMainData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusHistory
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.data.vip_bonus_club.VipClubBonusState
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.util.LinkedList

class VipBonusClubMainParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1323

    override fun parse(byteBuffer: ByteBuffer) {
        // This double becomes data.drop, truncated toward zero by toLong, so 12.9 gives 12.
        val dollar = byteBuffer.double
        val claimedLevel = byteBuffer.byte_.toUnsignedInt()
        val dailyBonusType = VipBonusType.parse(byteBuffer.byte_.toUnsignedInt())
        val vipLevelsBonusCount = byteBuffer.byte_.toUnsignedInt()
        // The loop runs on levelsCount; vipLevelsBonusCount is only passed on as it was read.
        val levelsCount = byteBuffer.byte_.toUnsignedInt()
        val levels = LinkedList<LevelBonus>()
        for (i in 0 until levelsCount) {
            val level = byteBuffer.byte_.toUnsignedInt()
            // Inside the loop this int dollar shadows the outer double, so it fills only the level
            // entry.
            val dollar = byteBuffer.int
            val dateLong = byteBuffer.int
            val date: LocalDateTime?
            val available: Boolean
            // A zero time gives a null date and marks the level available; a nonzero time is
            // converted to a date and marks the level not available.
            if (dateLong != 0) {
                date = DateTimeController.parseLocal(dateLong)
                available = false
            } else {
                date = null
                available = true
            }
            levels.add(LevelBonus(level, dollar, date, available))
        }

        val dailyBonusSum: Int
        // A flag byte of 1 means an int sum and one more byte follow; any other flag means neither
        // is present and the sum is 0.
        if (byteBuffer.byte_.toUnsignedInt() == 1) {
            dailyBonusSum = byteBuffer.int
            val dailyBonusAvailablePlus = byteBuffer.byte_.toUnsignedInt()
        } else {
            dailyBonusSum = 0
        }
        // These are the same 10-byte records that VipBonusClubHistoryParser reads.
        val countHistory = byteBuffer.byte_.toUnsignedInt()
        val history = LinkedList<VipBonusHistory>()
        for (i in 0 until countHistory) {
            val date = DateTimeController.parseLocal(byteBuffer.int)
            val sum = byteBuffer.int
            val bonusType = VipBonusType.parse(byteBuffer.byte_.toUnsignedInt())
            val stateBonus = VipClubBonusState.parse(byteBuffer.byte_.toUnsignedInt())
            history.add(VipBonusHistory(
                    date = date,
                    sum = sum,
                    type = bonusType,
                    state = stateBonus
            ))
        }
        // Empty history is what marks the last history page.
        val passesProgram = countHistory == 0
        val programType = ProgramType.parse(byteBuffer.byte_.toUnsignedInt())
        val startProgramUnix = byteBuffer.int
        // The start int is always read so that later fields stay aligned; for ProgramType.NO it is
        // simply not converted, which leaves startDate null.
        val serverStartDate = if(programType != ProgramType.NO)
            DateTimeController.parseLocal(startProgramUnix)
        else null
        // The parsed time goes through DateTimeController.toServerZonedDateTime, is moved three
        // hours forward and then loses its zone; a null date stays null.
        val startDate = serverStartDate?.let {
            DateTimeController.toServerZonedDateTime(it)
                    .plusHours(3)
                    .toLocalDateTime()
        }
        val countDaysInProgram = byteBuffer.byte_.toUnsignedInt()
        val passedDaysInProgram = byteBuffer.byte_.toUnsignedInt()
        val nextSum = byteBuffer.int

        // Parts are taken by position and fall back to 0 when missing or not numeric; for example,
        // "120|40|x" gives 120, 40 and 0.
        val split = byteBuffer.string().split("|")
        val vipClubReceivedBonus = split.getOrNull(0)?.toIntOrNull() ?: 0
        val tournamentReceivedBonus = split.getOrNull(1)?.toIntOrNull() ?: 0
        val bonusClubReceivedBonus = split.getOrNull(2)?.toIntOrNull() ?: 0


        // For data built here, isActual is always true and historyPage is always 2.
        val data = VipBonusClubMainData(
                isActual = true,
                drop = dollar.toLong(),
                level = claimedLevel,
                dailyBonusType = dailyBonusType,
                vipLevelsBonusCount = vipLevelsBonusCount,
                levelsBonus = levels,
                dailyBonusSum = dailyBonusSum,
                history = history,
                historyPage = 2,
                isLastPage = passesProgram,
                programType = programType,
                programStartDate = startDate,
                countDaysInProgram = countDaysInProgram,
                passedDaysInProgram = passedDaysInProgram,
                nextDailyBonusSum = nextSum,
                vipClubReceivedBonus = vipClubReceivedBonus,
                tournamentReceivedBonus = tournamentReceivedBonus,
                bonusClubReceivedBonus = bonusClubReceivedBonus
        )
        LogsUtils.log("""
            ${getStepId()} step
            bc.main
            
            drop - ${data.drop}
            level - ${data.level}
            dailyBonusType - ${data.dailyBonusType.name}
            vipLevelsBonusCount - ${data.vipLevelsBonusCount}
            dailyBonusSum - ${data.dailyBonusSum}
            programType - ${data.programType.name}
            programStartDate - ${data.programStartDate}
            countDaysInProgram - ${data.countDaysInProgram}
            passedDaysInProgram - ${data.passedDaysInProgram}
            nextDailyBonusSum - ${data.nextDailyBonusSum}
            vipClubReceivedBonus - ${data.vipClubReceivedBonus}
            tournamentReceivedBonus - ${data.tournamentReceivedBonus}
            bonusClubReceivedBonus - ${data.bonusClubReceivedBonus}
            """.trimIndent())
        rxBus.send(data)
    }
}
