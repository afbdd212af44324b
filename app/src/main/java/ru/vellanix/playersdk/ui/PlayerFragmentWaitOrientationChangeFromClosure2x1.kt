/*
 * Suspends until the fragment's lastKnownorientation flow emits a value other than
 * prevOrientation, then returns without using that value.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class PlayerFragmentWaitOrientationChangeFromClosure2x1(
    private val fragment: PlayerFragment,
    private val prevOrientation: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lastKnownorientation.filter { it != prevOrientation }.first()
    }
}
