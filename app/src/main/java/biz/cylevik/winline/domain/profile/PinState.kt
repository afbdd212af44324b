package biz.cylevik.winline.domain.profile

import androidx.annotation.StringDef

/**
 * Money vault PIN state of a payment method as the server names it (LocalPaymentMethods.PIN_REQUEST,
 * PIN_SET); an empty string when the method has none.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef("pin_request", "pin_set", "")
annotation class PinState
