/*
 * Builds a gzip-compressed binary message from an ExtendedProfile for the network emulation layer.
 * The builder collects an optional profile and an optional state byte. constructBeginning writes a
 * header made of a short 13 and a zero version byte. construct then appends the profile fields in
 * a fixed order and closes the stream. Both methods write to the same gzip stream, so
 * constructBeginning must run first for the header to come before the body.
 */
package biz.cylevik.winline.data.network.emulation.extended_profile

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructor
import biz.cylevik.winline.domain.profile.ExtendedProfile
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

class ExtendedProfileStepConstructor private constructor(val extendedProfile: ExtendedProfile?,
                                                         state: Byte?)
    : StepConstructor {

    /**
     * An explicit state from the builder wins over the profile's state, and 0 is used when both
     * are missing; e.g. state null and profile.state 3 gives 3.
     */
    private val stateValue: Byte by lazy { state ?: (extendedProfile?.state?.toByte() ?: 0) }

    class Builder {
        private var extendedProfile: ExtendedProfile? = null
        private var state: Byte? = null

        fun setState(value: Byte): Builder {
            this.state = value
            return this
        }

        fun setExtendedProfile(extendedProfile: ExtendedProfile): Builder {
            this.extendedProfile = extendedProfile
            return this
        }

        fun build(): ExtendedProfileStepConstructor = ExtendedProfileStepConstructor(
                extendedProfile,
                state
        )
    }

    /**
     * Created once per instance and shared by both construct methods; construct closes the gzip
     * wrapper, so each instance can only produce one message.
     */
    val outputStream = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(outputStream)
    override fun constructBeginning() {
        gzip.write((13.toShort().toBytes()))
        gzip.write(0.toByte().toBytes()) //version
    }

    override fun construct(): ByteString {
        // With no profile, this returns an empty ByteString and leaves the gzip stream open, so no
        // bytes from this instance are returned.
        val extendedProfile = this.extendedProfile ?: return ByteString.EMPTY
        gzip.write((extendedProfile.lastName.toBytes()))
        gzip.write((extendedProfile.firstName.toBytes()))
        gzip.write((extendedProfile.surname.toBytes()))
        gzip.write((extendedProfile.birthDay.toBytes()))
        gzip.write((extendedProfile.birthMonth.toBytes()))
        gzip.write((extendedProfile.birthYear.toBytes()))
        gzip.write((extendedProfile.country.toBytes()))
        gzip.write((extendedProfile.city.toBytes()))
        gzip.write((extendedProfile.zipCode.toBytes()))
        gzip.write((extendedProfile.region.toBytes()))
        gzip.write((extendedProfile.address.toBytes()))
        gzip.write(("".toBytes()))
        gzip.write((extendedProfile.phone.toBytes()))
        gzip.write((extendedProfile.email.toBytes()))
        gzip.write((extendedProfile.nickname.toBytes()))
        gzip.write((extendedProfile.pinCode.toBytes()))
        gzip.write((extendedProfile.favoriteTeamId.toBytes()))
        gzip.write((extendedProfile.currencyId.toBytes()))
        gzip.write((extendedProfile.noSMS.toBytes()))
        gzip.write((extendedProfile.noEmail.toBytes()))
        // The current time in epoch seconds.
        gzip.write(((System.currentTimeMillis() / 1000).toInt().toBytes())) //date
        gzip.write((extendedProfile.birthPlace.toBytes()))
        gzip.write((extendedProfile.inn.toBytes()))
        gzip.write((extendedProfile.snils.toBytes()))
        gzip.write((extendedProfile.addressCopy.toBytes()))
        gzip.write((stateValue.toBytes()))
        // The two values are joined as decimal text and parsed back as one byte, e.g. 1 and 2 give
        // "12", which becomes 12; the joined text must fit -128..127, or String.toByte throws.
        gzip.write("${extendedProfile.callNow.outputState.value}${extendedProfile.callNow.callNowState}".toByte().toBytes())
        gzip.write((extendedProfile.skypeCallAt.toBytes()))
        gzip.write((extendedProfile.stateLimit.toBytes()))
        gzip.write((extendedProfile.documentsCount.toBytes()))
        gzip.write((extendedProfile.hasDocsRequest.toBytes()))
        gzip.write((extendedProfile.requestText.toBytes()))
        // Writes one zeroed entry for each counted document, so the entry count matches the
        // documentsCount written above.
        for (i in 0 until extendedProfile.documentsCount) {
            gzip.write((0.toByte().toBytes())) //UnitCode
            gzip.write((0.toByte().toBytes())) //status
            gzip.write((0.toByte().toBytes())) //mime
            gzip.write((0.toByte().toBytes())) //compressedLen
            gzip.write(("").toBytes()) //comment
        }

        val freebetDepositActiveOffer = extendedProfile.freebetDepositOffer
        gzip.write(freebetDepositActiveOffer.typeParticipation.value.toBytes())
        gzip.write(freebetDepositActiveOffer.freebetSum)
        gzip.write(freebetDepositActiveOffer.minDepositAmount)
        gzip.write(freebetDepositActiveOffer.promotionEndTime)

        gzip.flush()
        // Closing writes the gzip trailer; the byte array read after this is a complete gzip
        // stream.
        gzip.close()
        return outputStream.toByteArray().toByteString()
    }

}
