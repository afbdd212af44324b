// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// the logger a session writes its requests to.
package ru.webim.android.sdk;

public interface WebimLog {
    void log(String log);
}
