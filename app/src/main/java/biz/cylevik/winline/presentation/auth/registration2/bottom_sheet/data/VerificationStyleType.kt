/*
 * Tags each VerificationStyle subclass. Each of the nine values belongs to exactly one subclass,
 * so comparing type replaces checks on the class.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data

enum class VerificationStyleType {
    PASSPORT_VERIFICATION,
    PASSPORT_VERIFICATION_PROCESSING,
    PASSPORT_VERIFICATION_COMPLETE,
    DATE_VERIFICATION,
    DATA_VERIFICATION,
    DATA_VERIFICATION_TIME_OUT,
    DATA_PROCESSING_VERIFICATION,
    DATA_SNILS_VERIFICATION,
    DATA_VERIFICATION_COMPLETE,
}
