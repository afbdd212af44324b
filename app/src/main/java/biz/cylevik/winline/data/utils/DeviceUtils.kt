package biz.cylevik.winline.data.utils

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import biz.cylevik.winline.presentation.app.MainApp
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.MessageDigest

/**
 * Facts about the device sent with login, registration, push registration and metrics.
 */
object DeviceUtils {

    /** Manufacturer and model, e.g. "Google Pixel 7". */
    fun deviceName(): String {
        val manufacturer = deviceManufacturer()
        val model = deviceModel()
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    }

    fun deviceManufacturer(): String = Build.MANUFACTURER.orEmpty()

    fun deviceModel(): String = Build.MODEL.orEmpty()

    /** e.g. "Android 15 (35)". */
    fun osName(): String = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

    fun appVersion(): String {
        val context = MainApp.instance
        return runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
    }

    /**
     * Hex SHA-256 of the Android id with manufacturer and model: stable for one device and app
     * signing key, without sending the id itself.
     */
    @SuppressLint("HardwareIds")
    fun deviceHash(): String {
        val androidId = runCatching {
            Settings.Secure.getString(MainApp.instance.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull().orEmpty()
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$androidId|${deviceManufacturer()}|${deviceModel()}".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The Google advertising id, or "" when Play services can't give one. */
    fun getAdvertisingId(context: Context): Single<String> =
        Single.fromCallable {
            AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id.orEmpty()
        }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem("")

    /** First non-loopback address of an interface that is up; "" when there is none. */
    fun getIPAddress(useIPv4: Boolean): String {
        val interfaces = runCatching { NetworkInterface.getNetworkInterfaces()?.toList() }.getOrNull()
            ?: return ""
        for (networkInterface in interfaces) {
            if (!runCatching { networkInterface.isUp }.getOrDefault(false)) continue
            for (address in networkInterface.inetAddresses.toList()) {
                if (address.isLoopbackAddress) continue
                val host = address.hostAddress ?: continue
                val isIPv4 = address is Inet4Address
                if (useIPv4 && isIPv4) return host
                if (!useIPv4 && !isIPv4) {
                    val zoneIndex = host.indexOf('%')
                    return (if (zoneIndex < 0) host else host.substring(0, zoneIndex)).uppercase()
                }
            }
        }
        return ""
    }

    fun isDeviceLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return keyguardManager?.isKeyguardLocked ?: false
    }
}
