/*
 * Text message about a contest, optionally tied to one event.
 */
package ag.sportradar.sdk.core.model

interface Comment<C : Contester> : SportRadarModel {

    val event: Event<C>?

    val message: String
}
