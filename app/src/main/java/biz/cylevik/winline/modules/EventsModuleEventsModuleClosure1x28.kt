/*
 * Assembles UpdateEventPlusEventsAfterUpdatePrematch from two scope lookups, PrematchRepository
 * and CouponRepository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.prematch.usecases.UpdateEventPlusEventsAfterUpdatePrematch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x28 :
	Function2<Scope, ParametersHolder, UpdateEventPlusEventsAfterUpdatePrematch> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateEventPlusEventsAfterUpdatePrematch {
		// Arguments are evaluated left to right, so the prematch repository is resolved before the
		// coupon repository, and a failing lookup stops construction before the constructor runs.
		return UpdateEventPlusEventsAfterUpdatePrematch(
			scope.get<PrematchRepository>(),
			scope.get<CouponRepository>()
		)
	}
}
