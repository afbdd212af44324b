/*
 * Immutable event class holding one pin code string.
 */
package biz.cylevik.winline.data.money_storage

class PinCodeSuccessCheckEvent(val pinCode: String)
