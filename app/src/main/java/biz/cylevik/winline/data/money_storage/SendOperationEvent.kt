/*
 * Event holding a pin code; its own type lets subscribers filter it.
 */
package biz.cylevik.winline.data.money_storage

class SendOperationEvent(val pinCode: String)
