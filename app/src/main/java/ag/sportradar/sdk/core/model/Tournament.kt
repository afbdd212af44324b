/*
 * A competition that supports notification subscription and carries an optional active season id
 * and country.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

interface Tournament : Competition, NotificationSubscribable {
    val activeSeasonId: Long?
    val country: Country?
}
