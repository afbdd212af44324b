/*
 * Holds an error code and message; both may be null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class Error(
    val code: Int?,
    val message: String?
)
