/*
 * Turns an incoming Android Intent into a typed navigation target. parseData picks the URI: the
 * intent's data first, then the EXTRA_URL string extra, with the custom scheme prefix rewritten in
 * both cases. parse then routes it. A test-push URI becomes ActivatePushTest, a URI on one of
 * three known hosts is matched by path segments, query parameters and last segment, and anything
 * else becomes Web for a valid URL or None. Results come back as RxJava Singles; most are
 * immediate, while event pages and the login-dependent restore and payment routes wait on
 * LoadEventById or AuthRepository. Several branches read and reset the shared
 * AnalyticsUtils.isFromPush flag while parse runs.
 */
package biz.cylevik.winline.presentation.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.sdk_story.StoryItem
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.IntentDeeplinkSource
import com.google.gson.JsonParseException
import com.pushwoosh.notification.PushMessage
import io.reactivex.rxjava3.core.Single

/**
 * Keeps no mutable state of its own. loadEventById serves the event-detail routes through
 * getDeeplinkForEventDetailed, and authRepository decides the restore and payment routes by login
 * state. hasDeepLink gives a synchronous yes or no from the intent alone. parse does the full
 * routing and may return a Single that completes later. getBroadCastId reads one extra and is
 * independent of both.
 */
class DeeplinkProcessor(
        private val loadEventById: LoadEventById,
        private val authRepository: AuthRepository,
        private val profileRepository: ProfileRepository) {

    /**
     * Intent extra keys shared with the code that builds and reads these intents, plus a
     * push-payload helper that needs no processor instance.
     */
    companion object {
        /**
         * Int extra read by getBroadCastId, where an absent extra comes back as the -1 default and
         * is reported as null.
         */
        const val EXTRA_BROADCAST_ID = "biz.cylevik.winline.extras.BROADCAST_ID"
        /**
         * String extra holding a link. hasDeepLink treats its presence as a deeplink, parseData
         * falls back to it when the intent has no data URI, and parse checks its raw text for the
         * custom-scheme freebet route.
         */
        const val EXTRA_URL = "biz.cylevik.winline.extras.URL"
        /**
         * Boolean extra copied into Deeplink.Web.isExternalLink; parse reads it with a false
         * default, so an absent extra means an internal link.
         */
        const val EXTRA_IS_EXTERNAL_LINK = "biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK"
        /**
         * Serializable extra consulted by parse on the WinPass registration route; when it holds
         * IntentDeeplinkSource.STORIES, the source screen becomes STORIES ahead of the push flag.
         */
        const val INTENT_DEEPLINK_SOURCE = "biz.cylevik.winline.extras.INTENT_DEEPLINK_SOURCE"

        /**
         * Reads the custom data (a JSON object) sent with a Pushwoosh push; null when the push
         * carries none or it is not valid JSON.
         */
        fun parsePushWoosh(message: PushMessage): PushWooshData? {
            // A push without custom data yields null at once, before Gson is touched.
            val customData = message.customData ?: return null
            return try {
                // Gson maps the JSON text onto PushWooshData.UserData, which is then wrapped in
                // PushWooshData; Gson's syntax errors subclass JsonParseException, so malformed
                // text lands in the catch below.
                PushWooshData(GsonProvider.get().fromJson(customData, PushWooshData.UserData::class.java))
            } catch (e: JsonParseException) {
                // Only JsonParseException is swallowed here; any other exception from the parse
                // propagates to the caller.
                null
            }
        }
    }

    /**
     * Every navigation target parse can return. Each case has its own CREATOR and writes just its
     * own fields with no type tag, so a reader must already know the concrete class;
     * Parcel.writeParcelable records the class name for that. In each case, createFromParcel must
     * read the fields in the same order and with the same types that writeToParcel wrote them, or
     * later values in the parcel are misread.
     */
    sealed class Deeplink : Parcelable {
        /**
         * Returned when a URI cannot be mapped, for example a missing or non-numeric id, or data
         * that is not a valid web URL. As a Kotlin object it has one instance, and its CREATOR
         * returns that instance, so equality checks against Deeplink.None still hold after a round
         * trip.
         */
        object None : Deeplink() {
            /**
             * Zero means no file descriptors are written into the parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes a placeholder int so the singleton still occupies a slot in the parcel;
                // createFromParcel reads and discards it, so the two sides must change together.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
                override fun createFromParcel(parcel: Parcel): None {
                    // Consumes the placeholder written by writeToParcel; skipping it would leave
                    // the read position one int behind for whatever follows in the same parcel.
                    parcel.readInt()
                    return None
                }

                // Typed array used for Parcelable arrays; the entries start as null and are filled
                // by the caller.
                override fun newArray(size: Int): Array<None?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Promotions page opened on a tab index; parse creates it with tab 0 for the bonus-page
         * path.
         */
        class Promotions(val tab: Int) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The tab is the only payload, read back by the CREATOR as one int.
                parcel.writeInt(tab)
            }

            companion object CREATOR : Parcelable.Creator<Promotions> {
                override fun createFromParcel(parcel: Parcel): Promotions = Promotions(parcel.readInt())

                override fun newArray(size: Int): Array<Promotions?> = arrayOfNulls(size)
            }
        }

        /**
         * Reached in two ways in parse: a two-segment path deeplink/freebetEveryday compared
         * without case, or an EXTRA_URL containing the full custom-scheme prefix whose rewritten
         * URI has freebetEveryday as its first segment.
         */
        object FreeBetEveryday : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FreeBetEveryday> = object : Parcelable.Creator<FreeBetEveryday> {
                override fun createFromParcel(parcel: Parcel): FreeBetEveryday {
                    parcel.readInt()
                    return FreeBetEveryday
                }

                override fun newArray(size: Int): Array<FreeBetEveryday?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last path segment equals deep_link_m_pathPrefix_rpl_table.
         */
        object RPLTable : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<RPLTable> = object : Parcelable.Creator<RPLTable> {
                override fun createFromParcel(parcel: Parcel): RPLTable {
                    parcel.readInt()
                    return RPLTable
                }

                override fun newArray(size: Int): Array<RPLTable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_cyber_main; unlike the
         * other cyber cases it carries no source tag and leaves the push flag untouched.
         */
        object CyberMain : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CyberMain> = object : Parcelable.Creator<CyberMain> {
                override fun createFromParcel(parcel: Parcel): CyberMain {
                    parcel.readInt()
                    return CyberMain
                }

                override fun newArray(size: Int): Array<CyberMain?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Cyber target tagged with where the link came from; parse fills sourceScreen with "push"
         * or "sms" from getCyberSportNavigationTagSource.
         */
        class CyberDota2(val sourceScreen: String) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The string is the only payload.
                parcel.writeString(sourceScreen)
            }

            companion object CREATOR : Parcelable.Creator<CyberDota2> {
                /**
                 * A null string read back becomes an empty sourceScreen, so a round trip cannot
                 * produce null here.
                 */
                override fun createFromParcel(parcel: Parcel): CyberDota2 = CyberDota2(parcel.readString() ?: "")

                override fun newArray(size: Int): Array<CyberDota2?> = arrayOfNulls(size)
            }
        }

        /**
         * Same layout and source tag as CyberDota2, chosen when the last segment equals
         * deep_link_m_pathPrefix_cyber_cs.
         */
        class CyberCS(val sourceScreen: String) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sourceScreen)
            }

            companion object CREATOR : Parcelable.Creator<CyberCS> {
                override fun createFromParcel(parcel: Parcel): CyberCS = CyberCS(parcel.readString() ?: "")

                override fun newArray(size: Int): Array<CyberCS?> = arrayOfNulls(size)
            }
        }

        /**
         * Same layout and source tag as CyberDota2, chosen when the last segment equals
         * deep_link_m_pathPrefix_cyber_live.
         */
        class CyberLive(val sourceScreen: String) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sourceScreen)
            }

            companion object CREATOR : Parcelable.Creator<CyberLive> {
                override fun createFromParcel(parcel: Parcel): CyberLive = CyberLive(parcel.readString() ?: "")

                override fun newArray(size: Int): Array<CyberLive?> = arrayOfNulls(size)
            }
        }


        /**
         * Returned for the restore/init path when AuthRepository reports a logged-in user, so a
         * signed-in user lands here instead of in the restore flow.
         */
        object Main : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Main> = object : Parcelable.Creator<Main> {
                override fun createFromParcel(parcel: Parcel): Main {
                    parcel.readInt()
                    return Main
                }

                override fun newArray(size: Int): Array<Main?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for the auth path, and in place of Payment when the payment path is opened
         * while logged out.
         */
        object Auth : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Auth> = object : Parcelable.Creator<Auth> {
                override fun createFromParcel(parcel: Parcel): Auth {
                    parcel.readInt()
                    return Auth
                }

                override fun newArray(size: Int): Array<Auth?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for the restore/init path when AuthRepository reports that the user is not
         * logged in.
         */
        object RestorePassword : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<RestorePassword> = object : Parcelable.Creator<RestorePassword> {
                override fun createFromParcel(parcel: Parcel): RestorePassword {
                    parcel.readInt()
                    return RestorePassword
                }

                override fun newArray(size: Int): Array<RestorePassword?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_registration.
         */
        object Registration : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Registration> = object : Parcelable.Creator<Registration> {
                override fun createFromParcel(parcel: Parcel): Registration {
                    parcel.readInt()
                    return Registration
                }

                override fun newArray(size: Int): Array<Registration?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Fallback for a URI outside the three known hosts that URLUtil accepts as a valid URL;
         * isExternalLink comes from the EXTRA_IS_EXTERNAL_LINK extra.
         */
        class Web(val link: String, val isExternalLink: Boolean) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(link)
                // The boolean is stored as 1 or 0 after the link; the reader treats any non-zero
                // int as true.
                parcel.writeInt(if (isExternalLink) 1 else 0)
            }


            companion object CREATOR : Parcelable.Creator<Web> {
                /**
                 * Reads in write order: the link first, with null turned into an empty string,
                 * then the flag.
                 */
                override fun createFromParcel(parcel: Parcel): Web = Web(parcel.readString() ?: "", parcel.readInt() != 0)
                override fun newArray(size: Int): Array<Web?> = arrayOfNulls(size)
            }

        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_favourite.
         */
        object Favourite : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Favourite> = object : Parcelable.Creator<Favourite> {
                override fun createFromParcel(parcel: Parcel): Favourite {
                    parcel.readInt()
                    return Favourite
                }

                override fun newArray(size: Int): Array<Favourite?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Story target built by SdkStoriesHelper.getStoryItem from the whole URI string, when the
         * stories path carries both the story id and story type query keys.
         */
        class Story(val storyItem: StoryItem) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Delegates to StoryItem with no header of its own, so Story's parcel format is
                // exactly StoryItem's, and the CREATOR must read it back with StoryItem.CREATOR.
                storyItem.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<Story> {
                /**
                 * The StoryItem read consumes everything Story wrote, since nothing else was
                 * added.
                 */
                override fun createFromParcel(parcel: Parcel) = Story(StoryItem.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
            }
        }


        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_wp_main; the WinPass
         * singletons below follow the same pattern, each selected by its own wp_ resource string.
         */
        object WinPassMain : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WinPassMain> = object : Parcelable.Creator<WinPassMain> {
                override fun createFromParcel(parcel: Parcel): WinPassMain {
                    parcel.readInt()
                    return WinPassMain
                }

                override fun newArray(size: Int): Array<WinPassMain?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_wp_profile.
         */
        object WinPassProfile : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WinPassProfile> = object : Parcelable.Creator<WinPassProfile> {
                override fun createFromParcel(parcel: Parcel): WinPassProfile {
                    parcel.readInt()
                    return WinPassProfile
                }

                override fun newArray(size: Int): Array<WinPassProfile?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_wp_openloot.
         */
        object WinPassOpenLoot : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WinPassOpenLoot> = object : Parcelable.Creator<WinPassOpenLoot> {
                override fun createFromParcel(parcel: Parcel): WinPassOpenLoot {
                    parcel.readInt()
                    return WinPassOpenLoot
                }

                override fun newArray(size: Int): Array<WinPassOpenLoot?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_wp_support.
         */
        object WinPassSupport : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WinPassSupport> = object : Parcelable.Creator<WinPassSupport> {
                override fun createFromParcel(parcel: Parcel): WinPassSupport {
                    parcel.readInt()
                    return WinPassSupport
                }

                override fun newArray(size: Int): Array<WinPassSupport?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_wp_quests.
         */
        object WinPassQuests : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WinPassQuests> = object : Parcelable.Creator<WinPassQuests> {
                override fun createFromParcel(parcel: Parcel): WinPassQuests {
                    parcel.readInt()
                    return WinPassQuests
                }

                override fun newArray(size: Int): Array<WinPassQuests?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_wp_area.
         */
        object WinPassArea : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WinPassArea> = object : Parcelable.Creator<WinPassArea> {
                override fun createFromParcel(parcel: Parcel): WinPassArea {
                    parcel.readInt()
                    return WinPassArea
                }

                override fun newArray(size: Int): Array<WinPassArea?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * WinPass registration tagged with the screen that led there: STORIES when the intent's
         * INTENT_DEEPLINK_SOURCE extra says so, otherwise PUSH or SMS depending on
         * AnalyticsUtils.isFromPush.
         */
        class WinPassRegistration(val sourceScreen: BattlePassSourceScreen) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Stored as the enum constant's name rather than its ordinal, so reordering
                // BattlePassSourceScreen keeps stored parcels readable, while renaming a constant
                // does not.
                parcel.writeString(sourceScreen.name)
            }

            companion object CREATOR : Parcelable.Creator<WinPassRegistration> {
                /**
                 * valueOf throws IllegalArgumentException for a name that is not in the enum,
                 * including the empty string substituted for a null read.
                 */
                override fun createFromParcel(parcel: Parcel): WinPassRegistration = WinPassRegistration(BattlePassSourceScreen.valueOf(parcel.readString()
                        ?: ""))

                override fun newArray(size: Int): Array<WinPassRegistration?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned for either of two lobby resource strings; the when in parse compares exactly,
         * so each spelling needs its own entry.
         */
        object FastGameLobby : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FastGameLobby> = object : Parcelable.Creator<FastGameLobby> {
                override fun createFromParcel(parcel: Parcel): FastGameLobby {
                    parcel.readInt()
                    return FastGameLobby
                }

                override fun newArray(size: Int): Array<FastGameLobby?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for the two-segment path Ratrace/4; the first segment is compared without case.
         */
        object CustomRatRace : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CustomRatRace> = object : Parcelable.Creator<CustomRatRace> {
                override fun createFromParcel(parcel: Parcel): CustomRatRace {
                    parcel.readInt()
                    return CustomRatRace
                }

                override fun newArray(size: Int): Array<CustomRatRace?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for Ratrace/1.
         */
        object VipBonusClubDailyTournament : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<VipBonusClubDailyTournament> = object : Parcelable.Creator<VipBonusClubDailyTournament> {
                override fun createFromParcel(parcel: Parcel): VipBonusClubDailyTournament {
                    parcel.readInt()
                    return VipBonusClubDailyTournament
                }

                override fun newArray(size: Int): Array<VipBonusClubDailyTournament?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for Ratrace/2.
         */
        object VipBonusClubWeeklyTournament : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<VipBonusClubWeeklyTournament> = object : Parcelable.Creator<VipBonusClubWeeklyTournament> {
                override fun createFromParcel(parcel: Parcel): VipBonusClubWeeklyTournament {
                    parcel.readInt()
                    return VipBonusClubWeeklyTournament
                }

                override fun newArray(size: Int): Array<VipBonusClubWeeklyTournament?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for Ratrace/3.
         */
        object VipBonusClubMonthlyTournament : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<VipBonusClubMonthlyTournament> = object : Parcelable.Creator<VipBonusClubMonthlyTournament> {
                override fun createFromParcel(parcel: Parcel): VipBonusClubMonthlyTournament {
                    parcel.readInt()
                    return VipBonusClubMonthlyTournament
                }

                override fun newArray(size: Int): Array<VipBonusClubMonthlyTournament?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_vip_bonus_club.
         */
        object VipBonusClub : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<VipBonusClub> = object : Parcelable.Creator<VipBonusClub> {
                override fun createFromParcel(parcel: Parcel): VipBonusClub {
                    parcel.readInt()
                    return VipBonusClub
                }

                override fun newArray(size: Int): Array<VipBonusClub?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_live.
         */
        object Live : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Live> = object : Parcelable.Creator<Live> {
                override fun createFromParcel(parcel: Parcel): Live {
                    parcel.readInt()
                    return Live
                }

                override fun newArray(size: Int): Array<Live?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Three last-segment resources lead here: deep_link_pathPrefix_cash_back_today,
         * deep_link_m_pathPrefix_cash_back_daily and deep_link_m_pathPrefix_cb10.
         */
        object CashBackToday : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CashBackToday> = object : Parcelable.Creator<CashBackToday> {
                override fun createFromParcel(parcel: Parcel): CashBackToday {
                    parcel.readInt()
                    return CashBackToday
                }

                override fun newArray(size: Int): Array<CashBackToday?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_cash_back_history.
         */
        object CashBackHistory : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CashBackHistory> = object : Parcelable.Creator<CashBackHistory> {
                override fun createFromParcel(parcel: Parcel): CashBackHistory {
                    parcel.readInt()
                    return CashBackHistory
                }

                override fun newArray(size: Int): Array<CashBackHistory?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Landing page chosen by the id query parameter of the landing path; a missing or
         * non-numeric id gives None instead.
         */
        class Landing(val id: Int) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
            }

            companion object CREATOR : Parcelable.Creator<Landing> {
                override fun createFromParcel(parcel: Parcel): Landing = Landing(parcel.readInt())

                override fun newArray(size: Int): Array<Landing?> = arrayOfNulls(size)
            }
        }

        /**
         * Shared by three last-segment resources: deep_link_pathPrefix_withdraw,
         * deep_link_m_pathPrefix_withdrawal and deep_link_m_pathPrefix_balance.
         */
        object Withdraw : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Withdraw> = object : Parcelable.Creator<Withdraw> {
                override fun createFromParcel(parcel: Parcel): Withdraw {
                    parcel.readInt()
                    return Withdraw
                }

                override fun newArray(size: Int): Array<Withdraw?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_charge.
         */
        object Charge : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Charge> = object : Parcelable.Creator<Charge> {
                override fun createFromParcel(parcel: Parcel): Charge {
                    parcel.readInt()
                    return Charge
                }

                override fun newArray(size: Int): Array<Charge?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for the mobile payment path when AuthRepository reports a logged-in user; a
         * logged-out user gets Auth instead.
         */
        object Payment : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
                override fun createFromParcel(parcel: Parcel): Payment {
                    parcel.readInt()
                    return Payment
                }

                override fun newArray(size: Int): Array<Payment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Fast-game target holding the first two path segments joined by a slash. For example,
         * /Games/abc gives "Games/abc": the match ignores case, but the original casing is kept.
         */
        class FastGame(val deeplink: String) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(deeplink)
            }

            companion object CREATOR : Parcelable.Creator<FastGame> {
                override fun createFromParcel(parcel: Parcel): FastGame = FastGame(parcel.readString() ?: "")

                override fun newArray(size: Int): Array<FastGame?> = arrayOfNulls(size)
            }
        }

        /**
         * Holds the whole URI string, after parseData's scheme rewrite, for the express path.
         */
        class ExpressOfDay(val link: String) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(link)
            }

            companion object CREATOR : Parcelable.Creator<ExpressOfDay> {
                override fun createFromParcel(parcel: Parcel): ExpressOfDay = ExpressOfDay(parcel.readString() ?: "")

                override fun newArray(size: Int): Array<ExpressOfDay?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_coupon_history.
         */
        object CouponHistory : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CouponHistory> = object : Parcelable.Creator<CouponHistory> {
                override fun createFromParcel(parcel: Parcel): CouponHistory {
                    parcel.readInt()
                    return CouponHistory
                }

                override fun newArray(size: Int): Array<CouponHistory?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_coupon_in_game.
         */
        object CouponInGame : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CouponInGame> = object : Parcelable.Creator<CouponInGame> {
                override fun createFromParcel(parcel: Parcel): CouponInGame {
                    parcel.readInt()
                    return CouponInGame
                }

                override fun newArray(size: Int): Array<CouponInGame?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_coupon; since the match is
         * exact, it does not catch the coupon_history or coupon_in_game segments.
         */
        object Coupon : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
                override fun createFromParcel(parcel: Parcel): Coupon {
                    parcel.readInt()
                    return Coupon
                }

                override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
            }
        }

        /**
         * Four last-segment resources lead here: deep_link_pathPrefix_bonusClub,
         * deep_link_m_pathPrefix_loyaltynew, deep_link_m_pathPrefix_loyalty and
         * deep_link_m_pathPrefix_bonus_club.
         */
        object Loyalty : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Loyalty> = object : Parcelable.Creator<Loyalty> {
                override fun createFromParcel(parcel: Parcel): Loyalty {
                    parcel.readInt()
                    return Loyalty
                }

                override fun newArray(size: Int): Array<Loyalty?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_cashback; it is a separate
         * case from CashBackToday and CashBackHistory.
         */
        object Cashback : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Cashback> = object : Parcelable.Creator<Cashback> {
                override fun createFromParcel(parcel: Parcel): Cashback {
                    parcel.readInt()
                    return Cashback
                }

                override fun newArray(size: Int): Array<Cashback?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned for the x50history path when its id query parameter parses as an int; without
         * one, parse falls back to X50History.
         */
        class X50HistoryTour(val tourId: Int) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(tourId)
            }

            companion object CREATOR : Parcelable.Creator<X50HistoryTour> {
                override fun createFromParcel(parcel: Parcel): X50HistoryTour = X50HistoryTour(parcel.readInt())

                override fun newArray(size: Int): Array<X50HistoryTour?> = arrayOfNulls(size)
            }
        }

        /**
         * X5 tour list opened on a tour type and state, used when the x5tour path has no numeric
         * id query parameter.
         */
        class X5TourOpenCompleted(val tourType: X5Tour.Type, val state: X5Tour.State) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The type goes as its enum name, then State writes its own format; the CREATOR
                // must read them in that order.
                parcel.writeString(tourType.name)
                state.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<X5TourOpenCompleted> {
                /**
                 * valueOf throws for an unknown or empty name, and State.CREATOR continues reading
                 * from where the type string ended.
                 */
                override fun createFromParcel(parcel: Parcel): X5TourOpenCompleted = X5TourOpenCompleted(
                        X5Tour.Type.valueOf(parcel.readString() ?: ""),
                        X5Tour.State.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<X5TourOpenCompleted?> = arrayOfNulls(size)
            }
        }

        /**
         * Single X5 tour selected by the numeric id query parameter of the x5tour path.
         */
        class X5tour(val id: Int) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
            }


            companion object CREATOR : Parcelable.Creator<X5tour> {
                override fun createFromParcel(parcel: Parcel): X5tour = X5tour(parcel.readInt())
                override fun newArray(size: Int): Array<X5tour?> = arrayOfNulls(size)
            }

        }

        /**
         * Two resources, deep_link_m_pathPrefix_X50 and deep_link_m_pathPrefix_x50, lead here
         * because the when match is case-sensitive.
         */
        object X50 : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<X50> = object : Parcelable.Creator<X50> {
                override fun createFromParcel(parcel: Parcel): X50 {
                    parcel.readInt()
                    return X50
                }

                override fun newArray(size: Int): Array<X50?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned for the x50history path without a numeric id, and when the last segment equals
         * deep_link_m_pathPrefix_history_x50.
         */
        object X50History : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<X50History> = object : Parcelable.Creator<X50History> {
                override fun createFromParcel(parcel: Parcel): X50History {
                    parcel.readInt()
                    return X50History
                }

                override fun newArray(size: Int): Array<X50History?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Two resources lead here: deep_link_pathPrefix_bets and
         * deep_link_m_pathPrefix_bet_history.
         */
        object BetsHistory : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<BetsHistory> = object : Parcelable.Creator<BetsHistory> {
                override fun createFromParcel(parcel: Parcel): BetsHistory {
                    parcel.readInt()
                    return BetsHistory
                }

                override fun newArray(size: Int): Array<BetsHistory?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Two resources lead here: deep_link_pathPrefix_operations and
         * deep_link_m_pathPrefix_history.
         */
        object OperationHistory : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OperationHistory> = object : Parcelable.Creator<OperationHistory> {
                override fun createFromParcel(parcel: Parcel): OperationHistory {
                    parcel.readInt()
                    return OperationHistory
                }

                override fun newArray(size: Int): Array<OperationHistory?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_help.
         */
        object Help : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Help> = object : Parcelable.Creator<Help> {
                override fun createFromParcel(parcel: Parcel): Help {
                    parcel.readInt()
                    return Help
                }

                override fun newArray(size: Int): Array<Help?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_documents.
         */
        object Documents : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Documents> = object : Parcelable.Creator<Documents> {
                override fun createFromParcel(parcel: Parcel): Documents {
                    parcel.readInt()
                    return Documents
                }

                override fun newArray(size: Int): Array<Documents?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_clubs.
         */
        object Clubs : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Clubs> = object : Parcelable.Creator<Clubs> {
                override fun createFromParcel(parcel: Parcel): Clubs {
                    parcel.readInt()
                    return Clubs
                }

                override fun newArray(size: Int): Array<Clubs?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_identification.
         */
        object Identification : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Identification> = object : Parcelable.Creator<Identification> {
                override fun createFromParcel(parcel: Parcel): Identification {
                    parcel.readInt()
                    return Identification
                }

                override fun newArray(size: Int): Array<Identification?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_ft_euro.
         */
        object FtEuro : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FtEuro> = object : Parcelable.Creator<FtEuro> {
                override fun createFromParcel(parcel: Parcel): FtEuro {
                    parcel.readInt()
                    return FtEuro
                }

                override fun newArray(size: Int): Array<FtEuro?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_vault.
         */
        object Vault : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Vault> = object : Parcelable.Creator<Vault> {
                override fun createFromParcel(parcel: Parcel): Vault {
                    parcel.readInt()
                    return Vault
                }

                override fun newArray(size: Int): Array<Vault?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Championship chosen by id, either from the id query parameter of the championship path
         * or from the fixed six-segment site path checked at the top of the host branch.
         */
        class Championship(val id: Int) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
            }

            companion object CREATOR : Parcelable.Creator<Championship> {
                override fun createFromParcel(parcel: Parcel): Championship = Championship(parcel.readInt())

                override fun newArray(size: Int): Array<Championship?> = arrayOfNulls(size)
            }
        }

        /**
         * Tournament chosen by id: first from a two-segment tournament path such as /<prefix>/42,
         * otherwise from the tournament query key when it is the URI's first query parameter.
         */
        class Tournament(val tournamentId: Int) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(tournamentId)
            }

            companion object CREATOR : Parcelable.Creator<Tournament> {
                override fun createFromParcel(parcel: Parcel): Tournament = Tournament(parcel.readInt())

                override fun newArray(size: Int): Array<Tournament?> = arrayOfNulls(size)
            }
        }

        /**
         * Tournaments main screen with an optional tab. parse reads the id query parameter, falls
         * back to a numeric last segment, and stores null when neither parses.
         */
        class TournamentsMain(val tabId: Int?) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A leading flag marks whether the tab id follows
                if (tabId == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(tabId)
                }
            }

            companion object CREATOR : Parcelable.Creator<TournamentsMain> {
                /**
                 * Example: tabId 3 is written as 1 then 3 and read back as 3. A null tab is
                 * written as a lone 0, and the if skips the second readInt, so nothing extra is
                 * consumed.
                 */
                override fun createFromParcel(parcel: Parcel): TournamentsMain = TournamentsMain(if (parcel.readInt() == 0) null else parcel.readInt())

                override fun newArray(size: Int): Array<TournamentsMain?> = arrayOfNulls(size)
            }
        }

        /**
         * Event detail target built by getDeeplinkForEventDetailed from a loaded event, plus the
         * caller's isNeedOpenXGStats flag.
         */
        class EventDetailed(val eventId: Int,
                            val sourceType: Int,
                            val sportId: Int,
                            val props: Int,
                            val isLive: Boolean,
                            val champId: Int,
                            val countryId: Int,
                            val isNeedOpenXGStats: Boolean) : Deeplink() {
            override fun describeContents(): Int = 0

            /**
             * Eight ints in fixed order, with the two booleans as 1 or 0. createFromParcel reads
             * by position, so adding a field means changing both methods at the same place in the
             * order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(eventId)
                parcel.writeInt(sourceType)
                parcel.writeInt(sportId)
                parcel.writeInt(props)
                parcel.writeInt(if (isLive) 1 else 0)
                parcel.writeInt(champId)
                parcel.writeInt(countryId)
                parcel.writeInt(if (isNeedOpenXGStats) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<EventDetailed> {
                /**
                 * The argument order matches the write order: eventId, sourceType, sportId, props,
                 * isLive, champId, countryId, isNeedOpenXGStats.
                 */
                override fun createFromParcel(parcel: Parcel): EventDetailed = EventDetailed(parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0)

                override fun newArray(size: Int): Array<EventDetailed?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_personal.
         */
        object UserInfo : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
                override fun createFromParcel(parcel: Parcel): UserInfo {
                    parcel.readInt()
                    return UserInfo
                }

                override fun newArray(size: Int): Array<UserInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_profile.
         */
        object Profile : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
                override fun createFromParcel(parcel: Parcel): Profile {
                    parcel.readInt()
                    return Profile
                }

                override fun newArray(size: Int): Array<Profile?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment matches no known string and is not an int; link holds
         * that segment, or null when the path is empty.
         */
        class Unknown(val link: String?) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeString accepts null, and the CREATOR keeps null rather than turning it into
                // an empty string as the other string-carrying cases do.
                parcel.writeString(link)
            }

            companion object CREATOR : Parcelable.Creator<Unknown> {
                override fun createFromParcel(parcel: Parcel): Unknown = Unknown(parcel.readString())

                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }
        }

        /**
         * Returned for the two-segment path favteam/vote, matched exactly before the tournament
         * and last-segment checks.
         */
        object FavTeamVote : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavTeamVote> = object : Parcelable.Creator<FavTeamVote> {
                override fun createFromParcel(parcel: Parcel): FavTeamVote {
                    parcel.readInt()
                    return FavTeamVote
                }

                override fun newArray(size: Int): Array<FavTeamVote?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_favteam.
         */
        object FavTeam : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavTeam> = object : Parcelable.Creator<FavTeam> {
                override fun createFromParcel(parcel: Parcel): FavTeam {
                    parcel.readInt()
                    return FavTeam
                }

                override fun newArray(size: Int): Array<FavTeam?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_favteam_event.
         */
        object FavTeamEvent : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavTeamEvent> = object : Parcelable.Creator<FavTeamEvent> {
                override fun createFromParcel(parcel: Parcel): FavTeamEvent {
                    parcel.readInt()
                    return FavTeamEvent
                }

                override fun newArray(size: Int): Array<FavTeamEvent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_favteam_shop.
         */
        object FavTeamShop : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavTeamShop> = object : Parcelable.Creator<FavTeamShop> {
                override fun createFromParcel(parcel: Parcel): FavTeamShop {
                    parcel.readInt()
                    return FavTeamShop
                }

                override fun newArray(size: Int): Array<FavTeamShop?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_pathPrefix_chat.
         */
        object Chat : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
                override fun createFromParcel(parcel: Parcel): Chat {
                    parcel.readInt()
                    return Chat
                }

                override fun newArray(size: Int): Array<Chat?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_favoritestate.
         */
        object FavoriteState : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavoriteState> = object : Parcelable.Creator<FavoriteState> {
                override fun createFromParcel(parcel: Parcel): FavoriteState {
                    parcel.readInt()
                    return FavoriteState
                }

                override fun newArray(size: Int): Array<FavoriteState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returned when the last segment equals deep_link_m_pathPrefix_favoritestate_event.
         */
        object FavoriteStateEvent : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavoriteStateEvent> = object : Parcelable.Creator<FavoriteStateEvent> {
                override fun createFromParcel(parcel: Parcel): FavoriteStateEvent {
                    parcel.readInt()
                    return FavoriteStateEvent
                }

                override fun newArray(size: Int): Array<FavoriteStateEvent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Test-push activation link: the incoming URI with its scheme replaced by https, created
         * when isTestPushData matches.
         */
        class ActivatePushTest(val url: String) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
            }

            companion object CREATOR : Parcelable.Creator<ActivatePushTest> {
                override fun createFromParcel(parcel: Parcel): ActivatePushTest = ActivatePushTest(parcel.readString() ?: "")

                override fun newArray(size: Int): Array<ActivatePushTest?> = arrayOfNulls(size)
            }
        }

        /**
         * Partner contest link from the path intent/join_contest; linkContest is the cid query
         * value and partner the uid value, each empty when absent.
         */
        class ExternalPartnerLink(val linkContest: String, val partner: String) : Deeplink() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(linkContest)
                parcel.writeString(partner)
            }

            companion object CREATOR : Parcelable.Creator<ExternalPartnerLink> {
                /**
                 * Both strings are read in write order, and null turns into an empty string.
                 */
                override fun createFromParcel(parcel: Parcel): ExternalPartnerLink = ExternalPartnerLink(parcel.readString() ?: "", parcel.readString()
                        ?: "")

                override fun newArray(size: Int): Array<ExternalPartnerLink?> = arrayOfNulls(size)
            }
        }

        /**
         * Fallback for an int last segment: link is the first path segment, id is that int, and
         * isFromPush is the AnalyticsUtils flag at the time parse ran.
         */
        class NavigateById(val link: String, val id: Int, val isFromPush: Boolean) : Deeplink() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(link)
                parcel.writeInt(id)
                // The flag follows the link and id, stored as 1 or 0.
                parcel.writeInt(if (isFromPush) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<NavigateById> {
                override fun createFromParcel(parcel: Parcel) = NavigateById(parcel.readString() ?: "", parcel.readInt(), parcel.readInt() != 0)
                override fun newArray(size: Int): Array<NavigateById?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The two choices parse makes on the x5tour path: an int id query parameter selects a single
     * tour, and anything else selects the list opened by type and state.
     */
    enum class X5TourDeeplink {
        LINK_ON_X5TOUR,
        LINK_ON_OPEN_COMPLETED_X5TOUR
    }

    /**
     * True for a URI whose host is the test or prod push host and whose path is exactly the two
     * test-activation segments; any other segment count, including extra trailing segments, fails.
     */
    private fun isTestPushData(intent: Intent): Boolean {
        val data = intent.data

        if (data != null) {
            val testHostDeepLink1 = MainApp.instance.getString(R.string.push_host_test)
            val testHostDeepLink2 = MainApp.instance.getString(R.string.push_host_prod)
            val pathPrefix1 = MainApp.instance.getString(R.string.deep_link_segment_0_test_activate)
            val pathPrefix2 = MainApp.instance.getString(R.string.deep_link_segment_1_test_activate)

            // The size is checked before indexing, so a short path fails the test instead of
            // throwing.
            if ((data.host == testHostDeepLink1 || data.host == testHostDeepLink2) &&
                    (data.pathSegments.size == 2) &&
                    (data.pathSegments[0] == pathPrefix1) &&
                    (data.pathSegments[1] == pathPrefix2))
                return true
        }
        return false
    }

    /**
     * Matches the mobile host resource; null data counts as no match.
     */
    private fun hasMobileDeepLinkHost(intent: Intent): Boolean {
        val data = intent.data
        return if (data != null) data.host == MainApp.instance.getString(R.string.deep_link_m_host)
        else false
    }

    /**
     * Matches the site host resource; null data counts as no match.
     */
    private fun hasSiteDeepLinkHost(intent: Intent): Boolean {
        val data = intent.data
        return if (data != null) data.host == MainApp.instance.getString(R.string.deep_link_site_host)
        else false
    }

    /**
     * Matches the push host resource; null data counts as no match.
     */
    private fun hasPushDeepLinkHost(intent: Intent): Boolean {
        val data = intent.data

        return if (data != null) data.host == MainApp.instance.getString(R.string.deep_link_host)
        else false
    }

    /**
     * The scheme is compared with the literal exactly as written; null data counts as no match.
     */
    private fun hasWinlineDeeplinkScheme(intent: Intent): Boolean {
        val data = intent.data

        return if (data != null) data.scheme == "winline"
        else false
    }

    /**
     * Synchronous check that short-circuits in order, so an EXTRA_URL extra alone is enough even
     * when intent.data is null. It can accept intents that parse later maps to None, for example a
     * host match with an unparseable id.
     */
    fun hasDeepLink(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_URL) != null ||
                isTestPushData(intent) ||
                hasMobileDeepLinkHost(intent) ||
                hasSiteDeepLinkHost(intent) ||
                hasPushDeepLinkHost(intent) ||
                hasWinlineDeeplinkScheme(intent)
    }

    /**
     * -1 is the default for an absent extra, so an actual broadcast id of -1 is also reported as
     * null.
     */
    fun getBroadCastId(intent: Intent): Int? {
        val broadcastId = intent.getIntExtra(EXTRA_BROADCAST_ID, -1)
        return if (broadcastId == -1) null
        else broadcastId
    }

    /**
     * Entry point: resolves the URI with parseData and returns a Single of the target. Side
     * effects happen when parse is called, not at subscription: the cyber and WinPass registration
     * branches read AnalyticsUtils.isFromPush and reset it while the Single is being built.
     */
    fun parse(intent: Intent, context: Context): Single<out Deeplink> {
        // Null when the intent carries neither a data URI nor the EXTRA_URL extra.
        val data = parseData(intent, context)

        // Three-way split: test-push URIs first, then URIs on the push, mobile or site host routed
        // by path, and everything else handed to the Web fallback.
        if (isTestPushData(intent)) {
            val formattedDataString = Uri.parse(data.toString()).buildUpon().scheme("https").build().toString()
            return Single.just(Deeplink.ActivatePushTest(formattedDataString))
        } else if (data != null && (data.host == context.getString(R.string.deep_link_host) ||
                        data.host == context.getString(R.string.deep_link_m_host) ||
                        data.host == context.getString(R.string.deep_link_site_host))) {
            // Fixed championship for this specific site page
            if (data.pathSegments.size == 6
                    && data.pathSegments[0] == "stavki"
                    && data.pathSegments[1] == "sport"
                    && data.pathSegments[2] == "futbol"
                    && data.pathSegments[3] == "mezhdunarodnye_"
                    && data.pathSegments[4] == "mezhdunarodnye"
                    && data.pathSegments[5] == "evro_2020") {
                // Checked before the prefix branches below, so this six-segment path resolves to a
                // fixed id rather than to whichever of them would also match it.
                return Single.just(Deeplink.Championship(4508))
            }

            // The branches in this chain are tried top to bottom, and the first match wins; more
            // specific paths need to stay above general ones.
            return if (data.pathSegments.size > 0
                    && data.pathSegments[0] == context.getString(R.string.deep_link_m_pathPrefix_stavki)) {
                // The event id is the last segment; for example, a path ending in 12345 yields
                // 12345. A non-numeric tail, or one too large for an int such as 3000000000, gives
                // null, which getDeeplinkForEventDetailed turns into None.
                val id = data.pathSegments.lastOrNull()?.toIntOrNull()
                getDeeplinkForEventDetailed(id, false)
            } else if (data.pathSegments.size > 0
                    && data.pathSegments[0] == context.getString(R.string.deep_link_m_pathPrefix_widget_xg)) {
                val id = data.pathSegments.lastOrNull()?.toIntOrNull()
                // Same lookup as the prefix branch above, but it asks for isNeedOpenXGStats to be
                // true.
                getDeeplinkForEventDetailed(id, true)
            } else if (data.pathSegments.size == 2
                    && data.pathSegments[0] == "restore"
                    && data.pathSegments[1] == "init")
                // Waits for the auth state: logged in gives Main, logged out gives
                // RestorePassword. An error from isAuth reaches the subscriber unchanged.
                authRepository.isAuth()
                        .flatMap { isAuth ->
                            if (isAuth) Single.just<Deeplink>(Deeplink.Main)
                            else Single.just<Deeplink>(Deeplink.RestorePassword)
                        }
            else if (data.pathSegments.size == 2
                    && data.pathSegments[0] == "favteam"
                    && data.pathSegments[1] == "vote")
                // Both segments are compared exactly, so the casing must match.
                Single.just(Deeplink.FavTeamVote)
            else if (data.pathSegments.size == 2
                    && (data.pathSegments[0].equals("games", ignoreCase = true)
                            || data.pathSegments[0].equals("games2", ignoreCase = true)))
                // The first segment is compared without case, so games, Games and GAMES2 all
                // qualify; the path needs exactly two segments.
                Single.just(Deeplink.FastGame(data.pathSegments[0] + "/" + data.pathSegments[1]))
            else if (data.pathSegments.size == 2
                    && data.pathSegments[0].equals("Ratrace", ignoreCase = true) && listOf("1", "2", "3", "4").contains(data.pathSegments[1])) {
                // The list check above admits only "1" to "4", each mapped to its own target.
                when (data.pathSegments[1]) {
                    "1" -> Single.just(Deeplink.VipBonusClubDailyTournament)
                    "2" -> Single.just(Deeplink.VipBonusClubWeeklyTournament)
                    "3" -> Single.just(Deeplink.VipBonusClubMonthlyTournament)
                    "4" -> Single.just(Deeplink.CustomRatRace)
                    else -> Single.just(Deeplink.VipBonusClub)
                }
            } else if (data.pathSegments.size == 2
                    && data.pathSegments[0].equals("intent", ignoreCase = true) && data.pathSegments[1].equals("join_contest", ignoreCase = true)) {
                // A missing cid or uid becomes an empty string rather than rejecting the link.
                val cid = data.getQueryParameter("cid") ?: ""
                val uid = data.getQueryParameter("uid") ?: ""
                Single.just(Deeplink.ExternalPartnerLink(cid, uid))
            } else {
                // A two-segment tournament path with an int second segment, for example
                // /<prefix>/42 giving 42. Anything else leaves null and falls through to the
                // query-parameter form.
                val tournamentId = if (data.pathSegments.size == 2
                        && data.pathSegments[0].equals(context.getString(R.string.deep_link_m_pathPrefix_tournament), ignoreCase = true))
                    data.pathSegments[1].toIntOrNull() else null
                if (tournamentId != null) {
                    Single.just(Deeplink.Tournament(tournamentId))
                } else {
                    // The tournament key must be the first query parameter name, not just present.
                    // For example, ?<key>=7 qualifies but ?x=1&<key>=7 does not.
                    val tournamentIdFromFirstQueryParam = if (data.pathSegments.getOrNull(0)?.equals(context.getString(R.string.deep_link_m_pathPrefix_tournament), ignoreCase = true)
                                    ?: false
                            && data.queryParameterNames.firstOrNull() == context.getString(R.string.deep_link_m_query_tournament))
                        data.getQueryParameter(context.getString(R.string.deep_link_m_query_tournament))?.safetyToInt()
                    else null
                    // Both null and -1 are rejected before a Tournament is built.
                    if (tournamentIdFromFirstQueryParam != null && tournamentIdFromFirstQueryParam != -1) {
                        Single.just(Deeplink.Tournament(tournamentIdFromFirstQueryParam))
                    } else if (data.pathSegments.getOrNull(0)?.equals(context.getString(R.string.deep_link_m_pathPrefix_stories), ignoreCase = true)
                                    ?: false
                            && data.queryParameterNames.contains(context.getString(R.string.deep_link_m_query_story_id))
                            && data.queryParameterNames.contains(context.getString(R.string.deep_link_m_query_story_type))) {
                        // Both story query keys must be present; their values are not checked
                        // here.
                        Single.just(Deeplink.Story(SdkStoriesHelper.getStoryItem(data.toString())))
                    } else if (data.pathSegments.getOrNull(0) == context.getString(R.string.deep_link_m_pathPrefix_tournaments_main)) {
                        // The id query parameter wins over the path. For example, ?id=3 gives tab
                        // 3, a path ending in 5 without an id gives 5, and neither gives a null
                        // tab.
                        val tabId = data.getQueryParameter("id")?.toIntOrNull() ?: data.lastPathSegment?.toIntOrNull()
                        Single.just(Deeplink.TournamentsMain(tabId))
                    } else if (data.pathSegments.size == 2
                            && data.pathSegments[0].equals("deeplink", ignoreCase = true)
                            && data.pathSegments[1].equals("freebetEveryday", ignoreCase = true)) {
                        // Both segments are compared without case, and the path needs exactly two
                        // segments.
                        Single.just(Deeplink.FreeBetEveryday)
                    } else if (intent.getStringExtra(EXTRA_URL)?.contains(context.getString(R.string.deep_link_winline_scheme_full)) == true &&
                            data.pathSegments.getOrNull(0)?.equals("freebetEveryday", ignoreCase = true) == true) {
                        // The extra is checked in its raw form, before parseData's rewrite, while
                        // the segment test uses the rewritten URI in data.
                        Single.just(Deeplink.FreeBetEveryday)
                    } else {
                        // Final dispatch on the last path segment, compared exactly with resource
                        // strings. when stops at the first equal branch, so if two resources had
                        // the same value the earlier one would win. A null last segment matches
                        // none of them and drops to else.
                        when (data.lastPathSegment) {
                            context.getString(R.string.deep_link_pathPrefix_live) -> Single.just(Deeplink.Live)
                            // The x5tour path splits on whether the id query parameter parses as
                            // an int.
                            context.getString(R.string.deep_link_pathPrefix_x5tour) -> {
                                val x5TourId = data.getQueryParameter("id")?.toIntOrNull()

                                // The inner when maps the id check onto X5TourDeeplink, and the
                                // outer when dispatches on that value.
                                when (when (x5TourId != null) {
                                    true -> X5TourDeeplink.LINK_ON_X5TOUR
                                    else -> X5TourDeeplink.LINK_ON_OPEN_COMPLETED_X5TOUR
                                }) {
                                    X5TourDeeplink.LINK_ON_X5TOUR -> {
                                        if (x5TourId == null) Single.just(Deeplink.None)
                                        else Single.just(Deeplink.X5tour(x5TourId))
                                    }
                                    X5TourDeeplink.LINK_ON_OPEN_COMPLETED_X5TOUR -> {
                                        // tourType must fit a signed byte. For example, "2"
                                        // parses, while "300" or "abc" give null and fall back to
                                        // the SPORT value before X5Tour.Type.parse.
                                        val tourType = data.getQueryParameter("tourType")?.toByteOrNull() ?: X5Tour.Type.SPORT.value
                                        val tourTypeParsed = X5Tour.Type.parse(tourType)
                                        // state follows the same byte rule. For example, "200" is
                                        // outside byte range and falls back to the OPEN value; a
                                        // parsed byte passes through toUnsignedInt before
                                        // X5Tour.State.parse.
                                        val state = data.getQueryParameter("state")?.toByteOrNull()?.toUnsignedInt() ?: X5Tour.State.OPEN.value
                                        val stateParsed = X5Tour.State.parse(state)

                                        Single.just(Deeplink.X5TourOpenCompleted(tourTypeParsed, stateParsed))
                                    }
                                }
                            }
                            // An int id query parameter selects one history tour; without one the
                            // general history list opens.
                            context.getString(R.string.deep_link_pathPrefix_x50history) -> {
                                val x50HistoryTourId = data.getQueryParameter("id")?.toIntOrNull()

                                if (x50HistoryTourId != null) Single.just(Deeplink.X50HistoryTour(x50HistoryTourId))
                                else Single.just(Deeplink.X50History)
                            }
                            // This is one of three resource strings in this when that lead to
                            // CashBackToday.
                            context.getString(R.string.deep_link_pathPrefix_cash_back_today) -> Single.just(Deeplink.CashBackToday)
                            context.getString(R.string.deep_link_pathPrefix_cash_back_history) -> Single.just(Deeplink.CashBackHistory)
                            // The event id comes from the id query parameter here, not from the
                            // path as in the prefix branches above.
                            context.getString(R.string.deep_link_pathPrefix_event_detailed) -> {
                                val eventId = data.getQueryParameter("id")?.toIntOrNull()
                                getDeeplinkForEventDetailed(eventId, false)
                            }
                            context.getString(R.string.deep_link_pathPrefix_championship) -> {
                                // A missing or non-numeric id gives None rather than an error.
                                val championshipId = data.getQueryParameter("id")?.toIntOrNull()

                                if (championshipId != null) {
                                    Single.just(Deeplink.Championship(championshipId))
                                } else {
                                    Single.just(Deeplink.None)
                                }
                            }
                            context.getString(R.string.deep_link_pathPrefix_favourite) -> Single.just(Deeplink.Favourite)
                            context.getString(R.string.deep_link_pathPrefix_charge) -> Single.just(Deeplink.Charge)
                            // Comma-separated conditions share one result; any of these three
                            // strings selects Withdraw.
                            context.getString(R.string.deep_link_pathPrefix_withdraw),
                            context.getString(R.string.deep_link_m_pathPrefix_withdrawal),
                            context.getString(R.string.deep_link_m_pathPrefix_balance) -> Single.just(Deeplink.Withdraw)
                            context.getString(R.string.deep_link_pathPrefix_personal) -> Single.just(Deeplink.UserInfo)
                            context.getString(R.string.deep_link_pathPrefix_bets),
                            context.getString(R.string.deep_link_m_pathPrefix_bet_history) -> Single.just(Deeplink.BetsHistory)
                            context.getString(R.string.deep_link_pathPrefix_operations),
                            context.getString(R.string.deep_link_m_pathPrefix_history) -> Single.just(Deeplink.OperationHistory)
                            context.getString(R.string.deep_link_pathPrefix_help) -> Single.just(Deeplink.Help)
                            context.getString(R.string.deep_link_pathPrefix_documents) -> Single.just(Deeplink.Documents)
                            context.getString(R.string.deep_link_pathPrefix_clubs) -> Single.just(Deeplink.Clubs)
                            context.getString(R.string.deep_link_pathPrefix_identification) -> Single.just(Deeplink.Identification)
                            context.getString(R.string.deep_link_pathPrefix_registration) -> Single.just(Deeplink.Registration)
                            context.getString(R.string.deep_link_pathPrefix_auth) -> Single.just(Deeplink.Auth)
                            context.getString(R.string.deep_link_pathPrefix_landing) -> {
                                // A missing or non-numeric landing id gives None.
                                val landingId = data.getQueryParameter("id")?.toIntOrNull()
                                if (landingId == null) Single.just(Deeplink.None)
                                else Single.just(Deeplink.Landing(landingId))
                            }
                            context.getString(R.string.deep_link_pathPrefix_bonusClub) -> Single.just(Deeplink.Loyalty)
                            context.getString(R.string.deep_link_m_pathPrefix_cash_back_daily) -> Single.just(Deeplink.CashBackToday)
                            context.getString(R.string.deep_link_m_pathPrefix_cb10) -> Single.just(Deeplink.CashBackToday)
                            // Payment needs a logged-in user: logged out gives Auth instead. An
                            // isAuth error passes through to the subscriber.
                            context.getString(R.string.deep_link_m_pathPrefix_payment) -> authRepository.isAuth().flatMap { isAuth ->
                                if (isAuth) Single.just<Deeplink>(Deeplink.Payment)
                                else Single.just<Deeplink>(Deeplink.Auth)
                            }
                            context.getString(R.string.deep_link_m_pathPrefix_loyaltynew) -> Single.just(Deeplink.Loyalty)
                            context.getString(R.string.deep_link_m_pathPrefix_loyalty) -> Single.just(Deeplink.Loyalty)
                            context.getString(R.string.deep_link_m_pathPrefix_X50) -> Single.just(Deeplink.X50)
                            context.getString(R.string.deep_link_m_pathPrefix_x50) -> Single.just(Deeplink.X50)
                            // The whole rewritten URI, query included, is kept for the express
                            // screen.
                            context.getString(R.string.deep_link_m_pathPrefix_express) -> Single.just(Deeplink.ExpressOfDay(data.toString()))
                            context.getString(R.string.deep_link_m_pathPrefix_coupon_history) -> Single.just(Deeplink.CouponHistory)
                            context.getString(R.string.deep_link_m_pathPrefix_coupon_in_game) -> Single.just(Deeplink.CouponInGame)
                            context.getString(R.string.deep_link_m_pathPrefix_coupon) -> Single.just(Deeplink.Coupon)
                            context.getString(R.string.deep_link_m_pathPrefix_bonus_club) -> Single.just(Deeplink.Loyalty)
                            context.getString(R.string.deep_link_m_pathPrefix_cashback) -> Single.just(Deeplink.Cashback)
                            context.getString(R.string.deep_link_m_pathPrefix_history_x50) -> Single.just(Deeplink.X50History)
                            context.getString(R.string.deep_link_m_pathPrefix_profile) -> Single.just(Deeplink.Profile)
                            context.getString(R.string.deep_link_m_pathPrefix_favteam) -> Single.just(Deeplink.FavTeam)
                            context.getString(R.string.deep_link_m_pathPrefix_favteam_event) -> Single.just(Deeplink.FavTeamEvent)
                            context.getString(R.string.deep_link_m_pathPrefix_favteam_shop) -> Single.just(Deeplink.FavTeamShop)
                            context.getString(R.string.deep_link_pathPrefix_chat) -> Single.just(Deeplink.Chat)
                            context.getString(R.string.deep_link_m_pathPrefix_cyber_main) -> Single.just(Deeplink.CyberMain)
                            context.getString(R.string.deep_link_m_pathPrefix_favoritestate) -> Single.just(Deeplink.FavoriteState)
                            context.getString(R.string.deep_link_m_pathPrefix_favoritestate_event) -> Single.just(Deeplink.FavoriteStateEvent)
                            // Both lobby spellings select the same target because the match is
                            // case-sensitive.
                            context.getString(R.string.deep_link_m_pathPrefix_fast_game_lobby),
                            context.getString(R.string.deep_link_m_pathPrefix_fast_game_lobby_upper_case) -> Single.just(Deeplink.FastGameLobby)
                            context.getString(R.string.deep_link_m_pathPrefix_vip_bonus_club) -> Single.just(Deeplink.VipBonusClub)
                            context.getString(R.string.deep_link_m_pathPrefix_rpl_table) -> Single.just(Deeplink.RPLTable)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_main) -> Single.just(Deeplink.WinPassMain)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_profile) -> Single.just(Deeplink.WinPassProfile)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_openloot) -> Single.just(Deeplink.WinPassOpenLoot)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_support) -> Single.just(Deeplink.WinPassSupport)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_quests) -> Single.just(Deeplink.WinPassQuests)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_area) -> Single.just(Deeplink.WinPassArea)
                            context.getString(R.string.deep_link_m_pathPrefix_wp_registration) -> {
                                // getSerializableExtra returns null when the extra is absent,
                                // which fails the is check and falls through to the push flag.
                                val intentDeepLinkSource = intent.getSerializableExtra(DeeplinkProcessor.INTENT_DEEPLINK_SOURCE)

                                val screen = if (intentDeepLinkSource is IntentDeeplinkSource && intentDeepLinkSource.equals(IntentDeeplinkSource.STORIES)) {
                                    BattlePassSourceScreen.STORIES
                                } else if (AnalyticsUtils.isFromPush) {
                                    BattlePassSourceScreen.PUSH
                                } else {
                                    BattlePassSourceScreen.SMS
                                }

                                // Reset after reading, so a later parse does not see the push flag
                                // left over from this one.
                                AnalyticsUtils.isFromPush = false
                                Single.just(Deeplink.WinPassRegistration(sourceScreen = screen))
                            }
                            // getCyberSportNavigationTagSource runs while parse builds this Single
                            // and clears the push flag. Unless something sets it again, two parses
                            // of the same push give "push" and then "sms".
                            context.getString(R.string.deep_link_m_pathPrefix_cyber_dota2) -> Single.just(Deeplink.CyberDota2(getCyberSportNavigationTagSource()))
                            context.getString(R.string.deep_link_m_pathPrefix_cyber_cs) -> Single.just(Deeplink.CyberCS(getCyberSportNavigationTagSource()))
                            context.getString(R.string.deep_link_m_pathPrefix_cyber_live) -> Single.just(Deeplink.CyberLive(getCyberSportNavigationTagSource()))
                            context.getString(R.string.deep_link_m_pathPrefix_vault) -> Single.just(Deeplink.Vault)
                            // The bonus page opens Promotions on tab 0.
                            context.getString(R.string.deep_link_m_pathPrefix_bonus_page) -> Single.just(Deeplink.Promotions(0))
                            context.getString(R.string.deep_link_m_pathPrefix_ft_euro) -> Single.just(Deeplink.FtEuro)
                            else -> {
                                // A non-numeric or missing last segment is kept as is, or as null,
                                // in Unknown.
                                if (data.lastPathSegment?.toIntOrNull() == null) {
                                    return Single.just(Deeplink.Unknown(data.lastPathSegment))
                                } else {
                                    // For example, /abc/123 gives NavigateById("abc", 123, flag).
                                    // The flag is read but, unlike the cyber and WinPass branches,
                                    // not reset. The !! holds because the check above showed the
                                    // segment parses.
                                    return Single.just(Deeplink.NavigateById(data.pathSegments?.firstOrNull() ?: "", data.lastPathSegment?.toIntOrNull()!!, AnalyticsUtils.isFromPush))
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Reached for other hosts and for null data. Kotlin's toString on a null Uri gives
            // "null", which URLUtil.isValidUrl rejects, so a missing URI yields None.
            return if (URLUtil.isValidUrl(data.toString())) {
                val isExternaLink = intent.getBooleanExtra(EXTRA_IS_EXTERNAL_LINK, false)
                Single.just(Deeplink.Web(data.toString(), isExternaLink))
            } else Single.just(Deeplink.None)
        }
    }

    /**
     * Source tag for the cyber routes: "push" when AnalyticsUtils.isFromPush is set, otherwise
     * "sms".
     */
    private fun getCyberSportNavigationTagSource(): String {
        val source = when (AnalyticsUtils.isFromPush) {
            true -> "push"
            false -> "sms"
        }
        // Clearing the flag makes it count once per parse call that reaches a cyber route.
        AnalyticsUtils.isFromPush = false
        return source
    }

    /**
     * Chooses the URI that parse works on: intent.data wins over EXTRA_URL, and null comes back
     * when neither is set.
     */
    private fun parseData(intent: Intent, context: Context): Uri? {
        val deepLinkFromExtra = intent.getStringExtra(EXTRA_URL)

        return when {
            intent.data != null -> {
                // A URI in the custom scheme is rewritten by plain text replacement of the full
                // scheme prefix with its site-host form, so parse matches it on the rewritten host
                // and path. String.replace replaces every occurrence in the string, not only the
                // leading one.
                if (intent.data?.scheme == context.getString(R.string.deep_link_winline_scheme)) {
                    val deeplinkHost = context.getString(R.string.deep_link_winline_scheme_full)
                    val deeplinkHostReplace = context.getString(R.string.deep_link_winline_scheme_with_site_host)
                    Uri.parse(intent.data.toString().replace(deeplinkHost, deeplinkHostReplace))
                } else {
                    // Other schemes pass through unchanged.
                    intent.data
                }
            }
            // The extra gets the same replacement without a scheme check; a string lacking the
            // prefix is parsed as is.
            deepLinkFromExtra != null -> {
                val deeplinkHost = context.getString(R.string.deep_link_winline_scheme_full)
                val deeplinkHostReplace = context.getString(R.string.deep_link_winline_scheme_with_site_host)
                Uri.parse(deepLinkFromExtra.replace(deeplinkHost, deeplinkHostReplace))
            }
            else -> {
                // Neither source is set, so parse falls to its last branch and returns None.
                null
            }
        }
    }

    /**
     * A null id gives None at once without touching LoadEventById. Otherwise the event is loaded
     * and its fields are copied into EventDetailed, with sourceType converted by toInt. A failed
     * load surfaces as the Single's error, not as None.
     */
    private fun getDeeplinkForEventDetailed(eventId: Int?, isNeedOpenXGStats: Boolean): Single<out Deeplink> =
            if (eventId == null) Single.just(Deeplink.None) else
                loadEventById.execute(eventId)
                        .map { event ->
                            Deeplink.EventDetailed(event.id, event.sourceType.toInt(), event.sportId, event.props,
                                    event.isLive, event.championshipId, event.countryId, isNeedOpenXGStats)
                        }
}
