/*
 * Turns a list of onboarding pages into RecyclerView rows, one of three page kinds, each carrying
 * a title, description, background drawable id and button text. Callers replace the whole list
 * through update. getItemViewType maps each item's subtype to an integer constant.
 * onCreateViewHolder inflates the binding and holder for that constant. onBindViewHolder then
 * casts the item back to the subtype its holder expects. These three mappings must change together
 * when a page kind is added.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemDefaultPageBattlePassTournamentOnboardingBinding
import biz.cylevik.winline.databinding.ItemSecondPageBattlePassTournamentOnboardingBinding
import biz.cylevik.winline.databinding.ItemThirdPageBattlePassTournamentOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.holders.BattlePassTournamentDefaultPageHolder
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.holders.BattlePassTournamentSecondPageHolder
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.holders.BattlePassTournamentThirdPageHolder

class OnBoardingBattlePassTournamentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: update copies the caller's elements in, so later changes to the
     * caller's list don't show until update is called again.
     */
    private val items = ArrayList<OnboardingBattlePassTournamentItem>()

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; only their
     * distinctness matters.
     */
    companion object{
        const val BATTLE_PASS_ONBOARDING_DEFAULT_PAGE = 0
        const val BATTLE_PASS_ONBOARDING_SECOND_PAGE = 1
        const val BATTLE_PASS_ONBOARDING_THIRD_PAGE = 2
    }
    /**
     * Sealed, so the when in getItemViewType is exhaustive without an else branch, and adding a
     * subclass fails to compile until it gets a view type.
     */
    sealed class OnboardingBattlePassTournamentItem(
        val title: String,
        val description: String,
        @DrawableRes val backgroundImage: Int,
        val textButton: String
    ){
        class DefaultPage(title: String,
                          description: String,
                          @DrawableRes backgroundImage: Int,
                          textButton: String) : OnboardingBattlePassTournamentItem(title, description, backgroundImage, textButton)

        class SecondPage(title: String,
                         description: String,
                         @DrawableRes backgroundImage: Int,
                         textButton: String) : OnboardingBattlePassTournamentItem(title, description, backgroundImage, textButton)

        class ThirdPage(title: String,
                        description: String,
                        @DrawableRes backgroundImage: Int,
                        textButton: String) : OnboardingBattlePassTournamentItem(title, description, backgroundImage, textButton)
    }

    /**
     * Replaces the contents wholesale; with no diffing, notifyDataSetChanged rebinds every row,
     * and an empty list leaves zero pages.
     */
    fun update(items: List<OnboardingBattlePassTournamentItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Bindings inflate with attachToRoot false because RecyclerView attaches the row itself; any
     * view type other than 0, 1 or 2 throws a plain Exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BATTLE_PASS_ONBOARDING_DEFAULT_PAGE -> {
                BattlePassTournamentDefaultPageHolder(ItemDefaultPageBattlePassTournamentOnboardingBinding.inflate(inflater, parent, false))
            }
            BATTLE_PASS_ONBOARDING_SECOND_PAGE -> {
                BattlePassTournamentSecondPageHolder(ItemSecondPageBattlePassTournamentOnboardingBinding.inflate(inflater, parent, false))
            }
            BATTLE_PASS_ONBOARDING_THIRD_PAGE -> {
                BattlePassTournamentThirdPageHolder(ItemThirdPageBattlePassTournamentOnboardingBinding.inflate(inflater, parent, false))
            }
            else -> throw Exception()
        }
    }

    /**
     * Dispatches on the holder's class and casts the item, relying on the holder having been
     * created from this same position's view type. For example, a SecondPage at position 1 gives
     * type 1, then a SecondPageHolder, then a cast to SecondPage. A holder matching no branch is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is BattlePassTournamentSecondPageHolder -> holder.bind(item as OnboardingBattlePassTournamentItem.SecondPage)
            holder is BattlePassTournamentDefaultPageHolder -> holder.bind(item as OnboardingBattlePassTournamentItem.DefaultPage)
            holder is BattlePassTournamentThirdPageHolder -> holder.bind(item as OnboardingBattlePassTournamentItem.ThirdPage)
        }
    }

    /**
     * For example, a list [DefaultPage, SecondPage, ThirdPage] yields types 0, 1 and 2 at
     * positions 0, 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is OnboardingBattlePassTournamentItem.DefaultPage -> BATTLE_PASS_ONBOARDING_DEFAULT_PAGE
            is OnboardingBattlePassTournamentItem.SecondPage -> BATTLE_PASS_ONBOARDING_SECOND_PAGE
            is OnboardingBattlePassTournamentItem.ThirdPage -> BATTLE_PASS_ONBOARDING_THIRD_PAGE
        }
    }

    override fun getItemCount() = items.size

}
