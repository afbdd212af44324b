package biz.cylevik.winline.data.events.live

import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.Sport

// The live responses (NewEventResponse, LineResponse, ChampionshipResponse, EventUpdatedResponse)
// map themselves with their own toModel members, which callers reach before any extension here.

internal fun SportResponse.toModel() = Sport(id = id, title = title, sort = sort)
