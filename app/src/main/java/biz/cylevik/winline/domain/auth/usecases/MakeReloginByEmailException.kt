/*
 * Declares a plain exception with no message, cause or fields.
 */
package biz.cylevik.winline.domain.auth.usecases

class MakeReloginByEmailException: Exception()
