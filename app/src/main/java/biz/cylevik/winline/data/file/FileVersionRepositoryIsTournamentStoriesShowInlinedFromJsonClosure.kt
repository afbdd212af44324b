/*
 * Gson TypeToken that keeps the List<Int> element type for JSON deserialization.
 */
package biz.cylevik.winline.data.file

import com.google.gson.reflect.TypeToken

class FileVersionRepositoryIsTournamentStoriesShowInlinedFromJsonClosure : TypeToken<List<Int>>()
