// Stand-in for the app's backend server (WebSocket + REST), which can't be had here: the entry point.
package biz.cylevik.winline.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Local stand-in of the app's backend: one TLS listener that serves the WebSocket protocol
 * (upgrade on any path, e.g. /data_mg?client=android&nb=true) and the REST paths of the start.
 *
 * <pre>
 *   BackendStandin s = BackendStandin.start(BackendStandin.options());   // port 443 on 127.0.0.1
 *   s.clientProperties();   // jdk.net.hosts.file, javax.net.ssl.trustStore... for the client JVM
 *   s.stop();
 * </pre>
 */
public final class BackendStandin implements AutoCloseable {
    private static final Logger LOG = Logger.getLogger("backend-standin");
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** Start options; the defaults serve the shipped data on 127.0.0.1:443. */
    public static final class Options {
        /** Data file; null = the backend-data.json resource. */
        public Path dataFile;
        /** Where the certificate, trust store and hosts file are kept. */
        public Path workDir = Path.of("target", "backend-standin");
        public String bindAddress = "127.0.0.1";
        /** 0 = any free port (the app itself needs 443). */
        public int port = 443;

        public Options dataFile(Path p) { dataFile = p; return this; }
        public Options workDir(Path p) { workDir = p; return this; }
        public Options bindAddress(String a) { bindAddress = a; return this; }
        public Options port(int p) { port = p; return this; }
    }

    public static Options options() {
        return new Options();
    }

    private final Store store;
    private final Rest rest;
    private final Tls tls;
    private final SSLServerSocket server;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    /** The socket sessions open now, by the thread that serves each. */
    private final Map<Thread, Session> sessions = new ConcurrentHashMap<>();
    /** The open sockets' senders, for what the server pushes unasked. */
    private final Set<java.util.function.Consumer<Wire.Out>> senders = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;

    private BackendStandin(Store store, Tls tls, SSLServerSocket server) {
        this.store = store;
        this.rest = new Rest(store);
        this.tls = tls;
        this.server = server;
    }

    public static BackendStandin start(Options o) throws Exception {
        Data data = o.dataFile == null ? Data.loadResource("/backend-data.json") : Data.load(o.dataFile);
        Tls tls = new Tls(o.workDir);
        tls.prepare(data.hosts, o.bindAddress);
        SSLServerSocket ss = (SSLServerSocket) tls.serverContext().getServerSocketFactory().createServerSocket();
        SSLParameters params = ss.getSSLParameters();
        params.setApplicationProtocols(new String[]{"http/1.1"});
        ss.setSSLParameters(params);
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName(o.bindAddress), o.port), 50);
        BackendStandin s = new BackendStandin(new Store(data, (int) (System.currentTimeMillis() / 1000)), tls, ss);
        Thread t = new Thread(s::acceptLoop, "backend-standin-accept");
        t.setDaemon(true);
        t.start();
        LOG.info("backend stand-in on " + o.bindAddress + ":" + s.port());
        return s;
    }

    /** Makes the certificate, trust store and hosts file without starting the server. */
    public static Tls prepare(Options o) throws Exception {
        Data data = o.dataFile == null ? Data.loadResource("/backend-data.json") : Data.load(o.dataFile);
        Tls tls = new Tls(o.workDir);
        tls.prepare(data.hosts, o.bindAddress);
        return tls;
    }

    public int port() {
        return server.getLocalPort();
    }

    public String address() {
        return server.getInetAddress().getHostAddress();
    }

    public Tls tls() {
        return tls;
    }

    /** System properties for the client JVM (see {@link Tls#clientProperties()}). */
    public Map<String, String> clientProperties() {
        return tls.clientProperties();
    }

    /** Current balance of an account of the data file (for checks), or NaN. */
    public double balanceOf(String login) {
        synchronized (store) {
            Store.AccountState a = store.accounts.get(login);
            return a == null ? Double.NaN : a.balance;
        }
    }

    /** The last SMS code the stand-in made for a phone (for checks), or null. */
    public Integer smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(Store.digits(phone));
        }
    }

    /** The password an account of the data file has now (for checks), or null. */
    public String passwordOf(String login) {
        synchronized (store) {
            Store.AccountState a = store.accounts.get(login);
            return a == null ? null : a.account.password;
        }
    }

    /** The logins signed in on the sockets open now (for checks). */
    public List<String> signedIn() {
        List<String> logins = new ArrayList<>();
        synchronized (store) {
            for (Session s : sessions.values()) if (s.login() != null) logins.add(s.login());
        }
        return logins;
    }

    /** Pushes the data's live update (step 4) to every open socket; false when there is none. */
    public boolean pushLiveUpdate() {
        Wire.Out o;
        synchronized (store) {
            o = Events.liveUpdate(store);
        }
        if (o == null) return false;
        pushToAll(o);
        return true;
    }

    /** Sends [o] to every open socket; a socket that is gone is dropped. */
    private void pushToAll(Wire.Out o) {
        for (java.util.function.Consumer<Wire.Out> send : senders) {
            try {
                send.accept(o);
            } catch (java.io.UncheckedIOException e) {
                senders.remove(send);
            }
        }
    }

    /**
     * Offers [version] as newer than the app's: [forced] as the minimum supported version (the app must update),
     * else as an update the app is alerted to; null offers none again.
     */
    public void requireUpdate(String version, boolean forced) {
        rest.update.newVersion = version;
        rest.update.forced = forced;
    }

    /** Closes every new socket with close code 4001 and "captcha_needed" until a captcha is passed; false ends it. */
    public void requireCaptcha(boolean on) {
        refuseConnections(on ? 4001 : 0, on ? "captcha_needed" : null);
    }

    /** Closes every new socket with [code] and the reason's [error] (e.g. 4003, "access_forbidden"); 0 ends it. */
    public void refuseConnections(int code, String error) {
        rest.captcha.closeError = error;
        rest.captcha.closeCode = code;
    }

    /** Answers the next [n] requests for the UFC fights' map with 503, as a server that is down. */
    public void failUfcEvents(int n) {
        rest.ufcFailures.set(n);
    }

    /** The answer of the captcha drawn last (what a user reads off it), or null. */
    public String captchaAnswer() {
        return rest.captcha.lastAnswer;
    }

    /** The match-event mask [userId] sent for [sportId] to the push server, or null. */
    public Integer pushSettingsOf(int userId, int sportId) {
        return rest.push.sportSettings.get(userId + "/" + sportId);
    }

    /** The push reports received: "shown ID" (madmin/pc/ps) and "opened ID" (madmin/pc/po), in order. */
    public java.util.List<String> pushReports() {
        return java.util.List.copyOf(rest.push.reports);
    }

    /** The sums of the unspent freebets an account holds (for checks). */
    public List<Double> freebetsOf(String login) {
        synchronized (store) {
            return Bonuses.openFreebetSums(store.accounts.get(login));
        }
    }

    /** How many times an account was signed in since the stand-in started (for checks). */
    public int signInsOf(String login) {
        synchronized (store) {
            return store.accounts.get(login).signIns;
        }
    }

    /** The identification state an account has now (step 13's state; for checks). */
    public int identStateOf(String login) {
        synchronized (store) {
            return store.accounts.get(login).account.identState;
        }
    }
    /** The statuses of an account's withdrawals, oldest first (Payments.status: "pending", "to confirm", "done", ...). */
    public List<String> withdrawalsOf(String login) {
        synchronized (store) {
            List<String> out = new java.util.ArrayList<>();
            for (Store.Operation op : store.accounts.get(login).operations)
                if (op.type == 2) out.add(Payments.status(store, op.id).get("status").getAsString());
            return out;
        }
    }
    /** The bets whose result [userId] subscribed to on the push server (madmin/BetsResultsSubscriptions). */
    public java.util.Set<Integer> betResultSubscriptionsOf(int userId) {
        return java.util.Set.copyOf(rest.push.betResults.getOrDefault(userId, java.util.Set.of()));
    }
    /** How many times an account's gateway token was refreshed (refresh.token). */
    public int tokenRefreshesOf(String login) {
        return store.dailyFreebet().refreshesOf(login);
    }
    /** The bets an account placed (Coupon.bets: "express 100.00 × 4.78"), for checks. */
    public List<String> betsOf(String login) {
        synchronized (store) {
            return Coupon.bets(store.accounts.get(login));
        }
    }
    /** Settles the account's bets in game whose lines all have a result in the data (MyBets); their ids. */
    public List<Integer> settle(String login) {
        synchronized (store) {
            return MyBets.settle(store, login);
        }
    }

    /** The sum an account keeps in its money vault (for checks), or NaN. */
    public double vaultOf(String login) {
        synchronized (store) {
            Store.AccountState a = store.accounts.get(login);
            return a == null ? Double.NaN : a.vault.sum;
        }
    }

    /** An account's vault PIN with its sign ("#1234", "@1234" when entering asks for it), or null while none is set. */
    public String vaultPinOf(String login) {
        synchronized (store) {
            Store.AccountState a = store.accounts.get(login);
            return a == null || a.vault.pin == null ? null : (a.vault.entryProtected ? "@" : "#") + a.vault.pin;
        }
    }

    /** The e-mails of the support letters received (cupis.sendletter), in order. */
    public List<String> letters() {
        synchronized (store) {
            return List.copyOf(store.letters);
        }
    }

    /** Offers [version] as a not forced update the app shows where [ui] says ("alert", "profile"). */
    public void requireUpdate(String version, String ui) {
        requireUpdate(version, false);
        rest.update.ui = ui;
    }
    /** The matches the user (id as the app sends it: the login's digits) subscribed to for notifications. */
    public java.util.Set<Integer> matchSubscriptionsOf(int userId) {
        return java.util.Set.copyOf(rest.favourites.matches.getOrDefault(userId, java.util.Set.of()));
    }

    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void close() {
        stop();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                sockets.add(s);
                Thread t = new Thread(() -> serve(s), "backend-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) LOG.log(Level.WARNING, "accept failed", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30_000);
            ((SSLSocket) s).startHandshake();
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r\n");
            String[] request = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                if (c > 0) headers.put(lines[i].substring(0, c).trim().toLowerCase(), lines[i].substring(c + 1).trim());
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                s.setSoTimeout(0);
                try {
                    webSocket(in, out, request[1], headers);
                } finally {
                    sessions.remove(Thread.currentThread());
                }
            } else {
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                String requestBody = new String(in.readNBytes(length), StandardCharsets.UTF_8);
                Rest.Response r = rest.handle(request[0], request[1], headers.get("host"),
                        s.getInetAddress().getHostAddress(), requestBody);
                Rest.Response bp = store.battlePass().handle(request[1], headers.get("x-wl-user"), requestBody);
                if (bp != null) r = bp;
                Rest.Response daily = r.status == 404 ? store.dailyFreebet().rest(request[0], request[1], headers.get("x-winline-token")) : null;
                if (daily != null) r = daily;
                LOG.info(request[0] + " " + headers.get("host") + request[1] + " -> " + r.status);
                byte[] body = r.bytes != null ? r.bytes : r.body.getBytes(StandardCharsets.UTF_8);
                String resp = "HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Not Found") + "\r\n"
                        + "Content-Type: " + (r.bytes != null ? "application/octet-stream" : r.contentType) + "\r\n"
                        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
                out.write(resp.getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
            }
        } catch (SocketException | EOFException e) {
            // the client went away
        } catch (Exception e) {
            if (running) LOG.log(Level.FINE, "connection ended", e);
        } finally {
            sockets.remove(socket);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int c = in.read();
            if (c < 0) return null;
            b.write(c);
            state = (c == '\r' && (state == 0 || state == 2)) || (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (b.size() > 65536) throw new IOException("request head too large");
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private void webSocket(InputStream in, OutputStream out, String target, Map<String, String> headers)
            throws IOException {
        String accept = Base64.getEncoder().encodeToString(sha1(headers.get("sec-websocket-key") + WS_GUID));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        LOG.info("socket opened " + headers.get("host") + target + " version=" + headers.get("version"));
        int refused = rest.captcha.closeFor(target);
        if (refused != 0) {
            byte[] reason = rest.captcha.closeReason().getBytes(StandardCharsets.UTF_8);
            byte[] close = new byte[2 + reason.length];
            close[0] = (byte) (refused >> 8);
            close[1] = (byte) refused;
            System.arraycopy(reason, 0, close, 2, reason.length);
            writeFrame(out, 8, close);
        }
        // a refused socket reads on until the client's close frame ends it
        java.util.function.Consumer<Wire.Out> send = o -> {
            try {
                synchronized (out) {
                    writeFrame(out, 2, o.frame());
                }
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        };
        Session session = refused != 0 ? null : new Session(store, send);
        if (session != null) {
            senders.add(send);
            sessions.put(Thread.currentThread(), session);
        }
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int b0 = in.read();
            if (b0 < 0) return;
            int b1 = readByte(in);
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            long len = b1 & 0x7F;
            if (len == 126) len = (readByte(in) << 8) | readByte(in);
            else if (len == 127) {
                len = 0;
                for (int i = 0; i < 8; i++) len = (len << 8) | readByte(in);
            }
            byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
            byte[] payload = in.readNBytes((int) len);
            if (payload.length < len) return;
            if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            switch (opcode) {
                case 8:
                    if (session != null) writeFrame(out, 8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                case 9:
                    writeFrame(out, 10, payload);
                    continue;
                case 10:
                    continue;
                default:
                    if (opcode != 0) messageOpcode = opcode;
                    message.write(payload);
                    if (!fin) continue;
                    if (messageOpcode == 1 && session != null) session.onText(message.toString(StandardCharsets.UTF_8));
                    message.reset();
            }
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) f.write(payload.length);
            else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length & 0xFF);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i)) & 0xFF);
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }
    }

    private static byte[] sha1(String s) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Command line: [--data FILE] [--dir DIR] [--bind ADDRESS] [--port N] [--prepare-only].
     * Prints the client JVM's system properties, then serves until stopped.
     */
    public static void main(String[] args) throws Exception {
        Options o = options();
        boolean prepareOnly = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--data": o.dataFile(Path.of(args[++i])); break;
                case "--dir": o.workDir(Path.of(args[++i])); break;
                case "--bind": o.bindAddress(args[++i]); break;
                case "--port": o.port(Integer.parseInt(args[++i])); break;
                case "--prepare-only": prepareOnly = true; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Tls tls = prepareOnly ? prepare(o) : start(o).tls();
        tls.clientProperties().forEach((k, v) -> System.out.println("-D" + k + "=" + v));
        if (!prepareOnly) Thread.currentThread().join();
    }

    /** The custom tournaments an account registered in (tour.reg). */
    public List<Integer> tournamentsOf(String login) {
        synchronized (store) {
            return store.tournaments().of(login);
        }
    }

    /** The tournament avatar the account chose (tour.ava; 1 until then). */
    public int tournamentAvatarOf(String login) {
        synchronized (store) {
            return store.tournaments().avatarOf(login);
        }
    }

    /** The tournaments whose reward the account took (tour.cust.bonus). */
    public List<Integer> tournamentRewardsTakenOf(String login) {
        synchronized (store) {
            return store.tournaments().rewardsTakenOf(login);
        }
    }

    /** The favourite team an account chose (favteam), or null. */
    public Integer favouriteTeamOf(String login) {
        synchronized (store) {
            return store.teams().teamOf.get(login);
        }
    }

    /** The team names an account sent by "my team isn't here" (ftreq), in order. */
    public List<String> teamRequestsOf(String login) {
        synchronized (store) {
            return List.copyOf(store.teams().requests.getOrDefault(login, List.of()));
        }
    }

    /** An account's team points (what the team store's items cost). */
    public int teamPointsOf(String login) {
        synchronized (store) {
            return store.teams().pointsOf(login);
        }
    }

    /** The national team an account chose (favnateteam), or null. */
    public Integer nationalTeamOf(String login) {
        synchronized (store) {
            return store.teams().nationalOf.get(login);
        }
    }

    /** The battle pass season an account registered on, or null. */
    public Integer battlePassSeasonOf(String login) {
        return store.battlePass().seasonOf(login);
    }

    /** The partner contests an account joined (pt.change), by their links. */
    public List<String> contestsOf(String login) {
        return store.partners().of(login);
    }

    /** An account's full name as kept (site.set_info): "last first patronymic". */
    public String nameOf(String login) {
        synchronized (store) {
            Data.Account a = store.accounts.get(login).account;
            return a.lastName + " " + a.firstName + " " + a.patronymic;
        }
    }

    /** What an account holds of its person (e-mail; birth date; the passport sent after registration), for checks. */
    public String personOf(String login) {
        synchronized (store) {
            Data.Account a = store.accounts.get(login).account;
            return a.email + "; " + a.birthDate + "; " + a.passport;
        }
    }

    /** Pushes the data's express bonus and express of the day (step 121) to every open socket. */
    public void pushExpressOfDay() {
        Wire.Out o;
        synchronized (store) {
            o = ExpressOfDay.step(store.data);
        }
        pushToAll(o);
    }

    /** The bets an account made on the express of the day (amount type 2): "express 100.00 × 10.03". */
    public List<String> expressesOfDayOf(String login) {
        synchronized (store) {
            return ExpressOfDay.bets(store.accounts.get(login));
        }
    }

    /** The VIP club levels whose level bonus an account took (bc.give). */
    public List<Integer> vipBonusesTakenOf(String login) {
        synchronized (store) {
            return store.club().takenLevels(store.accounts.get(login));
        }
    }

    /** Whether an account hid its phone in the bet race's tables (rr.phone). */
    public boolean racePhoneHiddenOf(String login) {
        synchronized (store) {
            return store.club().phoneHiddenOf(login);
        }
    }

    /** The sports-data SDK's logins the stand-in served ("appKey bundleId"). */
    public List<String> widgetLogins() {
        return List.copyOf(rest.widgets.logins);
    }

    /** The identification photos an account sent ("pic5 name (length)"; Docs). */
    public List<String> docsOf(String login) {
        return store.docs().filesOf(login);
    }

    /** The extra documents an account is still asked for (step 161), "id type name". */
    public List<String> requestedDocsOf(String login) {
        return store.docs().requestedOf(login);
    }

    /** The time (local wall-clock seconds) of the identification call an account ordered (cupis.skype_set); 0: none. */
    public int callOrderOf(String login) {
        synchronized (store) {
            return store.accounts.get(login).account.skypeCallAt;
        }
    }

    /** The operator identifies an account after its video call; its new state goes to its sockets (step 1300). */
    public void identifyAfterCall(String login) {
        synchronized (store) {
            VideoCall.identify(store, store.accounts.get(login));
        }
    }

    /**
     * An account's battle pass rewards: user reward id (the level's id; the recurrent level's boxes its id × 100 + n)
     * → status (0 box not opened, 3 opened, 7 item taken, 8 freebet credited).
     */
    public Map<Integer, Integer> battlePassRewardsOf(String login) {
        return store.battlePass().rewardsOf(login);
    }

    /** An account's Area 51 prize: its status (3 to pick, 4 sent to the trade link, 8 exchanged and credited as a freebet), or null. */
    public Integer battlePassRateRaceRewardOf(String login) {
        return store.battlePass().rateRaceRewardOf(login);
    }

    /** An account's battle pass profile: its fields (nickname, avatarId, tradeLink, rewardType) and "platform N" → the bound account's nickname ("error" for a binding error). */
    public Map<String, String> battlePassProfileOf(String login) {
        return store.battlePass().profileFieldsOf(login);
    }

    /** The battle pass level id whose change an account's app marked as notified (Seasons/MarkLevelChangeNotified), or null. */
    public Integer battlePassNotifiedLevelOf(String login) {
        return store.battlePass().notifiedLevelOf(login);
    }
}
