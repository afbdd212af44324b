/*
 * Builds an emulated server reply to a tournament reward claim as gzip-compressed bytes. The
 * Builder collects an optional freebet result, an optional balance result and a tournament id;
 * build() is the only way to create an instance. constructBeginning writes a fixed short header.
 * construct then appends a one-byte reward tag and whichever payload blocks are present, closes
 * the stream and returns everything written as a ByteString.
 */
package biz.cylevik.winline.data.network.emulation.tournaments

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import okio.ByteString

/**
 * Создатель ответа на запрос STEP_TOURNAMENTS_TAKE_REWARD
 */
class TournamentsTakeRewardStepConstructor private constructor(
        private val freeBetResponse: FreebetsResponse?,
        private val balanceResponse: TournamentsTakeRewardResponse.BalanceResponse?,
        private val tournamentId: Int
) : StepConstructorImpl() {

    /**
     * Both this method and construct write into the inherited gzip stream, and construct closes
     * it, so this header must be written before construct runs.
     */
    override fun constructBeginning() {
        gzip.write(1352.toShort().toBytes())
    }

    override fun construct(): ByteString {
        // Tag 2 means only a freebet and 1 means only a balance; having both or neither gives 0.
        val rewardType: Int = when {
            freeBetResponse != null && balanceResponse == null -> 2
            freeBetResponse == null && balanceResponse != null -> 1
            else -> 0
        }

        return gzip.run {
            // The id is narrowed to a short, so large ids lose their value: 40000 becomes -25536.
            write(tournamentId.toShort().toBytes())
            write(rewardType.toByte().toBytes())

            write(1000.toBytes()) // баланс версия

            // Each block is written on its own null check, independently of the tag chosen above.
            balanceResponse?.run {
                write(balanceVersion.toShort().toBytes())
                write(inGameSum.toBytes())
                write(balance.toBytes())
                write(bonuses.toBytes())
                write(inputsCount.toBytes())
            }

            freeBetResponse?.apply {
                // Only the first freebet is sent, preceded by a short 1; a null or empty list
                // writes nothing here.
                list?.firstOrNull()?.also {
                    write(1.toShort().toBytes())
                    write(it.id.toBytes())
                    write(it.sum.toBytes())
                    write(it.minCoef.toBytes())
                    write(it.source.toBytes())
                    write(it.startedAt.toBytes())
                    write(it.endedAt.toBytes())
                    write(it.type.toBytes())
                }
            }

            flush()
            close()
        }.run {
            ByteString.of(*outputStream.toByteArray())
        }

    }

    //-------------------------INNERS---------------------------------//
    //---------------------------------------------------------------//
    //---------------------------------------------------------------//
    class Builder {
        private var freeBetResponse: FreebetsResponse? = null
        private var balanceResponse: TournamentsTakeRewardResponse.BalanceResponse? = null
        private var tournamentId: Int = 0

        fun setFreeBetResponse(freeBetResponse: FreebetsResponse?): Builder {
            this.freeBetResponse = freeBetResponse
            return this
        }

        fun setBalanceResponse(balanceResponse: TournamentsTakeRewardResponse.BalanceResponse?): Builder {
            this.balanceResponse = balanceResponse
            return this
        }

        fun setTournamentId(tournamentId: Int): Builder {
            this.tournamentId = tournamentId
            return this
        }

        fun build(): TournamentsTakeRewardStepConstructor {
            return TournamentsTakeRewardStepConstructor(
                    freeBetResponse,
                    balanceResponse,
                    tournamentId
            )
        }
    }
}
