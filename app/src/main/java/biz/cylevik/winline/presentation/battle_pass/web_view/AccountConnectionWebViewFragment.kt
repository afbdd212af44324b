/*
 * Shows a web page for linking an outside account and closes itself once linking appears done. The
 * start URL and the level come from the arguments set by newInstance. onViewCreated wires the
 * close button and then sets up the WebView, which first drops cookies, cache, form data and
 * history. When a page finishes at one of two fixed addresses, it sends a success analytics event,
 * asks the profile screen beneath to refresh, and closes through onBackPressed.
 */
package biz.cylevik.winline.presentation.battle_pass.web_view

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.databinding.FragmentAccountConnectionWebViewBinding
import biz.cylevik.winline.presentation.battle_pass.profile.BattlePassProfileFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class AccountConnectionWebViewFragment : BaseFragment() {

	private var binding: FragmentAccountConnectionWebViewBinding? = null

	/**
	 * A missing argument gives an empty string, which onViewCreated treats as blank.
	 */
	private val url: String by lazy {
		requireArguments().getString(ARG_URL, "")
	}

	private val currentLevel: String by lazy {
		requireArguments().getString(ARG_CURRENT_LEVEL, "")
	}

	companion object {
		private const val ARG_URL = "ConnectAccountWebViewFragment.args.ARG_URL"
		private const val ARG_CURRENT_LEVEL = "ConnectAccountWebViewFragment.args.ARG_CURRENT_LEVEL"

		const val TAG = "ConnectAccountWebViewFragment"

		/**
		 * Without these arguments, requireArguments throws when url or currentLevel is first read.
		 */
		fun newInstance(url: String, currentLevel: String) =
			AccountConnectionWebViewFragment().apply {
				arguments = Bundle().apply {
					putString(ARG_URL, url)
					putString(ARG_CURRENT_LEVEL, currentLevel)
				}
			}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentAccountConnectionWebViewBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// closeScreen does not return from this method, so the setup below still runs.
		if (url.isBlank()) closeScreen()
		setupListeners()
		setupWebView()
	}

	private fun setupListeners() {
		binding?.ivClose?.let { ivClose ->
			ivClose.setOnClickListener(object : View.OnClickListener {

				private val vibrator = ContextCompat.getSystemService(ivClose.context, Vibrator::class.java)
				// Ignores taps until DEFAULT_DELAY_MS after the last accepted one. The reset is
				// posted on the clicked view.
				private var notClicked = true

				override fun onClick(view: android.view.View) {
					if (notClicked) {
						notClicked = false
						closeScreen()
						vibrator?.let {
							vibrate(it)
						}
						view.postDelayed(
							{ notClicked = true },
							DEFAULT_DELAY_MS
						)
					}
				}
			})
		}
	}

	private fun setupWebView() {
		// The page starts with no stored cookies, so an earlier login is not picked up.
		CookieManager.getInstance().removeAllCookies(null)
		CookieManager.getInstance().flush()
		binding?.webView?.apply {
			settings.javaScriptEnabled = true
			settings.useWideViewPort = true
			settings.loadWithOverviewMode = true
			settings.setSupportZoom(true)
			settings.builtInZoomControls = true
			settings.displayZoomControls = false
			clearCache(true)
			clearFormData()
			clearHistory()
			clearSslPreferences()
			clearMatches()
			webChromeClient = WebChromeClient()
			webViewClient = object : WebViewClient() {
				override fun onReceivedError(
					view: WebView?,
					request: WebResourceRequest?,
					error: WebResourceError?
				) {
					super.onReceivedError(view, request, error)
				}

				override fun onPageFinished(view: WebView?, url: String?) {
					super.onPageFinished(view, url)
					if (url == "https://steamcommunity.com/openid/login" || url == "https://m.winline.ru/") {
						// This tests the starting URL, not the finished one, and ignores case. Any
						// URL without "steam" is counted as twitch.
						if (this@AccountConnectionWebViewFragment.url.contains("steam", true)) {
							AnalyticsUtils.sendGlobalMyTrackerEvent(
								"WP_steam_success",
								mapOf("wp_level" to currentLevel)
							)
						} else {
							AnalyticsUtils.sendGlobalMyTrackerEvent(
								"WP_twitch_success",
								mapOf("wp_level" to currentLevel)
							)
						}
						// Looks for the topmost other fragment. If there is none, the screen stays
						// open. Only a BattlePassProfileFragment is flagged to update.
						parentFragmentManager.fragments
							.lastOrNull { it !is AccountConnectionWebViewFragment }
							?.let { fragment ->
								(fragment as? BattlePassProfileFragment)?.setNeedUpdateData(true)
								closeScreen()
							}
					}
				}
			}

			loadUrl(this@AccountConnectionWebViewFragment.url)
		}
	}

	fun closeScreen() {
		onBackPressed()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, every binding?. call does nothing, so late WebView callbacks cannot touch
		// the old view.
		binding = null
	}
}
