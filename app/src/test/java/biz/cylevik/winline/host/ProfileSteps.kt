package biz.cylevik.winline.host

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.host.StandinTest.Companion.texts
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import biz.cylevik.winline.presentation.profile.payment.cashout.ProfileCashOutFragment
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Steps of the profile area: the Profile tab and its items, found and clicked as a user would. */

/** Clicks the bottom bar's Profile tab. */
fun openProfileTab(main: MainActivity) {
    main.findViewById<View>(R.id.vgProfile).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown view whose text is [text], or null. */
fun viewWithText(root: View, text: String): TextView? = when {
    !root.isShown -> null
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}

/** Clicks the nearest clickable view around the shown text [text]; false when no such text shows. */
fun clickText(main: MainActivity, text: String): Boolean {
    var v: View? = viewWithText(main.window.decorView, text) ?: return false
    while (v != null && !v.isClickable) v = v.parent as? View
    v?.let { tap(it) }
    return v != null
}

/**
 * Does what the web view's user and the web view do with the payment processor's page it was given: loads it,
 * submits its form, hands the address the form goes to to the web view's client (as a navigation does) and
 * loads that address. Returns the address.
 */
fun submitProcessorPage(web: WebView): String {
    val shadow = shadowOf(web)
    val page = URL(shadow.lastLoadedUrl).readText()
    val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
    val fields = Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(page)
        .joinToString("&") { it.groupValues[1] + "=" + it.groupValues[2] }
    val next = URL(URL(shadow.lastLoadedUrl), "$action?$fields").toString()
    val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(next)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    if (!shadow.webViewClient.shouldOverrideUrlLoading(web, request)) {
        web.loadUrl(next)
        URL(next).readText()
    }
    shadowOf(Looper.getMainLooper()).idle()
    return next
}

/** Taps [view] a moment after the last tap (the app's buttons ignore taps closer than their debounce delay). */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The Profile tab's balance item opens the payment screen (deposit and withdrawal pages). */
fun openPayment(main: MainActivity): PaymentFragment {
    openProfileTab(main)
    check(clickText(main, main.getString(R.string.profile_menu_balance)))
    return await { main.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().firstOrNull()?.takeIf { it.view != null } }!!
}

/** The payment screen's page of type [T] (ProfileCashInFragment, ProfileCashOutFragment). */
inline fun <reified T : Fragment> page(payment: PaymentFragment): T =
    await { payment.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }!!

/** Types [sum] into a payment page's sum field once its methods came, and returns its pay button. */
fun typeSum(page: Fragment, sum: String): View {
    await { page.view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.adapter?.takeIf { it.itemCount > 0 } }!!
    page.requireView().findViewById<EditText>(R.id.etSum).setText(sum)
    return page.requireView().findViewById(R.id.btnPayment)
}

/** The title over a payment page's sum field (its hint or its error). */
fun title(page: Fragment) = page.requireView().findViewById<TextView>(R.id.tvEnterSumTitle).text.toString()

fun balanceShown(main: MainActivity, sum: String) =
    await { texts(main.window.decorView).takeIf { main.getString(R.string.balance_with_ruble, sum) in it } } != null

/** The web view of the processor page the deposit opened. */
fun processorPage(main: MainActivity): WebView = await {
    main.supportFragmentManager.fragments.filterIsInstance<PaymentWebViewFragment>().firstOrNull()?.view?.findViewById<WebView>(R.id.wvCUPIS)
}!!

/** Deposits [sum] through the processor page and comes back to the payment screen. */
fun deposit(main: MainActivity, payment: PaymentFragment, sum: String) {
    tap(typeSum(page<ProfileCashInFragment>(payment), sum))
    submitProcessorPage(processorPage(main))
    main.onBackPressedDispatcher.onBackPressed()
}

/** Withdraws [sum] from the payment screen's cash-out tab. */
fun withdraw(main: MainActivity, payment: PaymentFragment, sum: String) {
    check(clickText(main, main.getString(R.string.profile_tabs_cash_out)))
    tap(typeSum(page<ProfileCashOutFragment>(payment), sum))
}

/**
 * The texts a view shows, its Compose content's texts included, in layout order. A Compose root runs its pending
 * measure and layout when its window draws, and Robolectric draws no frames: each root is laid out first, as a
 * device's draw (and the Compose test framework) does, so that content changed after its first layout is read.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun composeTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is RootForTest -> view.measureAndLayoutForTest().let { semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode) }
    view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    else -> emptyList()
}

private fun semanticsTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsTexts(it) }

/** Opens the Profile tab's item [title] and waits until the screen shows all of [expected]; null if it never does. */
fun openProfileItem(main: MainActivity, title: Int, expected: List<String>): List<String>? {
    clickRow(openProfile(main), main.getString(title))
    return await { composeTexts(main.window.decorView).takeIf { it.containsAll(expected) } }
}
