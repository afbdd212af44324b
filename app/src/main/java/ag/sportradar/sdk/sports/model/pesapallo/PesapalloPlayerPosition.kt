package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Pesapallo player position.
 */
interface PesapalloPlayerPosition : PlayerPosition
