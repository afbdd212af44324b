/*
 * A match competitor's name, score and team id, each of which may be null.
 */
package biz.cylevik.winline.domain.tournament

import java.io.Serializable

class CompetitorData(val name: String?, val score: Int?, val teamId: Int?) : Serializable {
    companion object {
        /**
         * A placeholder competitor with every field null.
         */
        fun empty() = CompetitorData(null, null, null)
    }
}
