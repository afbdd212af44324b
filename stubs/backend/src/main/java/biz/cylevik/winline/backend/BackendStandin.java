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

    /** The sums of the unspent freebets an account holds (for checks). */
    public List<Double> freebetsOf(String login) {
        synchronized (store) {
            return Bonuses.openFreebetSums(store.accounts.get(login));
        }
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
                webSocket(in, out, request[1], headers);
            } else {
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                in.readNBytes(length);
                Rest.Response r = rest.handle(request[0], request[1]);
                LOG.info(request[0] + " " + headers.get("host") + request[1] + " -> " + r.status);
                byte[] body = r.body.getBytes(StandardCharsets.UTF_8);
                String resp = "HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Not Found") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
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
        Session session = new Session(store, o -> {
            try {
                writeFrame(out, 2, o.frame());
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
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
                    writeFrame(out, 8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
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
                    if (messageOpcode == 1) session.onText(message.toString(StandardCharsets.UTF_8));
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
}
