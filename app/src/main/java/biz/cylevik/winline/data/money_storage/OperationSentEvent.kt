/*
 * Event telling subscribers whether a money storage operation send succeeded.
 */
package biz.cylevik.winline.data.money_storage

class OperationSentEvent(val isSuccess: Boolean)
