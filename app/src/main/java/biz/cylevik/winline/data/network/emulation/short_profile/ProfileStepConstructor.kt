/*
 * Serialises a Profile into a gzip-compressed binary record. constructBeginning writes a short
 * header, then construct writes the profile fields in a fixed order, with the position of each
 * write defining the format. construct hands the cashback section to writeCashBackData, which
 * writes the accrual count and then calls writeCashBackAccruals for the entries. construct closes
 * the stream, so each instance serves one record. A null profile gives an empty result.
 */
package biz.cylevik.winline.data.network.emulation.short_profile

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructor
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.domain.profile.Profile
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

class ProfileStepConstructor private constructor(val profile: Profile?) : StepConstructor {

    /**
     * outputStream collects the compressed bytes, and gzip wraps it; every write method in this
     * class goes through gzip.
     */
    val outputStream = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(outputStream)

    override fun constructBeginning() {
        gzip.write(12.toShort().toBytes())
    }

    override fun construct(): ByteString? {
        // Returns before touching or closing gzip, so any header written by constructBeginning
        // stays in the stream and is not returned.
        if (profile == null) {
            return ByteArray(0).toByteString()
        }

        gzip.write(0.toByte().toBytes())
        gzip.write(profile.digitsLogin.toBytes())
        gzip.write(profile.lastName.toBytes())
        gzip.write(profile.firstName.toBytes())
        gzip.write(profile.surname.toBytes())
        gzip.write(profile.email.toBytes())
        gzip.write(profile.currencyId.toBytes())
        gzip.write(profile.bonus24StartedAt.toBytes())
        gzip.write(profile.minBetValue.toBytes())
        // These three slots are filled with fixed values, not profile data.
        gzip.write(1.3.toBytes())
        gzip.write("".toBytes())
        gzip.write("".toBytes())
        gzip.write(profile.session.toBytes())
        gzip.write(profile.maxBetValue.toBytes())
        gzip.write(0.toByte().toBytes())
        gzip.write(200.0.toBytes())
        gzip.write(0.toByte().toBytes())

        // The whole cashback block, including its accruals, sits between the 0 byte above and the
        // verification status below.
        writeCashBackData(gzip, profile)

        // Unknown verification status is sent as 5
        gzip.write((profile.videoVerificationStatus.value ?: 5).toByte().toBytes())
        gzip.write((if (profile.isFreebetRevoked) 1 else 0).toByte().toBytes())
        gzip.write(profile.token.toBytes())
        gzip.write(profile.scoring.toBytes())
        gzip.write(profile.favoriteTeamId.toBytes())
        gzip.write(profile.favoriteTeam.toBytes())
        gzip.write(profile.favouriteTeamSportId.toShort().toBytes())
        gzip.write((if (profile.isPartner) 1 else 0).toByte().toBytes())
        gzip.write(profile.dateSelection.toBytes())
        gzip.write(profile.favoriteNationalTeamId.toInt().toBytes())
        gzip.write(profile.favoriteNationalTeamInGame.toBytes())
        gzip.write(profile.numberOfFavoriteNationalTeamChanges.toByte().toBytes())

        // Pairs each name with the sport id at the same index, so the two sequences must line up;
        // no length prefix is written before these pairs.
        for (i in profile.favoriteNationalTeamNames.indices) {
            val teamName = profile.favoriteNationalTeamNames[i]
            val sportId = profile.favoriteNationalTeamSportIds[i]
            gzip.write(teamName.toBytes())
            gzip.write(sportId.toBytes())
        }

        gzip.write(profile.captchaSession.toBytes())
        gzip.write(profile.captchaClient.toBytes())
        gzip.write(profile.freebetForVerification.toByte().toBytes())
        gzip.write(profile.vipLevel.toByte().toBytes())
        gzip.write(profile.vipDailyBonusData.toByte().toBytes())
        gzip.write(profile.vipLevelsBonusCount.toByte().toBytes())
        // Closing the stream emits the gzip trailer, which must happen before outputStream is
        // read.
        gzip.flush()
        gzip.close()

        return outputStream.toByteArray().toByteString()
    }

    /**
     * The min bet and min deposit are divided by 100 before being narrowed to a short, so 5000 is
     * written as 50. The percent fields are narrowed to single bytes.
     */
    fun writeCashBackData(gzip: GZIPOutputStream, profile: Profile) {
        gzip.write(profile.cashbackData.cashbackPercent.toByte().toBytes())
        gzip.write(profile.cashbackData.minPercent.toByte().toBytes())
        gzip.write(profile.cashbackData.maxPercent.toByte().toBytes())
        gzip.write((profile.cashbackData.minBetForCashback / 100).toShort().toBytes())
        gzip.write((profile.cashbackData.minDepositForCashback / 100).toShort().toBytes())
        // The current time in epoch seconds.
        gzip.write((System.currentTimeMillis() / 1000).toInt().toBytes())
        gzip.write(0.toShort().toBytes())
        // The accrual count is written as an int ahead of the entries, so a reader knows how many
        // entries follow.
        gzip.write(profile.cashbackData.cashbackAccurals.size.toBytes())
        writeCashBackAccruals(gzip, profile)
    }

    /**
     * Each accrual takes three writes in this order: an int timestamp, a byte percent and its sum.
     */
    fun writeCashBackAccruals(gzip: GZIPOutputStream, profile: Profile) {
        for (accrual: CashbackAccrual in profile.cashbackData.cashbackAccurals) {
            with(gzip) {
                // Every accrual gets the current time rather than a value from the accrual, in
                // epoch seconds as above.
                write((System.currentTimeMillis() / 1000).toInt().toBytes())
                write(accrual.percent.toByte().toBytes())
                write(accrual.sum.toBytes())
            }
        }
    }

    class Builder {

        /**
         * Stays null unless setProfile is called, and in that case construct returns an empty
         * ByteString.
         */
        private var profile: Profile? = null

        fun setProfile(profile: Profile): Builder {
            this.profile = profile
            return this
        }

        fun build(): ProfileStepConstructor {
            return ProfileStepConstructor(profile)
        }
    }
}
