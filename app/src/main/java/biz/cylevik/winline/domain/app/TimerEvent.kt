/*
 * Declares an empty class with no state, so its instances differ only by identity.
 */
package biz.cylevik.winline.domain.app

class TimerEvent
