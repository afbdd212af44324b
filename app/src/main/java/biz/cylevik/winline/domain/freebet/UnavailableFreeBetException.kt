/*
 * Thrown when a limited free bet does not apply to the bet's event.
 */
package biz.cylevik.winline.domain.freebet

class UnavailableFreeBetException : RuntimeException()
