// Stand-in for Kevlar antipiracy (io.github.kevlar-kt:antipiracy), which the registry doesn't serve:
// the outcome of a scan and the software it found.
package com.kevlar.antipiracy.dsl.attestation

import com.kevlar.antipiracy.dsl.settings.SoftwareCategory

data class DetectedEntry(val packageName: String, val softwareName: String, val category: SoftwareCategory)

data class ScanResult(val detectedEntries: List<DetectedEntry>)

sealed class AntipiracyAttestation {
    /** Nothing was chosen to scan for. */
    object Blank : AntipiracyAttestation()

    data class Clear(val scanResult: ScanResult) : AntipiracyAttestation()

    data class Failed(val scanResult: ScanResult) : AntipiracyAttestation()
}
