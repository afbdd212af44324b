/*
 * Declares an empty class in this package.
 */
package biz.cylevik.winline.domain.cashback.up

class UpIndicationStatusUpdate
