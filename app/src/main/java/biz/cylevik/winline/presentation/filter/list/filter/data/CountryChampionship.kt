/*
 * Holds one championship of a sport in a country, with its events kept sorted, built from a domain
 * Championship through create. Identity is the pair of id and live flag, which equals, hashCode
 * and getKey's Key all share. compareTo gives a finer ordering that puts live entries first.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.events.Championship
import java.util.SortedSet

data class CountryChampionship(
    val id: Int,
    val sportId: Int,
    val sport: SportResponse,
    val sort: Int,
    val country: CountryResponse,
    val title: String,
    val events: SortedSet<SportEvent>,
    val isInFavorite: Boolean,
    val hasSpecialBets: Boolean,
    val isLive: Boolean
) : Comparable<CountryChampionship> {
    companion object {
        fun create(
            championship: Championship,
            events: SortedSet<SportEvent>,
            sport: SportResponse,
            country: CountryResponse,
            isInFavorite: Boolean
        ): CountryChampionship {
            return CountryChampionship(
                championship.id,
                championship.sportId,
                sport,
                championship.sort,
                country,
                championship.title,
                events,
                isInFavorite,
                championship.hasSpecialBets,
                championship.isLive
            )
        }
    }

    /**
     * Key follows equals: the same id with a different live flag gives a different key.
     */
    fun getKey(): Key {
        return Key(id, isLive)
    }

    // Live championships go first, then by sport sort, own sort, country name, title and id
    override fun compareTo(other: CountryChampionship): Int {
        // A plain Boolean compare returns 1 when only this entry is live. Negating it below turns
        // that into -1, so live entries sort ahead: live against not live gives -1.
        var result = this.isLive.compareTo(other.isLive)
        if (result == 0) {
            if (this.sport.sort != other.sport.sort) {
                result = this.sport.sort.compareTo(other.sport.sort)
            } else if (this.sort != other.sort) {
                result = this.sort.compareTo(other.sort)
            } else {
                result = this.country.name.compareTo(other.country.name)
                if (result == 0) {
                    result = this.title.compareTo(other.title)
                    if (result == 0) {
                        // Id is the last tie-breaker, so entries whose ids or live flags differ
                        // never compare as 0, and a SortedSet keeps both of them.
                        result = this.id.compareTo(other.id)
                    }
                }
            }
        } else {
            result *= -1
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CountryChampionship // SAFE Обычный каст
        if (id != other.id) return false
        if (isLive != other.isLive) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the id and the live flag, the same two fields that equals checks.
        var result = id
        result = 31 * result + isLive.hashCode()
        return result
    }

    data class Key(
        val champId: Int,
        val isLive: Boolean
    )
}
