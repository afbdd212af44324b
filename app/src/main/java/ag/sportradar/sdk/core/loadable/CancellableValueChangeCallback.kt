package ag.sportradar.sdk.core.loadable

interface CancellableValueChangeCallback<T : Any> : ValueChangeCallback<T>, CancellableFailCallback<T>
