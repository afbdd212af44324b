/*
 * Shows one story as a web page: the fragment reports loading, loads the item's URL with
 * JavaScript on, and reports ready when the page finishes. Links tapped inside the page are not
 * navigated; their URL path goes to onDeeplinkClicked instead. The binding exists only between
 * onCreateView and onDestroyView, so pbLoader and the web view are null outside that span.
 */
package biz.cylevik.winline.presentation.stories.tabs.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.os.bundleOf

import biz.cylevik.winline.databinding.FragmentWebViewStoriesBinding
import biz.cylevik.winline.presentation.stories.tabs.BaseStoriesFragment
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem

class WebViewStoriesFragment: BaseStoriesFragment<StoriesItem.WebViewStoriesItem>() {

    private var _binding: FragmentWebViewStoriesBinding? = null

    companion object {
        /**
         * Packs position and item into the arguments under these keys; bundleOf throws if the item
         * is not a type a Bundle can hold.
         */
        fun newInstance(position: Int, storiesItem: StoriesItem.WebViewStoriesItem) =
            WebViewStoriesFragment().apply {
                arguments = bundleOf(
                    "BaseStoriesFragment.POSITION" to position,
                    "BaseStoriesFragment.STORIES_ITEM" to storiesItem
                )
            }
    }

    override val pbLoader: ProgressBar? get() = _binding?.pbLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWebViewStoriesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is reported before the URL is requested, and onPageFinished later reports ready.
        onStoriesLoading()
        _binding?.let {
            it.webView.webViewClient = object :WebViewClient(){
                override fun onPageFinished(view: WebView, url: String) {
                    onStoriesReady()
                }

                // Links opened from the story page are passed on as deeplinks
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    request?.let {
                        request.url?.path?.let {
                            onDeeplinkClicked(it)
                            return true
                        }
                    }

                    return false
                }
            }
            it.webView.settings.javaScriptEnabled = true
            storiesItem?.let { stories ->
                it.webView.loadUrl(stories.url)
            }
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed while the binding still holds it; after this, pbLoader returns
        // null.
        _binding?.webView?.destroy()
        _binding = null
        super.onDestroyView()
    }
}
