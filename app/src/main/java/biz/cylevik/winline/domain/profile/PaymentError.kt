package biz.cylevik.winline.domain.profile

/**
 * Marks a payment method's error status: the status name the server sends (for example
 * "RefillNeededBeforeWithdraw"), blank when the method has no error.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class PaymentError
