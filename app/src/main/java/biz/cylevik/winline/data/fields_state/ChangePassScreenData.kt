/*
 * Groups the field values of a password-change screen into one immutable value.
 */
package biz.cylevik.winline.data.fields_state

data class ChangePassScreenData(
    val password: String,
    val repeatPassword: String,
    val login: String,
    val smsCode: Int,
    val phone: Long,
    val bdate: Double
)
