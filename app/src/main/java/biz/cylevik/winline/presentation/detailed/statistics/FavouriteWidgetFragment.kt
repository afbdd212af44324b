/*
 * Shows a remote team statistics page in a WebView. The page address is built from a sport id and
 * a team id passed through the arguments. The WebView stays invisible until the page finishes
 * loading. A script then shifts the page body up by 45px, and the view is shown, so the user never
 * sees it before the shift. binding lives from onCreateView to onDestroyView.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.databinding.FragmentFavouriteWidgetBinding

class FavouriteWidgetFragment : BaseFragment() {
    private var binding: FragmentFavouriteWidgetBinding? = null

    /**
     * getInt returns 0 when the key is absent, so a fragment created without newInstance requests
     * a page for id 0.
     */
    private val superId:Int by lazy {
        requireArguments().getInt(EXTRA_SUPER_ID)
    }
    private val sportId:Int by lazy {
        requireArguments().getInt(EXTRA_SPORT_ID)
    }

    companion object {
        private const val EXTRA_SUPER_ID = "biz.cylevik.winline.extras.EXTRA_SUPER_ID"
        private const val EXTRA_SPORT_ID = "biz.cylevik.winline.extras.EXTRA_SPORT_ID"

        fun newInstance(
            superId: Int,
            sportId: Int
        ) =
            FavouriteWidgetFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_SUPER_ID, superId)
                    putInt(EXTRA_SPORT_ID, sportId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentFavouriteWidgetBinding.inflate(
            inflater,
            container,
            false).also { this.binding = it }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.wvFavouriteWidget?.apply{
            // Kept hidden so the page appears only after the margin shift in onPageFinished.
            visibility = View.INVISIBLE
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?
                ) {
                    super.onPageFinished(view, url)
                    // Posting defers the script and the visibility change to the WebView's message
                    // queue, after the finish callback returns. void 0 makes the script evaluate
                    // to undefined, and the null callback ignores that result.
                    post {
                        evaluateJavascript(
                            "javascript:document.body.style.marginTop =\"-45px\"; void 0",
                            null
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
            // The ids are placed in the path. For example, sportId 1 and superId 42 give a path
            // ending in /1/team/42.
            loadUrl("https://s5.sir.sportradar.com/winline/ru/$sportId/team/$superId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment holding the destroyed view hierarchy and its
        // WebView while it sits on the back stack.
        this.binding = null
    }
}
