/*
 * Holds the status byte and login returned by an SMS-code check.
 */
package biz.cylevik.winline.domain.auth

class CheckSmsCode(val status: Byte, val login: String)
