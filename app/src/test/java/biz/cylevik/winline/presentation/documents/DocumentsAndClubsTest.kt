package biz.cylevik.winline.presentation.documents

import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps.pass
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.composeTexts
import biz.cylevik.winline.host.openProfileItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Profile tab's documents and clubs items list the stand-in's documents and clubs (REST v2/documents/search, v2/clubs/search). */
@RunWith(RobolectricTestRunner::class)
class DocumentsAndClubsTest : StandinTest() {

    @Test
    fun documentsAndClubsListTheStandinsItems() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val documents = objects("documents").map { it.getString("document_name") }
        val shown = openProfileItem(main, R.string.right_menu_items_documents, documents)
        assertTrue("documents: ${composeTexts(main.window.decorView)}", shown != null)

        main.onBackPressedDispatcher.onBackPressed()
        val clubs = objects("clubs").flatMap { group ->
            val entries = group.getJSONArray("club_group_entries")
            listOf(group.getString("club_group_title")) + (0 until entries.length()).map { entries.getJSONObject(it).getString("club_name") }
        }
        // the clubs screen (Compose) shows its title (the view model's, set from the fragment) and both cities' clubs
        val title = main.getString(R.string.profile_identify_clubs_title)
        clickRow(openProfile(main), main.getString(R.string.right_menu_items_clubs))
        val listed = await { pass(50); composeTexts(main.window.decorView).takeIf { it.containsAll(clubs) && title in it } }
        assertTrue("clubs: ${main.supportFragmentManager.fragments} ${composeTexts(main.window.decorView)}", listed != null)
    }
}
