package biz.cylevik.winline.presentation.sport_games_tv

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.domain.fast_games.Game
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.SportGamesListFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fast games: the list from the left menu (REST fastgames), a game opened in its WebView with the account's token. */
@RunWith(RobolectricTestRunner::class)
class FastGamesTest : StandinTest() {

    private var main: biz.cylevik.winline.presentation.mainscreen.MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun gameFromTheListOpensItsPageWithTheAccountsToken() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "Quick_games" }
        val list = await { main.supportFragmentManager.fragments.filterIsInstance<SportGamesListFragment>().firstOrNull() }!!
        val games = list.requireView().findViewById<RecyclerView>(R.id.rvFastGames)
        GamesSteps.tapItem(games) { it is Game && it.name == "Crash" }
        val screen = await { main.supportFragmentManager.fragments.filterIsInstance<SportGamesFragment>().firstOrNull() }!!
        val web = screen.requireView().findViewById<WebView>(R.id.sportGamesRoot)
        val url = await { shadowOf(web).lastLoadedUrl?.takeIf { it.contains("gt1000001") } }
        assertTrue("the game page: ${shadowOf(web).lastLoadedUrl}", url != null && url.startsWith("https://games.example/") && "crash" in url)
    }
}
