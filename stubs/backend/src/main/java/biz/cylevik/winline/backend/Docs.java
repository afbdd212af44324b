// Stand-in for the app's backend server: the identification photos (REST multipart on data.sportsbook.example).
package biz.cylevik.winline.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the document photos' uploads (DocsService: docs/, docsidentification/, docsrequested/): the
 * multipart form's "login" part is the session step 12 gave the account; the files (pic5 the passport's main page,
 * pic6 its registration page, pic7 a selfie) are kept per account, and the account moves to the data's
 * docs.stateAfterPhotos, which the answer ({status, state}) tells. An unknown session or a form without a file
 * is refused with the data's docs.refused message. A photo to docsrequested/ answers the account's request of the
 * form's request_id (step 161 names them), which then goes; the account's state stays.
 */
final class Docs {
    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n");
    private final Store store;
    /** Login → its session; login → the files it sent. Both guarded by the store's lock, as the accounts are. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<String>> files = new HashMap<>();

    Docs(Store store) {
        this.store = store;
    }

    /** The account's session (step 12), one per account while the stand-in runs. */
    String session(Store.AccountState a) {
        synchronized (store) {
            return sessions.computeIfAbsent(a.account.login, k -> UUID.randomUUID().toString());
        }
    }

    /** The files an account sent: "pic5 name (bytes)". */
    List<String> filesOf(String login) {
        synchronized (store) {
            return new ArrayList<>(files.getOrDefault(login, List.of()));
        }
    }

    /**
     * Step 161: u8 1 (documents asked for), then each request of the account: i32 id, u8 document type (85 the
     * passport, 95 a bank card, 96 and on the wallets), str rules (a card's number as the client sees it), str name.
     */
    static Wire.Out requested(Store.AccountState acc) {
        Wire.Out o = new Wire.Out(161).u8(1);
        for (com.google.gson.JsonElement e : acc.account.requestedDocs) {
            JsonObject d = e.getAsJsonObject();
            o.i32(d.get("id").getAsInt()).u8(d.get("type").getAsInt()).str(d.get("rules").getAsString()).str(d.get("name").getAsString());
        }
        return o;
    }

    /** The account's request of that id (the form's request_id), or null. */
    private static com.google.gson.JsonElement requestOf(Store.AccountState acc, String id) {
        for (com.google.gson.JsonElement e : acc.account.requestedDocs) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e;
        }
        return null;
    }

    /** The extra documents an account is still asked for: "id type name". */
    List<String> requestedOf(String login) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : store.accounts.get(login).account.requestedDocs) {
                JsonObject d = e.getAsJsonObject();
                out.add(d.get("id").getAsInt() + " " + d.get("type").getAsInt() + " " + d.get("name").getAsString());
            }
            return out;
        }
    }

    Rest.Response rest(String method, String path, String body) {
        if (!"POST".equals(method) || !path.matches(".*/(docs|docsidentification|docsrequested)/")) return null;
        Map<String, String> values = new HashMap<>();
        List<String> sent = new ArrayList<>();
        int eol = body.indexOf("\r\n");
        String boundary = eol < 0 ? "\0" : body.substring(0, eol);
        Matcher m = PART.matcher(body);
        while (m.find()) {
            int end = body.indexOf("\r\n" + boundary, m.end());
            String content = body.substring(m.end(), end < 0 ? body.length() : end);
            if (m.group(2) == null) values.put(m.group(1), content);
            else if (!content.isEmpty()) sent.add(m.group(1) + " " + m.group(2) + " (" + content.length() + ")");
        }
        JsonObject docs = store.data.docs;
        JsonObject answer = new JsonObject();
        synchronized (store) {
            String login = sessions.entrySet().stream().filter(e -> e.getValue().equals(values.get("login")))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
            Store.AccountState acc = login == null ? null : store.accounts.get(login);
            if (acc == null || sent.isEmpty()) {
                answer.addProperty("status", "error");
                answer.add("message", docs.get("refused"));
                return new Rest.Response(200, answer);
            }
            // the extra documents asked for (docsrequested/): the photo answers its request, the account's state stays
            boolean requested = path.endsWith("/docsrequested/");
            if (requested && !acc.account.requestedDocs.remove(requestOf(acc, values.get("request_id")))) {
                answer.addProperty("status", "error");
                answer.add("message", docs.get("refused"));
                return new Rest.Response(200, answer);
            }
            files.computeIfAbsent(login, k -> new ArrayList<>()).addAll(sent);
            if (!requested) acc.account.identState = docs.get("stateAfterPhotos").getAsInt();
            answer.addProperty("status", "ok");
            answer.addProperty("state", acc.account.identState);
        }
        return new Rest.Response(200, answer);
    }
}
