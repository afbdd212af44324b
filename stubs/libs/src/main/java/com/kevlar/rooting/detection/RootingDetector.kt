// Stand-in for Kevlar rooting (io.github.kevlar-kt:rooting), which the registry doesn't serve:
// the checks themselves: files at the usual root locations (and on PATH), installed root managers,
// the Xposed framework in this process, Build fields and the SELinux mode. What can't be read
// counts as not found.
package com.kevlar.rooting.detection

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.kevlar.rooting.dsl.settings.RootingStatus
import com.kevlar.rooting.dsl.settings.RootingTarget
import java.io.File

internal class RootingDetector(private val context: Context?, private val searchPath: Boolean) {

    fun isPresent(target: RootingTarget): Boolean = when (target) {
        RootingTarget.ROOT -> binaryPresent("su")
        RootingTarget.BUSYBOX -> binaryPresent("busybox")
        RootingTarget.MAGISK -> binaryPresent("magisk") || MAGISK_PATHS.any { exists(it) } || anyInstalled(MAGISK_PACKAGES)
        RootingTarget.XPOSED -> xposedLoaded() || anyInstalled(XPOSED_PACKAGES)
    }

    fun isPresent(status: RootingStatus): Boolean = when (status) {
        RootingStatus.TEST_KEYS -> Build.TAGS?.contains("test-keys") == true
        RootingStatus.EMULATOR -> looksLikeEmulator()
        RootingStatus.SELINUX -> selinuxNotEnforcing()
    }

    private fun binaryPresent(name: String): Boolean {
        val dirs = BINARY_DIRS.toMutableSet()
        if (searchPath) System.getenv("PATH")?.split(File.pathSeparatorChar)?.filter { it.isNotEmpty() }?.let { dirs += it }
        return dirs.any { exists(File(it, name).path) }
    }

    private fun exists(path: String): Boolean = try {
        File(path).exists()
    } catch (e: SecurityException) {
        false
    }

    private fun anyInstalled(packages: List<String>): Boolean {
        val pm = context?.packageManager ?: return false
        return packages.any {
            try {
                pm.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            } catch (e: RuntimeException) {
                false
            }
        }
    }

    /** The Xposed bridge is loadable, or sits on the current call stack. */
    private fun xposedLoaded(): Boolean {
        val loadable = try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader())
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: LinkageError) {
            false
        }
        return loadable || Throwable().stackTrace.any { it.className.startsWith("de.robv.android.xposed") }
    }

    private fun looksLikeEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty()
        val model = Build.MODEL.orEmpty()
        val hardware = Build.HARDWARE.orEmpty()
        val product = Build.PRODUCT.orEmpty()
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") ||
            fingerprint.contains("emulator") ||
            model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for") ||
            Build.MANUFACTURER.orEmpty().contains("Genymotion") ||
            hardware == "goldfish" || hardware == "ranchu" || hardware.contains("vbox") ||
            product == "sdk" || product == "google_sdk" || product.startsWith("sdk_") || product.contains("emulator") ||
            (Build.BRAND.orEmpty().startsWith("generic") && Build.DEVICE.orEmpty().startsWith("generic"))
    }

    /** "0" in the enforce file means permissive; a missing or unreadable file means nothing found. */
    private fun selinuxNotEnforcing(): Boolean = try {
        val enforce = File("/sys/fs/selinux/enforce")
        enforce.canRead() && enforce.readText().trim() == "0"
    } catch (e: Exception) {
        false
    }

    private companion object {
        val BINARY_DIRS = listOf(
            "/sbin", "/system/bin", "/system/xbin", "/system/sbin", "/su/bin", "/system/su",
            "/system/bin/failsafe", "/system/sd/xbin", "/data/local", "/data/local/bin", "/data/local/xbin",
            "/vendor/bin", "/cache", "/data",
        )
        val MAGISK_PATHS = listOf("/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock")
        val MAGISK_PACKAGES = listOf("com.topjohnwu.magisk", "io.github.vvb2060.magisk", "io.github.huskydg.magisk")
        val XPOSED_PACKAGES = listOf(
            "de.robv.android.xposed.installer", "org.lsposed.manager", "org.meowcat.edxposed.manager",
            "com.solohsu.android.edxp.manager", "io.va.exposed",
        )
    }
}
