/*
 * Contract for tournament data: streams of play-off and group updates, plus getters for the
 * current value or null, where isForMen chooses men's or women's play-off.
 */
package biz.cylevik.winline.data.statisctics_data

import biz.cylevik.winline.domain.national_team.Groups
import biz.cylevik.winline.domain.national_team.GroupsData
import biz.cylevik.winline.domain.national_team.Playoff
import io.reactivex.rxjava3.core.Observable

interface TournamentRepositoryInterface {

    fun listeningPlayOffData(isForMen: Boolean): Observable<Playoff>

    fun listeningGroupsData(): Observable<GroupsData>

    fun getPlayOffData(isForMen: Boolean) : Playoff?

    fun getGroupsData(): List<Groups>?

}
