package ru.vellanix.playersdk

/**
 * Wraps the minimum age as an unsigned byte, so it ranges 0 to 255.
 */
@JvmInline
public value class AgeRestriction internal constructor(
    public val minAge: UByte
)
