package ag.sportradar.sdk.core.loadable

/**
 * Failure callback that can be cancelled; once cancelled it drops every delivery.
 */
interface CancellableFailCallback<T> : FailCallback<T>, Cancellable
