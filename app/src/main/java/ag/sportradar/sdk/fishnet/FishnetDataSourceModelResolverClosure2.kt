package ag.sportradar.sdk.fishnet

/**
 * Simple factory to create configured [CrossRequestModelResolver] instances.
 * @property source Fishnet data source providing the configuration, executor and environment
 */
class FishnetDataSourceModelResolverClosure2(private val source: FishnetDataSource) : () -> CrossRequestModelResolver {
    /**
     * Each call makes a new resolver, so resolvers made from the same source do not share their
     * cached state.
     */
    override fun invoke(): CrossRequestModelResolver {
        return CrossRequestModelResolver(source.fishnetConfig, source.executor, source.environment)
    }
}
