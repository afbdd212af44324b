/*
 * Only status 29 passes. 28 and 31 throw their own exceptions, and any other value throws
 * UnknownError; each of these exceptions keeps the status it was given.
 */
package biz.cylevik.winline.domain.registration

class SmsCodeChecker {

    fun checkStatus(status: Int) {
        when (status) {
            28 -> throw Exception.PhoneMaskIncorrect(status)
            29 -> {
            }
            31 -> throw Exception.RetryError(status)
            else -> throw Exception.UnknownError(status)
        }
    }

    abstract class Exception private constructor() : IllegalStateException() {
        class UnknownError(val status: Int) : Exception()

        class RetryError(val status: Int) : Exception()

        class PhoneMaskIncorrect(val status: Int) : Exception()
    }
}
