/*
 * Declares Retrofit GET calls for app-level data and for raw file downloads. Every call takes its
 * full URL from the caller through @Url, so no path lives here. The return type sets how a call
 * runs: suspend for the two lists, Single for one parsed object, and Observable of a ResponseBody
 * for downloads.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.app.AppConfigResponse
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.WinPassSettingsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.domain.app.ClubsCity
import biz.cylevik.winline.domain.app.DocumentItem
import biz.cylevik.winline.domain.fast_games.FastGames
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AppService {

    @GET
    suspend fun loadClubs(@Url url: String): List<ClubsCity>

    @GET
    suspend fun loadDocuments(@Url url: String): List<DocumentItem>

    @GET
    fun loadFastGamesList(@Url url: String): Single<FastGames>

    @GET
    fun getWinPassSettings(@Url url: String): Single<WinPassSettingsResponse>

    @Streaming
    @GET
    fun download(@Header("download-identifier") downloadIdentifier: String, @Url url: String): Observable<ResponseBody>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    @GET
    fun getVipBonusLevels(@Url url: String): Single<VipBonusClubLevelsResponse>

    @GET
    fun checkVersion(@Url url: String): Single<AppConfigResponse>

    @GET
    fun getPerformWidget(@Url url: String): Single<WidgetsPerform>

    /**
     * Works like getPerformWidget, but test is appended to the given URL as a query value; test =
     * 1 adds test=1.
     */
    @GET
    fun getPerformWidgetTest(@Url url: String, @Query("test") test: Int): Single<WidgetsPerform>

    @GET
    fun settingsSearch(@Url url: String): Single<AppSettingsResponse>
}
