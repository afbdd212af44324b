// Stand-in for Kevlar rooting (io.github.kevlar-kt:rooting), which the registry doesn't serve:
// the outcome of the target checks.
package com.kevlar.rooting.dsl.attestation.target

import com.kevlar.rooting.dsl.settings.RootingTarget

sealed class TargetRootingAttestation {
    /** No target was chosen. */
    object Blank : TargetRootingAttestation()

    /** None of the chosen targets was found. */
    object Clear : TargetRootingAttestation()

    data class Failed(val detectedTargets: List<RootingTarget>) : TargetRootingAttestation()
}
