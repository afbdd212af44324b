/*
 * Playback failures are carried as a Throwable with an optional message, an optional cause, or
 * both.
 */
package ru.vellanix.playersdk

/**
 * Exception that occurs during playback.
 */
public class PlayerError : Throwable {

    public constructor(message: String?, cause: Throwable?) : super(message, cause)

    public constructor(message: String?) : super(message)

    /**
     * Copies the cause's message into this error, so the message is null when the cause is null.
     */
    public constructor(cause: Throwable?) : super(cause?.message, cause)
}
