package biz.cylevik.winline.presentation.favourite_team

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.choice_favourite_team.ChoiceTeamPopupActivity
import biz.cylevik.winline.presentation.choice_favourite_team.EnterTeamActivity
import biz.cylevik.winline.presentation.choice_favourite_team.filter.FilteredTeamsFragment
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoMyTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoPartnerTeamDelegate
import biz.cylevik.winline.presentation.favourite_team.stories.StoriesFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5PhotosInnerDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreProductDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.popups.OrderCompletedPopup
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.MyPurchasesFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.ProductsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.stories.tabs.image.ImageStoriesFragment
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Favourite team from the left menu's entry: the team chosen, its fans, fund and rating, the store's items bought for team points. */
@RunWith(RobolectricTestRunner::class)
class FavouriteTeamTest : StandinTest() {

    private var main: MainActivity? = null

    /** Back as a user presses it (the activity's back) until the main screen shows: the team screen's back goes there. */
    @After
    fun leaveScreens() {
        val main = main ?: return
        checkNotNull(await { main.onBackPressed(); AccountSteps.pass(300); AccountSteps.top(main, MainFragment::class.java) })
    }

    @Test
    fun chosenTeamShowsItsFansFundAndRating() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        val team = chooseTeam(main, "Спартак")
        assertEquals(5001, server.favouriteTeamOf("1000001"))
        // my team: its name and its fans (the data's 120 and this account)
        val header = main.getString(R.string.text_header_favourite_team, "Спартак")
        assertTrue("team screen: ${texts(team)}", await { texts(team).takeIf { header in it && "121" in it } } != null)
        // my team's results: the data's matches (1305), not the empty placeholder
        assertTrue("results: ${texts(team)}", await { texts(team).takeIf { "Ростов" in it } } != null)
        // the rating: the teams by their fund, the bigger first
        GamesSteps.tap(team.requireView().findViewById(R.id.vgRating))
        val rating = await { texts(team).takeIf { "Зенит" in it && "Спартак" in it } }
        assertTrue("rating: ${texts(team)}", rating != null && rating.indexOf("Зенит") < rating.indexOf("Спартак"))
        // the fund: the team's top players, this account among them
        GamesSteps.tap(team.requireView().findViewById(R.id.vgFund))
        val mask = main.getString(R.string.team_fund_player_info_phone_mask, "***01")
        assertTrue("fund: ${texts(team)}", await { texts(team).takeIf { mask in it } } != null)
    }

    @Test
    fun itemBoughtForTeamPointsShowsInMyPurchases() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        val team = chooseTeam(main, "Зенит")
        buy(team, "Team scarf")
        val order = startedActivity(OrderCompletedPopup::class.java)!!
        assertEquals(1000, server.teamPointsOf("1000001"))
        val code = Robolectric.buildActivity(OrderCompletedPopup::class.java, order).setup().get()
            .findViewById<android.widget.TextView>(R.id.tvPromoCode).text.toString()
        assertTrue(code, code.startsWith("SCARF-"))
        GamesSteps.tap(team.requireView().findViewById(R.id.btnMyPurchases))
        val mine = await { main.supportFragmentManager.fragments.filterIsInstance<MyPurchasesFragment>().firstOrNull()?.view }!!
        val shown = await { GamesSteps.layOut(mine); GamesSteps.allTexts(mine).takeIf { code in it } }
        assertTrue("my purchases: ${GamesSteps.allTexts(mine)}", shown != null && "Team scarf" in shown && "500" in shown)
    }

    @Test
    fun itemAboveTheAccountsPointsIsNotBought() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000002", "pass2345")
        val team = chooseTeam(main, "СКА")
        val pay = buy(team, "Team scarf")
        // refused (100 points, the scarf costs 500): the payment sheet stays with its button, no order, the points kept
        assertTrue(await { pay.takeIf { it.isShown } } != null)
        assertNull(startedActivity(OrderCompletedPopup::class.java))
        assertEquals(100, server.teamPointsOf("1000002"))
    }

    /** The spent fund's photos (the team's settings, voting 4): one tapped opens the team's stories at it, paging on by a tap and by the story's timer. */
    @Test
    fun fundPhotoOpensTheTeamsStoriesPagingOn() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        val team = chooseTeam(main, "Зенит")
        GamesSteps.tap(team.requireView().findViewById(R.id.vgFund))
        val photos = await { team.requireView().findViewById<RecyclerView>(R.id.rvContainer)?.takeIf { (it.adapter?.itemCount ?: 0) == 3 } }!!
        // from here the clock moves only as the test moves it (a frame at a time, or a story's 5 s)
        ShadowChoreographer.setPaused(true)
        GamesSteps.tapItem(photos) { it is TeamFundState5PhotosInnerDelegate.Item && it.image.endsWith("/5002-1s.png") }
        fun <T : Any> frames(get: () -> T?) = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); get() }
        val stories = frames { main.supportFragmentManager.fragments.filterIsInstance<StoriesFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        // the story shown: its big photo, loaded from the stand-in
        fun shown(page: Int) = frames {
            stories.storiesAdapter.getFragment<ImageStoriesFragment>(page)?.view?.findViewById<ImageView>(R.id.ivImage)
                ?.takeIf { stories.curPosition == page && it.drawable != null }
        }
        assertTrue("first photo, page ${stories.curPosition}", shown(0) != null)
        // a tap on the right half shows the next photo
        val pager = stories.requireView().findViewById<ViewPager2>(R.id.vpFragment).getChildAt(0)
        val now = SystemClock.uptimeMillis()
        val x = pager.width * 0.75f
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        assertTrue("second photo, page ${stories.curPosition}", shown(1) != null)
        // the story's 5 s pass: its bar ends and the last photo shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_100))
        assertTrue("third photo, page ${stories.curPosition}", shown(2) != null)
    }

    /** "My team isn't here", the list's last card: the name typed and sent, the screen's thanks, the stand-in keeps it. */
    @Test
    fun teamNotInTheListIsRequested() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000210", "pass2100")
        GamesSteps.tapItem(openTeamList(main).findViewById<RecyclerView>(R.id.rvTeams)) { it === NoMyTeamDelegate.Item }
        val enter = Robolectric.buildActivity(EnterTeamActivity::class.java, startedActivity(EnterTeamActivity::class.java)!!).setup().get()
        enter.findViewById<RegTextInputLayout>(R.id.vgTeamNameField).etReg.setText("Торпедо")
        GamesSteps.tap(enter.findViewById<View>(R.id.btnContinue))
        // 1000210 has no team of its own: thanked and asked to choose one later
        val thanks = enter.getString(R.string.activity_enter_team_success_choose_team_later_subtitle)
        assertTrue(await { enter.findViewById<android.widget.TextView>(R.id.tvSuccessMessage).takeIf { it.text.toString() == thanks } } != null)
        assertEquals(listOf("Торпедо"), server.teamRequestsOf("1000210"))
    }

    private fun texts(team: FavouriteTeamFragment): List<String> {
        GamesSteps.layOut(team.requireView())
        return GamesSteps.allTexts(team.requireView())
    }

    /** The left menu's team entry, the team tapped in the list, its choice confirmed in the popup. */
    private fun chooseTeam(main: MainActivity, name: String): FavouriteTeamFragment {
        val list = openTeamList(main)
        GamesSteps.tapItem(list.findViewById<RecyclerView>(R.id.rvTeams)) { it is NoPartnerTeamDelegate.Item && it.name == name }
        val intent = startedActivity(ChoiceTeamPopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(ChoiceTeamPopupActivity::class.java, intent).setup().get()
        GamesSteps.tap(popup.findViewById<View>(R.id.btnConfirm))
        await { popup.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(popup).resultCode)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(popup).resultIntent)
        return await { main.supportFragmentManager.fragments.filterIsInstance<FavouriteTeamFragment>().firstOrNull()?.takeIf { it.view != null } }!!
    }

    /** The left menu's team entry: the teams' list, laid out. */
    private fun openTeamList(main: MainActivity): View {
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "FavoriteTeam" }
        val list = await {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FilteredTeamsFragment>().firstOrNull { it.view != null }?.view
        }!!
        GamesSteps.layOut(list)
        return list
    }

    /** The store tab, the item tapped, "get for bonuses" on its sheet and "pay" on the payment sheet; returns the pay button. */
    private fun buy(team: FavouriteTeamFragment, item: String): View {
        GamesSteps.tap(team.requireView().findViewById(R.id.vgShop))
        // the first page, "all", is the one shown (tapItem waits until it holds the item); the other pages' lists can
        // fill before it (one was once taken while it held only the merch page's empty states)
        val products = await {
            team.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProductsFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvProducts)
        }!!
        GamesSteps.tapItem(products) { it is StoreProductDelegate.Item && it.storeProductInfo.name == item }
        GamesSteps.tap(await { team.requireView().findViewById<View>(R.id.tvGetForBonuses)?.takeIf { it.isShown } }!!)
        val pay = await { team.requireView().findViewById<View>(R.id.tvPay)?.takeIf { it.isShown } }!!
        GamesSteps.tap(pay)
        return pay
    }
}
