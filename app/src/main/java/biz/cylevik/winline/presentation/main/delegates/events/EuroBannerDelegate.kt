/*
 * Binds a banner card from a national team user status and a banner config. When currentDrop is
 * exactly 0.0 it shows only the remote banner image at a fixed height with the content group
 * hidden. Otherwise it shows a local background stretched to parent height and fills the place,
 * reward and remaining amount texts. Holders are recycled, so each branch sets visibility and
 * image height itself rather than relying on what the previous item left behind.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.databinding.ItemEuroBannerBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EuroBannerDelegate(
    val context: Context,
    val onClick: (position: Int) -> Unit,
) : AbsListItemAdapterDelegate<EuroBannerDelegate.Item, Any, EuroBannerDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemEuroBannerBinding
                .inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
        ).apply {
            // The position is read at click time, so it reflects where the holder sits now; it may
            // be RecyclerView.NO_POSITION if the holder is not bound.
            itemView.setOnClickListener { onClick(bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            // Exact double comparison: any nonzero value, even 0.01, takes the full content
            // branch.
            if (item.nationalTeamUserStatus.currentDrop == 0.0) {
                vgContent.visibility = View.GONE
                ivBanner.updateSize(height = 66f.dp)
                Glide.with(context)
                    .load(item.bannerResponse.imageUrl)
                    .into(holder.binding.ivBanner)
            } else {
                ivBanner.setImageResource(R.drawable.bg_euro_banner)
                // Resets the height to MATCH_PARENT because a recycled holder may still carry the
                // fixed height from the zero branch.
                ivBanner.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                vgContent.visibility = View.VISIBLE
                // Place 0 is shown as unranked: "-" with the distance to the last rewarded place
                // and that place's bonus.
                if (item.nationalTeamUserStatus.place == 0) {
                    vgUntilNextRewardContent.visibility = View.VISIBLE
                    tvMaintainYourLeadTitle.visibility = View.GONE
                    tvPlace.text = "-"
                    // Computed locally, for example lastPlaceDrop 300 minus currentDrop 120 gives
                    // 180.
                    val remainsDrop =
                        item.nationalTeamUserStatus.lastPlaceDrop - item.nationalTeamUserStatus.currentDrop
                    tvDropTitle.text = context.getString(R.string.euro_banner_nearest_reward_title)
                    tvDrop.text = SumValueFormatter.format(item.nationalTeamUserStatus.lastPlaceBonus)
                    // The amount shown never drops below 50: a difference of 30 or a negative one
                    // displays 50, while 180 displays 180.
                    tvRemainsDrop.text = context.getString(
                        R.string.euro_banner_amount,
                        SumValueFormatter.format(
                            if (remainsDrop >= 50) remainsDrop else 50.0
                        )
                    )
                } else {
                    tvPlace.text =
                        SumValueFormatter.format(item.nationalTeamUserStatus.place)
                    tvDropTitle.text = context.getString(R.string.euro_banner_current_reward_title)
                    tvDrop.text = SumValueFormatter.format(item.nationalTeamUserStatus.bonus)
                    // Only first place swaps the until-next block for the maintain-your-lead
                    // title; every other ranked place shows the remaining amount.
                    if (item.nationalTeamUserStatus.place == 1) {
                        vgUntilNextRewardContent.visibility = View.GONE
                        tvMaintainYourLeadTitle.visibility = View.VISIBLE
                    } else {
                        vgUntilNextRewardContent.visibility = View.VISIBLE
                        tvMaintainYourLeadTitle.visibility = View.GONE
                    }
                    // Uses the server-supplied remainsDrop instead of a local difference, with the
                    // same floor of 50.
                    tvRemainsDrop.text = context.getString(
                        R.string.euro_banner_amount,
                        SumValueFormatter.format(
                            if (item.nationalTeamUserStatus.remainsDrop >= 50)
                                item.nationalTeamUserStatus.remainsDrop
                            else
                                50.0
                        )
                    )
                }
                // Runs after all texts are set, clearing and then reapplying autosizing between 10
                // and 16 for the new drop text.
                tvDrop.clearAutoSize(16)
                tvDrop.setAutoSize(10, 16)
            }
        }
    }

    class Holder(val binding: ItemEuroBannerBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Both parts are needed: the zero branch reads only the banner imageUrl, the other branch only
     * the status fields.
     */
    class Item(
        val nationalTeamUserStatus: NationalTeamUserStatusResponse,
        val bannerResponse: BannerResponse,
    )
}
