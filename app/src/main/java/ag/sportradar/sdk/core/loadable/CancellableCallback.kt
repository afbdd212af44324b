package ag.sportradar.sdk.core.loadable

interface CancellableCallback<T> : Callback<T>, CancellableFailCallback<T>
