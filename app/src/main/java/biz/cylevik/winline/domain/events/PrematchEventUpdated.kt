/*
 * Holds a prematch update for one event: date, NoExpress value and blocked flag, with id and
 * linesCount passed to EventUpdated.
 */
package biz.cylevik.winline.domain.events

class PrematchEventUpdated(id: Int,
                      val date: Int,
                      val noExpress: Event.NoExpress,
                      linesCount: Int,
                      val isBlocked: Boolean): EventUpdated(id, linesCount)
