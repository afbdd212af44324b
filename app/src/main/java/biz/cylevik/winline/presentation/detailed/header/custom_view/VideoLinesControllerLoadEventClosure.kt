/*
 * Zip combiner that chooses between the prematch and live versions of one event, preferring
 * prematch unless it is fake.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.functions.BiFunction

internal object VideoLinesControllerLoadEventClosure : BiFunction<Event, Event, Event> {
    override fun apply(prematch: Event, live: Event): Event {
        // Live wins only if prematch is fake and live is real; when both are fake, or prematch is
        // real, prematch is returned.
        return if (prematch.isFake && !live.isFake) live else prematch
    }
}
