// Stand-in for the app's backend server: its certificate, trust store and hosts file.
package biz.cylevik.winline.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The stand-in's certificate and the files that let a JVM reach it: a self-signed key pair with a
 * SAN for every host it serves (made once with the JDK's keytool), a trust store holding that
 * certificate, and a hosts file mapping the hosts to the loopback address.
 */
public final class Tls {
    public static final String PASSWORD = "changeit";
    private static final String ALIAS = "backend-standin";

    private final Path dir;

    Tls(Path dir) {
        this.dir = dir;
    }

    public Path keyStore() {
        return dir.resolve("standin-key.p12");
    }

    public Path trustStore() {
        return dir.resolve("standin-trust.p12");
    }

    public Path hostsFile() {
        return dir.resolve("hosts");
    }

    /** Makes the key store and trust store when missing, and (re)writes the hosts file. */
    void prepare(List<String> hosts, String address) throws IOException, InterruptedException {
        Files.createDirectories(dir);
        // a host the last hosts file didn't name needs a new certificate (its SAN names every host)
        String known = Files.exists(hostsFile()) ? Files.readString(hostsFile(), StandardCharsets.UTF_8) : "";
        if (!Files.exists(keyStore()) || !Files.exists(trustStore()) || hosts.stream().anyMatch(h -> !known.contains(" " + h + "\n"))) {
            Files.deleteIfExists(keyStore());
            Files.deleteIfExists(trustStore());
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String h : hosts) san.append(",dns:").append(h);
            Path cert = dir.resolve("standin.cer");
            keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=backend-standin", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", keyStore().toString(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-alias", ALIAS, "-keystore", keyStore().toString(),
                    "-storepass", PASSWORD, "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", ALIAS, "-file", cert.toString(),
                    "-storetype", "PKCS12", "-keystore", trustStore().toString(), "-storepass", PASSWORD);
        }
        StringBuilder lines = new StringBuilder();
        for (String h : hosts) lines.append(address).append(' ').append(h).append('\n');
        Files.writeString(hostsFile(), lines.toString(), StandardCharsets.UTF_8);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + output);
    }

    /** The system properties a client JVM needs (set them on its command line, before any lookup). */
    public Map<String, String> clientProperties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("jdk.net.hosts.file", hostsFile().toAbsolutePath().toString());
        p.put("javax.net.ssl.trustStore", trustStore().toAbsolutePath().toString());
        p.put("javax.net.ssl.trustStorePassword", PASSWORD);
        p.put("javax.net.ssl.trustStoreType", "PKCS12");
        return p;
    }

    SSLContext serverContext() throws IOException, GeneralSecurityException {
        KeyStore ks = load(keyStore());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** A client context trusting only the stand-in (for callers that build their own client). */
    public SSLContext clientContext() throws IOException, GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(trustStore()));
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    private static KeyStore load(Path file) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }
}
