/*
 * Declares an empty class that has no fields or members.
 */
package biz.cylevik.winline.domain.cashback

class LastShownAccrualDateChanged
