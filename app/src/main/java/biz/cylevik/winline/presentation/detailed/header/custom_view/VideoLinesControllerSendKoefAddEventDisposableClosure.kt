/*
 * Zip combiner that pairs an event with a coefficient, producing the Pair<Event, Double> that the
 * ODD_ON analytics consumer accepts.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.Pair

internal object VideoLinesControllerSendKoefAddEventDisposableClosure : BiFunction<Event, Double, Pair<Event, Double>> {
    override fun apply(event: Event, koef: Double): Pair<Event, Double> {
        return Pair(event, koef)
    }
}
