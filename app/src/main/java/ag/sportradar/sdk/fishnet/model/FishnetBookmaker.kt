/*
 * Immutable bookmaker with value equality on id, name and url.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Bookmaker
import ag.sportradar.sdk.core.model.StateComparable

internal data class FishnetBookmaker(override val id: Long, override val name: String?, override val url: String?) : Bookmaker {

	override fun equals(other: Any?): Boolean {
		return this === other || other is FishnetBookmaker
				&& id == other.id
				&& name == other.name
				&& url == other.url
	}

	/**
	 * A null name or url hashes to 0, which keeps the hash consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + url.hashCode()
		return result
	}

	/**
	 * Unlike equals, this compares against any Bookmaker implementation, not only this class.
	 */
	override fun isDataEqualTo(other: StateComparable): Boolean = other is Bookmaker
			&& id == other.id
			&& name == other.name
			&& url == other.url
}
