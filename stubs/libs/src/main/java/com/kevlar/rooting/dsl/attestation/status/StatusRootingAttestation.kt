// Stand-in for Kevlar rooting (io.github.kevlar-kt:rooting), which the registry doesn't serve:
// the outcome of the status checks.
package com.kevlar.rooting.dsl.attestation.status

import com.kevlar.rooting.dsl.settings.RootingStatus

sealed class StatusRootingAttestation {
    /** No status check was chosen. */
    object Blank : StatusRootingAttestation()

    /** None of the chosen statuses was found. */
    object Clear : StatusRootingAttestation()

    data class Failed(val detectedStatuses: List<RootingStatus>) : StatusRootingAttestation()
}
