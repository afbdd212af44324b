/*
 * Keeps a flag in the given SharedPreferences that says whether the national team onboarding still
 * has to be shown, and builds the onboarding item list on a Single.
 */
package biz.cylevik.winline.data.national_team

import android.content.Context
import android.content.SharedPreferences

import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter

import io.reactivex.rxjava3.core.Single

class NationalTeamOnBoardingRepository(private val context: Context, private val prefs: SharedPreferences) {

    fun getOnBoardingList(type: String, needShowCloseIcon: Boolean): Single<List<OnBoardingAdapter.Item>> {

        return Single.fromCallable {
            val list = mutableListOf<OnBoardingAdapter.Item>()

            return@fromCallable list
        }
    }

    /**
     * The default is true, so this reads true until changeOnBoardingShownState has stored false.
     */
    fun isNeedShowOnBoarding() = prefs.getBoolean(NATIONAL_TEAM_ON_BOARDING_SHOWN, true)

    fun changeOnBoardingShownState() {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // immediate isNeedShowOnBoarding call already returns false.
        prefs.edit().putBoolean(NATIONAL_TEAM_ON_BOARDING_SHOWN, false).apply()
    }

    companion object {
        private const val NATIONAL_TEAM_ON_BOARDING_SHOWN = "NATIONAL_TEAM_ON_BOARDING_SHOWN"
    }
}
