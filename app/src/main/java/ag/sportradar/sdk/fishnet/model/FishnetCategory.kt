/*
 * Mutable category that is filled in field by field after construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport

class FishnetCategory : Category {
	override var id: Long = -1
		@ModelApi get

	override lateinit var name: String
		@ModelApi get

	/**
	 * -1 marks an id that has not been set. Reading name or sport before it is assigned throws.
	 */
	var sportId: Long = -1

	override lateinit var sport: Sport<*, *, *, *, *>
		@ModelApi get
	override var country: Country? = null
		@ModelApi get
	@ParentProperty override var parent: Competition? = null
		@ModelApi get

	override fun toString(): String = name

}
