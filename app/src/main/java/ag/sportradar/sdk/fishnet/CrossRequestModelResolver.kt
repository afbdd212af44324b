/*
 * Caches Fishnet sports, categories, unique tournaments, stages, teams, players and motorsport
 * seasons in cache2k caches. It fills them on demand by submitting Fishnet requests and blocking
 * on their futures. A separate response cache, keyed by each request's URL path, records which
 * bulk requests were already fetched. Each load method therefore sends its request only when that
 * marker is absent (or a forced id is still missing), and returns the expiry an entry processor
 * computes for the marker. Lookups follow the chain sport, category, unique tournament, stage:
 * loading tournaments first loads all sports and the sport's categories, and the getOrPut methods
 * set each stage's parent to its tournament and each tournament's parent to its category. Public
 * getters come as plain values and as AsResponse objects that pair the value with an expiry.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.PlayerDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.response.CompetitionResponse
import ag.sportradar.sdk.core.response.CompetitionsResponse
import ag.sportradar.sdk.core.response.ContesterResponse
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.core.response.SportsResponse
import ag.sportradar.sdk.core.response.StageResponse
import ag.sportradar.sdk.core.response.StagesResponse
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.model.FishnetTeam
import ag.sportradar.sdk.fishnet.model.FishnetTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetTournament
import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.isSupported
import ag.sportradar.sdk.fishnet.request.FishnetCategoriesBySportRequest
import ag.sportradar.sdk.fishnet.request.FishnetMotorsportSportsRequest
import ag.sportradar.sdk.fishnet.request.FishnetSportsRequest
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentRequest
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentsAllRequest
import ag.sportradar.sdk.fishnet.request.UniqueTournamentInfoResponse
import ag.sportradar.sdk.fishnet.request.WrappedSportsResponse
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageSeasonsRequest
import ag.sportradar.sdk.sports.model.motorsport.Motorsport
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsResponse
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import org.cache2k.Cache
import org.cache2k.CacheEntry
import org.cache2k.processor.EntryProcessor
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Each instance owns its own caches. Many methods first pass sport arguments through
 * resolveActualSportInstance before using them in keys or filters, so equal sports coming from
 * different sources map to the same entries.
 */
@Suppress("TooManyFunctions", "LargeClass", "MagicNumber")
open class CrossRequestModelResolver(
    internal val fishnetConfig: FishnetConfiguration,
    internal val executor: ExecutorWrapper,
    internal val environment: LoadableEnvironment
) {

    internal val logger: Logger = LoggerFactory.getLogger(CrossRequestModelResolver::class.java)

    /**
     * Marks bulk responses as fetched. The key is a request's urlPath and every put stores true,
     * so only the key's presence matters. The marker's expiry is recomputed through calcExpiryTime
     * on each load call.
     */
    private val responseCache: Cache<String, Boolean> by lazy(CrossRequestModelResolverResponseCacheClosure2)

    /**
     * Composite key for models whose ids are compared within a sport. As a data class it compares
     * by id and sport, so id 7 under two different sports gives two distinct entries. That
     * equality depends on Sport's equals, which is why most callers resolve the sport instance
     * first.
     */
    data class IDSportPair(
        val id: Long,
        val sport: Sport<*, *, *, *, *>
    )

    /**
     * With TTL_UNIT in hours, TTL_VALUE gives 5 h = 18,000,000 ms and TTL_SHORT_VALUE gives 1 h =
     * 3,600,000 ms. These millisecond values are what calcExpiryTime receives.
     */
    internal companion object {
        // TTL of contester entries, in TTL_UNIT
        const val TTL_SHORT_VALUE = 1L

        // TTL of responses and competition entries, in TTL_UNIT
        const val TTL_VALUE = 5L

        // Should be consumed as .toMillis()
        val TTL_UNIT = TimeUnit.HOURS
    }

    /**
     * Builds an entry processor that carries the TTL in milliseconds. cache.invoke(key, processor)
     * runs it on that entry, and its Long result is what the load methods and AsResponse getters
     * return as the expiry.
     */
    private fun <K, V> calcExpiryTime(ttl: Long): EntryProcessor<K, V, Long> =
        CrossRequestModelResolverCalcExpiryTimeClosure<K, V>(this, ttl)

    /* Data caches */
    private val actualSports: List<Sport<*, *, *, *, *>> by lazy(CrossRequestModelResolverActualSportsClosure2(this))

    /**
     * Several of these caches allow null values, so an id can be held with no model. Readers of
     * asMap() therefore drop nulls before returning lists.
     */
    private val sportCache: Cache<Long, IndexedModel<Sport<*, *, *, *, *>>> by lazy(CrossRequestModelResolverSportCacheClosure2(this))
    private val categoryCache: Cache<Long, FishnetCategory?> by lazy(CrossRequestModelResolverCategoryCacheClosure2(this))
    private val uniqueTournamentCache: Cache<Long, FishnetTournament> by lazy(CrossRequestModelResolverUniqueTournamentCacheClosure2(this))
    /**
     * Stages, players and motorsport seasons are keyed by IDSportPair. Sports, categories, unique
     * tournaments and teams are keyed by the bare id.
     */
    private val stageCache: Cache<IDSportPair, TournamentStage?> by lazy(CrossRequestModelResolverStageCacheClosure2(this))
    private val teamCache: Cache<Long, FishnetTeam<*>?> by lazy(CrossRequestModelResolverTeamCacheClosure2(this))
    private val playerCache: Cache<IDSportPair, FishnetTeamPlayer<*>?> by lazy(CrossRequestModelResolverPlayerCacheClosure2(this))

    private val motorsportSeasonCache: Cache<IDSportPair, Season?> by lazy(
        CrossRequestModelResolverMotorsportSeasonCacheClosure2(this)
    )

    /* Loaders */

    internal fun sportCacheLoader() = CrossRequestModelResolverSportCacheLoaderClosure()

    /**
     * Each call builds a new loader object bound to this resolver. resolveTournamentStageById
     * calls the stage loader's load directly.
     */
    internal fun categoryLoader() = CrossRequestModelResolverCategoryLoaderClosure(this)

    internal fun uniqueTournamentCacheLoader() = CrossRequestModelResolverUniqueTournamentCacheLoaderClosure(this)

    internal fun stageCacheLoader() = CrossRequestModelResolverStageCacheLoaderClosure(this)

    internal fun teamCacheLoader() = CrossRequestModelResolverTeamCacheLoaderClosure(this)

    internal fun playerCacheLoader() = CrossRequestModelResolverPlayerCacheLoaderClosure(this)

    internal fun motorsportSeasonCacheLoader() = CrossRequestModelResolverMotorsportSeasonCacheLoaderClosure(this)

    /* Entry Storers */

    open fun storeCategories(categories: Set<FishnetCategory>) {
        // associateBy keeps the last element for a duplicate id, and putAll overwrites existing
        // entries with the same ids. The other storers follow the same rule.
        categories.associateBy { it.id }.let {
            categoryCache.putAll(it)
        }
    }

    open fun storeSports(sports: Set<IndexedModel<Sport<*, *, *, *, *>>>) {
        // The whole IndexedModel wrapper is stored under the sport's id, not just the sport.
        sports.associateBy { it.model.id }.let {
            sportCache.putAll(it)
        }
    }

    open fun storeTournamentStages(tournaments: Set<TournamentStage>) {
        // The key uses the stage's own sport as given, not the resolved instance. Such a stage is
        // found only through a pair whose sport is equal to it.
        tournaments.associateBy { IDSportPair(it.id, it.sport) }.let {
            stageCache.putAll(it)
        }
    }

    open fun storeUniqueTournaments(uniqueTournaments: Set<FishnetTournament>) {
        uniqueTournaments.associateBy { it.id }.let {
            uniqueTournamentCache.putAll(it)
        }
    }

    open fun storeMotorsportSeasons(seasons: Set<Season>) {
        seasons.associateBy { IDSportPair(it.id, it.sport) }.let {
            motorsportSeasonCache.putAll(it)
        }
    }

    /* Methods */

    @Synchronized
    private fun loadUniqueTournamentsIfRequired(
        sport: Sport<*, *, *, *, *>,
        categoryId: Long? = null,
        uniqueTournamentId: Long? = null
    ): Long {
        // Synchronized on the resolver, so concurrent callers run the sports, categories and
        // tournaments chain one at a time. Returns the expiry of the unique-tournaments marker.
        val actualSportInstance = resolveActualSportInstance(sport)

        // Load all sports if necessary
        loadAllSports()

        // Only force the loading of a category that is not cached yet
        val forcedCategoryId =
            categoryId?.let {
                // A cached category is not forced, so loadAllCategories refetches only if its own
                // marker is missing. An uncached one, for example id 42, is passed as
                // forceLoadCategoryId and causes a category request regardless of the marker.
                if (!categoryCache.containsKey(it)) {
                    it
                } else {
                    null
                }
            }

        loadAllCategories(actualSportInstance, forcedCategoryId)

        // Categories must be loaded before this point because getCategoriesForSport supplies the
        // category list passed to this request.
        val request = FishnetUniqueTournamentsAllRequest(
            actualSportInstance,
            getCategoriesForSport(actualSportInstance),
            fishnetConfig,
            null,
            environment
        )
        val cacheKey = request.urlPath

        // Fetches when the marker is absent, or when a specific tournament id was asked for and is
        // not cached. For example, a present marker with uncached id 900 still sends the request.
        if (!responseCache.containsKey(cacheKey) || (uniqueTournamentId != null && !uniqueTournamentCache.containsKey(uniqueTournamentId))) {
            // Blocks the calling thread until the future completes. A failure or interruption
            // propagates out of get().
            val response = executor.submit(request).get() as GenericResponse<*>
            @Suppress("UNCHECKED_CAST")
            val value = response.value as List<FishnetTournament>?
            val uniqueTournaments = value?.toSet()

            // A null list stores no tournaments, but the marker is still put below. The request is
            // therefore not repeated while that marker is present.
            if (uniqueTournaments != null) {
                storeUniqueTournaments(uniqueTournaments)
            }

            responseCache.put(cacheKey, true)
        }

        // Always update for the TTL
        return responseCache.invoke(cacheKey, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))
    }

    /**
     * Not synchronized itself. It is called under the lock from loadUniqueTournamentsIfRequired
     * and also directly from the sport getters. Returns the expiry of the main sports marker.
     */
    private fun loadAllSports(): Long {
        val request = FishnetSportsRequest(
            fishnetConfig,
            fishnetConfig.serviceId,
            null,
            environment
        )
        val cacheKey = request.urlPath

        // The motorsport sub-requests below run only inside this branch, that is, only when the
        // main sports marker was missing.
        if (!responseCache.containsKey(cacheKey)) {
            val result = executor.submit(request).get() as WrappedSportsResponse

            // Unsupported sports are dropped before caching, but the Motorsport check below scans
            // the unfiltered list.
            result
                .sports
                .filter { it.model.isSupported() }
                .associateBy { it.model.id }
                .also { sportCache.putAll(it) }
                .also { responseCache.put(cacheKey, true) }
                .also {
                    // The extra requests run only if some returned sport is a Motorsport. Cars and
                    // motorbikes each get their own marker keyed by their urlPath.
                    result.sports.asSequence().firstOrNull { it.model is Motorsport }?.let {
                        // Extract fishnet sports request for cars and motorbikes
                        val carsRequest = FishnetMotorsportSportsRequest(
                            MotorsportSport(FishnetSportId.FishnetMotorsport.value),
                            fishnetConfig,
                            null
                        )
                        val carsRequestKey = carsRequest.urlPath

                        if (!responseCache.containsKey(carsRequestKey)) {
                            val carsResponse = executor.submit(carsRequest).get() as SportsResponse
                            // Counted after the main sports were put, so the added sports get
                            // indices after them. With 20 cached sports, response positions 0, 1
                            // and 2 become indices 20, 21 and 22. mapIndexedNotNull keeps the
                            // original position, so an unsupported sport at position 1 leaves
                            // index 21 unused.
                            val count: Int = sportCache.keys().count()
                            carsResponse
                                .sports
                                .mapIndexedNotNull { index, sport ->
                                    // Assign custom index (fallback) to the sport based on
                                    // the derived keys count + index
                                    if (sport.isSupported()) IndexedModel(sport, count + index)
                                    else null
                                }
                                .associateBy { it.model.id }
                                .also { sportCache.putAll(it) }
                                .also { responseCache.put(carsRequestKey, true) }
                        }

                        // Motorbike sports come from a stage-seasons request. Its seasons are
                        // mapped to sports and deduplicated by toSet before they are indexed.
                        val motorbikesRequest = FishnetStageSeasonsRequest(
                            MotorbikesSport(FishnetSportId.FishnetMotorbikes.value),
                            fishnetConfig,
                            null,
                            environment
                        )
                        val motorbikesRequestKey = motorbikesRequest.urlPath

                        if (!responseCache.containsKey(motorbikesRequestKey)) {
                            val motorbikesSportsResponse =
                                // Uses the executor of the environment rather than the resolver's one
                                environment
                                    .executor
                                    .submit(motorbikesRequest)
                                    .get()
                                    .let {
                                        it as MotorsportSeasonsResponse
                                    }
                                    .let {
                                        // Map response into specific sport structure
                                        it.seasons.asSequence()
                                            .map(CrossRequestModelResolverLoadAllSportsBikesOriginalResponseClosure)
                                            .toSet()
                                    }

                            // Recounted here so motorbike indices follow both the main sports and
                            // the cars sports already put.
                            val count: Int = sportCache.keys().count()
                            motorbikesSportsResponse.mapIndexedNotNull { index, sport ->
                                // Assign custom index (fallback) to the sport based on
                                // the derived keys count + index
                                if (sport.isSupported()) IndexedModel(sport, count + index)
                                else null
                            }
                                .associateBy { it.model.id }
                                .also { sportCache.putAll(it) }
                                .also { responseCache.put(motorbikesRequestKey, true) }
                        }
                    }
                }
        }

        // Always update for the TTL
        val expiresAt = calcExpiryTime<String, Boolean>(TTL_UNIT.toMillis(TTL_VALUE))
        return responseCache.invoke(cacheKey, expiresAt)
    }

    private fun loadAllCategories(
        sport: Sport<*, *, *, *, *>,
        forceLoadCategoryId: Long? = null
    ): Long {
        // Fetches the sport's category list when its marker is missing or a forced id is given. A
        // forced id therefore always costs a request, even when the marker is present.
        val actualSportInstance = resolveActualSportInstance(sport)
        val request = FishnetCategoriesBySportRequest(actualSportInstance, fishnetConfig, null)
        val cacheKey = request.urlPath

        if (!responseCache.containsKey(cacheKey) || forceLoadCategoryId != null) {
            val response = executor.submit(request).get() as GenericResponse<*>
            @Suppress("UNCHECKED_CAST")
            val categories = response.value as List<FishnetCategory>?

            if (categories != null) {
                // Categories in the response are added or replaced. Categories missing from it
                // stay cached.
                categories.associateBy { it.id }.also { categoryCache.putAll(it) }
            }

            // Trigger the loader for a forced category that is still missing
            if (forceLoadCategoryId != null && !categoryCache.containsKey(forceLoadCategoryId)) {
                categoryCache.get(forceLoadCategoryId)
            }

            responseCache.put(cacheKey, true)
        }

        // Always update for the TTL
        return responseCache.invoke(cacheKey, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun loadAllStagesForTournament(tournament: Tournament): Long {
        // The request is built from the tournament id, so each tournament has its own marker key.
        val request = FishnetUniqueTournamentRequest(tournament.id, fishnetConfig, null, environment)
        val cacheKey = request.urlPath

        if (!responseCache.containsKey(cacheKey)) {
            val response = executor.submit(request).get() as UniqueTournamentInfoResponse
            val stages = response.stages

            // Stages are keyed with the resolved sport, matching the resolved pair that
            // resolveTournamentStageById looks up.
            stages.associateBy { IDSportPair(it.id, resolveActualSportInstance(it.sport)) }
                .let { stageCache.putAll(it) }
        }

        // Always update for the TTL
        return responseCache.invoke(cacheKey, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))
    }

    /**
     * Resolve the cached sport instance equal to [sport], falling back to an instance created from its
     * [FishnetSportId] and finally to [sport] itself
     */
    private fun resolveActualSportInstance(sport: Sport<*, *, *, *, *>): Sport<*, *, *, *, *> {
        return actualSports.firstOrNull { it == sport }
            ?: FishnetSportId.resolveFromSport(sport)?.let {
                FishnetSportParser.create(it.value, it.name, it.categorySpecificId)
            }
            // Fallback to original sport in case the instance couldn't be resolved
            ?: sport
    }

    private fun resolveTournamentStageById(
        id: Long,
        sport: Sport<*, *, *, *, *>
    ): CacheEntry<IDSportPair, TournamentStage?>? {
        // Returns the cache entry rather than the bare value. AsResponse callers read its value
        // and compute the expiry separately.
        val idSportPair = IDSportPair(id, resolveActualSportInstance(sport))

        if (!stageCache.containsKey(idSportPair)) {
            // The loader is called directly when the pair is absent and its return value is not
            // used here. The entry read below is whatever the cache holds afterwards.
            stageCacheLoader().load(idSportPair)
        }

        return stageCache.getEntry(idSportPair)
    }

    private fun resolveUniqueTournamentById(
        id: Long,
        categoryId: Long? = null,
        sport: Sport<*, *, *, *, *>
    ): CacheEntry<Long, FishnetTournament>? {
        // A missing id loads the sport's whole tournament list, forcing the category if one is
        // given, rather than fetching a single tournament.
        if (!uniqueTournamentCache.containsKey(id)) {
            loadUniqueTournamentsIfRequired(sport, categoryId, id)
        }

        return uniqueTournamentCache.getEntry(id)
    }

    /* Public API */

    fun clear() {
        // Clearing responseCache together with the data caches means the next call of each load
        // method sends its requests again.
        sportCache.clear()
        categoryCache.clear()
        uniqueTournamentCache.clear()
        stageCache.clear()
        responseCache.clear()
        teamCache.clear()
        playerCache.clear()
        motorsportSeasonCache.clear()
    }

    open fun getSportById(id: Long): Sport<*, *, *, *, *> {
        if (!sportCache.containsKey(id)) {
            loadAllSports()
        }

        // Ids still unknown after a sports load fall back to a model that FishnetSportParser
        // creates from the id alone. The non-null return type holds even then.
        return sportCache.get(id)?.model ?: FishnetSportParser.create(id, null)
    }

    open fun getAllSports(): List<Sport<*, *, *, *, *>> {
        // loadAllSports sends requests only when its marker is absent, but it recomputes the
        // marker's expiry on every call.
        loadAllSports()
        // The wrappers are ordered by the comparator closure and then unwrapped to their sports.
        return sportCache.asMap().values
            .sortedWith(CrossRequestModelResolverGetAllSportsInlinedSortedByClosure<IndexedModel<Sport<*, *, *, *, *>>>())
            .map { it.model }
    }

    open fun getAllSportsAsResponse(): SportsResponse {
        val expiry = loadAllSports()
        val sports = sportCache.asMap().values
            .sortedWith(CrossRequestModelResolverGetAllSportsAsResponseInlinedSortedByClosure<IndexedModel<Sport<*, *, *, *, *>>>())
            .map { it.model }
        // The expiry is that of the sports marker, shared by all returned sports.
        return SportsResponse(sports, expiry)
    }

    open fun getCategoriesForSport(sport: Sport<*, *, *, *, *>): List<FishnetCategory> {
        val actualSportInstance = resolveActualSportInstance(sport)
        loadAllCategories(actualSportInstance)
        // Scans every cached category, including those of other sports, by equality with the
        // resolved sport, then drops nulls.
        return categoryCache.asMap().values.filter { it?.sport == actualSportInstance }.filterNotNull()
    }

    open fun getCategoriesForSportAsResponse(sport: Sport<*, *, *, *, *>): CompetitionsResponse<Category> {
        val actualSportInstance = resolveActualSportInstance(sport)
        val expiry = loadAllCategories(actualSportInstance)
        val categories = categoryCache.asMap().values
            .filter { it?.sport == actualSportInstance }
            .filterNotNull()
        return CompetitionsResponse(categories, expiry)
    }

    open fun getCategoryById(id: Long, sport: Sport<*, *, *, *, *>): FishnetCategory? {
        // The raw sport is passed on; loadAllCategories resolves it. If the id is still absent
        // afterwards, get may return null.
        if (!categoryCache.containsKey(id)) {
            loadAllCategories(sport)
        }

        return categoryCache.get(id)
    }

    open fun getCategoryByIdAsResponse(
        id: Long,
        sport: Sport<*, *, *, *, *>
    ): CompetitionResponse<Category> {
        if (!categoryCache.containsKey(id)) {
            loadAllCategories(sport)
        }

        // let runs on a possibly null value, so a missing category still yields a response, with a
        // null value and the expiry from invoke on that id.
        return categoryCache.getEntry(id)?.value.let {
            val expiry = categoryCache.invoke(id, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))
            CompetitionResponse(it, expiry)
        }
    }

    open fun getContesterById(id: Long): Team<*>? {
        // Nothing in this method requests teams; it only reads teamCache.
        return teamCache.get(id)
    }

    open fun <T : Contester> getContesterByIdAsResponse(id: Long): ContesterResponse<T> {
        val entry = teamCache.getEntry(id)
        // Contester entries use the short TTL: 1 hour, or 3,600,000 ms, against 5 hours for
        // competitions.
        val expiry = teamCache.invoke(id, calcExpiryTime(TTL_UNIT.toMillis(TTL_SHORT_VALUE)))

        @Suppress("UNCHECKED_CAST")
        return ContesterResponse(entry?.value as? T, expiry)
    }

    open fun getOrPutCategory(
        id: Long,
        sport: Sport<*, *, *, *, *>,
        initializer: () -> FishnetCategory?
    ): FishnetCategory? {
        // The initializer runs only for an uncached id. A non-null result is stored and returned
        // at once. A null result falls back to loading the sport's category list and reading the
        // id.
        if (!categoryCache.containsKey(id)) {
            val category = initializer()
            if (category != null) {
                storeCategories(setOf(category))
                return category
            }

            loadAllCategories(sport)
        }

        return categoryCache.get(id)
    }

    open fun getOrPutMotorsportSeason(id: Long, sport: Sport<*, *, *, *, *>, initializer: (() -> Season?)?): Season? {
        // A cached null is returned as is. The initializer and the request run only for absent
        // keys.
        val candidate = IDSportPair(id, resolveActualSportInstance(sport))

        return if (motorsportSeasonCache.containsKey(candidate)) {
            motorsportSeasonCache.get(candidate)
        } else {
            // If there is no initializer or it returns null, all seasons of the sport are
            // requested and stored, and the one with the same id is returned. The result is null
            // if none matches or if the seasons are not a List.
            initializer?.invoke()?.also { motorsportSeasonCache.put(candidate, it) }
                ?: executor.submit(FishnetStageSeasonsRequest(candidate.sport, fishnetConfig, null, environment))
                    .get()
                    .let { it as MotorsportSeasonsResponse }
                    .seasons
                    .let { it as? List<Season> }
                    ?.also { storeMotorsportSeasons(it.toSet()) }
                    ?.find { it.id == candidate.id }
        }
    }

    open fun getOrPutPlayer(
        id: Long,
        sport: Sport<*, *, *, *, *>,
        initializer: () -> FishnetTeamPlayer<*>?
    ): TeamPlayer<*>? {
        val candidate = IDSportPair(id, resolveActualSportInstance(sport))

        return if (playerCache.containsKey(candidate)) {
            // The stored entry may be null, in which case the initializer result is stored
            playerCache.get(candidate) ?: initializer().also { playerCache.put(candidate, it) }
        } else {
            // For an absent key a null initializer result is not stored, so the next call runs the
            // initializer again.
            initializer()?.also { playerCache.put(candidate, it) }
        }
    }

    open fun getOrPutTeam(id: Long, initializer: () -> FishnetTeam<*>?): Team<*>? {
        // The initializer result is put even when null. A cached null makes the next call run the
        // initializer again through the null check.
        return if (teamCache.containsKey(id)) {
            teamCache.get(id) ?: initializer().also { teamCache.put(id, it) }
        } else {
            initializer().also { teamCache.put(id, it) }
        }
    }

    open fun getOrPutTournamentStage(
        id: Long,
        categoryId: Long?,
        providedCategory: Category?,
        sport: Sport<*, *, *, *, *>,
        initializer: () -> FishnetTournamentStage?
    ): FishnetTournamentStage? {
        // The key uses the sport as passed. resolveTournamentStageById below resolves it before
        // its own lookup.
        val candidate = IDSportPair(id, sport)

        if (stageCache.containsKey(candidate)) {
            // A cached stage is returned without its parents being reassigned.
            return resolveTournamentStageById(id, sport)?.value as? FishnetTournamentStage
        }

        // The initializer's stage is stored and used first. Otherwise the stage loader path is
        // tried.
        val stage = initializer()?.also { storeTournamentStages(setOf(it)) }
            ?: resolveTournamentStageById(id, sport)?.value as? FishnetTournamentStage

        // A parent tournament with id -1 or below is not stored. It is replaced by
        // getUniqueTournamentById on uniqueTournamentId, which may request the sport's whole
        // tournament list.
        val tournament = (stage?.parent as? FishnetTournament)
            ?.takeIf { it.id > -1 }
            ?.also { storeUniqueTournaments(setOf(it)) }
            ?: stage?.let { getUniqueTournamentById(it.uniqueTournamentId, categoryId, sport) }

        if (tournament != null) {
            // Category precedence: providedCategory first, then the stage's grandparent if it is a
            // FishnetCategory with id above -1, then getCategoryById on the tournament's
            // realCategoryId. The grandparent is read before the stage's parent is reassigned
            // below, so this order of steps matters.
            val category = providedCategory
                ?: (stage?.parent // tournament
                    ?.parent // category
                    as? FishnetCategory)
                    ?.takeIf { it.id > -1 }
                    ?.also { storeCategories(setOf(it)) }

            tournament.parent = category ?: getCategoryById(tournament.realCategoryId, sport)
        }

        // Assigns even when tournament is null, which leaves the stage with no parent in that
        // case.
        stage?.let { it.parent = tournament }

        return stage
    }

    open fun getOrPutUniqueTournament(
        id: Long,
        categoryId: Long? = null,
        sport: Sport<*, *, *, *, *>,
        initializer: () -> FishnetTournament?
    ): FishnetTournament? {
        val candidate = id

        // A cached tournament is returned without its category parent being reassigned.
        if (uniqueTournamentCache.containsKey(candidate)) {
            return resolveUniqueTournamentById(candidate, categoryId, sport)?.value
        }

        val tournament = initializer()?.also { storeUniqueTournaments(setOf(it)) }
            ?: resolveUniqueTournamentById(candidate, categoryId, sport)?.value

        tournament?.let {
            // Same rule as for stages: a category parent with id above -1 is stored and kept.
            // Anything else is replaced by getCategoryById on realCategoryId, which may be null.
            it.parent = (it.parent as? FishnetCategory)
                ?.takeIf { category -> category.id > -1 }
                ?.also { category -> storeCategories(setOf(category)) }
                ?: getCategoryById(it.realCategoryId, sport)
        }

        return tournament
    }

    open fun getPlayerById(id: Long, sport: Sport<*, *, *, *, *>): TeamPlayer<*>? {
        // A plain read with no request. The pair uses the resolved sport, matching keys written by
        // the getOrPut and merge methods.
        return playerCache.get(IDSportPair(id, resolveActualSportInstance(sport)))
    }

    open fun <T : Contester> getPlayerByIdAsResponse(id: Long, sport: Sport<*, *, *, *, *>): ContesterResponse<T> {
        val candidate = IDSportPair(id, resolveActualSportInstance(sport))

        @Suppress("UNCHECKED_CAST")
        val player = playerCache.getEntry(candidate)?.let { it.value as? T }
        val expiry = playerCache.invoke(candidate, calcExpiryTime(TTL_UNIT.toMillis(TTL_SHORT_VALUE)))

        return ContesterResponse(player, expiry)
    }

    open fun mergeOrPutPlayer(id: Long, sport: Sport<*, *, *, *, *>, player: FishnetTeamPlayer<*>?): TeamPlayer<*>? {
        val candidate = IDSportPair(id, resolveActualSportInstance(sport))

        var result = player

        // When both a cached FishnetTeamPlayer and a new player exist, the cached object is merged
        // in place and kept as the result. Otherwise the new player replaces the entry. A null
        // player over a cached entry gives a null result, nothing is put, and the cached entry
        // stays.
        if (playerCache.containsKey(candidate)) {
            val cached = playerCache.get(candidate) as? FishnetTeamPlayer<*>
            if (cached != null) {
                val merged = (player as? TeamPlayer<*>)?.let {
                    @Suppress("UNCHECKED_CAST")
                    (cached as FishnetTeamPlayer<PlayerDetails>).merge(it as TeamPlayer<PlayerDetails>)
                    cached
                }
                if (merged != null) {
                    result = merged
                }
            }
        }

        if (result != null) {
            playerCache.put(candidate, result)
        }

        return result
    }

    open fun getTournamentsForCategory(category: Category, sport: Sport<*, *, *, *, *>): List<FishnetTournament> {
        // Tournaments are loaded for category.sport with the category id, forcing that category in
        // if it is uncached. Only tournaments whose parent id equals the category id are kept, so
        // tournaments without a parent are left out.
        loadUniqueTournamentsIfRequired(category.sport, category.id)
        return uniqueTournamentCache.asMap().values.filter { it?.parent?.id == category.id }.filterNotNull()
    }

    open fun <T : Tournament> getTournamentsForCategoryAsResponse(category: Category, sport: Sport<*, *, *, *, *>): CompetitionsResponse<T> {
        val expiry = loadUniqueTournamentsIfRequired(category.sport, category.id)
        val value = uniqueTournamentCache.asMap().values.filter { it?.parent?.id == category.id }.filterNotNull()

        @Suppress("UNCHECKED_CAST")
        return CompetitionsResponse(value as List<T>, expiry)
    }

    open fun getUniqueTournamentById(id: Long, categoryId: Long? = null, sport: Sport<*, *, *, *, *>): FishnetTournament? {
        // getOrPutUniqueTournament stores the closure's result if it is non-null. Otherwise it
        // resolves through the sport's cached tournament list.
        return getOrPutUniqueTournament(id, categoryId, sport, CrossRequestModelResolverGetUniqueTournamentByIdClosure)
    }

    open fun <T : Competition> getUniqueTournamentByIdAsResponse(
        id: Long,
        categoryId: Long? = null,
        sport: Sport<*, *, *, *, *>
    ): CompetitionResponse<T> {
        // Checked before resolveUniqueTournamentById, which may fill the cache. A tournament
        // loaded by this very call therefore still gets its category assigned below.
        val containsTournament = uniqueTournamentCache.containsKey(id)

        val entry = resolveUniqueTournamentById(id, categoryId, sport)

        if (containsTournament) {
            // Tournaments that were already cached skip the category assignment. Their expiry is
            // recomputed with the 5-hour TTL.
            val expiry = uniqueTournamentCache.invoke(id, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))

            @Suppress("UNCHECKED_CAST")
            return CompetitionResponse(entry?.value as T, expiry)
        }

        entry?.value?.apply {
            parent = (parent as? FishnetCategory)
                ?.takeIf { it.id > -1 }
                ?.also { storeCategories(setOf(it)) }
                ?: getCategoryById(realCategoryId, sport)
        }

        val expiry = uniqueTournamentCache.invoke(id, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))

        @Suppress("UNCHECKED_CAST")
        return CompetitionResponse(entry?.value as? T, expiry)
    }

    open fun getUniqueTournamentsForSport(sport: Sport<*, *, *, *, *>): List<FishnetTournament> {
        val actualSportInstance = resolveActualSportInstance(sport)
        loadUniqueTournamentsIfRequired(actualSportInstance)
        // Matching is by equality with the resolved sport. Tournaments of other sports held in the
        // same cache are skipped.
        return uniqueTournamentCache.asMap().values.filter { it?.sport == actualSportInstance }.filterNotNull()
    }

    open fun getUniqueTournamentsForSportAsResponse(
        sport: Sport<*, *, *, *, *>
    ): CompetitionsResponse<FishnetTournament> {
        val actualSportInstance = resolveActualSportInstance(sport)
        val expiry = loadUniqueTournamentsIfRequired(actualSportInstance)
        val value = uniqueTournamentCache.asMap().values.filter { it?.sport == actualSportInstance }.filterNotNull()
        return CompetitionsResponse(value, expiry)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    open fun getStagesForTournament(tournament: Tournament): List<TournamentStage> {
        // Stages are matched by parent id. Only stages whose parent has already been set to a
        // model with this tournament's id are returned.
        loadAllStagesForTournament(tournament)
        return stageCache.asMap().values.filterNotNull().filter { it.parent?.id == tournament.id }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    open fun <S : TournamentStage> getStagesForTournamentAsResponse(tournament: Tournament): StagesResponse<S> {
        val expiry = loadAllStagesForTournament(tournament)
        // Null values are not removed first here. The ?. chain makes them compare unequal, so they
        // are excluded anyway.
        val values = stageCache.asMap().values.filter { it?.parent?.id == tournament.id }

        @Suppress("UNCHECKED_CAST")
        return StagesResponse(values as List<S>, expiry)
    }

    open fun getTournamentStageById(
        id: Long,
        categoryId: Long? = null,
        sport: Sport<*, *, *, *, *>
    ): FishnetTournamentStage? {
        // No category is provided, so the category comes from the stage's grandparent or from
        // getCategoryById.
        return getOrPutTournamentStage(id, categoryId, null, sport, CrossRequestModelResolverGetTournamentStageByIdClosure)
    }

    open fun <S : TournamentStage> getTournamentStageByIdAsResponse(
        id: Long,
        categoryId: Long? = null,
        sport: Sport<*, *, *, *, *>
    ): StageResponse<S> {
        val candidate = IDSportPair(id, sport)

        // Presence is recorded before resolving, since resolving may fill the cache. Only stages
        // absent at entry get their tournament and category assigned.
        val containsStageForIdAndSport = stageCache.containsKey(candidate)

        val stageEntry = resolveTournamentStageById(id, sport)

        if (containsStageForIdAndSport) {
            val expiry = stageCache.invoke(candidate, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))

            @Suppress("UNCHECKED_CAST")
            return StageResponse(stageEntry?.value as? S, expiry)
        } else {
            // Resolve the tournament and category chain of the stage
            (stageEntry?.value as? FishnetTournamentStage)?.apply {
                // Inside apply, parent and uniqueTournamentId refer to the stage. The tournament
                // follows the same id above -1 rule as getOrPutTournamentStage.
                val tournament = (parent as? FishnetTournament)
                    ?.takeIf { it.id > -1 }
                    ?.also { storeUniqueTournaments(setOf(it)) }
                    ?: getUniqueTournamentById(uniqueTournamentId, categoryId, sport)

                tournament?.let {
                    // parent.parent is read while parent still points at the stage's old
                    // tournament object, before it is replaced just below.
                    it.parent = (parent?.parent as? FishnetCategory)
                        ?.takeIf { category -> category.id > -1 }
                        ?.also { category -> storeCategories(setOf(category)) }
                        ?: getCategoryById(it.realCategoryId, sport)
                }

                parent = tournament
            }

            // The expiry uses the 5-hour TTL in both branches, computed after any parent
            // assignment.
            val expiry = stageCache.invoke(candidate, calcExpiryTime(TTL_UNIT.toMillis(TTL_VALUE)))

            @Suppress("UNCHECKED_CAST")
            return StageResponse(stageEntry?.value as? S, expiry)
        }
    }
}
