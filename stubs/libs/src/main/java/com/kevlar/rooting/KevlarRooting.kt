// Stand-in for Kevlar rooting (io.github.kevlar-kt:rooting), which the registry doesn't serve:
// runs the root target and status checks chosen in the DSL and reports what it finds.
package com.kevlar.rooting

import android.content.Context
import com.kevlar.rooting.detection.RootingDetector
import com.kevlar.rooting.dsl.attestation.status.StatusRootingAttestation
import com.kevlar.rooting.dsl.attestation.target.TargetRootingAttestation
import com.kevlar.rooting.dsl.settings.RootingSettings
import com.kevlar.rooting.dsl.settings.RootingSettingsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KevlarRooting(block: RootingSettingsBuilder.() -> Unit) {

    private val settings: RootingSettings = RootingSettingsBuilder().apply(block).build()

    /** Blank when no targets were chosen, Failed when any chosen target is found. */
    suspend fun attestateTargets(context: Context): TargetRootingAttestation = withContext(Dispatchers.IO) {
        if (settings.targets.isEmpty()) return@withContext TargetRootingAttestation.Blank
        val detector = RootingDetector(context.applicationContext ?: context, settings.allowRootCheck)
        val found = settings.targets.filter { detector.isPresent(it) }
        if (found.isEmpty()) TargetRootingAttestation.Clear else TargetRootingAttestation.Failed(found)
    }

    /** Blank when no status checks were chosen, Failed when any chosen status is found. */
    suspend fun attestateStatus(): StatusRootingAttestation = withContext(Dispatchers.IO) {
        if (settings.status.isEmpty()) return@withContext StatusRootingAttestation.Blank
        val detector = RootingDetector(null, settings.allowRootCheck)
        val found = settings.status.filter { detector.isPresent(it) }
        if (found.isEmpty()) StatusRootingAttestation.Clear else StatusRootingAttestation.Failed(found)
    }
}
