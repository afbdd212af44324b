package ru.vellanix.playersdk.cast.player

/**
 * Notified when a Cast session starts or ends, toggling availability.
 */
interface SessionAvailabilityListener {

    /** Called when a Cast session has started and the player is available.  */
    fun onCastSessionAvailable()

    /** Called when the Cast session has ended and the player is no longer available.  */
    fun onCastSessionUnavailable()
}
