package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTeamFundState5VideoBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Team fund banner of the last voting states with the result video: the raised sum over the
 * team's colours and the video page in a WebView (fullscreen over the screen). The WebView is
 * handed to the fragment (onWebView) so it can pause and resume it.
 */
class TeamFundState5VideoDelegate(
    private val fragment: Fragment,
    private val onWebView: (WebView) -> Unit
) : AbsListItemAdapterDelegate<TeamFundState5VideoDelegate.Item, Any, TeamFundState5VideoDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTeamFundState5VideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.ivBackground.shapeAppearanceModel = binding.ivBackground.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(DimensionUtils.getDp(CORNER_RADIUS).toFloat())
            .build()
        binding.vWebView.apply {
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = WebViewClient()
            webChromeClient = FullScreenWebChromeClient(
                fragment.activity?.findViewById(android.R.id.content),
                openFullscreen = {},
                closeFullscreen = {}
            )
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding
        val context = holder.itemView.context
        // A non-blank team colour wins over the sport colour, as in the photos banner.
        if (!item.favoriteTeamParams.general?.color.isNullOrBlank()) {
            binding.ivBackground.setBackgroundColor(
                parseLocalColor(item.favoriteTeamParams.general!!.color, ContextCompat.getColor(context, R.color.white))
            )
        } else {
            binding.ivBackground.setBackgroundColor(
                ColorHelper.getColorDataByColorType(EventViewModel.getColorType(item.sportId)).color1
            )
        }
        val promo = item.favoriteTeamParams.funds?.promo?.takeIf { it.isNotBlank() }
            ?: item.favoriteTeamParams.general?.promo?.takeIf { it.isNotBlank() }
        promo?.let { ImageLoader.loadFavoriteTeamHeaderBackground(binding.ivBackground, it) }
        val textColor = if (item.favoriteTeamParams.general?.invert == 1) Color.BLACK else Color.WHITE
        binding.tvValue.setTextColor(textColor)
        binding.tvRuble.setTextColor(textColor)

        binding.tvHeader.text = item.bannerTitle
        binding.tvTitleRv.text = item.screenTitle
        binding.tvValue.text = SumValueFormatter.format(item.sum) + " "
        binding.tvRuble.text = context.getString(R.string.ruble_symbol)

        // A payload bind (reloadVideo) loads the page again; a full bind loads it only when new.
        val url = item.videoURL.orEmpty()
        if (url.isNotEmpty() && (payloads.isNotEmpty() || binding.vWebView.url != url)) {
            binding.vWebView.loadUrl(url)
        }
        onWebView(binding.vWebView)
    }

    class Item(
        val sportId: Int,
        val favoriteTeamParams: FavoriteTeamParams,
        val bannerTitle: String,
        val screenTitle: String,
        val sum: Long,
        val videoURL: String?
    )

    class Holder(val binding: ItemTeamFundState5VideoBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val CORNER_RADIUS = 16f
    }
}
