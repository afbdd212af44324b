package biz.cylevik.winline.data.network.parser.files

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo.Place
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo.Registration
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo.Reward
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.util.LinkedList

/**
 * Decodes step 1349: header fields, then three count-prefixed lists read in order (registrations,
 * places, rewards).
 */
class TournamentsUserInfoStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1349

    override fun parse(byteBuffer: ByteBuffer) {

        val tournamentVersion = byteBuffer.int
        // The splash is shown when the byte is zero; any nonzero value hides it.
        val showSplash = byteBuffer.byte.toUnsignedInt() == 0
        val serverTime = byteBuffer.int
        // Convert bytes to characters
        val verticalBonusTerms =
            Char(code = byteBuffer.byte.toUnsignedInt())
        val horizontalBonusTerms =
            Char(code = byteBuffer.byte.toUnsignedInt())
        val loseLimit = byteBuffer.short.toUnsignedInt()
        // This timestamp is parsed as local time, while serverTime is kept as the raw int.
        val endDateTime = DateTimeController.parseLocal(timestamp = byteBuffer.int)

        // Read Registration count
        val registrationCount = byteBuffer.short.toUnsignedInt()
        val registrations = LinkedList<Registration>()
        repeat(registrationCount) {
            registrations.add(
                Registration(
                    id = byteBuffer.short.toUnsignedInt(),
                    isRegistered = byteBuffer.byte.toUnsignedInt() == 1
                )
            )
        }

        // Read Places count
        val placeCount = byteBuffer.short.toUnsignedInt()
        val places = LinkedList<Place>()
        // Each place is 22 bytes: a short id, an int sort, then two doubles truncated to Long, so
        // 150.9 becomes 150.
        repeat(placeCount) {
            places.add(
                Place(
                    id = byteBuffer.short.toUnsignedInt(),
                    sort = byteBuffer.int,
                    reward = byteBuffer.double.toLong(),
                    rewardInGold = byteBuffer.double.toLong()
                )
            )
        }

        // Read Reward count
        val rewardCount = byteBuffer.short.toUnsignedInt()
        val rewards = LinkedList<Reward>()
        // A reward has a variable length because of its date string, so the next entry's offset
        // depends on how many bytes the string takes.
        repeat(rewardCount) {
            val id = byteBuffer.short.toUnsignedInt()
            val winDate = byteBuffer.string()
            val type = TournamentBonusType.parse(byteBuffer.byte.toUnsignedInt())
            val amount = byteBuffer.int
            val freebetDaysAfterClaim = byteBuffer.int

            rewards.add(
                Reward(
                    id = id,
                    winDate = winDate,
                    type = type,
                    amount = amount,
                    freebetDaysAfterClaim = freebetDaysAfterClaim
                )
            )
        }

        // registrationCount is passed on separately but always equals the size of the
        // registrations list.
        val result = UserTournamentsInfo(
            tournamentVersion = tournamentVersion,
            showSplash = showSplash,
            serverTime = serverTime,
            verticalBonusTerms = verticalBonusTerms,
            horizontalBonusTerms = horizontalBonusTerms,
            loseLimit = loseLimit,
            endDateTime = endDateTime,
            registrationCount = registrationCount,
            registrations = registrations,
            places = places,
            rewards = rewards
        )
        LogsUtils.log("1349 step result:$result")
        rxBus.send(result)
    }

}
