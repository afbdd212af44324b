package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector
import ru.vellanix.playersdk.AgeRestriction

internal class AgeRestrictionCollector(
    private val fragment: PlayerFragment
) : FlowCollector<AgeRestriction?> {

    /**
     * A null restriction reaches the controls as null, passed on without a default.
     */
    override suspend fun emit(value: AgeRestriction?) {
        // The controls take the raw unsigned age, not the wrapper
        fragment.ui.playerControls.ageRestriction = value?.value
    }

}
