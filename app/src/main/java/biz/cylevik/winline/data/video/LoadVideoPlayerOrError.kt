/*
 * Resolves the video stream for a sporting or cyber event into a VideoPlayerInfo that tells the
 * screen which player to use and with which URL. Every path first checks authorization, and a
 * false answer becomes VideoErrorException(NOT_AUTH). The two load overloads both go through
 * internalLoad, which checks the balance, fetches a URL by one of three routes and then picks a
 * player type from that URL. loadForCyber instead fetches up to three URLs and zips them into a
 * Triple. Failures reach subscribers as VideoErrorException carrying a VideoError.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.widgets_perform.Media
import biz.cylevik.winline.presentation.detailed.header.video.uma.RplTestHolder
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3

class LoadVideoPlayerOrError(
   internal val videoRepository: VideoRepository,
   private val authRepository: AuthRepository,
   internal val getExtendedProfile : GetExtendedProfile,
   private val profileRepository: ProfileRepository
) {

   /**
    * Both overloads pass the same five values into internalLoad: Event supplies the flags through
    * methods, SportEvent through properties.
    */
   fun load(event: Event): Single<VideoPlayerInfo> {
      return internalLoad(event.id,
                          event.championshipId,
                              event.radarId,
                              event.isLiveSport(),
                          event.isChampRPl())
   }

   fun load(event: SportEvent): Single<VideoPlayerInfo> {
      return internalLoad(event.id,
                          event.championshipId,
                              event.radarId,
                              event.isLiveSport,
                          event.isChampRPl)
   }

   fun loadForCyber(event: Event, bayesVideo : Media?, gridVideo : Media?, otherVideo : Media?)
   : Single<Triple<VideoPlayerInfo, VideoPlayerInfo, VideoPlayerInfo>> {
      // A throw inside an RxJava flatMap lambda is delivered as an error signal, so a user who is
      // not signed in never triggers any URL loads.
      val isAuth = authRepository.isAuth().flatMap {auth ->
         if (!auth){
            throw VideoErrorException(VideoError.NOT_AUTH)
         }
         Single.just(auth)
      }

      return isAuth.flatMap {
         // Each of the three slots resolves to an item even when something goes wrong. Null media
         // yields an empty-URL placeholder, and a failed load becomes "" through
         // onErrorReturnItem. The placeholders carry different flags: bayes is isBayes and turbo,
         // grid is an Exo with the grid flag and turbo, and other has no flags.
         val bayesVideoSingle = bayesVideo
            ?.let { VideoSource(event.id,it.source,it.key) }
            ?.let {
               videoRepository
                  .loadVideoUrl(it, event.radarId)
                  .onErrorReturnItem("")
                  .map { VideoPlayerInfo.Exo(it, isBayes = true, false, isTurbo = bayesVideo?.isTurbo() == true) }
            } ?: Single.just(VideoPlayerInfo.Exo("", isBayes = true, false, isTurbo = true))
         // A loaded grid URL always becomes a DIRECT_URL WebView, but the placeholder used for
         // missing grid media is an Exo.
         val gridVideoSingle = gridVideo
            ?.let { VideoSource(event.id,it.source,it.key) }
            ?.let {
               videoRepository
                  .loadVideoUrl(it, event.radarId)
                  .onErrorReturnItem("")
                  .map { VideoPlayerInfo
                     .WebView(it, WebViewUrlType.DIRECT_URL,
                                  isBayes = false,
                                  isGrid = true,
                                  isTurbo = gridVideo?.isTurbo() == true) } }
            ?: Single.just(VideoPlayerInfo.Exo("", isBayes = false, true, isTurbo = true))
         val otherSingle = otherVideo
            ?.let { VideoSource(event.id,it.source,it.key) }
            ?.let {
               // For the third slot, getVideoPlayerInfo picks the player type from the URL and the
               // source.
               videoRepository
                  .loadVideoUrl(it, event.radarId)
                  .onErrorReturnItem("")
                  .map { url -> getVideoPlayerInfo(url, it, otherVideo?.isTurbo() == true) } }
            ?: Single.just(VideoPlayerInfo.Exo("", isBayes = false, false, isTurbo = false))
         // The Triple keeps the order bayes, grid, other, and zip emits only after all three
         // singles succeed.
         Single.zip(bayesVideoSingle, gridVideoSingle, otherSingle, Function3 { a, b, c ->
            return@Function3 Triple(a, b, c)
         })
      }
   }

   internal fun getVideoPlayerInfo(url: String, videoSource: VideoSource, isTurbo : Boolean): VideoPlayerInfo {
      if (url.contains("player.twitch.tv", ignoreCase = true)) {
         return VideoPlayerInfo.WebView(url,
                                        WebViewUrlType.TWITCH,
                                        isBayes = false,
                                        isGrid = false,
                                        isTurbo = isTurbo)
      }

      return if (videoRepository.isDirectUrlVideo(videoSource).blockingGet()) {
         VideoPlayerInfo.WebView(url,
                                 WebViewUrlType.DIRECT_URL,
                                 isBayes = false,
                                 isGrid = false,
                                 isTurbo = isTurbo)
      } else {
         VideoPlayerInfo.Exo(url, isBayes = false, false, isTurbo = isTurbo)
      }
   }

   /**
    * Each step runs only after the previous one succeeds: auth, then balance, then URL lookup,
    * then player selection. The first VideoErrorException stops the chain.
    */
   private fun internalLoad(eventId: Int,
                            championshipId: Int,
                            radarId : Int,
                            isLiveSport: Boolean,
                            isChampRPl : Boolean
   ): Single<VideoPlayerInfo> {
      val isAuth = authRepository.isAuth().flatMap {
         if (!it){
            throw VideoErrorException(VideoError.NOT_AUTH)
         }
         Single.just(it)
      }

      val isBalanceCorrect = isAuth.flatMap {
         profileRepository.loadBalance()
            .flatMap {
               // Missing balance data is reported as ZERO_BALANCE_FOR_KHL even when championshipId
               // is not 673.
               val data = it.data ?: throw VideoErrorException(VideoError.ZERO_BALANCE_FOR_KHL)
               // 673 is the KHL championship
               if (data.totalValue <= 0 && data.inGameValue <= 0 && championshipId == 673){
                  throw VideoErrorException(VideoError.ZERO_BALANCE_FOR_KHL)
               }

               return@flatMap Single.just(data)
            }
      }
      return isBalanceCorrect.flatMap {
         // Branch order matters: an event that is both live sport and RPL takes the live route and
         // skips the identification check.
         when{
             isLiveSport -> {
                videoRepository.loadVideoUrlForLiveSport(radarId)
             }
             isChampRPl -> {
                // The RPL route also requires an identified extended profile before it asks for
                // the RPL URL.
                getExtendedProfile.execute().flatMap {
                   if (!it.isIdentified()){
                      throw VideoErrorException(VideoError.NOT_IDENTIFIED_FOR_RPL)
                   }
                   videoRepository.loadVideoUrlForRPL(eventId)
                }
             }
             else -> {
                // An eventId that is absent from the source map fails with VIDEO_SOURCE_NOT_FOUND.
                videoRepository.loadVideoSources().flatMap { sources ->
                   val source = sources[eventId] ?: throw VideoErrorException(VideoError.VIDEO_SOURCE_NOT_FOUND)
                   videoRepository.loadVideoUrl(source, radarId)
                }
             }
         }
      }.flatMap {
         // While the test flag is set, any URL becomes Uma, even an empty one, because the
         // emptiness check below is skipped.
         if (RplTestHolder.isTestRpl){
            // Тестовый рпл
            return@flatMap Single.just(VideoPlayerInfo.Uma(it, false))
         }
         when{
            // The checks run in order: empty, RPL, Twitch, okko, then the rest. An RPL URL
            // containing "okko" therefore still becomes Uma.
            it.isEmpty() -> throw VideoErrorException(VideoError.DEFAULT)
            isChampRPl -> {
               Single.just(VideoPlayerInfo.Uma(it, isTurbo = false))
            }
            it.contains("player.twitch.tv", ignoreCase = true) ->
               Single.just(VideoPlayerInfo.WebView(it, WebViewUrlType.TWITCH,
                                                   isBayes = false, isGrid = false, isTurbo = false))
            it.contains("okko", ignoreCase = true) ->
               Single.just(VideoPlayerInfo.WebView(it, WebViewUrlType.OKKO,
                                                   isBayes = false, isGrid = false, isTurbo = false))
            else -> {
               // The sources are loaded again here, blocking the thread. On the live-sport route
               // the event may have no source, and then the result falls through to Exo.
               val source = videoRepository.loadVideoSources().blockingGet()[eventId]
               if (source != null) {
                  if (videoRepository.isDirectUrlVideo(source).blockingGet()) {
                     return@flatMap Single.just(VideoPlayerInfo.WebView(it, WebViewUrlType.DIRECT_URL,
                                                                         isBayes = false,
                                                                         isGrid = false,
                                                                         isTurbo = false))
                  }
               }
               Single.just(VideoPlayerInfo.Exo(it, isBayes = false, false, isTurbo = false))
            }
         }
      }
   }

   companion object{
      const val umaTestUrl = "4e4e37727e07a7124cd7b29f2975e295"
   }
}
