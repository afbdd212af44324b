// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// a chat push notification (see Webim.parseFcmPushNotification).
package ru.webim.android.sdk;

import java.util.List;

public interface WebimPushNotification {

    NotificationType getType();

    /** "add" or "del". */
    String getEvent();

    /** The values the notification text is formatted with (e.g. sender name and message text). */
    List<String> getParams();

    enum NotificationType {
        CONTACT_INFORMATION_REQUEST("P.CR"),
        OPERATOR_ACCEPTED("P.OA"),
        OPERATOR_FILE("P.OF"),
        OPERATOR_MESSAGE("P.OM"),
        WIDGET("P.WM"),
        RATE_OPERATOR("P.RO");

        private final String code;

        NotificationType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public static NotificationType fromCode(String code) {
            for (NotificationType type : values()) {
                if (type.code.equals(code)) return type;
            }
            return null;
        }
    }
}
