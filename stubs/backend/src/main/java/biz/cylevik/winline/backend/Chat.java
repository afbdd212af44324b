// Stand-in for the app's backend server: the signing of the support chat's visitor fields.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the backend's signing of the chat visitor (chat.sign, a JSON data frame {id, display_name, info} →
 * 1318: u8 status, then on success the signed visitor fields as the chat service takes them: {"fields": {id,
 * display_name, info, expires}, "hash"}, the hash an HMAC-SHA256 of the fields' values in key order under this
 * server's own key). Only the signed-in account's own login is signed; anything else is refused (status 1).
 */
final class Chat {
    private static final byte[] KEY = new byte[32];
    private static final int DAY = 24 * 60 * 60;

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private Chat() {
    }

    static Wire.Out sign(Session session, String json) {
        Wire.Out out = new Wire.Out(1318);
        Store.AccountState user = session.user();
        JsonObject asked;
        try {
            asked = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return out.u8(1);
        }
        if (user == null || !asked.has("id") || !user.account.login.equals(asked.get("id").getAsString())) return out.u8(1);
        Map<String, String> fields = new TreeMap<>();
        for (String key : new String[] {"id", "display_name", "info"}) {
            fields.put(key, asked.has(key) ? asked.get(key).getAsString() : "");
        }
        long expires = System.currentTimeMillis() / 1000 + DAY;
        fields.put("expires", Long.toString(expires));
        JsonObject signed = new JsonObject();
        JsonObject f = new JsonObject();
        fields.forEach(f::addProperty);
        f.addProperty("expires", expires);
        signed.add("fields", f);
        signed.addProperty("hash", hmac(String.join("", fields.values())));
        return out.u8(0).str(signed.toString());
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
