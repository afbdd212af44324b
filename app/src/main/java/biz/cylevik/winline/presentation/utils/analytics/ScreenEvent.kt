/*
 * Defines a closed set of screen identifiers, one subclass per screen, each exposing a screen
 * string read from Android string resources. Every subclass resolves its string in a property
 * initializer through MainApp.instance, so the lookup runs each time an instance is constructed,
 * not when the class is loaded. That ordering means MainApp.instance must already be set before
 * any ScreenEvent is created. Because the hierarchy is sealed, a when over ScreenEvent can be
 * exhaustive, and such a when stops compiling until a new subclass gets a branch.
 */
package biz.cylevik.winline.presentation.utils.analytics

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.app.MainApp

/**
 * Subclasses are plain classes rather than objects, so each use allocates a new instance and
 * repeats the resource lookup. None overrides equals, so two instances of the same subclass
 * compare unequal; code that compares events should match on type with is, not with ==.
 */
sealed class ScreenEvent {
    /**
     * Assigned once at construction and never reassigned, so a resource configuration change made
     * after an instance exists does not alter that instance's string.
     */
    abstract val screen: String

    // Tabbar
    class TabbarMain : ScreenEvent() {
        /**
         * Every subclass below follows this shape: the override reads one string resource id
         * through the application instance. Adding a screen means adding a string resource and a
         * subclass shaped like this one.
         */
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_tabbar_main)
    }

    class TabbarLive : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_tabbar_live)
    }

    class TabbarCoupon : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_tabbar_coupon)
    }

    class TabbarFavorites : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_tabbar_favorites)
    }

    class TabbarProfile : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_tabbar_profile)
    }

    // Events
    class EventsChampionshipMain : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_events_championship_main)
    }

    /**
     * EventsEvent and EventsEventInsight read separate resources, so they report different screen
     * strings even though their names overlap.
     */
    class EventsEvent : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_events_event)
    }

    class EventsEventInsight : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_events_event_insight)
    }

    // Menu
    class MenuSide : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_menu_side)
    }

    class MenuChampionship : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_menu_championship)
    }

    class MenuToday : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_menu_today)
    }

    class MenuLive : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_menu_live)
    }

    // Coupon
    class CouponInGame : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_coupon_in_game)
    }

    class CouponHistory : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_coupon_history)
    }

    class CouponBets : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_coupon_coupon_bets)
    }

    // Login
    class LoginLogin : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_login_login)
    }

    class LoginRestorePassword : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_login_restore_password)
    }

    class LoginConfirmPassword : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_login_confirm_password)
    }

    class LoginRegistrationFull : ScreenEvent() {
        /**
         * Unlike the other Login entries, this reads a resource id without the login prefix. R
         * field names mirror resource names, so renaming that resource requires changing this
         * reference too, and LoginRegistrationShort follows the same naming.
         */
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_registration_full)
    }

    class LoginRegistrationShort : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_registration_short)
    }

    // Identification
    class IdentificationOffices : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_offices)
    }

    class IdentificationPassport : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_passport)
    }

    /**
     * Deprecated only warns at each use site; the class still compiles, can still be instantiated
     * and still resolves its resource when constructed.
     */
    @Deprecated("Old snils screen for 15 & 35 user states. Delete?")
    class IdentificationInsurance : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_insurance)
    }

    class IdentificationCallOrder : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_callOrder)
    }

    class IdentificationProcessing : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_processing)
    }

    class IdentificationPassportPhotos : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_passport_photos)
    }

    class IdentificationPassportSelfie : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_passport_selfie)
    }

    class IdentificationInsuranceAfterSelfie : ScreenEvent() {
        /**
         * This is a separate resource from the deprecated IdentificationInsurance entry above, so
         * the two report different screen strings.
         */
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_insurance_after_selfie)
    }

    class IdentificationNameLastFirst : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_name_last_first)
    }

    class IdentificationDocsRequest : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_identification_documents_request)
    }

    // Search
    class Search : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_search_search)
    }

    // UserProfile
    class ProfileBalance : ScreenEvent() {
        /**
         * ProfileDocuments and the deprecated ProfileDocument further down differ by one letter
         * but read different resources. Choose between them by the id in the initializer, not by
         * the class name.
         */
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_balance)
    }

    class ProfileBonusClub : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_bonus_club)
    }

    class ProfileHistoryMenu : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_history_menu)
    }

    class ProfileOperations : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_operations)
    }

    class ProfileInfo : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_info)
    }

    class ProfileDocuments : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_documents)
    }

    class ProfileClubs : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_clubs)
    }

    class ProfileHelp : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_help)
    }

    /**
     * Like the deprecation above, this only warns at call sites. Removing the class would also
     * break any exhaustive when over ScreenEvent that names it.
     */
    @Deprecated("Is used in ios for webview. Delete?")
    class ProfileDocument : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_profile_document)
    }

    // Payments
    class PaymentsCharge : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_payments_charge)
    }

    class PaymentsWithdrawal : ScreenEvent() {
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_payments_withdraw)
    }

    class PaymentsCupisPayment : ScreenEvent() {
        /**
         * Last subclass in the hierarchy. Any new subclass must be declared in this sealed
         * hierarchy's package and module to be allowed, and nesting it here as the others are
         * keeps that rule.
         */
        override val screen: String =
            MainApp.instance.getString(R.string.analytics_payments_cupis_payment)
    }
}
