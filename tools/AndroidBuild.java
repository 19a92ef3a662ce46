// Build helper for the Maven build (no Android Gradle plugin here):
//   unpack <aar classpath file> <classes dir> <res dir> <jetified dir> - every AAR's classes.jar and libs/*.jar into one
//                                     classes dir, its res/ (with the fixes aapt 1 needs) into <res dir>/NNN-name; an AAR
//                                     of the same file name in <jetified dir> is taken in place of the original
//   aapt <manifest> <res root> <gen dir> <apk> <app res> <res dir>... - links the app's and every library's resources into
//                                     R.java files and a resources apk (first -S wins on duplicates); a further res dir
//                                     with an AndroidManifest.xml beside it gets the R of that manifest's package
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) unpack(Files.readString(Path.of(args[1])).trim(), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]));
        else aapt(args);
    }

    static void unpack(String classpath, Path classes, Path resRoot, Path jetified) throws IOException {
        if (Files.exists(resRoot)) try (var old = Files.walk(resRoot)) {
            old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        int n = 0;
        for (String aar : classpath.split(File.pathSeparator)) {
            if (!aar.endsWith(".aar")) continue;
            Path replacement = jetified.resolve(Path.of(aar).getFileName());
            if (Files.exists(replacement)) aar = replacement.toString();
            String name = String.format("%03d-%s", n++, Path.of(aar).getFileName().toString().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String path = e.getName();
                    if (path.equals("classes.jar") || path.startsWith("libs/") && path.endsWith(".jar")) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (path.startsWith("res/") && !e.isDirectory()) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (path.endsWith(".xml")) data = fixForAapt1(path, new String(data, "UTF-8")).getBytes("UTF-8");
                        write(resRoot.resolve(name).resolve(path), data);
                    } else if (path.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        write(resRoot.resolve(name).resolve("package"), packageOf(manifest).getBytes("UTF-8"));
                    }
                }
            }
        }
    }

    static String packageOf(String manifest) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        m.find();
        return m.group(1);
    }

    // aapt 1 rejects three forms that newer AARs use.
    static String fixForAapt1(String path, String xml) {
        if (path.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            StringBuilder out = new StringBuilder();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
            while (m.find()) m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(
                    m.group().replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")));
            m.appendTail(out);
            xml = out.toString();
        } else if (path.startsWith("res/layout")) {
            xml = xml.replaceAll("=\"@id/", "=\"@+id/");
        }
        return xml;
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String path = e.getName();
            if (e.isDirectory() || path.equals("META-INF/MANIFEST.MF") || path.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")
                    || path.endsWith("module-info.class")) continue;
            write(classes.resolve(path), jar.readAllBytes());
        }
    }

    static void write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }

    static void aapt(String[] args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[1], "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", args[3], "-F", args[4]));
        List<String> packages = new ArrayList<>();
        for (int i = 5; i < args.length; i++) {
            if (!Files.isDirectory(Path.of(args[i]))) continue;
            cmd.addAll(List.of("-S", args[i]));
            Path manifest = Path.of(args[i]).resolveSibling("AndroidManifest.xml");
            if (i > 5 && Files.exists(manifest)) packages.add(packageOf(Files.readString(manifest)));
        }
        try (DirectoryStream<Path> libs = Files.newDirectoryStream(Path.of(args[2]))) {
            List<Path> sorted = new ArrayList<>();
            libs.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path lib : sorted) {
                if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
                if (Files.exists(lib.resolve("package"))) packages.add(Files.readString(lib.resolve("package")).trim());
            }
        }
        cmd.addAll(List.of("--extra-packages", String.join(":", new LinkedHashSet<>(packages))));
        Files.createDirectories(Path.of(args[3]));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) System.exit(1);
    }
}
