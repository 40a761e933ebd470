/*
 * Prepares Android resources for a build that links with the older aapt: main walks the main and
 * then the test AAR folders in sorted order, unpacks each archive only when it is newer than its
 * last unpack, and copies the classes of its jars into that scope's class folder. For main-scope
 * AARs only, it records the res folder, the manifest package of each AAR that ships a non-empty
 * R.txt, and every macro value across all of them. Each recorded res folder is rewritten only
 * after all archives are read, because a macro defined in one AAR may be used in another. A single
 * aapt run then links the app's res with all of them, and the tool exits with aapt's status.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step (run by exec-maven-plugin in generate-sources): unpacks the AARs that
 * maven-dependency-plugin copied, puts their classes on the class path (target/classes and
 * target/test-classes), rewrites what Debian's aapt (v1, API 29 framework) rejects in their res/,
 * and links the app's res with them into R.java files and the resources apk Robolectric loads.
 * Usage: java tools/AndroidResources.java TARGET_DIR
 */
public class AndroidResources {
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches a trailing version qualifier, so drawable-v23 gives 23; version is the last
     * qualifier in a folder name, so a value such as values-v31 is caught too.
     */
    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * (?s) lets a block span lines, and the lazy .*? stops at the first closing tag, so each
     * declare-styleable is taken on its own.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * Group 1 holds the attr's attributes and group 2 either the self-closing end or the whole
     * body up to the first closing attr, so an attr with enum or flag children is taken whole.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");
    /**
     * Matches a dimen whose text ends in a percent sign, such as 50%.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path android = target.resolve("android");
        // Keyed and sorted by AAR file name, so the -S order handed to aapt is the same on every
        // run.
        Map<String, Path> resDirs = new TreeMap<>();
        Set<String> packages = new TreeSet<>();
        // One map for all AARs: a later AAR, in sorted order, overwrites an earlier one's macro of
        // the same name.
        Map<String, String> macros = new HashMap<>();
        for (String scope : new String[] {"main", "test"}) {
            Path aars = android.resolve("aars-" + scope);
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            // A scope with no aars folder is skipped, so a build without test AARs still runs.
            if (!Files.isDirectory(aars)) continue;
            try (Stream<Path> list = Files.list(aars)) {
                // Sorted so that unpack, class-copy and macro order do not depend on the file
                // system's listing order.
                for (Path aar : list.sorted().collect(Collectors.toList())) {
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path dir = android.resolve("unpacked").resolve(scope).resolve(name);
                    unzip(aar, dir);
                    // Runs even when unpacking was skipped; files replace what is already there,
                    // so a class in two jars ends as the later copy: classes.jar first, then libs,
                    // then later AARs.
                    for (Path jar : jars(dir)) unzipClasses(jar, classes);
                    Path res = dir.resolve("res");
                    // Test-scope AARs add classes only; their res is neither rewritten nor linked.
                    if (scope.equals("main") && Files.isDirectory(res)) {
                        resDirs.put(name, res);
                        Path rtxt = dir.resolve("R.txt");
                        // Reading the manifest throws if an AAR with a non-empty R.txt has no
                        // AndroidManifest.xml; only the first package attribute counts, and a
                        // manifest with none adds nothing.
                        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                            Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                            if (m.find()) packages.add(m.group(1));
                        }
                        collectMacros(res, macros);
                    }
                }
            }
        }
        // Runs after every AAR was scanned, so a macro used in one AAR and defined in another is
        // still replaced.
        int edits = 0;
        for (Path res : resDirs.values()) edits += rewrite(res, macros);
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m puts R.java under package folders in gen, and --auto-add-overlay lets a later -S add
        // resources the earlier ones lack; aapt gives the leftmost -S precedence, so the app's
        // src/main/res wins.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--min-sdk-version", "21", "--target-sdk-version", "34",
                "--output-text-symbols", android.toString(), "-S", "src/main/res"));
        // AAR res folders follow in name order, so for a resource in two AARs the earlier name
        // wins.
        for (Path res : resDirs.values()) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        packages.remove("magic.sudoku.pro");
        cmd.add("--extra-packages");
        // aapt writes a further R.java for each package in this colon list, e.g. the set a.b and
        // c.d gives a.b:c.d.
        cmd.add(String.join(":", packages));
        System.out.println("[android] " + resDirs.size() + " AAR res dirs, " + edits + " rewrites, "
                + packages.size() + " extra R packages");
        // inheritIO sends aapt's messages straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        System.out.println("[android] aapt exit " + rc);
        // Exits with aapt's status, so a failed link fails the build step.
        System.exit(rc);
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        Path stamp = dir.resolve(".unpacked");
        // A stamp at least as new as the archive means the folder is current; otherwise the old
        // folder is removed so that files dropped from a newer archive do not linger.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(zip)) >= 0) return;
        deleteTree(dir);
        extract(zip, dir, e -> true);
        // Made only after a full extract, so an interrupted run unpacks again.
        Files.createFile(stamp);
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        extract(jar, classes, e -> !e.startsWith("META-INF/"));
    }

    static void extract(Path zip, Path dir, java.util.function.Predicate<String> wanted) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !wanted.test(e.getName())) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose name leads outside dir after normalizing, such as ../x, is
                // skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // ZipInputStream reads only to the end of the current entry, so this copies just
                // that file.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their folder, so each folder is empty when
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        // Every xml file is scanned, not only those under values folders.
        for (Path f : xmlFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    /** Rewrites the aapt2-only constructs of one AAR's res/ in place; returns the number of files changed. */
    static int rewrite(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher v = QUALIFIER_V.matcher(d.getFileName().toString());
                // Folders for API levels above 29 are deleted outright: values-v31 goes,
                // values-v29 stays; they return only on a fresh unpack.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
            }
        }
        int changed = 0;
        // A current stamp skips unpacking, so on the next run rewrite meets its own output; each
        // edit below leaves already-rewritten text unchanged.
        for (Path f : xmlFiles(res)) {
            String text = Files.readString(f), out = text;
            // Both id forms, self-closing and empty-bodied, become item type id.
            out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            out = out.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Definitions go from every file; their values were collected in main before any
            // rewrite.
            out = MACRO.matcher(out).replaceAll("");
            // Only a reference that ends an attribute value or comes just before a tag is
            // replaced, so m's entry leaves @macro/mx alone.
            for (Map.Entry<String, String> m : macros.entrySet()) {
                out = out.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                         .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
            // References in attribute values and element text become @+id/, so aapt makes an id
            // even where no file declares it.
            out = out.replace("\"@id/", "\"@+id/").replace(">@id/", ">@+id/");
            // E.g. a dimen with text 50% becomes an item of type dimen with format fraction.
            out = PERCENT_DIMEN.matcher(out).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // The attribute goes from every element, together with the whitespace before it.
            out = out.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // quoteReplacement keeps any $ or backslash in a rewritten block literal.
            Matcher sm = STYLEABLE.matcher(out);
            StringBuilder sb = new StringBuilder();
            while (sm.find()) sm.appendReplacement(sb, Matcher.quoteReplacement(styleable(sm.group())));
            sm.appendTail(sb);
            out = sb.toString();
            // Only files whose text changed are written back and counted.
            if (!out.equals(text)) {
                Files.writeString(f, out);
                changed++;
            }
        }
        return changed;
    }

    /** In a declare-styleable: android: attrs only reference, duplicates go, android:lStar becomes a local attr. */
    static String styleable(String block) {
        // For a block holding x, x again, android:textSize with a format and android:lStar, the
        // first x stays whole, the second goes, textSize becomes a bare reference, and lStar
        // becomes a local float attr named android_lStar.
        Set<String> seen = new HashSet<>();
        Matcher m = STYLEABLE_ATTR.matcher(block);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher n = NAME.matcher(m.group(1));
            // An attr with no name stays as it is, since skipping appendReplacement leaves its
            // text for the next append.
            if (!n.find()) continue;
            String name = n.group(1), repl;
            // seen.add is false for a repeated name, so only the first attr of each name survives.
            if (!seen.add(name)) repl = "";
            else if (name.equals("android:lStar")) repl = "<attr name=\"android_lStar\" format=\"float\"/>";
            else if (name.startsWith("android:")) repl = "<attr name=\"" + name + "\"/>";
            else repl = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(repl));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
