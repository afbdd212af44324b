/*
 * Unchecked exception carrying an integer code and the lastFourNumberPhone string to its catcher.
 */
package biz.cylevik.winline.data.network.responses

class AccountAlreadyExistException(val code: Int, val lastFourNumberPhone: String) : RuntimeException()
