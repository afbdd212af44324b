/*
 * Loads favourite-team parameters from a caller-supplied URL and deserialises them straight into
 * the domain type FavoriteTeamParams.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface FavoriteTeamService {

    @GET
    fun loadParams(@Url url: String): Single<FavoriteTeamParams>

}
