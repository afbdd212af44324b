/*
 * Reads tour and tour-update JSON files from the app's assets and joins them, unparsed, into two
 * JSON array strings that TestX5Repository deserializes with Gson. Every call reads all the files
 * again; nothing is cached.
 */
package biz.cylevik.winline.data.x5.test

import android.content.Context

class TestX5ToursJson(private val context: Context) {

    /**
     * use closes the reader even if reading fails; a missing asset makes open throw.
     */
    private fun loadJson(fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    fun getTours(): String {
        // Each file must hold exactly one JSON value, since its text is pasted between commas as
        // is; the array lists fourteen tours in the order of the return template, not of these
        // declarations.
        val maxLoading = loadJson("x50/completed/TestTourCompleted600.json")

        val current = loadJson("x50/in_game/tour/TestTourInGame16.json")

        val previous = loadJson("x50/completed/TestTourCompleted20.json")

        val before = loadJson("x50/completed/TestTourCompleted36.json")

        val next = loadJson("x50/open/tour/TestTourOpen17.json")

        val second = loadJson("x50/open/tour/TestTourOpen18.json")

        val third = loadJson("x50/in_game/tour/TestTourInGame19.json")

        val fourth = loadJson("x50/in_game/tour/TestTourInGame23.json")

        val fifth = loadJson("x50/in_game/tour/TestTourInGame24.json")

        val sixth = loadJson("x50/open/tour/TestTourOpen44.json")

        val seventh = loadJson("x50/open/tour/TestTourOpen22.json")

        val eighth = loadJson("x50/open/tour/TestTourOpen900.json")

        val ninth = loadJson("x50/in_game/tour/TestTourInGame800.json")

        val previous1 = loadJson("x50/in_game/tour/TestTourInGame15.json")

        return "[$previous1, $current, $next, $second, $third, $previous, $fourth, $fifth, $before, $sixth, $seventh, $eighth, $ninth, $maxLoading ]"
    }

    fun getToursForUpdate(): String {
        // Eleven update files match the in-game and open tours; the three completed tours (600, 20
        // and 36) have no update entry.
        val current = loadJson("x50/in_game/update/TestTourUpdateInGame16.json")

        val next = loadJson("x50/open/update/TestTourUpdateOpen17.json")

        val second = loadJson("x50/open/update/TestTourUpdateOpen18.json")

        val third = loadJson("x50/in_game/update/TestTourUpdateInGame19.json")

        val fourth = loadJson("x50/in_game/update/TestTourUpdateInGame23.json")

        val fifth = loadJson("x50/in_game/update/TestTourUpdateInGame24.json")

        val sixth = loadJson("x50/open/update/TestTourUpdateOpen44.json")

        val seventh = loadJson("x50/open/update/TestTourUpdateOpen22.json")

        val eighth = loadJson("x50/open/update/TestTourUpdateOpen900.json")

        val ninth = loadJson("x50/in_game/update/TestTourUpdateInGame800.json")

        val previous1 = loadJson("x50/in_game/update/TestTourUpdateInGame15.json")

        return "[$previous1, $current, $next, $second, $third, $fourth, $fifth, " +
                "$sixth, $seventh, $eighth, $ninth ]"
    }
}
