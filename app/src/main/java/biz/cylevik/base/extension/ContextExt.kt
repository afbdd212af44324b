package biz.cylevik.base.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.annotation.PluralsRes
import java.util.Locale

/**
 * Opens [url] in a browser or the app that handles it; false when nothing can open it.
 */
fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/**
 * Opens a mail app with a new letter to [email]; false when no mail app is installed.
 */
fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (text.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, text)
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/**
 * Opens the dialler with [number] filled in (the user still places the call); false when there
 * is no dialler.
 */
fun Context.makeDial(number: String): Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

@JvmName("makeDialOf")
fun makeDial(context: Context, number: String): Boolean = context.makeDial(number)

private val russianLocale: Locale = Locale.forLanguageTag("ru")

/**
 * The plural string chosen by Russian rules (one: 1, 21, 31…; few: 2–4, 22–24…; many: 0, 5–20,
 * 25–30…), whatever the device language is, since the plurals carry Russian forms.
 */
fun Context.getQuantityStringRu(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(russianLocale)
    val russianResources = createConfigurationContext(configuration).resources
    return if (formatArgs.isEmpty()) {
        russianResources.getQuantityString(id, quantity)
    } else {
        russianResources.getQuantityString(id, quantity, *formatArgs)
    }
}

private val Context.connectivityManager: ConnectivityManager?
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

/**
 * Whether the active network can reach the internet.
 */
fun Context.hasNetworkConnection(): Boolean {
    val manager = connectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Whether the active network goes through a VPN.
 */
fun Context.isVpnEnabled(): Boolean {
    val manager = connectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
}
