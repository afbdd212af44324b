/*
 * Opens the favourite team screen on its main tab, passing "Shop" as the second argument, and
 * ignores repeat clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop

import android.view.View

import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment

class MyPurchasesFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure3x3(
    private val delayMs: Long,
    private val fragment: MyPurchasesFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If the fragment's router is null nothing opens, yet clicks stay blocked until the
            // delayed reset.
            fragment.router?.openFavouriteTeamScreen(
                FavouriteTeamFragment.TabSource.MAIN,
                "Shop"
            )

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
