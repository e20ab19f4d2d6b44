// Build preparation run by the pom (generate-sources): unpacks the AARs, links the resources with
// Debian's aapt, writes the library R classes, Robolectric's test_config.properties and the local
// backend's hosts file and certificates. Usage: java BuildPrep.java <basedir> <android-all.jar> <excludes>
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main sets the two shared paths first and then runs each step once, in an order the steps rely
 * on. unpackAars fills target/aar-res, which link reads. link needs the stub apk from androidStub,
 * and it feeds libraryR the R.java it has just generated. Most steps skip work on a later run when
 * a stamp file or an earlier output exists, so removing those forces them to run again. External
 * tools all go through run.
 */
public class BuildPrep {
    /**
     * Debian's compiled framework resources: androidStub dumps them to learn which names exist,
     * and link includes them as the android package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set once by main before anything else runs; every other path resolves against these two.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // The third argument is optional; without it, mirror links every source file.
        mirror(args.length > 2 ? args[2] : "");
        unpackAars("aars", target.resolve("classes"));
        // Test AARs send their classes to test-classes, but their resources land in aar-res as
        // well, so link includes them too.
        unpackAars("aars-test", target.resolve("test-classes"));
        Path stub = androidStub(Paths.get(args[1]));
        link(stub);
        testConfig();
        backend();
        // Puts target/classes, which now also holds the AAR classes and library R classes, ahead
        // of the dependency classpath; deps-classpath.txt must already exist, and trim drops its
        // trailing newline.
        Files.writeString(target.resolve("classpath.txt"), target.resolve("classes") + File.pathSeparator
                + Files.readString(target.resolve("deps-classpath.txt")).trim());
    }

    // target/src: links to every file of src/main/java but the excluded ones.
    static void mirror(String excludes) throws IOException {
        // Excludes are split on whitespace. An entry ending in / skips a whole folder by prefix,
        // and any other entry must match a relative path exactly: "a/b/" skips a/b/C.java, while
        // "a/B.java" skips only that file.
        Set<String> ex = Arrays.stream(excludes.split("\\s+")).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
        Path src = base.resolve("src/main/java"), out = target.resolve("src");
        // The old mirror is removed first so that files excluded or deleted since the last run
        // don't linger. delete removes the links, not the files they point to.
        delete(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators are turned into / so that the exclude entries match on every
                // platform.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (ex.contains(rel) || ex.stream().anyMatch(e -> e.endsWith("/") && rel.startsWith(e))) continue;
                Path l = out.resolve(rel);
                Files.createDirectories(l.getParent());
                Files.createSymbolicLink(l, f);
            }
        }
    }

    // Classes of each AAR into the class folder; its res (rewritten for aapt v1), R.txt and package aside.
    static void unpackAars(String dir, Path classes) throws IOException {
        Path in = target.resolve(dir), stamp = target.resolve("aar-res/" + dir + ".done");
        // A missing folder means nothing to do. The stamp makes this run only once per folder, so
        // an AAR added later needs the stamp removed.
        if (!Files.isDirectory(in) || Files.exists(stamp)) return;
        for (Path aar : list(in)) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = target.resolve("aar-res/" + name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // && binds tighter than ||, so this takes classes.jar or any jar under libs/.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        unjar(z.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path p = out.resolve(n);
                        Files.createDirectories(p.getParent());
                        byte[] b = z.getInputStream(e).readAllBytes();
                        Files.write(p, b);
                    }
                }
            }
            // rewrite runs only after every entry has been written, because a macro defined in one
            // file can be used in another.
            rewrite(out.resolve("res"));
        }
        // The stamp is written only after every AAR is done, so a failure partway through repeats
        // the whole folder on the next run.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Of META-INF, only .kotlin_module files are kept.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path p = classes.resolve(n);
            Files.createDirectories(p.getParent());
            // When two jars hold the same path, the one copied later overwrites the earlier, and
            // reruns overwrite too.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // aapt2-only syntax of a library's res, said the aapt v1 way (same meaning).
    static void rewrite(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xml;
        try (Stream<Path> w = Files.walk(res)) { xml = w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // The first pass gathers the definitions from every file, so a use in any file can be
        // expanded.
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : xml) {
            Matcher m = def.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xml) {
            String s = Files.readString(f), was = s;
            // Definitions are dropped together with the whitespace in front of them.
            s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // Up to three passes expand macros whose values name other macros. With m1 = @macro/m2
            // and m2 = 4dp, pass one gives @macro/m2 and pass two gives 4dp. An unknown name keeps
            // its text (getOrDefault returns the match), so the loop ends after three passes if
            // any remain.
            for (int i = 0; i < 3 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                s = m.appendTail(b).toString();
            }
            s = s.replaceAll("<id name=", "<item type=\"id\" name=");
            // <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
            // name="w">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            Matcher a = Pattern.compile("<attr ([^>]*?name=\"(android:[^\"]+)\"[^>]*?)(/?)>").matcher(s);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, a.group(1).contains("format=") ? "<attr name=\"$2\"$3>" : "$0");
            s = a.appendTail(b).toString();
            // Only files that actually changed are written back.
            if (!s.equals(was)) Files.writeString(f, s);
        }
    }

    // A link-only "android" package with the framework names newer than Debian's framework-res (API 29).
    static Path androidStub(Path androidAll) throws Exception {
        Path dir = target.resolve("android-stub"), apk = dir.resolve("stub.apk");
        // Built only once; delete stub.apk to build it again, for example when the android-all jar
        // changes.
        if (Files.exists(apk)) return apk;
        Set<String> have = new HashSet<>();
        // check is false, so the dump is parsed whatever aapt's exit code. Each line naming
        // android:<type>/<name>: adds type/name to have.
        for (String l : run(false, "aapt", "dump", "resources", FRAMEWORK).split("\n")) {
            Matcher m = Pattern.compile("android:(\\w+)/([\\w.]+):").matcher(l);
            if (m.find()) have.add(m.group(1) + "/" + m.group(2));
        }
        StringBuilder pub = new StringBuilder(), defs = new StringBuilder();
        // A null parent means android.R is loaded from the android-all jar alone.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : new String[]{"attr", "color", "dimen", "style", "string", "drawable"}) {
                java.lang.reflect.Field[] fields = cl.loadClass("android.R$" + type).getFields();
                // The top 16 bits of a resource id hold the package and type, taken from the first
                // field: 0x01010000 >> 16 = 0x0101.
                int typeId = fields[0].getInt(null) >> 16;
                for (java.lang.reflect.Field f : fields) {
                    if (f.getInt(null) >> 16 != typeId) continue; // staged names of a later API level
                    // Style fields spell dots as underscores, so Theme_Material is checked and
                    // declared as Theme.Material; have is checked under both spellings.
                    String n = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    if (have.contains(type + "/" + n) || have.contains(type + "/" + f.getName())) continue;
                    // Pins each name missing from framework-res to the id it has in the
                    // android-all jar.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, f.getInt(null)));
                    defs.append(switch (type) {
                        // An attr that accepts every format links wherever a resource uses it.
                        case "attr" -> "<attr name=\"" + n + "\" format=\"reference|color|float|dimension|integer|boolean|string|enum|flags\"/>\n";
                        case "color" -> "<color name=\"" + n + "\">#000000</color>\n";
                        case "dimen" -> "<dimen name=\"" + n + "\">0dp</dimen>\n";
                        case "style" -> "<style name=\"" + n + "\" parent=\"\"/>\n";
                        case "string" -> "<string name=\"" + n + "\">x</string>\n";
                        default -> "<drawable name=\"" + n + "\">#000000</drawable>\n";
                    });
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + defs + "</resources>\n");
        // package="android" makes these names resolve as android:... when link passes the apk with
        // -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(true, "aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString());
        return apk;
    }

    // aapt: app res (ids pinned to the checked-in R.java) then material's, then the other libraries'.
    static void link(Path stub) throws Exception {
        Path gen = target.resolve("gen-res/values"), appRes = base.resolve("src/main/res");
        Files.createDirectories(gen);
        // The pinned ids make aapt give the app's resources the same values as the checked-in
        // R.java.
        Files.writeString(gen.resolve("public.xml"), publicXml(appRes));
        List<Path> libs = list(target.resolve("aar-res")).stream().filter(p -> Files.isDirectory(p.resolve("res")))
                .sorted(Comparator.comparing((Path p) -> !p.getFileName().toString().startsWith("material-")))
                .collect(Collectors.toList());
        StringBuilder ids = new StringBuilder("<resources>\n");
        Set<String> seen = new TreeSet<>();
        for (Path l : libs) try (Stream<Path> s = Files.walk(l.resolve("res"))) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = Pattern.compile("@id/([\\w.]+)").matcher(Files.readString(f));
                while (m.find()) seen.add(m.group(1));
            }
        }
        // Every @id/ that any library references is declared once in its own ids.xml (the TreeSet
        // sorts the names and drops repeats), so references to ids that no library defines still
        // link.
        for (String i : seen) ids.append("<item type=\"id\" name=\"").append(i).append("\"/>\n");
        Path libIds = target.resolve("gen-lib-res/values");
        Files.createDirectories(libIds);
        Files.writeString(libIds.resolve("ids.xml"), ids + "</resources>\n");
        Path rDir = target.resolve("gen-r");
        // gen-r is cleared so that R.java files from packages no longer built don't remain.
        delete(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", gen.getParent().toString()));
        // The app's res folder is optional; the generated public.xml folder always comes first.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path l : libs) cmd.addAll(List.of("-S", l.resolve("res").toString()));
        // Both the framework apk and the stub are included, so names of either API level link.
        // resources.ap_ is the apk that testConfig points Robolectric at.
        cmd.addAll(List.of("-S", libIds.getParent().toString(), "-I", FRAMEWORK, "-I", stub.toString(),
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(true, cmd.toArray(new String[0]));
        // aapt writes R.java under the manifest's package, and the path read here assumes
        // com.example.eltaxi.
        libraryR(Files.readString(rDir.resolve("com/example/eltaxi/R.java")), libs);
    }

    // public.xml from the checked-in R.java, for every type but anim, for each name that res defines.
    static String publicXml(Path res) throws IOException {
        Set<String> defined = new HashSet<>();
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String type = f.getParent().getFileName().toString().split("-")[0], n = f.getFileName().toString();
                // Outside values, the folder gives the type (qualifiers after - are dropped) and
                // the file name up to its first dot gives the name: drawable-hdpi/ic.9.png gives
                // drawable/ic. Every such file must have a dot.
                if (!type.equals("values")) { defined.add(type + "/" + n.substring(0, n.indexOf('.'))); continue; }
                Matcher m = Pattern.compile("<(\\w+)(?:\\s+type=\"(\\w+)\")?\\s+name=\"([^\"]+)\"(?:\\s+type=\"(\\w+)\")?").matcher(Files.readString(f));
                while (m.find()) {
                    // The type comes from type= before or after name, else from the tag: <item
                    // type="id" name="x"> gives id/x and <color name="c"> gives color/c.
                    String t = m.group(2) != null ? m.group(2) : m.group(4) != null ? m.group(4) : m.group(1);
                    defined.add(t.replace("-array", "") + "/" + m.group(3));
                }
            }
        }
        StringBuilder out = new StringBuilder("<resources>\n");
        String r = Files.readString(base.resolve("src/main/java/com/example/eltaxi/R.java"));
        // Each inner class body runs up to a closing brace indented four spaces, so R.java must
        // keep that layout.
        Matcher c = Pattern.compile("class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(r);
        while (c.find()) {
            String type = c.group(1);
            if (type.equals("anim")) continue;
            Matcher f = Pattern.compile("int (\\w+) = (\\d+);").matcher(c.group(2));
            while (f.find()) {
                String name = type.equals("style") ? f.group(1).replace('_', '.') : f.group(1);
                // ids are pinned whether or not res defines them, and are declared just below,
                // since ids created by @+id in layouts don't show up in this scan. Other types are
                // pinned only when res defines them.
                if (!type.equals("id") && !defined.contains(type + "/" + name)) continue;
                // The decimal value is printed as eight hex digits: 2131034112 gives 0x7f050000.
                out.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, Long.parseLong(f.group(2))));
                if (type.equals("id")) out.append("<item type=\"id\" name=\"").append(name).append("\"/>\n");
            }
        }
        return out + "</resources>\n";
    }

    // One R class per library package, its names taken from the library's R.txt, its values from aapt's R.
    static void libraryR(String appR, List<Path> libs) throws Exception {
        Path stamp = target.resolve("gen-lib-r.hash"), out = target.resolve("gen-lib-r");
        String hash = Integer.toHexString(appR.hashCode());
        // The stamp holds the hash of aapt's R.java. The library R classes are rebuilt when those
        // ids change or when the appcompat R class is missing from target/classes.
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash) && Files.exists(target.resolve("classes/androidx/appcompat/R.class"))) return;
        Map<String, Map<String, String>> values = new HashMap<>();
        Matcher c = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(appR);
        while (c.find()) {
            Map<String, String> v = values.computeIfAbsent(c.group(1), k -> new HashMap<>());
            Matcher f = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);", Pattern.DOTALL).matcher(c.group(2));
            while (f.find()) v.put(f.group(2), f.group(3).replaceAll("\\s+", ""));
        }
        delete(out);
        Map<String, Map<String, Set<String>>> byPkg = new TreeMap<>();
        for (Path l : libs) {
            Path rtxt = l.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(l.resolve("AndroidManifest.xml")));
            // A library with no package in its manifest is skipped, and libraries that share a
            // package are merged into one R.
            if (!pm.find()) continue;
            Map<String, Set<String>> types = byPkg.computeIfAbsent(pm.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ");
                // An R.txt line such as "int attr colorPrimary 0x7f010001" gives type attr and
                // name colorPrimary. Its value is ignored in favour of aapt's.
                if (p.length >= 3) types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
            }
        }
        List<File> files = new ArrayList<>();
        for (var pkg : byPkg.entrySet()) {
            StringBuilder s = new StringBuilder("package " + pkg.getKey() + ";\npublic final class R {\n");
            for (var t : pkg.getValue().entrySet()) {
                s.append("public static final class ").append(t.getKey()).append(" {\n");
                Map<String, String> v = values.getOrDefault(t.getKey(), Map.of());
                for (String n : t.getValue()) {
                    String val = v.get(n);
                    // Names missing from aapt's R are left out of the class.
                    if (val == null) continue;
                    // Values that start with { are arrays and become int[] fields. No field is
                    // declared final.
                    s.append(val.startsWith("{") ? "public static int[] " : "public static int ").append(n).append(" = ").append(val).append(";\n");
                }
                s.append("}\n");
            }
            Path f = out.resolve(pkg.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, s.append("}\n"));
            files.add(f.toFile());
        }
        var javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        try (var fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // The classes compile into target/classes, next to the unpacked AAR classes of the
            // same packages. -implicit:none writes classes only for the listed files.
            List<String> opts = List.of("-d", target.resolve("classes").toString(), "-nowarn", "-implicit:none");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(files)).call())
                throw new IllegalStateException("library R classes did not compile");
        }
        // The stamp is written only after a successful compile, so a failed one is retried on the
        // next run.
        Files.writeString(stamp, hash);
    }

    static void testConfig() throws IOException {
        // Rewritten on every run. It gives Robolectric the manifest, the resources.ap_ from link
        // and the package of the app's R class.
        Path p = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(p.getParent());
        Files.writeString(p, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.example.eltaxi\n");
    }

    // Every host the app names goes to 127.0.0.1, served by stubs/backend with a certificate for them all.
    static void backend() throws Exception {
        Path hostsIn = base.resolve("stubs/backend/hosts"), dir = target.resolve("backend");
        // With no hosts file, no backend files are made.
        if (!Files.exists(hostsIn)) return;
        List<String> hosts = Files.readAllLines(hostsIn).stream().map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        String joined = String.join(",", hosts);
        Path stamp = dir.resolve("hosts.done");
        // The stamp holds the joined host list, so the keys are made again only when the list or
        // its order changes.
        if (Files.exists(stamp) && Files.readString(stamp).equals(joined)) return;
        // The folder is cleared first, because -genkeypair fails if the alias already exists in
        // the old keystore.
        delete(dir);
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("hosts"), "127.0.0.1 localhost\n" + hosts.stream().map(h -> "127.0.0.1 " + h + "\n").collect(Collectors.joining()));
        String ks = dir.resolve("keystore.p12").toString(), ts = dir.resolve("truststore.p12").toString(), crt = dir.resolve("backend.crt").toString();
        run(true, "keytool", "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend", "-ext", "SAN=dns:localhost,ip:127.0.0.1," + hosts.stream().map(h -> "dns:" + h).collect(Collectors.joining(",")),
                "-keystore", ks, "-storepass", "changeit", "-storetype", "PKCS12");
        run(true, "keytool", "-exportcert", "-alias", "backend", "-keystore", ks, "-storepass", "changeit", "-rfc", "-file", crt);
        // The certificate is exported in PEM form (-rfc) and imported into a truststore of its own
        // that holds only this certificate.
        run(true, "keytool", "-importcert", "-noprompt", "-alias", "backend", "-file", crt, "-keystore", ts, "-storepass", "changeit", "-storetype", "PKCS12");
        Files.writeString(stamp, joined);
    }

    static String run(boolean check, String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout and read in full before waitFor, so the process cannot
        // block on a full pipe. With check false, the output is returned whatever the exit code.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0 && check) throw new IllegalStateException(String.join(" ", cmd).substring(0, 60) + "... failed:\n" + out);
        return out;
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // A missing folder gives an empty list. Sorting keeps the order the same across runs,
        // which the AAR unpacking and link's folder order depend on.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void delete(Path p) throws IOException {
        // NOFOLLOW_LINKS counts a broken symlink as existing so it still gets removed. The reverse
        // order deletes children before their folders.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
