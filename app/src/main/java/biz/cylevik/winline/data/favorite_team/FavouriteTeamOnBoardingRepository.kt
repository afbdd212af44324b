/*
 * Builds the favourite-team onboarding pages and records whether they have been seen.
 * getOnBoardingList assembles three local pages inside a Single, optionally preceded by a
 * FavouriteTeam page chosen by type, while the seen flag lives in SharedPreferences, read by
 * isNeedShowOnBoarding and cleared by changeOnBoardingShownState.
 */
package biz.cylevik.winline.data.favorite_team

import android.content.Context
import android.content.SharedPreferences
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter
import io.reactivex.rxjava3.core.Single

class FavouriteTeamOnBoardingRepository(
    private val context: Context,
    private val prefs: SharedPreferences
) {

    companion object {
        private const val FAVOURITE_TEAM_ON_BOARDING_SHOWN = "FavouriteTeamOnBoardingShown"
    }

    fun getOnBoardingList(type: String, needShowCloseIcon: Boolean): Single<List<OnBoardingAdapter.Item>> {
        // Strings are resolved only when the Single is subscribed, on whatever scheduler the
        // caller picks.
        return Single.fromCallable {
            mutableListOf<OnBoardingAdapter.Item>().let { list ->
                list.addAll(listOf(
                    OnBoardingAdapter.Item.Local(
                        context.getString(R.string.favourite_team_onboarding_title_4),
                        context.getString(R.string.favourite_team_onboarding_description_4),
                        R.drawable.ic_fav_team_onboarding_1,
                        needShowCloseIcon = needShowCloseIcon
                    ),
                    OnBoardingAdapter.Item.Local(
                        context.getString(R.string.favourite_team_onboarding_title_3),
                        context.getString(R.string.favourite_team_onboarding_description_3),
                        R.drawable.ic_fav_team_onboarding_2,
                        needShowCloseIcon = needShowCloseIcon
                    ),
                    OnBoardingAdapter.Item.Local(
                        context.getString(R.string.favourite_team_onboarding_title_2),
                        context.getString(R.string.favourite_team_onboarding_description_2),
                        R.drawable.ic_fav_team_onboarding_3,
                        needShowCloseIcon = needShowCloseIcon
                    )
                ))
                // Inserting at index 0 puts the FavouriteTeam page first, so a matching type
                // yields four pages; any other type leaves just the three local pages.
                if (type == "FavouriteTeamMainTypeOnBoarding") {
                    list.add(0, OnBoardingAdapter.Item.FavouriteTeam(true, needShowCloseIcon))
                }
                // The processing-data type gets the same leading page, built with false instead of
                // true.
                if (type == "FavouriteTeamProcessingDataTypeOnBoarding") {
                    list.add(0, OnBoardingAdapter.Item.FavouriteTeam(false, needShowCloseIcon))
                }
                list
            }
        }
    }

    fun isNeedShowOnBoarding(): Boolean {
        // A missing key reads as true, so the onboarding is wanted until
        // changeOnBoardingShownState writes false.
        return prefs.getBoolean(FAVOURITE_TEAM_ON_BOARDING_SHOWN, true)
    }

    fun changeOnBoardingShownState() {
        // apply writes to disk asynchronously, but the in-memory preferences hold false at once.
        prefs.edit().putBoolean(FAVOURITE_TEAM_ON_BOARDING_SHOWN, false).apply()
    }
}
