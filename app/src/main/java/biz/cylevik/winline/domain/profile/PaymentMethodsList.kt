/*
 * Holds a list of payment methods in one object, keeping the list reference as given.
 */
package biz.cylevik.winline.domain.profile

class PaymentMethodsList(val items: List<PaymentMethod>)
