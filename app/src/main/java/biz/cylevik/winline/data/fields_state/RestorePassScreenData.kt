/*
 * Holds the password-restore inputs: a phone string and an optional birth date.
 */
package biz.cylevik.winline.data.fields_state

import java.time.LocalDate

data class RestorePassScreenData(
        val phone: String,
        val bdate: LocalDate?
)
