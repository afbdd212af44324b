/*
 * Abstracts looking up a string resource by id, formatted with optional arguments.
 */
package biz.cylevik.winline.domain.app

import androidx.annotation.StringRes

interface ResoucesDataSource {

    fun getString(@StringRes resId: Int, vararg args: Any): String

}
