/*
 * Holds a user's extended profile and derives display values and verification flags from it. The
 * constructor computes fullName and the dd.MM.yyyy birth date once. Most checks only test the
 * numeric state against fixed sets in the companion object. The nested CallNow splits one packed
 * integer into an OutputState and a remainder, and FreebetDepositOffer carries the deposit
 * promotion terms.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.presentation.utils.PhoneNumberFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

data class ExtendedProfile(
    val lastName: String,
    val firstName: String,
    val surname: String,
    val birthDay: Short,
    val birthMonth: Short,
    val birthYear: Short,
    val country: String,
    val city: String,
    val zipCode: String,
    val region: String,
    val address: String,
    val token: String,
    val phone: String,
    val email: String,
    val nickname: String,
    val pinCode: String,
    val favoriteTeamId: Int,
    val currencyId: Int,
    val noSMS: Byte,
    val noEmail: Byte,
    val registeredAt: LocalDateTime,
    val birthPlace: String,
    val inn: String,
    val snils: String,
    val addressCopy: String,
    val state: Int,
    val callNow: CallNow,
    val skypeCallAt: Int,
    val stateLimit: Byte,
    val documentsCount: Int,
    val hasDocsRequest: Byte,
    val requestText: String,
    val documentRequests: List<DocumentRequest>,
    val freebetDepositOffer: FreebetDepositOffer,
    val freebetDepositIsEnded: Boolean,
) {
    val fullName: String
    val bdate: String
    /**
     * Not a constructor parameter, so it starts as false and is left out of equals, hashCode and
     * copy.
     */
    var isFullResponse: Boolean = false
    var lastDepositTypeParticipation: TypeParticipation? = null

    init {
        // Blank parts are kept, so an empty surname leaves a trailing space, as in "Smith John ".
        fullName = "$lastName $firstName $surname"

        // A missing day (0) is shown as the 1st
        val day = if (birthDay >= 1) birthDay else (1).toShort()
        // A missing month (0) is shown as January
        val month = if (birthMonth >= 1) birthMonth else (1).toShort()
        val year = birthYear

        // LocalDate.of throws DateTimeException when day is out of range for the month.
        val date = LocalDate.of(year.toInt(), month.toInt(), day.toInt())
        // For example, birthDay 0, birthMonth 0 and birthYear 1990 give "01.01.1990".
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        bdate = date.format(formatter)
    }

    /**
     * True for callNowState 90, 91, 100 or 101, or for either NOT_GRANTED_SMART_ENGINE output
     * state, whatever the account state is.
     */
    fun needShowSE(): Boolean = listOf(90, 91, 100, 101).contains(callNow.callNowState) ||
            callNow.outputState == CallNow.OutputState.NOT_GRANTED_SMART_ENGINE_STATE ||
            callNow.outputState == CallNow.OutputState.NOT_GRANTED_SMART_ENGINE_STATE_2

    fun getFormatPhone() = PhoneNumberFormatter.format(phone)

    /**
     * Counts whole years only, so a birthday still to come this year is not counted yet. Unlike
     * bdate, only the month falls back to 1 here.
     */
    fun getAge(): Long = ChronoUnit.YEARS.between(
        LocalDate.of(birthYear.toInt(), if (birthMonth >= 1) birthMonth.toInt() else 1, birthDay.toInt()),
        LocalDate.now(),
    )

    fun isNeedActivateByPhone(): Boolean = NEED_REQUEST_CALL_STATES.contains(state)

    fun isNeedRequestCall(): Boolean = NEED_REQUEST_CALL_STATES.contains(state)

    fun isNeedFillingPassport(): Boolean = state == 1

    fun isCallRequested(): Boolean = state == 12

    fun isRealMoneyForBetsAvailable(): Boolean = REAL_MONEY_AVAILABLE_STATES.contains(state)

    val isStateWaiting: Boolean
        get() = WAITINGS_STATES.contains(state)

    fun isActivated(): Boolean = ACTIVATED_STATES.contains(state)

    /**
     * Only states 17, 18 and 19 can ask for the name, and only when the first or last name is
     * blank. A blank surname alone does not count.
     */
    val needRequestFio: Boolean
        get() = (firstName.isBlank() || lastName.isBlank()) && V3_V4_STATES.contains(state)

    val cupisV3: Boolean
        get() = CUPIS_V3.contains(state)

    val cupisBirthdayV4: Boolean
        get() = CUPIS_BIRTHDAY.contains(state)

    /**
     * True only for states 5, 16, 17, 18 or 19, and for 17 to 19 the first and last names must be
     * non-blank. No state is in both the birthday set and the real-money set, so that term never
     * changes the result.
     */
    fun isIdentified(): Boolean = !needRequestFio && !cupisBirthdayV4 && isRealMoneyForBetsAvailable()

    /**
     * True for every state outside 17, 18 and 19 except 5 and 16, which count as identified.
     */
    fun isClientV3(): Boolean = !isIdentified() && !V3_V4_STATES.contains(state)

    fun isV3v4States(): Boolean = V3_V4_STATES.contains(state)

    fun isAccountExist(): Boolean {
        return state == ACCOUNT_EXIST
    }

    /**
     * A null profile is never identified. OLD registration uses the full check with names, and any
     * other type only needs a real-money state.
     */
    fun isIdentified(profile: Profile?): Boolean {
        return if (profile == null) {
            false
        } else {
            if (profile.registrationType == RegistrationType.OLD) {
                isIdentified()
            } else {
                isRealMoneyForBetsAvailable()
            }
        }
    }

    class CallNow(val outputState: OutputState, val callNowState: Int) {
        /**
         * Prints only the output code, so callNowState does not appear in logs.
         */
        override fun toString(): String = outputState.value.toString()

        companion object {
            // For example, 93 gives 93 / 10 = 9, which is NOT_GRANTED_SMART_ENGINE_STATE, and 93 %
            // 10 = 3 as callNowState. 110 gives 11 and 0.
            fun parse(callNow: Int): CallNow {
                val hundreds = callNow / 10
                val units = callNow % 10
                return CallNow(OutputState.parse(hundreds), units)
            }
        }

        enum class OutputState(val value: Int) {
            OLD_CLIENT(0),
            NOT_GRANTED_VIDEO_V4(1),
            NOT_GRANTED_DOCS_V3(2),
            GRANTED_VIDEO_V4(3),
            GRANTED_DOCS_V3(4),
            NOT_GRANTED_DOCS_CHECK_V3(5),
            V3_STATE_7(7),
            V3_STATE_8(8),
            NOT_GRANTED_SMART_ENGINE_STATE(9),
            NOT_GRANTED_SMART_ENGINE_STATE_2(10),
            GRANTED_SMART_ENGINE_STATE(11),
            ;

            companion object {
                fun parse(value: Int): OutputState {
                    OutputState.values().forEach {
                        if (it.value == value) {
                            return it
                        }
                    }
                    // Values with no matching entry, such as 6 or 12, fall back to OLD_CLIENT.
                    return OLD_CLIENT
                }
            }
        }
    }

    class FreebetDepositOffer(
        var isActual: Boolean,
        val typeParticipation: TypeParticipation,
        val freebetSum: Int,
        val minDepositAmount: Int,
        val promotionEndTime: Int,
    ) {
        /**
         * Recomputed from freebetSum on every read.
         */
        val freeBetAmount: String
            get() = SumValueFormatter.format(freebetSum)

        override fun toString(): String =
            "FreebetDepositOffer(isActual=$isActual, typeParticipation=$typeParticipation, " +
                "freebetSum=$freebetSum, minDepositAmount=$minDepositAmount, promotionEndTime=$promotionEndTime)"
    }

    companion object {
        /**
         * These sets match the raw state, so a code outside every set makes all the set-based
         * checks false.
         */
        private val REAL_MONEY_AVAILABLE_STATES = setOf(5, 16, 17, 18, 19)
        private val ACTIVATED_STATES = setOf(16, 17, 19)
        private val NEED_REQUEST_CALL_STATES = setOf(10, 12, 71)
        /**
         * Unlike the other sets this one is public, so code outside the class can test a state
         * against it.
         */
        val WAITINGS_STATES = setOf(13, 131, 134, 135, 137)
        private val V3_V4_STATES = setOf(17, 18, 19)
        private val CUPIS_V3 = setOf(5, 16)
        private val CUPIS_BIRTHDAY = setOf(116, 117)

        const val PASSPORT_PHOTOS_WITHOUT_GOS_SERVICES_STATE: Int = 64
        const val ACCOUNT_EXIST = 38
    }
}
