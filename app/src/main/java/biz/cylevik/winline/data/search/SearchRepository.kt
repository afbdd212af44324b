/*
 * Keeps a most-recent-first list of up to five search requests, stored as one JSON string array in
 * SharedPreferences. Reading parses the stored string when the Single is subscribed; adding
 * reloads the list, moves the request to the front and writes it back with apply(), which saves to
 * disk asynchronously.
 */
package biz.cylevik.winline.data.search

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SearchRepository(private val prefs: SharedPreferences,
                       private val gson: Gson)
{
    fun loadRecentRequests(): Single<List<String>> = Single.fromCallable {
        val recentRequestsString = prefs.getString(RECENT_REQUESTS_KEY, null)

        val result = mutableListOf<String>()
        if (recentRequestsString != null) {
            // A missing key yields an empty list rather than an error.
            result.addAll(gson.fromJson(
                    recentRequestsString,
                    object : TypeToken<Collection<String>>() {}.type
            ))
        }
        result
    }

    fun addRequest(request: String): Completable = loadRecentRequests().flatMapCompletable {
        val recentRequestsMutable = mutableListOf<String>()
        recentRequestsMutable.addAll(it) // Copy list

        recentRequestsMutable.remove(request) // Remove duplicate
        recentRequestsMutable.add(0, request)
        // Each call adds only one entry, so dropping a single last element keeps the size at most
        // MAX_SIZE; e.g. six items after insertion lose the oldest.
        if (recentRequestsMutable.size > MAX_SIZE) { // remove extra
            recentRequestsMutable.removeAt(recentRequestsMutable.size - 1)
        }

        val recentRequestsString = gson.toJson(recentRequestsMutable)
        prefs.edit().putString(RECENT_REQUESTS_KEY, recentRequestsString).apply()

        Completable.complete()
    }

    companion object {
        private const val RECENT_REQUESTS_KEY = "SearchRepository.RECENT_REQUESTS_KEY"
        private const val MAX_SIZE = 5
    }
}
