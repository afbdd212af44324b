/*
 * RecyclerView adapter for the battle pass onboarding pages, keeping its own list of
 * OnboardingBattlePassItem. It maps each subtype (FirstPage, DefaultPage, LastPage) to a view
 * type, a layout binding and a holder. getItemViewType picks the type from the item's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item back to
 * the subtype that holder expects. update replaces the whole list and redraws every page.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemBattlePassOnboardingBinding
import biz.cylevik.winline.databinding.ItemFirstPageBattlePassOnboardingBinding
import biz.cylevik.winline.databinding.ItemLastPageBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.holders.DefaultPageHolder
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.holders.FirstPageHolder
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.holders.LastPageHolder
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.item.OnboardingBattlePassItem

class OnBoardingBattlePassAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<OnboardingBattlePassItem>()

    /**
     * Copies the given elements into items, so later additions or removals in the caller's list
     * are not seen. notifyDataSetChanged rebinds every page instead of diffing.
     */
    fun update(items: List<OnboardingBattlePassItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the three constants produced by getItemViewType should arrive here; any other
        // viewType throws.
        return when (viewType) {
            BATTLE_PASS_ONBOARDING_FIRST_PAGE -> {
                val binding =
                    ItemFirstPageBattlePassOnboardingBinding.inflate(inflater, parent, false)
                FirstPageHolder(binding)
            }

            BATTLE_PASS_ONBOARDING_DEFAULT_PAGE -> {
                val binding = ItemBattlePassOnboardingBinding.inflate(inflater, parent, false)
                DefaultPageHolder(binding)
            }

            BATTLE_PASS_ONBOARDING_LAST_PAGE -> {
                val binding = ItemLastPageBattlePassOnboardingBinding.inflate(inflater, parent, false)
                LastPageHolder(binding)
            }
            else -> throw Exception()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts hold because each holder was created for the view type derived from this same
        // position's item class.
        if (holder is FirstPageHolder) holder.bind(item as OnboardingBattlePassItem.FirstPage)
        else if (holder is DefaultPageHolder) holder.bind(item as OnboardingBattlePassItem.DefaultPage)
        else if (holder is LastPageHolder) holder.bind(item as OnboardingBattlePassItem.LastPage)
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is OnboardingBattlePassItem.FirstPage -> BATTLE_PASS_ONBOARDING_FIRST_PAGE
        is OnboardingBattlePassItem.DefaultPage -> BATTLE_PASS_ONBOARDING_DEFAULT_PAGE
        is OnboardingBattlePassItem.LastPage -> BATTLE_PASS_ONBOARDING_LAST_PAGE
    }

    override fun getItemCount() = items.size

    /**
     * View type ids returned by getItemViewType: FirstPage 0, DefaultPage 1, LastPage 2.
     */
    companion object {
        const val BATTLE_PASS_ONBOARDING_FIRST_PAGE = 0
        const val BATTLE_PASS_ONBOARDING_DEFAULT_PAGE = 1
        const val BATTLE_PASS_ONBOARDING_LAST_PAGE = 2
    }
}
