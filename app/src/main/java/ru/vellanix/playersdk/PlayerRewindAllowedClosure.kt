package ru.vellanix.playersdk

internal object PlayerRewindAllowedClosure : suspend (Boolean, Boolean) -> Boolean {
    /**
     * Rewinding is allowed only when both conditions are true.
     */
    override suspend operator fun invoke(f1: Boolean, f2: Boolean): Boolean {
        return f1 && f2
    }
}
