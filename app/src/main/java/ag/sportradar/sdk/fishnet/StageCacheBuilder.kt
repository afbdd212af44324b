package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver.IDSportPair

import org.cache2k.Cache2kBuilder

// Subclassed so cache2k can read the key and value types.
class StageCacheBuilder : Cache2kBuilder<IDSportPair, TournamentStage?>()
