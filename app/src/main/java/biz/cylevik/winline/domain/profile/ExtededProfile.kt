/*
 * Holds a user's extended profile and derives display strings and status flags from it. The name,
 * birth date and phone strings are computed once, at construction. The flags are getters that test
 * the numeric state against fixed sets in the companion object. Later flags build on earlier ones:
 * isIdentified combines needRequestFio and isRealMoneyForBetsAvailable, and isClientV3 uses
 * isIdentified.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.presentation.utils.PhoneNumberFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

data class ExtededProfile(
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
    val state: Byte,
    val callNow: Byte,
    val skypeCallAt: Int,
    val stateLimit: Byte,
    val documentsCount: Int,
    val hasDocsRequest: Byte,
    val requestText: String,
    val documentRequests: List<DocumentRequest>
) {
    /**
     * Parts are joined with single spaces whether or not they are blank, so an empty surname
     * leaves a trailing space.
     */
    val fullName: String = "$lastName $firstName $surname"

    // a month below 1 is treated as January, a day below 1 as the 1st
    val bdate: String = LocalDate.of(
        birthYear.toInt(), if (birthMonth.toInt() < 1) 1 else birthMonth.toInt(), if (birthDay.toInt() < 1) 1 else birthDay.toInt()
    ).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * Formatted once from the phone given at construction.
     */
    val formatPhone: String = PhoneNumberFormatter.format(phone)

    /**
     * Reads the same set as isNeedRequestCall, so the two flags always agree.
     */
    val isNeedActivateByPhone: Boolean
        get() = NEED_REQUEST_CALL_STATES.contains(state.toInt())

    val isNeedRequestCall: Boolean
        get() = NEED_REQUEST_CALL_STATES.contains(state.toInt())

    val isNeedFillingPassport: Boolean
        get() = state.toInt() == 1

    val isCallRequested: Boolean
        get() = state.toInt() == 12

    val isRealMoneyForBetsAvailable: Boolean
        get() = REAL_MONEY_AVAILABLE_STATES.contains(state.toInt())

    /**
     * State is compared as a Byte here because this set holds Bytes; the Int sets need
     * state.toInt() for contains to match.
     */
    val isActivated: Boolean
        get() = ACTIVATED_STATES.contains(state)

    val needRequestFio: Boolean
        get() = (firstName.isBlank() || lastName.isBlank()) && V3_V4_STATES.contains(
            state
        )

    val isIdentified: Boolean
        get() = !needRequestFio && isRealMoneyForBetsAvailable

    /**
     * For example, state 1 is not identified and not in 17, 18 or 19, so it counts as V3. State 5
     * with both names filled is identified, so it does not.
     */
    val isClientV3: Boolean
        get() = !isIdentified && !V3_V4_STATES.contains(
            state
        )

    companion object {

        //client states
        private val REAL_MONEY_AVAILABLE_STATES = setOf(5, 16, 17, 18, 19)
        private val ACTIVATED_STATES = setOf<Byte>(16, 17, 19)
        private val NEED_REQUEST_CALL_STATES = setOf(10, 12, 71)
        // Typed as Byte so contains(state) matches without converting.
        private val V3_V4_STATES = setOf<Byte>(17, 18, 19)
    }
}
