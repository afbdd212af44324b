// Tests of the stand-in for the app's backend server (stubs/backend), not of the app.
package biz.cylevik.winline.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendStandinTest {
    private static BackendStandin server;
    private static HttpClient http;

    @BeforeClass
    public static void start() throws Exception {
        Path dir = Files.createTempDirectory("standin");
        server = BackendStandin.start(BackendStandin.options().workDir(dir).port(0));
        http = HttpClient.newBuilder().sslContext(server.tls().clientContext()).build();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A socket that keeps every binary frame as [step, payload reader]. */
    private static final class Client implements WebSocket.Listener {
        final BlockingQueue<ByteBuffer> frames = new LinkedBlockingQueue<>();
        final ByteArrayOutputStream partial = new ByteArrayOutputStream();
        WebSocket ws;

        Client() throws Exception {
            ws = http.newWebSocketBuilder()
                    .buildAsync(URI.create("wss://127.0.0.1:" + server.port() + "/data_mg?client=android&nb=true"), this)
                    .get(10, TimeUnit.SECONDS);
        }

        @Override
        public CompletionStage<?> onBinary(WebSocket webSocket, ByteBuffer data, boolean last) {
            byte[] b = new byte[data.remaining()];
            data.get(b);
            partial.write(b, 0, b.length);
            if (last) {
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(partial.toByteArray()))) {
                    frames.add(ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                partial.reset();
            }
            webSocket.request(1);
            return null;
        }

        void send(String command, byte[] data) throws Exception {
            ws.sendText(command, true).get(5, TimeUnit.SECONDS);
            if (data != null) ws.sendText(Base64.getEncoder().encodeToString(data), true).get(5, TimeUnit.SECONDS);
        }

        /** Next frame of the given step (frames of other steps before it are skipped). */
        ByteBuffer step(int step) throws Exception {
            while (true) {
                ByteBuffer b = frames.poll(10, TimeUnit.SECONDS);
                if (b == null) throw new AssertionError("no step " + step);
                if (b.getShort() == step) return b;
            }
        }
    }

    private static String str(ByteBuffer b) {
        byte[] s = new byte[b.getShort() & 0xFFFF];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    /** Little-endian request data as the app's ByteArraySerializer writes it. */
    private static final class Ser {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Ser u8(int v) { out.write(v); return this; }
        Ser i16(int v) { return put(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) v)); }
        Ser i32(int v) { return put(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v)); }
        Ser f64(double v) { return put(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v)); }
        Ser str(String s) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            i16(b.length);
            out.write(b, 0, b.length);
            return this;
        }
        Ser put(ByteBuffer b) { out.write(b.array(), 0, b.capacity()); return this; }
        byte[] bytes() { return out.toByteArray(); }
    }

    private static byte[] authData(String login, String password) {
        Ser s = new Ser().i32(180).u8(1).str("").str(login).str(password);
        for (int i = 0; i < 5; i++) s.str("x");
        s.u8(1).u8(0).u8(0).u8(0).u8(1);
        for (int i = 0; i < 7; i++) s.str("");
        return s.bytes();
    }

    @Test
    public void menuAndStartData() throws Exception {
        Client c = new Client();
        c.send("menu", null);
        ByteBuffer menu = c.step(16);
        assertEquals(5, menu.getInt());
        assertEquals(1, menu.getInt());
        menu.getInt();
        assertEquals("Футбол", str(menu));
        c.send("data", null);
        ByteBuffer prematch = c.step(3);
        prematch.position(prematch.position() + 16);
        assertEquals(1, prematch.get());
        c.step(4);
        c.send("site.cfg", new Ser().i32(4).str("").bytes());
        ByteBuffer cfg = c.step(159);
        assertEquals(0, cfg.get());
        assertEquals(0, cfg.get());
        assertEquals(4, cfg.getInt());
        assertEquals("stavka", str(cfg));
        c.send("getdate", null);
        long now = c.step(38).getInt() & 0xFFFFFFFFL;
        assertTrue(Math.abs(now - System.currentTimeMillis() / 1000) < 5);
    }

    @Test
    public void loginBetAndHistory() throws Exception {
        Client c = new Client();
        c.send("site.login", authData("1000001", "wrong"));
        assertEquals(3, c.step(12).get());
        c.send("site.login", authData("1000003", "pass3456"));
        assertEquals(13, c.step(12).get());
        c.send("site.login", authData("1000001", "pass1234"));
        ByteBuffer profile = c.step(12);
        assertEquals(0, profile.get());
        assertEquals("1000001", str(profile));
        c.step(13);
        ByteBuffer balance = c.step(1345);
        balance.getShort();
        balance.getDouble();
        assertEquals(10000.0, balance.getDouble(), 0.001);

        byte[] single = new Ser().u8(1).u8(8).u8(1)
                .i32(100101).i32(1001).i16(490).u8(0).u8(1).f64(2.45).f64(100)
                .u8(1).u8(1).f64(0).u8(0).u8(0).bytes();
        c.send("stavka", single);
        ByteBuffer result = c.step(1315);
        assertEquals(1, result.getInt());
        assertEquals(1, result.get());
        int betId = c.step(54).getInt();
        assertEquals(9900.0, server.balanceOf("1000001"), 0.001);

        c.send("site.history_not_resulted_v2", null);
        ByteBuffer history = c.step(20);
        assertEquals(0, history.get());
        assertEquals(betId, history.getInt());

        c.send("betbuyng", new Ser().i32(betId).f64(90).bytes());
        assertEquals(0, c.step(1346).get());
        assertEquals(9990.0, server.balanceOf("1000001"), 0.001);
    }

    @Test
    public void restPaths() throws Exception {
        String base = "https://127.0.0.1:" + server.port();
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(base + "/downloads/appupdconfig.json")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        assertTrue(r.body().contains("\"latest_version\":\"1.1.1485\""));
        r = http.send(HttpRequest.newBuilder(URI.create(base + "/nothing")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(404, r.statusCode());
    }
}
