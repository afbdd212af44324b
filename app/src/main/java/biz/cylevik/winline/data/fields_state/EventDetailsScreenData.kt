/*
 * Bundles the parameters for opening an event details view into one value; only eventId may be
 * null.
 */
package biz.cylevik.winline.data.fields_state

import biz.cylevik.winline.presentation.detailed.EventDetailedFragment

data class EventDetailsScreenData(
    val eventId: Int?,
    val sourceType: Int,
    val sportId: Int,
    val props: Int,
    val isLive: Boolean,
    val champId: Int,
    val navigateFrom: EventDetailedFragment.NavigateFrom,
    val countryId: Int
)
