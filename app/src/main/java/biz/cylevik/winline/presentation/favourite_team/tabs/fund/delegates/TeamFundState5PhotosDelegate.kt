/*
 * Renders a banner row in a delegated RecyclerView list: a colored background with an optional
 * promo image, a header, a formatted sum with a ruble sign, and a nested horizontal list of
 * photos. onCreateViewHolder rounds the background and watches touches on the nested list, so
 * onScroll fires when a finger lifts. Each Holder builds its own inner adapter once, in init.
 * Every bind then sets the background, the texts and the inner items. Clicks on photos reach
 * onClick through the Holder and TeamFundState5PhotosInnerDelegate, carrying the photo's position
 * in the inner list.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTeamFundState5PhotosBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.views.decorators.OffsetDecorator
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState5PhotosDelegate(
    private val onClick: (position: Int) -> Unit,
    private val onScroll: () -> Unit
) : AbsListItemAdapterDelegate<TeamFundState5PhotosDelegate.Item, Any, TeamFundState5PhotosDelegate.Holder>() {

    /**
     * Claims only Item instances, so this delegate can share one adapter list with other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemTeamFundState5PhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClick
    ).apply {
        // Done once at creation because the radius does not depend on data; CORNER_RADIUS is in dp
        // and goes through DimensionUtils.getDp before the Float conversion.
        binding.ivBackground.setShapeAppearanceModel(
            binding.ivBackground.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(DimensionUtils.getDp(CORNER_RADIUS).toFloat())
                .build()
        )
        // Returning false leaves the event to the RecyclerView so it still scrolls; onScroll runs
        // on every ACTION_UP inside the list, a plain tap included.
        binding.rvContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onScroll.invoke()
            }
            return@setOnTouchListener false
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: List<Any>) {
        holder.setBannerBg(item.sportId, item.favoriteTeamParams)
        holder.setupViews(
            item.bannerHeaderText,
            item.titlePhotos,
            item.bannerValue
        )
        // The inner items are TeamFundState5PhotosInnerDelegate.Item values, the only type the
        // holder's inner adapter has a delegate for.
        holder.updateEvents(item.listImage)
    }

    class Item(
        val sportId: Int,
        val favoriteTeamParams: FavoriteTeamParams,
        val bannerHeaderText: String,
        val titlePhotos: String,
        val bannerValue: Long,
        val listImage: List<TeamFundState5PhotosInnerDelegate.Item>
    )

    /**
     * Each holder owns a separate inner adapter, so every banner row keeps its own photo list;
     * onClick is handed on to the inner delegate.
     */
    class Holder(val binding: ItemTeamFundState5PhotosBinding, private val onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        val adapter = DelegationAdapter()

        init {
            // The inner delegate is registered before any items arrive, so updateEvents always
            // finds a delegate for its items.
            adapter.delegatesManager.addDelegate(TeamFundState5PhotosInnerDelegate(onClick))
            with(binding) {
                // Added in init, once per holder; adding it on bind would stack a new offset on
                // each rebind.
                rvContainer.addItemDecoration(
                    OffsetDecorator(
                        false,
                        DimensionUtils.getDp(OFFSET_IN_DP)
                    )
                )
                rvContainer.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                rvContainer.adapter = adapter
            }
        }

        fun setBannerBg(sportId: Int, favoriteTeamParams: FavoriteTeamParams) {
            // A non-blank team color wins and is parsed with white passed as the default;
            // otherwise the color comes from the sport, via EventViewModel.getColorType(sportId)
            // and ColorHelper's color1.
            if (!favoriteTeamParams.general?.color.isNullOrBlank()) {
                val parsedColor = parseLocalColor(
                    favoriteTeamParams.general!!.color,
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
                binding.ivBackground.setBackgroundColor(parsedColor)
            } else {
                val color = ColorHelper.getColorDataByColorType(EventViewModel.getColorType(sportId))
                binding.ivBackground.setBackgroundColor(color.color1)
            }
            // funds.promo takes priority over general.promo; when both are blank no image load is
            // started.
            if (!favoriteTeamParams.funds?.promo.isNullOrBlank()) {
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    binding.ivBackground,
                    favoriteTeamParams.funds!!.promo!!
                )
            } else if (!favoriteTeamParams.general?.promo.isNullOrBlank()) {
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    binding.ivBackground,
                    favoriteTeamParams.general!!.promo!!
                )
            }
            // invert equal to 1 gives black text, and any other value gives white, a null general
            // included; both branches set a color, so a recycled holder never keeps the previous
            // row's colors.
            if(favoriteTeamParams.general?.invert == 1){
                binding.tvValue.setTextColor(Color.BLACK)
                binding.tvRuble.setTextColor(Color.BLACK)
            }else{
                binding.tvValue.setTextColor(Color.WHITE)
                binding.tvRuble.setTextColor(Color.WHITE)
            }
        }


        /**
         * Runs on every bind and only updates the texts; the inner list is set up once per holder.
         */
        fun setupViews(bannerHeaderText: String, titlePhotos: String, bannerValue: Long) {
            with(binding) {
                // A trailing space follows both the formatted sum and the ruble sign.
                val stringValue: StringBuilder = StringBuilder(SumValueFormatter.format(bannerValue))
                stringValue.append(" ")
                tvHeader.text = bannerHeaderText
                tvTitleRv.text = titlePhotos
                tvValue.text = stringValue
                tvRuble.text = StringBuilder(itemView.context.getString(R.string.ruble_symbol)).append(" ")
            }
        }

        fun updateEvents(items: List<Any>) {
            // Replaces the whole inner list on every bind.
            adapter.replaceAll(items)
        }
    }

    companion object {
        private const val CORNER_RADIUS = 16f
        private const val OFFSET_IN_DP = 8f
    }
}
