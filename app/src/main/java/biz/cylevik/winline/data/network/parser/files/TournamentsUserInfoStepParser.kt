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

        val version = byteBuffer.int
        // The phone is visible when the byte is zero; any nonzero value hides it.
        val isPhoneVisible = byteBuffer.byte.toUnsignedInt() == 0
        val lastChangePhoneAndAvatarDate = byteBuffer.int
        // The two shown phone digits come as single bytes
        val phoneFirstNumber =
            Char(code = byteBuffer.byte.toUnsignedInt())
        val phoneSecondNumber =
            Char(code = byteBuffer.byte.toUnsignedInt())
        val avatar = byteBuffer.short.toUnsignedInt()
        // This timestamp is parsed as local time, while the change date is kept as the raw int.
        val registrationDate = DateTimeController.parseLocal(date = byteBuffer.int)

        // Read Registration count
        val registrationCount = byteBuffer.short.toUnsignedInt()
        val registrations = LinkedList<Registration>()
        repeat(registrationCount) {
            registrations.add(
                Registration(
                    tournamentId = byteBuffer.short.toUnsignedInt(),
                    isRegistered = byteBuffer.byte.toUnsignedInt() == 1
                )
            )
        }

        // Read Places count
        val placeCount = byteBuffer.short.toUnsignedInt()
        val places = LinkedList<Place>()
        // Each place is 22 bytes: a short id, an int place, then two doubles truncated to Long, so
        // 150.9 becomes 150.
        repeat(placeCount) {
            places.add(
                Place(
                    tournamentsId = byteBuffer.short.toUnsignedInt(),
                    place = byteBuffer.int,
                    currentDrop = byteBuffer.double.toLong(),
                    dropToNextPlace = byteBuffer.double.toLong()
                )
            )
        }

        // Read Reward count
        val rewardCount = byteBuffer.short.toUnsignedInt()
        val rewards = LinkedList<Reward>()
        // A reward has a variable length because of its name string, so the next entry's offset
        // depends on how many bytes the string takes.
        repeat(rewardCount) {
            val tournamentId = byteBuffer.short.toUnsignedInt()
            val tournamentName = byteBuffer.string()
            val type = TournamentBonusType.parse(byteBuffer.byte.toUnsignedInt())
            val sum = byteBuffer.int
            val place = byteBuffer.int

            rewards.add(
                Reward(
                    tournamentId = tournamentId,
                    tournamentName = tournamentName,
                    type = type,
                    sum = sum,
                    place = place
                )
            )
        }

        // The registration count is passed on separately but always equals the size of the
        // registrations list.
        val result = UserTournamentsInfo(
            version = version,
            isPhoneVisible = isPhoneVisible,
            lastChangePhoneAndAvatarDate = lastChangePhoneAndAvatarDate,
            phoneFirstNumber = phoneFirstNumber,
            phoneSecondNumber = phoneSecondNumber,
            avatar = avatar,
            registrationDate = registrationDate,
            registrationInTournamentsCount = registrationCount,
            registrations = registrations,
            places = places,
            rewards = rewards
        )
        LogsUtils.log("1349 step result:$result")
        rxBus.send(result)
    }

}
