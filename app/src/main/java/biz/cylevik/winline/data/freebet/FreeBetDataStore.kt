/*
 * Holds one in-memory set of FreeBet values that every caller of this singleton shares.
 */
package biz.cylevik.winline.data.freebet

import biz.cylevik.winline.domain.freebet.FreeBet

object FreeBetDataStore {

    private val freeBets = mutableSetOf<FreeBet>()

    fun addFreeBets(freeBets: List<FreeBet>) {
        this.freeBets.addAll(freeBets)
    }

    fun addFreeBet(freeBet: FreeBet) {
        this.freeBets.add(freeBet)
    }

    /**
     * Matches by id, not by set equality; it adds the bet and returns true only when no stored bet
     * has that id.
     */
    fun addFreeBetIfNeed(freeBet: FreeBet): Boolean{
        var bet = freeBets.firstOrNull{ it.id == freeBet.id }
        if (bet == null){
            freeBets.add(freeBet)
            return true
        }
        return false
    }

    /**
     * Returns the live set itself, so changes a caller makes also change the store.
     */
    fun getFreeBets() = freeBets

    fun clearFreeBets() {
        this.freeBets.clear()
    }

    fun removeFreeBet(freeBetId: Int) {
        freeBets.firstOrNull { it.id == freeBetId }?.let {
            freeBets.remove(it)
        }
    }

}
