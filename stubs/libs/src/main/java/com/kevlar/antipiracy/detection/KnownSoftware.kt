// Stand-in for Kevlar antipiracy (io.github.kevlar-kt:antipiracy), which the registry doesn't serve:
// the list of known pirate tools and third-party stores (package name to software name) and the
// lookup of which of them are installed.
package com.kevlar.antipiracy.detection

import android.content.Context
import android.content.pm.PackageManager
import com.kevlar.antipiracy.dsl.attestation.DetectedEntry
import com.kevlar.antipiracy.dsl.settings.SoftwareCategory

internal object KnownSoftware {

    private val PIRATE = mapOf(
        "com.chelpus.lackypatch" to "Lucky Patcher",
        "com.dimonvideo.luckypatcher" to "Lucky Patcher",
        "com.forpda.lp" to "Lucky Patcher",
        "com.android.vending.billing.InAppBillingService.LUCK" to "Lucky Patcher",
        "cc.madkite.freedom" to "Freedom",
        "madkite.freedom" to "Freedom",
        "uret.jasi2169.patcher" to "Uret Patcher",
        "org.creeplays.hack" to "CreeHack",
        "com.leo.playcard" to "Leo Playcard",
        "catch_.me_.if_.you_.can_" to "GameGuardian",
    )

    private val STORE = mapOf(
        "cm.aptoide.pt" to "Aptoide",
        "org.blackmart.market" to "BlackMart",
        "com.blackmart.market" to "BlackMart",
        "com.mobogenie" to "Mobogenie",
        "me.onemobile.android" to "1Mobile Market",
        "com.slideme.sam.manager" to "SlideME",
        "ac.market.store" to "AC Market",
        "com.happymod.apk" to "HappyMod",
    )

    fun installed(context: Context, categories: Set<SoftwareCategory>): List<DetectedEntry> {
        val pm = context.packageManager ?: return emptyList()
        return categories.flatMap { category ->
            val known = if (category == SoftwareCategory.PIRATE) PIRATE else STORE
            known.filterKeys { isInstalled(pm, it) }.map { (pkg, name) -> DetectedEntry(pkg, name, category) }
        }
    }

    private fun isInstalled(pm: PackageManager, packageName: String): Boolean = try {
        pm.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    } catch (e: RuntimeException) {
        false
    }
}
