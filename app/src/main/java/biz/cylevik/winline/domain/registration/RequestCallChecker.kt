/*
 * Maps a call-request status to success or an exception: 0 returns, 1, 2 and 3 each throw their
 * own type, and any other value throws UnknownError. None of these exceptions keeps the status.
 */
package biz.cylevik.winline.domain.registration

class RequestCallChecker {

    fun checkStatus(status: Int) {
        when (status) {
            0 -> {}
            1 -> throw Exception.ServerError()
            2 -> throw Exception.WrongPastDate()
            3 -> throw Exception.AnotherServerError()
            else -> throw Exception.UnknownError()
        }
    }

    /**
     * The private constructor restricts subclasses to the classes nested here.
     */
    abstract class Exception private constructor() : IllegalStateException() {

        class ServerError : Exception()

        class WrongPastDate : Exception()

        class AnotherServerError : Exception()

        class CallCenterError : Exception()

        class UnknownError : Exception()

    }

}
