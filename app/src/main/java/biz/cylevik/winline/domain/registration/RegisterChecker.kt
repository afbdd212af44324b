/*
 * Turns a numeric registration status into either a normal return or a thrown exception that
 * carries the status and, for most codes, a localized message. checkStatus returns only for 10 and
 * 29; every other value, including ones it does not list, throws a subclass of the nested
 * Exception type. The messages are read from string resources through MainApp.instance, so that
 * instance must be set before checkStatus runs.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.app.MainApp

class RegisterChecker {

    /**
     * Success is signalled only by returning without an exception. For example, 22 falls into the
     * 21..24 range and throws IncorrectLogin, while 30 matches no branch and throws UnknownError
     * with the generic request-error message.
     */
    fun checkStatus(status: Int) {
        when (status) {
            1 -> throw Exception.EmailAlreadyExist(
                status,
                getString(R.string.registration_error_email_already_exist)
            )
            2 -> throw Exception.ClientWithSpecifiedNameAndBirthExist(status,
                getString(R.string.registration_error_client_with_name_exist)
            )
            3 -> throw Exception.SpecifiedPhoneAlreadyExist(status,
                getString(R.string.registration_error_phone_already_exist_message))
            4 -> throw Exception.WrongSmsCode(status,
                getString(R.string.registration_error_wrong_sms_code))
            // No string resource is read for this code, so the exception carries only its status.
            // The same holds for 21..24 and for 42 and 43.
            5 -> throw Exception.LoginBusyOrIncorrect(status, "")
            // 10 and 29 are the only codes that pass. The empty block lets the when end without
            // throwing.
            10, 29 -> {
            }
            11 -> throw Exception.IncorrectPromoCode(status,
                getString(R.string.registration_error_promo_incorrect))
            12 -> throw Exception.PromoCodeError(status,
                getString(R.string.registration_error_promo_wrong))
            13 -> throw Exception.PromoCodeIsNotSuitableForThisRegion(status,
                getString(R.string.registration_error_promo_region))
            20 -> throw Exception.BirthdayUnder18(status,
                getString(R.string.registration_error_under_18))
            in 21..24 -> throw Exception.IncorrectLogin(status, "")
            // 25 and 26 both throw IncorrectPassword and differ only in their message, so a catch
            // by type cannot tell them apart without reading status or text.
            25 -> throw Exception.IncorrectPassword(status,
                getString(R.string.registration_error_passsword_25))
            26 -> throw Exception.IncorrectPassword(status,
                getString(R.string.registration_error_passsword_26))
            // Two different codes map to one exception type and one message here.
            27, 44 -> throw Exception.TryLater(status,
                getString(R.string.registration_error_try_later))
            28 -> throw Exception.PhoneMaskIncorrect(status,
                getString(R.string.registration_error_phone_mask))
            32 -> throw Exception.EmailIsEmpty(status,
                getString(R.string.registration_error_email_empty))
            33 -> throw Exception.SomeOfFieldsIsEmpty(status,
                getString(R.string.registration_error_one_fields_is_empty))
            34 -> throw Exception.NonexistentPromoCode(status,
                getString(R.string.registration_error_nonexistent_promo_code))
            35 -> throw Exception.AccountAlreadyExist35(status,
                getString(R.string.registration_error_account_already_exist_35))
            36 -> throw Exception.AccountAlreadyExist36(status,
                getString(R.string.registration_error_account_already_exist_36))
            // 37, 38 and 39 each throw their own type but share one message, and 40 and 41 do the
            // same below.
            37 -> throw Exception.AccountAlreadyExist37(status,
                getString(R.string.registration_error_account_already_exist_37_38_39))
            38 -> throw Exception.AccountAlreadyExist38(status,
                getString(R.string.registration_error_account_already_exist_37_38_39))
            39 -> throw Exception.AccountAlreadyExist39(status,
                getString(R.string.registration_error_account_already_exist_37_38_39))
            40 -> throw Exception.AccountAlreadyExist40(status,
                getString(R.string.registration_error_account_already_exist_40_41))
            41 -> throw Exception.AccountAlreadyExist41(status,
                getString(R.string.registration_error_account_already_exist_40_41))
            // 42 and 43 share one type and carry no message.
            42,43 -> throw Exception.AccountConfirmationRequired(status, "")
            else -> throw Exception.UnknownError(status,
                getString(R.string.data_request_error_message))
        }
    }

    /**
     * The private constructor means only the classes nested here can extend this type. Inside
     * RegisterChecker, the name Exception refers to this class rather than kotlin.Exception. The
     * IllegalStateException base is built without a message, so the localized message is found
     * only in text.
     */
    abstract class Exception private constructor(val status: Int, val text: String)
        : IllegalStateException() {

        class EmailAlreadyExist(status: Int, text: String) :  Exception(status, text)

        class ClientWithSpecifiedNameAndBirthExist(status: Int, text: String) : Exception(status, text)

        class SpecifiedPhoneAlreadyExist(status: Int, text: String) : Exception(status, text)

        class WrongSmsCode(status: Int, text: String) : Exception(status, text)

        class LoginBusyOrIncorrect(status: Int, text: String) : Exception(status, text)

        class IncorrectPromoCode(status: Int, text: String) : Exception(status, text)

        class PromoCodeError(status: Int, text: String) : Exception(status, text)

        class PromoCodeIsNotSuitableForThisRegion(status: Int, text: String) :
                Exception(status, text)

        class BirthdayUnder18(status: Int, text: String) : Exception(status, text)

        class IncorrectLogin(status: Int, text: String) : Exception(status, text)

        class IncorrectPassword(status: Int, text: String) : Exception(status, text)

        class TryLater(status: Int, text: String) : Exception(status, text)

        class PhoneMaskIncorrect(status: Int, text: String) : Exception(status, text)

        class AccountConfirmationRequired(status: Int, text: String) : Exception(status, text)

        class EmailIsEmpty(status: Int, text: String) : Exception(status, text)

        class SomeOfFieldsIsEmpty(status: Int, text: String) : Exception(status, text)

        class NonexistentPromoCode(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist35(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist36(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist37(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist38(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist39(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist40(status: Int, text: String) : Exception(status, text)

        class AccountAlreadyExist41(status: Int, text: String) : Exception(status, text)

        class UnknownError(status: Int, text: String) : Exception(status, text)
    }

    /**
     * Delegates to the application Context's getString with optional format arguments. checkStatus
     * passes only a resource id.
     */
    private fun getString(resId: Int, vararg args: Any) : String {
        return MainApp.instance.getString(resId, *args)
    }
}
