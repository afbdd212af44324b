// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the parts of the SDK whose logging can be switched on.
package ru.webim.android.sdk;

public enum WebimLogEntity {
    SERVER,
    DATABASE
}
