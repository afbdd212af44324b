/*
 * One entry in the in-memory Firebase log: an event name and an optional parameter Bundle.
 */
package biz.cylevik.winline.presentation.utils.analytics

import android.os.Bundle

class FirebaseAnalyticsEvent(val event: String, val params: Bundle?)
