/*
 * Prepares the project for a Maven build with no Android tooling beyond aapt. The steps must run
 * in order: aapt's -S folders come from the unpacked AARs, and writeLibraryR reads the R.txt that
 * aapt has just written. AAR unpacking is cached behind a stamp file. The source links and R files
 * are rebuilt from scratch on every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build helper run by the pom in generate-sources (JDK source launcher, no other tool needed):
 * <ol>
 * <li>unpacks the classes of each AAR that Maven copied to target/aars into target/classes (test-only AARs
 * into target/test-classes), and their res/ folders, rewritten for Debian's aapt v1, into target/aar-res;</li>
 * <li>fills target/generated-sources/android with links to the files of src/main/java that are not left out;</li>
 * <li>links the resources with aapt into target/resources.ap_ and writes the R classes: the app's and its three
 * other R packages from aapt, each library's from its own R.txt with the values of the final link;</li>
 * <li>writes com/android/tools/test_config.properties, which Robolectric reads to find the resources.</li>
 * </ol>
 * Arguments: project dir, framework-res.apk, the left-out list (paths under src/main/java, blank separated).
 */
public class AndroidBuild {

    /**
     * Also the package Robolectric is given, and writeLibraryR skips any library that declares it,
     * because aapt already writes that R class.
     */
    static final String APP_PACKAGE = "com.vellator.pacers";
    /**
     * Colon-separated, as aapt's --extra-packages expects; writeLibraryR skips these packages too.
     */
    static final String EXTRA_PACKAGES = "com.vellator.dfe.pacerstoolkit:com.vellator.dfe.library:com.vellator.ignite.microsdk";
    static final int MAX_API = 29;

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        // With no third argument the set is empty; a blank argument trims to "" and leaves only an
        // empty entry, which matches no file.
        Set<String> leftOut = new HashSet<>(Arrays.asList(args.length > 2 ? args[2].trim().split("\\s+") : new String[0]));
        Path target = base.resolve("target");
        Path sources = target.resolve("generated-sources/android");
        Path aarRes = target.resolve("aar-res");

        Map<String, Path> mainAars = list(target.resolve("aars/main"));
        Map<String, Path> testAars = list(target.resolve("aars/test"));
        // An AAR present in both folders is unpacked only as a main one.
        testAars.keySet().removeAll(mainAars.keySet());
        Path stamp = target.resolve("aars/unpacked.txt");
        // Built from the sorted key sets, e.g. "[a, b] [c]", so any AAR that is added, removed or
        // renamed changes it and forces a full re-unpack.
        String wanted = mainAars.keySet() + " " + testAars.keySet();
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(wanted)) {
            // Cleared so that resources of a dropped AAR stop reaching aapt; class folders are not
            // cleared, only overwritten.
            deleteTree(aarRes);
            for (Map.Entry<String, Path> aar : mainAars.entrySet()) {
                unpack(aar.getValue(), target.resolve("classes"), aarRes.resolve(aar.getKey()));
            }
            for (Path aar : testAars.values()) {
                // A null res folder means only classes are taken from test AARs.
                unpack(aar, target.resolve("test-classes"), null);
            }
            // Written only after every AAR has unpacked, so a failure part-way leaves the stamp
            // stale and the next run unpacks again.
            Files.writeString(stamp, wanted);
        }

        // This also removes last run's R files, which aapt -J and writeLibraryR write into the
        // same tree.
        deleteTree(sources);
        Path java = base.resolve("src/main/java");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(java)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path file : files) {
            // Normalised to forward slashes so that left-out entries written with '/' match on any
            // OS.
            String rel = java.relativize(file).toString().replace(File.separatorChar, '/');
            if (leftOut.contains(rel)) {
                continue;
            }
            Path link = sources.resolve(rel);
            Files.createDirectories(link.getParent());
            // Symbolic links let edits under src/main/java reach the compile without rerunning;
            // creating them needs the tree cleared above.
            Files.createSymbolicLink(link, file);
        }

        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // The app's own res folder comes first, and with several -S folders aapt v1 gives earlier
        // ones priority; --auto-add-overlay lets library folders add resources the app does not
        // define.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        List<Path> libraries = new ArrayList<>();
        for (String name : mainAars.keySet()) {
            Path lib = aarRes.resolve(name);
            if (Files.isDirectory(lib.resolve("res"))) {
                aapt.add("-S");
                aapt.add(lib.resolve("res").toString());
            }
            libraries.add(lib);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            aapt.add("-A");
            aapt.add(assets.toString());
        }
        // -m with -J writes R.java under package folders for the app and each extra package; the
        // text symbols go to r-symbols/R.txt.
        aapt.addAll(Arrays.asList("-F", target.resolve("resources.ap_").toString(), "-m", "-J", sources.toString(),
                "--output-text-symbols", symbols.toString(), "--extra-packages", EXTRA_PACKAGES));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        // A non-zero exit stops the build before stale symbols are read.
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        writeLibraryR(libraries, symbols.resolve("R.txt"), sources);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Paths are absolute because base was made absolute; the assets path is written even when
        // the folder does not exist.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Keys drop the .aar suffix ("foo-1.2.aar" gives "foo-1.2"); the TreeMap keeps them sorted for
     * the stamp. A missing folder gives an empty map.
     */
    static Map<String, Path> list(Path dir) throws IOException {
        Map<String, Path> aars = new TreeMap<>();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                files.filter(f -> f.toString().endsWith(".aar"))
                        .forEach(f -> aars.put(f.getFileName().toString().replaceAll("\\.aar$", ""), f));
            }
        }
        return aars;
    }

    /** Unpacks classes.jar and libs/*.jar into classes, and (when res is given) res/, R.txt and the manifest. */
    static void unpack(Path aar, Path classes, Path res) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                // Only jars directly under libs/ match; the jar is copied to a temp file because
                // ZipFile needs a file.
                if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) {
                    Path jar = Files.createTempFile("aar", ".jar");
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING);
                    }
                    unpackJar(jar, classes);
                    Files.delete(jar);
                } else if (res != null && !entry.isDirectory()
                        && (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml"))) {
                    // E.g. res/values-v31/values-v31.xml is dropped, since 31 > 29.
                    if (tooNew(name)) {
                        continue;
                    }
                    byte[] bytes;
                    try (InputStream in = zip.getInputStream(entry)) {
                        bytes = in.readAllBytes();
                    }
                    // Only XML under res/ is rewritten; images, R.txt and the manifest are copied
                    // byte for byte.
                    if (name.startsWith("res/") && name.endsWith(".xml")) {
                        bytes = rewriteResource(name, new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Path out = res.resolve(name);
                    Files.createDirectories(out.getParent());
                    Files.write(out, bytes);
                }
            }
        }
    }

    static void unpackJar(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                // Every other entry is written as is, and a later jar overwrites an earlier one's
                // file of the same name.
                if (entry.isDirectory() || name.endsWith("module-info.class") || name.startsWith("META-INF/")) {
                    continue;
                }
                byte[] bytes;
                try (InputStream in = zip.getInputStream(entry)) {
                    bytes = in.readAllBytes();
                }
                if (name.endsWith(".class")) {
                    // Only class files can hold the constant pool rewritten here.
                    bytes = renameSupportViewPager(bytes);
                }
                Path out = classes.resolve(name);
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }

    /** Resource folders qualified for an API level that framework-res (API 29) does not know. */
    static boolean tooNew(String name) {
        // "res/layout/a.xml" has no -vN qualifier and is kept; "res/drawable-v30/b.xml" matches 30
        // and is dropped.
        Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(name);
        return m.find() && Integer.parseInt(m.group(1)) > MAX_API;
    }

    /** The rewrites that make newer AAR resources link with aapt v1. */
    static String rewriteResource(String name, String xml) {
        if (name.startsWith("res/values")) {
            // E.g. <id name="x"/> becomes <item type="id" name="x"/>, and the open-close form
            // below likewise.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // These two lines strip format from declarations of android: attributes, whichever
            // side of name it stands.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            // E.g. <dimen name="d">50%</dimen> becomes a fraction item holding 50%.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else {
            // Outside values, "@id/x" becomes "@+id/x" so aapt declares ids that no values file
            // defines.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** ToxicBakery's transforms name the support ViewPager; point them at androidx's in the constant pool. */
    static byte[] renameSupportViewPager(byte[] bytes) throws IOException {
        String from = "android/support/v4/view/ViewPager";
        // ISO-8859-1 maps each byte to one char, so this is a raw byte search; class files without
        // the name are returned untouched.
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains(from)) {
            return bytes;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        // Copies the magic number, then the minor and major versions.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // Pool entries are numbered 1 to count-1, hence the loop bounds.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    // Tag 1 is a modified UTF-8 string, the format readUTF and writeUTF use. Each
                    // occurrence grows by 2 bytes (33 to 35 chars), and writeUTF rewrites the
                    // length prefix. Descriptors such as "Landroid/support/v4/view/ViewPager;" are
                    // matched as substrings too.
                    out.writeUTF(in.readUTF().replace(from, "androidx/viewpager/widget/ViewPager"));
                    continue;
                case 5:
                case 6:
                    size = 8;
                    // Long and double constants take 8 bytes and two pool slots, so the index
                    // skips one.
                    i++;
                    break;
                // Class, String, MethodType, Module and Package hold a single 2-byte index.
                case 7: case 8: case 16: case 19: case 20:
                    size = 2;
                    break;
                case 15:
                    // MethodHandle holds a 1-byte kind and a 2-byte index.
                    size = 3;
                    break;
                default:
                    // The remaining tags (integer, float, member refs, NameAndType, dynamic) hold
                    // 4 bytes.
                    size = 4;
            }
            out.write(in.readNBytes(size));
        }
        // The rest of the class refers to the pool only by index, so it is copied unchanged.
        out.write(in.readAllBytes());
        return buffer.toByteArray();
    }

    /** Each library's R class holds the symbols of its R.txt, valued as in the final link (0 or {} when absent). */
    static void writeLibraryR(List<Path> libraries, Path finalSymbols, Path sources) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(finalSymbols)) {
            // A line such as "int id foo 0x7f0a0001" gives the key "id foo". The limit of 4 keeps
            // a styleable array's "{ 0x..., 0x... }" whole in the last part.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + " " + parts[2], parts[3]);
            }
        }
        Map<String, Map<String, TreeMap<String, String>>> packages = new TreeMap<>();
        for (Path lib : libraries) {
            Path rTxt = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) {
                continue;
            }
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find() || m.group(1).equals(APP_PACKAGE) || EXTRA_PACKAGES.contains(m.group(1))) {
                continue;
            }
            // AARs that share a package merge into one R class.
            Map<String, TreeMap<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] parts = line.split(" ", 4);
                // Lines with fewer than three words name no symbol and are skipped.
                if (parts.length < 3) {
                    continue;
                }
                boolean array = parts[0].equals("int[]");
                // A symbol missing from the final link gets 0 or an empty array, e.g. one whose
                // folder tooNew dropped.
                String value = values.getOrDefault(parts[1] + " " + parts[2], array ? "{ }" : "0");
                // Keyed by name, so a symbol repeated across merged libraries appears once.
                types.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], (array ? "int[] " : "int ") + parts[2] + " = " + value);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> pkg : packages.entrySet()) {
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                java.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String field : type.getValue().values()) {
                    java.append("        public static ").append(field).append(";\n");
                }
                java.append("    }\n");
            }
            java.append("}\n");
            // E.g. package a.b gives sources/a/b/R.java.
            Path file = sources.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order puts each path after its contents, so children are deleted before
            // their folder; links are deleted without being followed.
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
