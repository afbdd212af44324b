/*
 * Builds search, suggestion and matchday queries, runs them in the background, and returns either
 * a future or a cancellable handle. Every public call follows the same steps. It turns the sport
 * into a numeric id and gathers the client licence filters. It wraps any callback so that it can
 * be cancelled, puts the request into a task with that callback and the caller, and submits the
 * task to the shared executor. The future-returning overloads pass a null callback to their
 * callback overloads and return only the future. The advanced variants also send the caller's
 * boosters, filters and sorts.
 */
package ag.sportradar.sdk.mdp.controller

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.search.LicenceFilter
import ag.sportradar.sdk.mdp.request.search.MDPMatchdayQueryRequest
import ag.sportradar.sdk.mdp.request.search.MDPSearchRequest
import ag.sportradar.sdk.mdp.request.search.MDPSearchResponse
import ag.sportradar.sdk.mdp.request.search.MDPSuggestionRequest
import ag.sportradar.sdk.mdp.request.search.ResultBooster
import ag.sportradar.sdk.mdp.request.search.ResultFilter
import ag.sportradar.sdk.mdp.request.search.ResultSorting
import ag.sportradar.sdk.sports.model.americanfootball.isAmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.isAussieRules
import ag.sportradar.sdk.sports.model.badminton.isBadminton
import ag.sportradar.sdk.sports.model.bandy.isBandy
import ag.sportradar.sdk.sports.model.baseball.isBaseball
import ag.sportradar.sdk.sports.model.basketball.isBasketball
import ag.sportradar.sdk.sports.model.beachvolley.isBeachVolley
import ag.sportradar.sdk.sports.model.cycling.isCycling
import ag.sportradar.sdk.sports.model.darts.isDarts
import ag.sportradar.sdk.sports.model.fieldhockey.isFieldHockey
import ag.sportradar.sdk.sports.model.floorball.isFloorball
import ag.sportradar.sdk.sports.model.futsal.isFutsal
import ag.sportradar.sdk.sports.model.handball.isHandball
import ag.sportradar.sdk.sports.model.icehockey.isIceHockey
import ag.sportradar.sdk.sports.model.motorsport.formulaone.isFormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.isMoto2
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.isMoto3
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.isMotoGP
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.isSuperbike
import ag.sportradar.sdk.sports.model.motorsport.nascar.isNascar
import ag.sportradar.sdk.sports.model.motorsport.rally.isRally
import ag.sportradar.sdk.sports.model.pesapallo.isPesapallo
import ag.sportradar.sdk.sports.model.rugby.isRugby
import ag.sportradar.sdk.sports.model.snooker.isSnooker
import ag.sportradar.sdk.sports.model.soccer.isSoccer
import ag.sportradar.sdk.sports.model.speedway.isSpeedway
import ag.sportradar.sdk.sports.model.squash.isSquash
import ag.sportradar.sdk.sports.model.tabletennis.isTableTennis
import ag.sportradar.sdk.sports.model.tennis.isTennis
import ag.sportradar.sdk.sports.model.volleyball.isVolleyball
import ag.sportradar.sdk.sports.model.waterpolo.isWaterPolo

import java.util.Date

import okhttp3.OkHttpClient

/**
 * The executor, callback caller, optional token resolver and HTTP client are passed unchanged into
 * every request built here. langCode can be changed and is read only when a request is built, so a
 * new value applies to later calls but not to requests already submitted.
 */
class SearchController(
    private val executorService: ExecutorWrapper,
    private val callbackCaller: CallbackCaller,
    private val tokenResolver: MDPTokenResolver?,
    private val httpClient: OkHttpClient,
    var langCode: String,
) {

    /**
     * Delegates with a null callback, so the result can only be read through the returned future.
     */
    fun search(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        startPage: Int = 0,
        pageSize: Int = 20,
    ): SimpleFuture<MDPSearchResponse?> {
        // The null is passed explicitly because the callback parameter has no default, which is
        // what selects the callback overload. The handler is not kept; only its future is
        // returned.
        return search(query, sport, startPage, pageSize, null).getFuture()
    }

    /**
     * In a plain search, boosters and sorts are sent as null and the only filters are the client
     * licence filters. The defaults of startPage 0 and pageSize 20 are passed through unchanged,
     * and no range check is made here.
     */
    fun search(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        startPage: Int = 0,
        pageSize: Int = 20,
        callback: Callback<MDPSearchResponse>?,
    ): CallbackHandler {
        // Computed on each call rather than cached, so any client filters added later apply to the
        // next request.
        val clientLicenceFilters = getClientFilters()

        // Only a non-null callback is wrapped. With null, the task gets a null callback and the
        // caller sees the result only through the future.
        val cancellableCallback = callback?.let { CancellableCallbackImpl(callback) }

        // The request carries its own token resolver, executor and HTTP client, so it can run on
        // the executor without calling back into this controller.
        val searchCall = CallbackFutureTask(
            MDPSearchRequest(
                query,
                mapToSportId(sport),
                startPage,
                pageSize,
                langCode,
                null,
                clientLicenceFilters,
                null,
                tokenResolver = tokenResolver,
                executorService = executorService,
                httpClient = httpClient
            ),
            cancellableCallback,
            callbackCaller
        )

        // The task is submitted before the handler is built, so the request may already be running
        // when the caller receives the handle.
        val future = executorService.submit(searchCall)
        // The handler holds the cancellable callback, the submitted future and the task together;
        // the callback here may be null.
        return MDPCallbackHandler(cancellableCallback, future, searchCall)
    }

    /**
     * maxResults, defaulting to 10, takes the place of paging for suggestions.
     */
    fun suggestions(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        maxResults: Int = 10,
    ): SimpleFuture<MDPSearchResponse?> {
        return suggestions(query, sport, maxResults, null).getFuture()
    }

    /**
     * Follows the same flow as search, but MDPSuggestionRequest takes a single maxResults count
     * instead of startPage and pageSize; boosters and sorts are null.
     */
    fun suggestions(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        maxResults: Int = 10,
        callback: Callback<MDPSearchResponse>?,
    ): CallbackHandler {
        val clientLicenceFilters = getClientFilters()

        val cancellableCallback = callback?.let { CancellableCallbackImpl(callback) }

        val searchCall = CallbackFutureTask(
            MDPSuggestionRequest(
                query,
                mapToSportId(sport),
                maxResults,
                langCode,
                null,
                clientLicenceFilters,
                null,
                tokenResolver = tokenResolver,
                executorService = executorService,
                httpClient = httpClient
            ),
            cancellableCallback,
            callbackCaller
        )

        val future = executorService.submit(searchCall)
        return MDPCallbackHandler(cancellableCallback, future, searchCall)
    }

    /**
     * startDate and endDate both default to null and are forwarded as given; this method does not
     * check which one comes first.
     */
    fun matchDay(
        query: String,
        startDate: Date? = null,
        endDate: Date? = null,
        sport: Sport<*, *, *, *, *>? = null,
    ): SimpleFuture<MDPSearchResponse?> {
        return matchDay(query, startDate, endDate, sport, null).getFuture()
    }

    fun matchDay(
        query: String,
        startDate: Date? = null,
        endDate: Date? = null,
        sport: Sport<*, *, *, *, *>? = null,
        callback: Callback<MDPSearchResponse>?,
    ): CallbackHandler {
        val clientLicenceFilters = getClientFilters()

        val cancellableCallback = callback?.let { CancellableCallbackImpl(callback) }

        // The matchday request takes no boosters argument: after langCode come the filters and
        // then the sorts, which are null here.
        val searchCall = CallbackFutureTask(
            MDPMatchdayQueryRequest(
                query,
                mapToSportId(sport),
                startDate,
                endDate,
                langCode,
                clientLicenceFilters,
                null,
                tokenResolver = tokenResolver,
                executorService = executorService,
                httpClient = httpClient
            ),
            cancellableCallback,
            callbackCaller
        )

        val future = executorService.submit(searchCall)
        return MDPCallbackHandler(cancellableCallback, future, searchCall)
    }

    /**
     * Mirrors search but also exposes boosters, filters and sorts, all defaulting to null.
     */
    fun searchAdvanced(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        startPage: Int = 0,
        pageSize: Int = 20,
        boosters: List<ResultBooster>? = null,
        filters: List<ResultFilter<*>>? = null,
        sorts: List<ResultSorting>? = null,
    ): SimpleFuture<MDPSearchResponse?> {
        return searchAdvanced(
            query,
            sport,
            startPage,
            pageSize,
            boosters,
            filters,
            sorts,
            null
        ).getFuture()
    }

    fun searchAdvanced(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        startPage: Int = 0,
        pageSize: Int = 20,
        boosters: List<ResultBooster>? = null,
        filters: List<ResultFilter<*>>? = null,
        sorts: List<ResultSorting>? = null,
        callback: Callback<MDPSearchResponse>?,
    ): CallbackHandler {
        val clientLicenceFilters = getClientFilters()

        val cancellableCallback = callback?.let { CancellableCallbackImpl(callback) }

        // These arguments are positional, so their order must match the MDPSearchRequest
        // constructor, with tokenResolver, executorService and httpClient last. The filter list is
        // the client licence filters followed by the caller's filters. orEmpty turns a null filter
        // list into an empty one: with no client filters and null filters the request gets an
        // empty list, and with two caller filters it gets exactly those two.
        val searchCall = CallbackFutureTask(
            MDPSearchRequest(
                query,
                mapToSportId(sport),
                startPage,
                pageSize,
                langCode,
                boosters,
                clientLicenceFilters + filters.orEmpty(),
                sorts,
                tokenResolver,
                executorService,
                httpClient
            ),
            cancellableCallback,
            callbackCaller
        )

        val future = executorService.submit(searchCall)
        return MDPCallbackHandler(cancellableCallback, future, searchCall)
    }

    /**
     * The suggestion counterpart of searchAdvanced, with the same booster, filter and sort options
     * and maxResults in place of paging.
     */
    fun suggestionsAdvanced(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        maxResults: Int = 10,
        boosters: List<ResultBooster>? = null,
        filters: List<ResultFilter<*>>? = null,
        sorts: List<ResultSorting>? = null,
    ): SimpleFuture<MDPSearchResponse?> {
        return suggestionsAdvanced(
            query,
            sport,
            maxResults,
            boosters,
            filters,
            sorts,
            null
        ).getFuture()
    }

    fun suggestionsAdvanced(
        query: String,
        sport: Sport<*, *, *, *, *>? = null,
        maxResults: Int = 10,
        boosters: List<ResultBooster>? = null,
        filters: List<ResultFilter<*>>? = null,
        sorts: List<ResultSorting>? = null,
        callback: Callback<MDPSearchResponse>?,
    ): CallbackHandler {
        // Holds the same licence filter list as clientLicenceFilters in the other methods, only
        // under a shorter name.
        val clientFilters = getClientFilters()

        val cancellableCallback = callback?.let { CancellableCallbackImpl(callback) }

        // Filters are merged as in searchAdvanced: client filters first, then the caller's
        // filters, with a null list treated as empty.
        val searchCall = CallbackFutureTask(
            MDPSuggestionRequest(
                query,
                mapToSportId(sport),
                maxResults,
                langCode,
                boosters,
                clientFilters + filters.orEmpty(),
                sorts,
                tokenResolver,
                executorService,
                httpClient
            ),
            cancellableCallback,
            callbackCaller
        )

        val future = executorService.submit(searchCall)
        return MDPCallbackHandler(cancellableCallback, future, searchCall)
    }

    /**
     * Has no boosters parameter, matching the matchday request; only filters and sorts are added
     * to the basic matchDay.
     */
    fun matchDayAdvanced(
        query: String,
        startDate: Date? = null,
        endDate: Date? = null,
        sport: Sport<*, *, *, *, *>? = null,
        filters: List<ResultFilter<*>>? = null,
        sorts: List<ResultSorting>? = null,
    ): SimpleFuture<MDPSearchResponse?> {
        return matchDayAdvanced(
            query,
            startDate,
            endDate,
            sport,
            filters,
            sorts,
            null
        ).getFuture()
    }

    fun matchDayAdvanced(
        query: String,
        startDate: Date? = null,
        endDate: Date? = null,
        sport: Sport<*, *, *, *, *>? = null,
        filters: List<ResultFilter<*>>? = null,
        sorts: List<ResultSorting>? = null,
        callback: Callback<MDPSearchResponse>?,
    ): CallbackHandler {
        val clientLicenceFilters = getClientFilters()

        val cancellableCallback = callback?.let { CancellableCallbackImpl(callback) }

        // Caller sorts are forwarded as given, possibly null, while the filters are merged with
        // the client filters.
        val searchCall = CallbackFutureTask(
            MDPMatchdayQueryRequest(
                query,
                mapToSportId(sport),
                startDate,
                endDate,
                langCode,
                clientLicenceFilters + filters.orEmpty(),
                sorts,
                tokenResolver,
                executorService,
                httpClient
            ),
            cancellableCallback,
            callbackCaller
        )

        val future = executorService.submit(searchCall)
        return MDPCallbackHandler(cancellableCallback, future, searchCall)
    }

    /**
     * Every one of the six callback overloads calls this, so a filter returned here would be added
     * to every request.
     */
    private fun getClientFilters(): List<LicenceFilter> {
        // No client-wide licence filters are applied at the moment.
        return emptyList()
    }

    /**
     * Converts a sport into the numeric id carried by every request. A null sport and a sport that
     * matches none of the checks both give 0, so the id alone cannot tell these two cases apart.
     */
    private fun mapToSportId(sport: Sport<*, *, *, *, *>?): Long {
        // Branches are tried from top to bottom and the first true check wins. If a sport
        // satisfied two checks, the earlier branch would decide its id.
        return when {
            // Testing for null first lets the later branches call on sport directly, because it is
            // smart-cast to non-null.
            sport == null -> 0
            // For example, a soccer sport returns 1, and that value is passed as the sport
            // argument to the request constructor.
            sport.isSoccer() -> 1
            sport.isBasketball() -> 2
            sport.isBaseball() -> 3
            // Some checks are properties (isIceHockey, isTennis, isSnooker, isWaterPolo,
            // isPesapallo) and others are function calls; each is used here only as a boolean
            // test.
            sport.isIceHockey -> 4
            sport.isTennis -> 5
            sport.isHandball() -> 6
            sport.isFloorball() -> 7
            // The ids do not follow branch order. The motorsport entries run down from 101 to 40,
            // and cycling (17) comes after table tennis (20), so reordering branches has no effect
            // on the ids and matters only for sports that more than one check matches.
            sport.isRally() -> 101
            sport.isSuperbike() -> 100
            sport.isNascar() -> 70
            sport.isMoto3() -> 69
            sport.isMoto2() -> 68
            sport.isMotoGP() -> 67
            sport.isFormulaOne() -> 40
            sport.isSpeedway() -> 11
            sport.isRugby() -> 12
            sport.isAussieRules() -> 13
            sport.isBandy() -> 15
            sport.isAmericanFootball() -> 16
            sport.isSnooker -> 19
            sport.isTableTennis() -> 20
            sport.isCycling() -> 17
            sport.isDarts() -> 22
            sport.isVolleyball() -> 23
            sport.isFieldHockey() -> 24
            sport.isWaterPolo -> 26
            sport.isFutsal() -> 29
            sport.isBadminton() -> 31
            sport.isBeachVolley() -> 34
            sport.isSquash() -> 37
            // Any sport that passes none of the checks above falls through to else and gets 0,
            // just like null.
            sport.isPesapallo -> 61
            else -> 0
        }
    }

}
