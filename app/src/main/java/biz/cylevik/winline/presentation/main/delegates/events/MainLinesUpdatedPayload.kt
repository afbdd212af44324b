/*
 * Declares a singleton with no members, so its one instance carries nothing but its identity.
 */
package biz.cylevik.winline.presentation.main.delegates.events

object MainLinesUpdatedPayload
