/*
 * Holds a raw event name together with its string parameters for the tracker.
 */
package biz.cylevik.winline.presentation.utils.analytics

class MyTrackerEvent(
    val rawEvent: String,
    val params: Map<String, String>
)
