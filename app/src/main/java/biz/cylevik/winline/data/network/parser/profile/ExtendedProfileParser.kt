/*
 * Decodes the step-13 binary response into an ExtendedProfile and publishes it on the RxBus. parse
 * reads fields strictly in wire order. A leading type byte decides whether the block of personal
 * data is present. Then come the account state, a count-prefixed list of document entries that is
 * consumed but not kept, and a freebet deposit offer whose ids follow only for participation types
 * 1 or 2. Each value is also recorded as text in the shared companion map, which is emptied again
 * just before the profile is sent.
 */
package biz.cylevik.winline.data.network.parser.profile

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

/**
 * Step 13: extended user profile.
 */

class ExtendedProfileParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    /**
     * Companion state is shared by every instance of this parser, not held per call.
     */
    companion object {
        const val stepId = 13 //13 0x0D
        /**
         * Holds the text form of each field read so far, keyed by name plus position. It is
         * cleared at both ends of parse, so it is only non-empty while a parse runs or after one
         * threw midway.
         */
        val mapOfFields: MutableMap<String, String> = mutableMapOf()
        /**
         * Set true once a type 0 response is seen, reset at both ends of parse, so it stays true
         * only if a full response fails partway.
         */
        var isFullResponse13step: Boolean = false
    }

    override fun getStepId(): Int {
        return ExtendedProfileParser.stepId
    }

    /**
     * Every read advances the same buffer, so the reads below must match the server layout
     * exactly; one field read out of place shifts all later ones.
     */
    override fun parse(byteBuffer: ByteBuffer) {

        LogsUtils.log("13 step start parsing.")

        // Reset first so values from an earlier parse never mix with this one.
        mapOfFields.clear()
        isFullResponse13step = false

        // These defaults are what the profile gets when type is not 0: empty strings, and -1 for
        // numbers.
        var lastName: String = ""
        var firstName: String = ""
        var surname: String = ""
        var birthDay: Short = -1
        var birthMonth: Short = -1
        var birthYear: Short = -1
        var country: String = ""
        var city: String = ""
        var zipCode: String = ""
        var region: String = ""
        var address: String = ""
        var string13: String = ""
        var phone: String = ""
        var email: String = ""
        var nickname: String = ""
        var pinCode: String = ""
        var favoriteTeamId: Int = -1
        var currendyId: Int = -1
        var noSms: Byte = -1
        var noEmail: Byte = -1
        var registeredAt: Int = -1
        var birthPlace: String = ""
        var inn: String = ""
        var snils: String = ""
        var addressCopy: String = ""

        // Type 0 is a full response; any other value skips straight to the state block.
        val type: Byte = byte_(byteBuffer)
        mapOfFields["type1"] = "$type"

        // Personal data is only present in the full response (type 0)
        if (type == 0.toByte()) {
            isFullResponse13step = true
            lastName = string(byteBuffer)
            mapOfFields["lastName2"] = "$lastName"
            firstName = string(byteBuffer)
            mapOfFields["firstName3"] = "$firstName"
            surname = string(byteBuffer)
            mapOfFields["surname4"] = "$surname"
            birthDay = byteBuffer.getShort()
            mapOfFields["birthDay5"] = "$birthDay"
            birthMonth = byteBuffer.getShort()
            mapOfFields["birthMonth6"] = "$birthMonth"
            birthYear = byteBuffer.getShort()
            mapOfFields["birthYear7"] = "$birthYear"
            country = string(byteBuffer)
            mapOfFields["country8"] = "$country"
            city = string(byteBuffer)
            mapOfFields["city9"] = "$city"
            zipCode = string(byteBuffer)
            mapOfFields["zipCode10"] = "$zipCode"
            region = string(byteBuffer)
            mapOfFields["region11"] = "$region"
            address = string(byteBuffer)
            mapOfFields["address12"] = "$address"
            string13 = string(byteBuffer)
            mapOfFields["string13"] = "emptyString"
            phone = string(byteBuffer)
            mapOfFields["phone14"] = phone
            email = string(byteBuffer)
            mapOfFields["email15"] = email
            nickname = string(byteBuffer)
            mapOfFields["nickname16"] = nickname
            pinCode = string(byteBuffer)
            mapOfFields["pinCode17"] = pinCode
            favoriteTeamId = byteBuffer.getInt()
            mapOfFields["favoriteTeamId18"] = "$favoriteTeamId"
            currendyId = byteBuffer.getInt()
            mapOfFields["currencyId19"] = "$currendyId"
            noSms = byte_(byteBuffer)
            mapOfFields["noSMS20"] = "$noSms"
            noEmail = byte_(byteBuffer)
            mapOfFields["noEmail21"] = "$noEmail"
            registeredAt = byteBuffer.getInt()
            mapOfFields["registeredAt22"] = "$registeredAt"
            birthPlace = string(byteBuffer)
            mapOfFields["birthPlace23"] = "$birthPlace"
            inn = string(byteBuffer)
            mapOfFields["inn24"] = "$inn"
            snils = string(byteBuffer)
            mapOfFields["snils25"] = "$snils"
            addressCopy = string(byteBuffer)
            mapOfFields["addressCopy26"] = "$addressCopy"
        }

        // From here on the fields are read for both full and partial responses.
        val state: Byte = byte_(byteBuffer)
        mapOfFields["state27"] = "$state"
        val callNow: Byte = byte_(byteBuffer)
        mapOfFields["callNow28"] = "$callNow"
        val skypeCallAt: Int = byteBuffer.getInt()
        mapOfFields["skypeCallAt29"] = "$skypeCallAt"
        val stateLimit: Byte = byte_(byteBuffer)
        mapOfFields["stateLimit30"] = "$stateLimit"
        // The count also sets how many document entries are read below; zero or a negative count
        // reads none.
        val documentsCount: Int = byteBuffer.getInt()
        mapOfFields["documentsCount31"] = "$documentsCount"

        val hasDocsRequest: Byte = byte_(byteBuffer)
        mapOfFields["hasDocsRequest32"] = "$hasDocsRequest"

        var requestText: String = ""
        // Only the exact value 1 means a request text follows; any other byte leaves requestText
        // empty.
        if (hasDocsRequest == 1.toByte() /*true*/) {
            requestText = string(byteBuffer)
            mapOfFields["requestText33"] = "$requestText"
        }

        // document entries are read and skipped
        for (any in 0 until documentsCount) {
            // Each entry is four single-byte fields and one string, read only to move past them,
            // so the profile's document list is passed empty.
            byte_(byteBuffer)//DocID
            byte_(byteBuffer)//StateId
            byte_(byteBuffer)//TypeId
            byte_(byteBuffer)//flags
            string(byteBuffer)//docRequestText
        }

        // Ids stay 0 unless the participation type carries them.
        var freebetDepositOfferParticipationType = 0
        var freebetDepositDepId = 0
        var freebetDepositBonusId = 0
        var freebetDepositCheckedAt = 0

        // The participation byte goes through toUnsignedInt before the comparison below.
        freebetDepositOfferParticipationType = toUnsignedInt(byte_(byteBuffer))

        // Types 1 and 2 carry three ints (deposit id, bonus id, check time). For type 0 or 3, say,
        // nothing more is read and the offer keeps zero ids.
        if (freebetDepositOfferParticipationType == 1 || freebetDepositOfferParticipationType == 2) {
            freebetDepositDepId = byteBuffer.getInt()
            freebetDepositBonusId = byteBuffer.getInt()
            freebetDepositCheckedAt = byteBuffer.getInt()
        }

        // Arguments are positional, so their order must follow the ExtendedProfile declaration.
        // registeredAt goes through DateTimeController.parseLocal and state through toUnsignedInt.
        val profile = ExtendedProfile(
            lastName,
            firstName,
            surname,
            birthDay,
            birthMonth,
            birthYear,
            country,
            city,
            zipCode,
            region,
            address,
            string13,
            phone,
            email,
            nickname,
            pinCode,
            favoriteTeamId,
            currendyId,
            noSms,
            noEmail,
            DateTimeController.parseLocal(registeredAt),
            birthPlace,
            inn,
            snils,
            addressCopy,
            toUnsignedInt(state),
            ExtendedProfile.CallNow.parse(callNow.toInt()),
            skypeCallAt,
            stateLimit,
            documentsCount,
            hasDocsRequest,
            requestText,
            mutableListOf(),
            ExtendedProfile.FreebetDepositOffer(
                true, TypeParticipation.parse(
                    freebetDepositOfferParticipationType
                ), freebetDepositDepId, freebetDepositBonusId, freebetDepositCheckedAt
            ),
            false
        )

        // Copied from the companion flag before it is reset below.
        profile.isFullResponse = isFullResponse13step

        LogsUtils.log("13 step end parsing. Extended profile = $profile freebetDepositOffer.typeParticipation = ${profile.freebetDepositOffer.typeParticipation.value}")
        LogsUtils.logResponse(
            "13 step\n" +
                    "state: ${profile.state}\n",
            Consts.LogsInAndOut.loginsKeys,
            ""
        )

        // After a normal return the shared state holds nothing from this response.
        mapOfFields.clear()
        isFullResponse13step = false

        rxBus.send(profile)
    }
}
