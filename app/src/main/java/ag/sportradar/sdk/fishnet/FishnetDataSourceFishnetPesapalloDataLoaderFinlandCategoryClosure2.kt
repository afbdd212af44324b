/*
 * A singleton factory that returns a new FinlandCategory on every invocation.
 */
package ag.sportradar.sdk.fishnet

object FishnetDataSourceFishnetPesapalloDataLoaderFinlandCategoryClosure2 : () -> FinlandCategory {
    override fun invoke(): FinlandCategory = FinlandCategory()
}
