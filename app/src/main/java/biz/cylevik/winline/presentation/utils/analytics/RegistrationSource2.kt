/*
 * Second set of registration sources with lowercase values, sharing only WP with
 * RegistrationSource.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class RegistrationSource2(val value: String) {
    REG_CTA("reg_cta"),
    COUPON("coupon"),
    OTHER("other"),
    WP("wp")
}
