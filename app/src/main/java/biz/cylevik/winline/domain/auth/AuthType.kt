/*
 * Maps each sign-in method to its int code and tab label. parse turns an unknown code, such as 7,
 * into PHONE.
 */
package biz.cylevik.winline.domain.auth

import androidx.annotation.StringRes
import biz.cylevik.winline.R

enum class AuthType(val type:Int, @StringRes val textResId:Int ){
    PHONE(2, R.string.auth_tab_phone),
    EMAIL(3, R.string.auth_tab_email),
    LOGIN(1, R.string.auth_tab_login);

    companion object {
        fun parse(value: Int) = values().firstOrNull { it.type == value} ?: PHONE
    }
}
