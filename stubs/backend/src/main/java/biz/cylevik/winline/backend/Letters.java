// Stand-in for the app's backend server: the letters the app sends to support (cupis.sendletter).
package biz.cylevik.winline.backend;

/**
 * Stands in for the backend's support letters: the sign-in screen's feedback form (shown when the account is one
 * of the .com site, status 9) sends cupis.sendletter (u8 kind, str, str e-mail, str, str, str); the stand-in keeps
 * the e-mail of each letter. The app awaits no answer.
 */
final class Letters {
    private Letters() {
    }

    static void send(Session s, Wire.In in) {
        in.u8();
        in.str();
        s.store().letters.add(in.str());
    }
}
