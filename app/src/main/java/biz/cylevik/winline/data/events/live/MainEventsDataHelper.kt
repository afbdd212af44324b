/*
 * Only category ids 1 and 2 count as main events.
 */
package biz.cylevik.winline.data.events.live

object MainEventsDataHelper {

	private val mainEventsIds = setOf<Byte>(1, 2)

	fun isMainEvent(categoryId: Byte): Boolean {
		return mainEventsIds.contains(categoryId)
	}

	/**
	 * toByte keeps only the low 8 bits, so 257 also counts as a main event.
	 */
	fun isMainEvent(categoryId: Int): Boolean {
		return mainEventsIds.contains(categoryId.toByte())
	}
}
