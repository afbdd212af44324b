/*
 * Holds the passport registration step's fields as an immutable value: every passport field may be
 * null, snils is required, and isNeedShowOnlySneels is a separate flag.
 */
package biz.cylevik.winline.data.fields_state

import java.time.LocalDate

data class RegistrationInputPassportScreenData(
        val passportId: String?,
        val passportIssuedDate: LocalDate?,
        val divisionCode: String?,
        val issuedBy: String?,
        val birthPlace: String?,
        val residencePlace: String?,
        val snils: String,
        val isNeedShowOnlySneels: Boolean
)
