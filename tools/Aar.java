import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * AAR helper for the Maven build (run as "java tools/Aar.java ..." - JDK 11+ single-file source launch).
 *
 *  classes   <aar-list-file> <out-dir>
 *      explode classes.jar and libs/*.jar of every AAR into out-dir (a module's target/classes).
 *  resources <aar-list-file> key=value...
 *      copy every AAR's res/ (made digestible for Android 10 aapt), run aapt once over
 *      app res + all library res, producing resources.ap_ and R.java for the app package
 *      and for every library package.
 *
 * aar-list-file: output of dependency:build-classpath (paths joined by the platform path separator),
 * in dependency order (consumers first), so the first library wins a resource clash, as in Gradle.
 */
public class Aar {
    public static void main(String[] args) throws Exception {
        List<Path> aars = readAarList(Paths.get(args[1]));
        switch (args[0]) {
            case "classes" -> classes(aars, Paths.get(args[2]));
            case "resources" -> {
                Map<String, String> o = new HashMap<>();
                for (int i = 2; i < args.length; i++) { String[] kv = args[i].split("=", 2); o.put(kv[0], kv[1]); }
                resources(aars, o);
            }
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    static List<Path> readAarList(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return r;
        for (String p : s.split(Pattern.quote(File.pathSeparator))) if (p.endsWith(".aar")) r.add(Paths.get(p));
        return r;
    }

    // ------------------------------------------------------------------------------------ classes
    static void classes(List<Path> aars, Path out) throws IOException {
        Map<String, String> owner = new HashMap<>();
        int files = 0;
        for (Path aar : aars) {
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    ZipInputStream inner = new ZipInputStream(z); // not closed: would close the outer stream
                    for (ZipEntry c; (c = inner.getNextEntry()) != null; ) {
                        String cn = c.getName();
                        if (c.isDirectory() || cn.endsWith("module-info.class") || cn.equals("META-INF/MANIFEST.MF")
                                || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                        String prev = owner.put(cn, aar.getFileName().toString());
                        if (prev != null && !cn.startsWith("META-INF/") ) System.err.println("WARN duplicate " + cn + " in " + prev + " and " + aar.getFileName());
                        if (prev != null && cn.endsWith(".kotlin_module")) System.err.println("WARN duplicate Kotlin module file " + cn + " (" + prev + ", " + aar.getFileName() + ")");
                        Path t = out.resolve(cn);
                        Files.createDirectories(t.getParent());
                        Files.copy(inner, t, StandardCopyOption.REPLACE_EXISTING);
                        files++;
                    }
                }
            }
        }
        System.err.println("exploded " + aars.size() + " AARs, " + files + " files into " + out);
    }

    // ---------------------------------------------------------------------------------- resources
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");

    static void resources(List<Path> aars, Map<String, String> o) throws Exception {
        Path work = Paths.get(o.get("work"));
        String aapt = o.getOrDefault("aapt", "aapt");
        Path framework = Paths.get(o.get("framework"));
        int maxApi = Integer.parseInt(o.getOrDefault("maxApi", "29")); // what the framework-res.apk knows
        deleteTree(work);
        Files.createDirectories(work);

        Set<String> frameworkAttrs = frameworkAttrs(aapt, framework);
        Set<String> compatAttrs = new TreeSet<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>(); // package -> "type name" from the AAR's R.txt
        int[] stats = new int[2]; // dropped, edited
        // the app's own res goes through the same fixes (first -S = highest priority)
        Path appRes = Paths.get(o.get("res"));
        if (Files.isDirectory(appRes)) {
            Path dir = work.resolve("000-app");
            try (var files = Files.walk(appRes)) {
                for (Path f : files.filter(Files::isRegularFile).toList())
                    copyRes("res/" + appRes.relativize(f).toString().replace(File.separatorChar, '/'), Files.readAllBytes(f), dir,
                            maxApi, frameworkAttrs, compatAttrs, macros, stats);
            }
            resDirs.add(dir.resolve("res"));
        }
        int idx = 1;
        for (Path aar : aars) {
            Path dir = work.resolve(String.format("%03d-%s", idx++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
            boolean hasRes = false, hasAssets = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                String pkg = null;
                ZipEntry me = z.getEntry("AndroidManifest.xml");
                if (me != null) {
                    Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(z.getInputStream(me).readAllBytes(), StandardCharsets.UTF_8));
                    if (pm.find()) pkg = pm.group(1);
                }
                ZipEntry rtxt = z.getEntry("R.txt");
                if (pkg != null && rtxt == null && z.stream().anyMatch(x -> x.getName().startsWith("res/")))
                    libSymbols.put(pkg, null); // no R.txt (non-AGP AAR): give that package every symbol
                if (pkg != null && rtxt != null && libSymbols.containsKey(pkg) && libSymbols.get(pkg) == null) rtxt = null;
                if (pkg != null && rtxt != null) {
                    Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                    for (String l : new String(z.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] f = l.trim().split("\\s+");
                        if (f.length >= 3) syms.add(f[1] + " " + f[2]);
                    }
                }
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.startsWith("res/")) {
                        hasRes |= copyRes(n, z.getInputStream(e).readAllBytes(), dir, maxApi, frameworkAttrs, compatAttrs, macros, stats);
                    } else if (n.startsWith("assets/")) {
                        Path t = dir.resolve(n);
                        Files.createDirectories(t.getParent());
                        Files.copy(z.getInputStream(e), t);
                        hasAssets = true;
                    }
                }
            }
            if (hasRes) resDirs.add(dir.resolve("res"));
            if (hasAssets) assetDirs.add(dir.resolve("assets"));
        }
        int dropped = stats[0], edited = stats[1];
        // AAPT2-only <macro> resources: inline every @macro/name reference (pass 2, macros may come from other AARs)
        if (!macros.isEmpty()) {
            int inlined = 0;
            for (Path r : resDirs) try (var files = Files.walk(r)) {
                for (Path x : files.filter(q -> q.toString().endsWith(".xml")).toList()) {
                    String t = Files.readString(x);
                    if (!t.contains("@macro/")) continue;
                    for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
                        Matcher mm = Pattern.compile("@macro/([\\w.]+)").matcher(t);
                        StringBuilder sb = new StringBuilder();
                        while (mm.find()) {
                            String val = macros.get(mm.group(1));
                            if (val == null) throw new IllegalStateException("unknown macro " + mm.group() + " in " + x);
                            mm.appendReplacement(sb, Matcher.quoteReplacement(val));
                        }
                        mm.appendTail(sb);
                        t = sb.toString();
                    }
                    Files.writeString(x, t);
                    inlined++;
                }
            }
            System.err.println("inlined " + macros.size() + " <macro>s into " + inlined + " files");
        }
        if (!compatAttrs.isEmpty()) { // stand-ins for framework attrs newer than framework-res.apk
            Path v = work.resolve("compat/res/values");
            Files.createDirectories(v);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : compatAttrs) sb.append("  <attr name=\"android_").append(a)
                    .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            Files.writeString(v.resolve("compat_attrs.xml"), sb.append("</resources>\n"));
            resDirs.add(v.getParent());
        }
        System.err.println("AAR resources: " + resDirs.size() + " res dirs, dropped " + dropped + " files in -v" + (maxApi + 1)
                + "+ folders, edited " + edited + " xml files, framework attrs replaced: " + compatAttrs);

        String appPackage = manifestPackage(Paths.get(o.get("manifest")));
        libSymbols.remove(appPackage);
        Path gen = Paths.get(o.get("gen"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = Paths.get(o.get("apk"));
        Files.createDirectories(apk.toAbsolutePath().getParent());

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", o.get("manifest"), "-I", framework.toString(), "-F", apk.toString(),
                "-J", work.resolve("aapt-java").toString(), "--output-text-symbols", work.toString()));
        if (o.containsKey("minSdk")) cmd.addAll(List.of("--min-sdk-version", o.get("minSdk")));
        if (o.containsKey("targetSdk")) cmd.addAll(List.of("--target-sdk-version", o.get("targetSdk")));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        Path appAssets = o.containsKey("assets") ? Paths.get(o.get("assets")) : null;
        if (appAssets != null && Files.isDirectory(appAssets)) cmd.addAll(List.of("-A", appAssets.toString()));
        for (Path a : assetDirs) cmd.addAll(List.of("-A", a.toString()));
        Files.createDirectories(work.resolve("aapt-java"));
        Files.write(work.resolve("aapt-command.txt"), cmd);
        long t0 = System.nanoTime();
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        System.err.printf("aapt exited %d in %.1fs%n", rc, (System.nanoTime() - t0) / 1e9);
        if (rc != 0) throw new IllegalStateException("aapt failed; command in " + work.resolve("aapt-command.txt"));
        // packages whose code shares the app's res tree (extra=a.b,c.d) get the app's whole R
        for (String extra : o.getOrDefault("extra", "").split(",")) if (!extra.isBlank()) libSymbols.put(extra.trim(), null);
        writeRClasses(work.resolve("R.txt"), appPackage, libSymbols, gen);
    }

    /**
     * R.java for the app (every symbol) and for each library package (only the symbols of its own R.txt,
     * as AGP does: small, fast to compile), all with the final ids of the one resource table aapt built.
     * aapt's own R.java (--extra-packages) would give every package every symbol plus javadoc: 170 MB here.
     */
    static void writeRClasses(Path rtxt, String appPackage, Map<String, Set<String>> libSymbols, Path gen) throws IOException {
        Map<String, String[]> all = new LinkedHashMap<>(); // "type name" -> {javaType, value}
        for (String l : Files.readAllLines(rtxt)) {
            String[] f = l.trim().split("\\s+", 4);
            if (f.length == 4) all.put(f[1] + " " + f[2], new String[]{f[0], f[3]});
        }
        writeR(gen, appPackage, all.keySet(), all);
        int missing = 0;
        for (var e : libSymbols.entrySet()) {
            if (e.getValue() == null) { writeR(gen, e.getKey(), all.keySet(), all); continue; }
            if (e.getValue().isEmpty()) continue;
            for (String k : e.getValue()) if (!all.containsKey(k)) missing++;
            writeR(gen, e.getKey(), e.getValue(), all);
        }
        System.err.println("R classes: " + appPackage + " (" + all.size() + " symbols) + " + libSymbols.values().stream().filter(x -> x == null || !x.isEmpty()).count()
                + " library packages; " + missing + " library R.txt symbols not in the table (stale names from older dependency versions, or only in dropped -v30+ folders) got id 0");
    }

    static void writeR(Path gen, String pkg, Collection<String> keys, Map<String, String[]> all) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String k : keys) {
            String[] tn = k.split(" ");
            String[] v = all.get(k);
            boolean array = v != null ? v[0].equals("int[]") : tn[0].equals("styleable") && !tn[1].contains("_");
            String value = v != null ? v[1] : array ? "{ }" : "0";
            classes.computeIfAbsent(tn[0], x -> new StringBuilder())
                   .append("    public static final ").append(array ? "int[] " : "int ").append(tn[1]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/Aar.java from aapt's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
        classes.forEach((type, body) -> sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        sb.append("}\n");
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), sb);
    }

    /** copies one res/<folder>/<file> entry, made digestible for aapt1; false if dropped */
    static boolean copyRes(String n, byte[] data, Path dir, int maxApi, Set<String> fw, Set<String> compatAttrs,
                           Map<String, String> macros, int[] stats) throws Exception {
        String[] parts = n.split("/");
        if (parts.length != 3) return false;
        Matcher vm = VERSION_QUALIFIER.matcher(parts[1]);
        if (vm.find() && Integer.parseInt(vm.group(1)) > maxApi) { stats[0]++; return false; } // -v30+ folders
        if (n.endsWith(".xml")) {
            byte[] fixed = fixXml(data, parts[1].startsWith("values"), fw, compatAttrs, macros);
            if (fixed != data) { stats[1]++; data = fixed; }
        }
        Path t = dir.resolve(n);
        Files.createDirectories(t.getParent());
        Files.write(t, data);
        return true;
    }

    static Set<String> frameworkAttrs(String aapt, Path framework) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) attrs.add(m.group(1)); }
        }
        if (p.waitFor() != 0 || attrs.size() < 1000) throw new IllegalStateException("cannot list framework attrs of " + framework);
        return attrs;
    }

    static final Pattern ANDROID_ATTR_USE = Pattern.compile("android:(\\w+)");

    /** returns data itself when nothing needed changing */
    static final Pattern VALUES_TROUBLE = Pattern.compile("<id\\b|<macro\\b|<dimen[^>]*>[^<]*%p?\\s*<|<attr[^>]*\\bformat=[^>]*name=\"android:|<attr[^>]*name=\"android:[^>]*\\bformat=");

    static byte[] fixXml(byte[] data, boolean values, Set<String> fw, Set<String> compatAttrs, Map<String, String> macros) throws Exception {
        String text = new String(data, StandardCharsets.UTF_8);
        if (!values && text.contains("\"@id/")) { // aapt1 rejects forward references to ids declared later with @+id
            text = text.replace("\"@id/", "\"@+id/");
            data = text.getBytes(StandardCharsets.UTF_8);
        }
        boolean suspicious = values && VALUES_TROUBLE.matcher(text).find();
        for (Matcher m = ANDROID_ATTR_USE.matcher(text); !suspicious && m.find(); ) if (!fw.contains(m.group(1))) suspicious = true;
        if (!suspicious) return data;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(data));
        boolean changed = false;
        if (values) {
            // <item name="android:newAttr"> in styles/themes: drop; <attr name="android:newAttr"/> in
            // declare-styleable: rename to a local stand-in attr "android_newAttr", which keeps the
            // generated R.styleable.X_android_newAttr field that library code reads.
            NodeList items = doc.getElementsByTagName("item");
            for (int i = items.getLength() - 1; i >= 0; i--) {
                Element e = (Element) items.item(i);
                String n = e.getAttribute("name");
                if (n.startsWith("android:") && !fw.contains(n.substring(8))) { e.getParentNode().removeChild(e); changed = true; }
            }
            NodeList attrs = doc.getElementsByTagName("attr");
            for (int i = 0; i < attrs.getLength(); i++) {
                Element e = (Element) attrs.item(i);
                String n = e.getAttribute("name");
                if (n.startsWith("android:") && e.hasAttribute("format")) { // aapt1: "Attribute android:x has already been defined"
                    e.removeAttribute("format");
                    changed = true;
                }
                if (n.startsWith("android:") && !fw.contains(n.substring(8))) {
                    e.setAttribute("name", "android_" + n.substring(8));
                    compatAttrs.add(n.substring(8));
                    changed = true;
                }
            }
            // <id name="x"/> shorthand is AAPT2-only
            NodeList ids = doc.getElementsByTagName("id");
            for (int i = ids.getLength() - 1; i >= 0; i--) {
                Element e = (Element) ids.item(i);
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                item.setTextContent(e.getTextContent());
                e.getParentNode().replaceChild(item, e);
                changed = true;
            }
            // <dimen name="x">30%</dimen>: AAPT2 accepts a fraction in a dimen, aapt1 only in an <item format="fraction">
            NodeList dimens = doc.getElementsByTagName("dimen");
            for (int i = dimens.getLength() - 1; i >= 0; i--) {
                Element e = (Element) dimens.item(i);
                if (!e.getTextContent().trim().matches("[-0-9.]+%p?")) continue;
                Element item = doc.createElement("item");
                item.setAttribute("name", e.getAttribute("name"));
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setTextContent(e.getTextContent().trim());
                e.getParentNode().replaceChild(item, e);
                changed = true;
            }
            // <macro name="x">value</macro> is AAPT2-only: remember it (inlined later) and drop it
            NodeList ms = doc.getElementsByTagName("macro");
            for (int i = ms.getLength() - 1; i >= 0; i--) {
                Element e = (Element) ms.item(i);
                macros.put(e.getAttribute("name"), e.getTextContent().trim());
                e.getParentNode().removeChild(e);
                changed = true;
            }
        } else {
            NodeList all = doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                NamedNodeMap as = e.getAttributes();
                for (int j = as.getLength() - 1; j >= 0; j--) {
                    Attr a = (Attr) as.item(j);
                    if (ANDROID_NS.equals(a.getNamespaceURI()) && !fw.contains(a.getLocalName())) { e.removeAttributeNode(a); changed = true; }
                }
            }
        }
        if (!changed) return data;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    static String manifestPackage(Path manifest) throws Exception {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
        return m.group(1);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }
}
