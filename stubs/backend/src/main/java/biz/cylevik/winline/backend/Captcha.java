// Stand-in for the app's backend server: its captcha server and the close codes that ask for a captcha.
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the backend's connection gate: while a test has switched a close code on
 * ({@link BackendStandin#requireCaptcha}, {@link BackendStandin#refuseConnections}), a socket is closed with that
 * code and the reason the app reads ({"error": ...}); the captcha server (getip, captcha/mobile) draws a captcha of
 * four figures, each with its digit, and a right answer gives the options (session, instance) under which the next
 * socket is let in.
 */
final class Captcha {
    /** The close code and error the socket is closed with, or 0 (sockets let in). */
    volatile int closeCode;
    volatile String closeError;
    private final Random random = new Random();
    /** Token -> the answer of the captcha drawn under it. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Sessions given for right answers. */
    private final Set<String> passed = ConcurrentHashMap.newKeySet();
    volatile String lastAnswer;

    /** The close code for a socket opened with this target, or 0 when it is let in. */
    int closeFor(String target) {
        int code = closeCode;
        if (code == 0) return 0;
        for (String kv : target.substring(target.indexOf('?') + 1).split("&")) {
            if (kv.startsWith("session=") && passed.contains(kv.substring(8))) return 0;
        }
        return code;
    }

    /** The close reason: the JSON the app parses as SocketConnectionError. */
    String closeReason() {
        JsonObject o = new JsonObject();
        o.addProperty("error", closeError);
        return o.toString();
    }

    Rest.Response handle(String path, String query, String remote) {
        if (path.endsWith("/v2/getip")) {
            JsonObject o = new JsonObject();
            o.addProperty("ip", remote);
            return new Rest.Response(200, o);
        }
        if (path.endsWith("/captcha/mobile")) {
            String answer = param(query, "answer");
            if (answer == null) return new Rest.Response(200, draw(intOr(param(query, "w"), 300), intOr(param(query, "h"), 200)));
            String expected = answers.remove(String.valueOf(param(query, "token")));
            if (expected == null || !expected.equals(answer)) return new Rest.Response(200, new JsonPrimitive(""));
            String session = UUID.randomUUID().toString().replace("-", "");
            passed.add(session);
            return new Rest.Response(200, new JsonPrimitive("&session=" + session + "&instance=" + remote));
        }
        return null;
    }

    /**
     * The captcha as CaptchaActivity reads it (little-endian): width, height, the four figure codes (0..3 in a
     * shuffled order), the record count - 1, then records of a digit and its x, y: first the digit of each
     * figure in order, then decoy digits. The answer is the figures' digits in order.
     */
    private JsonObject draw(int w, int h) {
        int[] figures = {0, 1, 2, 3};
        for (int i = 3; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = figures[i];
            figures[i] = figures[j];
            figures[j] = t;
        }
        int decoys = 4;
        ByteBuffer b = ByteBuffer.allocate(10 + 5 * (4 + decoys)).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) w).putShort((short) h);
        for (int f : figures) b.put((byte) f);
        b.putShort((short) (4 + decoys - 1));
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < 4 + decoys; i++) {
            int digit = random.nextInt(10);
            if (i < 4) answer.append(digit);
            b.put((byte) digit).putShort((short) (w * (2 * (i % 4) + 1) / 8)).putShort((short) (h * (i < 4 ? 1 : 3) / 4));
        }
        String token = UUID.randomUUID().toString();
        answers.put(token, answer.toString());
        lastAnswer = answer.toString();
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("captcha", Base64.getEncoder().encodeToString(b.array()));
        return o;
    }

    private static String param(String query, String name) {
        for (String kv : query.split("&")) {
            if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        }
        return null;
    }

    private static int intOr(String s, int or) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (RuntimeException e) {
            return or;
        }
    }
}
