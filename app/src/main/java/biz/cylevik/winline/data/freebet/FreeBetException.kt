/*
 * Throwable that carries an integer status for callers to inspect.
 */
package biz.cylevik.winline.data.freebet

class FreeBetException(
  val status: Int
) : Throwable()
