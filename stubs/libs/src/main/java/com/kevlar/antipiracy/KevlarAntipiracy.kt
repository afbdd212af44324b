// Stand-in for Kevlar antipiracy (io.github.kevlar-kt:antipiracy), which the registry doesn't serve:
// scans the installed packages for the pirate tools and third-party stores chosen in the DSL.
package com.kevlar.antipiracy

import android.content.Context
import com.kevlar.antipiracy.detection.KnownSoftware
import com.kevlar.antipiracy.dsl.attestation.AntipiracyAttestation
import com.kevlar.antipiracy.dsl.attestation.ScanResult
import com.kevlar.antipiracy.dsl.settings.AntipiracySettingsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KevlarAntipiracy(block: AntipiracySettingsBuilder.() -> Unit) {

    private val categories = AntipiracySettingsBuilder().apply(block).build()

    /** Blank when nothing was chosen to scan, Failed when any chosen software is installed. */
    suspend fun attestate(context: Context): AntipiracyAttestation = withContext(Dispatchers.IO) {
        if (categories.isEmpty()) return@withContext AntipiracyAttestation.Blank
        val result = ScanResult(KnownSoftware.installed(context, categories))
        if (result.detectedEntries.isEmpty()) AntipiracyAttestation.Clear(result) else AntipiracyAttestation.Failed(result)
    }
}
