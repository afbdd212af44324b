/*
 * Writes one championship record into the gzip stream inherited from SubStepConstructorImpl.
 * constructBeginning emits the tag byte 2, and construct then appends the championship fields in a
 * fixed order. Builder holds the optional response and passes it to the private constructor.
 */
package biz.cylevik.winline.data.network.emulation.live

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl
import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse

/**
 * Конструктор для данных чемпионата
 */
class ChampionshipSubStepConstructor private constructor(val championshipResponse: ChampionshipResponse?):
    SubStepConstructorImpl() {
    override fun constructBeginning() {
        gzip?.write(toBytes(2.toByte()))
    }

    override fun construct() {
        // If no championship was set through the Builder, nothing follows the tag byte.
        championshipResponse?: return
        gzip?.write(toBytes(championshipResponse.id))
        gzip?.write(toBytes(championshipResponse.sportId))
        gzip?.write(toBytes(championshipResponse.sort))
        gzip?.write(toBytes(championshipResponse.countryId))

        // A zero byte fills the slot between countryId and title, so the fields after it keep
        // their positions in the record.
        gzip?.write(toBytes(0.toByte()))//not using

        gzip?.write(toBytes(championshipResponse.title))
        gzip?.write(toBytes(championshipResponse.level))
        gzip?.write(toBytes(championshipResponse.sortLevel))
        gzip?.write(toBytes(championshipResponse.idSortNewLevel))
    }

    class Builder{

        private var championshipResponse: ChampionshipResponse? = null


        fun setChampionship(championshipResponse: ChampionshipResponse) = apply {
            this.championshipResponse = championshipResponse
        }


        fun build() = ChampionshipSubStepConstructor(
            championshipResponse = championshipResponse
        )
    }
}
