package biz.cylevik.winline.data.network.services

/**
 * REST side of the bet race. RatRacingRepository takes it but reads everything it shows from the
 * socket (rr.* commands), so it declares no request.
 */
interface RatRacingService
