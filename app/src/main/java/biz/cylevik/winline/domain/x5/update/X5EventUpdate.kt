/*
 * Holds an event's nullable result and odds type plus its line updates; lines alone is
 * reassignable.
 */
package biz.cylevik.winline.domain.x5.update

import biz.cylevik.winline.domain.x5.X5Event

class X5EventUpdate(
        val result: X5Event.Result?,
        val oddType: X5Event.OddType?,
        var lines: List<X5LineUpdate> = emptyList()
)
