/*
 * Holds an immutable snapshot of the first registration step: text fields, an optional birth date,
 * agreement and code-request flags, an optional Throwable and the current step.
 */
package biz.cylevik.winline.data.fields_state

import java.time.LocalDate

data class RegistrationStepOneScreenData(
        val firstName: String,
        val lastName: String,
        val patronymic: String,
        val email: String,
        val phone: String,
        val password: String,
        val promo: String,
        val birthDay: LocalDate?,
        val isAgreementCheck: Boolean,
        val isResendTimerActive: Boolean,
        val isFirstCodeRequest: Boolean,
        val error: Throwable?,
        val step: STEP
) {
    /**
     * Stages the screen can be in, keeping field errors apart from server errors.
     */
    enum class STEP {
        FILLING_FIELDS,
        FILLING_FIELDS_ERROR,
        FILLING_FIELDS_SERVER_ERROR,
        ON_GET_SMS_CODE
    }
}
