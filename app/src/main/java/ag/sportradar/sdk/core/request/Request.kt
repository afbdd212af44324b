package ag.sportradar.sdk.core.request

import ag.sportradar.sdk.core.response.Response

import java.util.concurrent.Callable

/**
 * One unit of data-source work: calling it loads and returns its response.
 */
interface Request<T : Response> : Callable<T>
