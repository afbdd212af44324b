/*
 * Holds an optional login and an optional integer status. Neither value is checked here.
 */
package biz.cylevik.winline.domain.registration

class RegisterResult(val login: String?, val status: Int?)
