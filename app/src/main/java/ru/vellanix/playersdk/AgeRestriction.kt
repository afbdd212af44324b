package ru.vellanix.playersdk

/**
 * Wraps the minimum age as an unsigned byte, so it ranges 0 to 255.
 */
@JvmInline
public value class AgeRestriction internal constructor(
    public val minAge: UByte
) {
    /** Takes the minimum age as an Int, which must lie in 0..255. */
    public constructor(minAge: Int) : this(minAge.toUByte()) {
        require(minAge in 0..255) { "minAge must be in 0..255" }
    }
}
