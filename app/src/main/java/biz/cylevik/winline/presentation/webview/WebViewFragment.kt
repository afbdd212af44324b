package biz.cylevik.winline.presentation.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.databinding.FragmentWebViewBinding

/**
 * Shows the page at the given url inside the app; links open in the same view.
 */
class WebViewFragment : BaseFragment() {

    private var binding: FragmentWebViewBinding? = null

    private val url: String by lazy {
        requireArguments().getString(ARG_URL, "")
    }

    companion object {
        private const val ARG_URL = "WebViewFragment.args.ARG_URL"

        fun newInstance(url: String) = WebViewFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            loadUrl(this@WebViewFragment.url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
