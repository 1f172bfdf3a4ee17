/*
 * Prepares the app's resources and library classes before compiling: main unpacks the archives,
 * runs aapt once for the app and all libraries, then rewrites aapt's output. The apk is patched in
 * binary by walking chunk headers (swapTable for resources.arsc, swapXml for compiled XML), and
 * the generated R sources are patched as text by swapSource. Both apply the swapRef rule, which
 * trades types 0x01 and 0x03 only in ids of package 0x7f. Marker files let later runs skip
 * archives that are already unpacked. The steps in main must run in order, since each reads what
 * the one before it wrote.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step run by Maven (antrun) before compiling: unpacks the AARs that Maven copied into
 * target/aars (classes into target/classes or target/test-classes), links the app's and the
 * libraries' resources with Debian's aapt v1, moves attr from type 0x01 (where aapt v1 insists on
 * it) to 0x03 (where the kept R classes have it), and writes Robolectric's test_config.properties.
 * Arguments: the project folder and the build folder.
 */
public class AndroidResources {
    private static final String APP_PACKAGE = "com.rallalio.videocut";
    /**
     * Passed with -I, so android: resources resolve against it without being packaged into the
     * output.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        File base = new File(args[0]);
        File target = new File(args[1]);
        File unpacked = new File(target, "aar");
        File classes = new File(target, "classes");
        File testClasses = new File(target, "test-classes");
        List<File> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Sorting fixes both the unpack order, where later jars overwrite same-named class files,
        // and the order of the -S folders.
        File[] mainAars = listAars(new File(target, "aars/main"));
        Set<String> mainNames = new LinkedHashSet<>();
        for (File aar : mainAars) {
            mainNames.add(aar.getName());
            File dir = unpack(aar, unpacked, classes);
            File res = new File(dir, "res");
            // Only res folders with at least one entry are linked, so a library without resources
            // adds no -S.
            if (res.isDirectory() && res.list().length > 0) {
                resDirs.add(res);
            }
            String pkg = manifestPackage(new File(dir, "AndroidManifest.xml"));
            // Each library package gets its own R class through --extra-packages. The app's
            // package already gets one from -M, so it is left out. The set drops duplicates and
            // keeps first-seen order.
            if (pkg != null && !pkg.equals(APP_PACKAGE)) {
                packages.add(pkg);
            }
        }
        for (File aar : listAars(new File(target, "aars/test"))) {
            // A test archive that is also a main dependency is skipped, since its classes are
            // already in target/classes. Test archives add classes only, never resources.
            if (!mainNames.contains(aar.getName())) {
                unpack(aar, new File(target, "aar-test"), testClasses);
            }
        }

        File gen = new File(target, "generated-sources/r");
        // Cleared first so that R sources of a library dropped since the last run do not linger.
        deleteTree(gen.toPath());
        gen.mkdirs();
        File apk = new File(target, "resources.apk");
        // The app's res folder comes first, ahead of each library's. --auto-add-overlay lets
        // resources found only in a later folder be added.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", new File(base, "src/main/AndroidManifest.xml").getPath(),
                "-I", FRAMEWORK, "-S", new File(base, "src/main/res").getPath()));
        for (File res : resDirs) {
            cmd.add("-S");
            cmd.add(res.getPath());
        }
        // -J receives the R.java files for the app and for each extra package, and -m makes aapt
        // create their package folders there. -F names the linked apk.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.getPath(),
                "-F", apk.getPath()));
        // aapt's output goes straight to the build log, and any nonzero exit stops the build
        // before anything is rewritten.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Patched in place: an attr id that aapt assigned as 0x7f010004 reads 0x7f030004 in the
        // apk afterwards, matching the R sources patched below.
        swapApk(apk);
        try (Stream<Path> files = Files.walk(gen.toPath())) {
            for (Path java : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                String rel = gen.toPath().relativize(java).toString();
                // A generated R file whose path matches a kept one under src/main/java is deleted,
                // so the kept class is the only definition. The others get the same 0x01/0x03 swap
                // as the apk.
                if (new File(base, "src/main/java/" + rel).exists()) {
                    Files.delete(java);
                } else {
                    Files.writeString(java, swapSource(Files.readString(java)));
                }
            }
        }

        // Robolectric reads this file from the test classpath. Absolute paths keep it valid
        // whatever folder the tests run from, and it points at the patched apk, so tests see the
        // same ids as the compiled R classes.
        File config = new File(testClasses, "com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(),
                "android_merged_manifest=" + new File(base, "src/main/AndroidManifest.xml").getAbsolutePath() + "\n"
                        + "android_resource_apk=" + apk.getAbsolutePath() + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    private static File[] listAars(File dir) {
        // listFiles gives null when the folder is missing or is not a folder. That becomes an
        // empty array, so a build without that dependency scope still runs.
        File[] aars = dir.listFiles((d, name) -> name.endsWith(".aar"));
        if (aars == null) {
            return new File[0];
        }
        java.util.Arrays.sort(aars);
        return aars;
    }

    /** Unzips an AAR into its own folder once, and its jars into the given classes folder. */
    private static File unpack(File aar, File into, File classes) throws IOException {
        // Each archive gets a folder named after it, e.g. lib-1.0.aar unpacks into into/lib-1.0.
        File dir = new File(into, aar.getName().replace(".aar", ""));
        File done = new File(dir, ".unpacked");
        // Work is skipped only when both markers exist: .unpacked in the archive folder, and one
        // named after the archive under classes/.aars. Clearing the classes folder alone therefore
        // still re-extracts the jars.
        if (done.exists() && new File(classes, ".aars/" + aar.getName()).exists()) {
            return dir;
        }
        unzip(aar, dir);
        File res = new File(dir, "res");
        if (res.isDirectory()) {
            // Done before linking, because aapt reads these files in place.
            stripAndroidAttrFormats(res.toPath());
        }
        List<File> jars = new ArrayList<>();
        // classes.jar plus any jars under libs; any that are absent are skipped below.
        jars.add(new File(dir, "classes.jar"));
        File[] libs = new File(dir, "libs").listFiles((d, name) -> name.endsWith(".jar"));
        if (libs != null) {
            Collections.addAll(jars, libs);
        }
        for (File jar : jars) {
            if (jar.exists()) {
                unzip(jar, classes);
            }
        }
        // Markers are written only after every step above has succeeded, so an interrupted unpack
        // is redone on the next run.
        done.createNewFile();
        File marker = new File(classes, ".aars/" + aar.getName());
        marker.getParentFile().mkdirs();
        marker.createNewFile();
        return dir;
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Folders are made by mkdirs below. module-info.class is left out because every
                // jar unzips into the same shared classes folder, where those files would
                // overwrite one another.
                if (entry.isDirectory() || entry.getName().endsWith("module-info.class")) {
                    continue;
                }
                File out = new File(dir, entry.getName());
                out.getParentFile().mkdirs();
                try (InputStream in = file.getInputStream(entry)) {
                    // Existing files are overwritten, so a later archive or jar wins over an
                    // earlier one with the same path.
                    Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt v1 rejects a format on an android: attr inside a declare-styleable. */
    private static void stripAndroidAttrFormats(Path res) throws IOException {
        // The two alternatives cover the two attribute orders. Group 1 holds the name when format
        // comes first; group 2 holds the opening tag when name comes first. Both need single
        // spaces and double quotes exactly as written.
        Pattern format = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:[^\"]*\")|(<attr name=\"android:[^\"]*\") format=\"[^\"]*\"");
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML files directly inside a folder whose name starts with values are read.
            for (Path xml : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString()
                    .startsWith("values") && p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(xml);
                // Example: <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>, and the format-first order gives the same result.
                // Attrs outside the android: namespace keep their format.
                String fixed = format.matcher(text).replaceAll(m -> "<attr " + (m.group(1) != null ? m.group(1)
                        : m.group(2).substring("<attr ".length())));
                // Unchanged files are not rewritten.
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }
    }

    private static String manifestPackage(File manifest) throws IOException {
        if (!manifest.exists()) {
            return null;
        }
        // The first package="..." anywhere in the text is taken, without parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest.toPath()));
        return m.find() ? m.group(1) : null;
    }

    private static void deleteTree(Path path) throws IOException {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> files = Files.walk(path)) {
            // Reverse path order lists every child before its folder, e.g. gen/a/R.java before
            // gen/a before gen, so each folder is already empty when it is deleted.
            for (Path p : (Iterable<Path>) files.sorted(Collections.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }

    // ---- attr type 0x01 <-> 0x03 ----

    private static int swapRef(int value) {
        // Only ids of package 0x7f, the one aapt builds here, change; framework ids such as
        // 0x01xxxxxx pass through unchanged.
        if ((value >>> 24) == 0x7f) {
            int type = (value >> 16) & 0xff;
            if (type == 0x01 || type == 0x03) {
                // XOR with 2 turns type 1 into 3 and type 3 into 1. For example, 0x7f010005
                // becomes 0x7f030005 and 0x7f030005 becomes 0x7f010005, so applying it twice
                // restores the value.
                return (value & 0xff00ffff) | ((type ^ 0x02) << 16);
            }
        }
        return value;
    }

    private static void swapInt(ByteBuffer b, int at) {
        b.putInt(at, swapRef(b.getInt(at)));
    }

    /** A Res_value at the given offset: references and attribute references carry resource ids. */
    private static void swapValue(ByteBuffer b, int at) {
        // A Res_value is a 2-byte size, a zero byte, the 1-byte data type and 4 bytes of data.
        // Types 0x01, 0x02, 0x07 and 0x08 hold an id in that data.
        int dataType = b.get(at + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            swapInt(b, at + 4);
        }
    }

    private static void swapTypeId(ByteBuffer b, int at) {
        int id = b.get(at) & 0xff;
        // The one-byte type id of a type or type-spec chunk gets the same 1<->3 swap.
        if (id == 0x01 || id == 0x03) {
            b.put(at, (byte) (id ^ 0x02));
        }
    }

    static void swapTable(ByteBuffer b) {
        // Chunks after the table header are walked by their size fields. Only package chunks
        // (0x0200) with id 0x7f change, so the global string pool and other packages stay as they
        // are.
        for (int pos = b.getShort(2) & 0xffff; pos < b.limit(); pos += b.getInt(pos + 4)) {
            if ((b.getShort(pos) & 0xffff) == 0x0200 && b.getInt(pos + 8) == 0x7f) {
                swapPackage(b, pos);
            }
        }
    }

    private static void swapPackage(ByteBuffer b, int pkg) {
        // Offset 268 holds the offset of the type-name string pool, past the chunk header, the id
        // and the 256-byte name. Swapping string offsets 0 and 2 swaps the names of types 1 and 3,
        // so the names follow the swapped type ids below.
        int pool = pkg + b.getInt(pkg + 268);
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);
        int end = pkg + b.getInt(pkg + 4);
        // Type-spec chunks (0x0202) carry only the id. Type chunks (0x0201) also hold entries,
        // reached through an index of offsets after the chunk header, where -1 marks a missing
        // entry.
        for (int chunk = pkg + (b.getShort(pkg + 2) & 0xffff); chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            if (type == 0x0202) {
                swapTypeId(b, chunk + 8);
            } else if (type == 0x0201) {
                swapTypeId(b, chunk + 8);
                int count = b.getInt(chunk + 12);
                int entries = chunk + b.getInt(chunk + 16);
                int index = chunk + (b.getShort(chunk + 2) & 0xffff);
                for (int i = 0; i < count; i++) {
                    int offset = b.getInt(index + 4 * i);
                    if (offset != -1) {
                        swapEntry(b, entries + offset);
                    }
                }
            }
        }
    }

    private static void swapEntry(ByteBuffer b, int entry) {
        int size = b.getShort(entry) & 0xffff;
        // Flag 0x0001 marks a map entry such as a style. It holds a parent id at +8, a count at
        // +12, and that many 12-byte items, each an attr id followed by a Res_value. A plain entry
        // holds one Res_value right after its header.
        if ((b.getShort(entry + 2) & 0x0001) == 0) {
            swapValue(b, entry + size);
            return;
        }
        swapInt(b, entry + 8);
        int count = b.getInt(entry + 12);
        for (int i = 0, map = entry + size; i < count; i++, map += 12) {
            swapInt(b, map);
            swapValue(b, map + 4);
        }
    }

    static void swapXml(ByteBuffer b) {
        // Chunks after the XML header are walked by size; each node's extension starts right after
        // its node header.
        for (int chunk = b.getShort(2) & 0xffff; chunk < b.limit(); chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            int ext = chunk + (b.getShort(chunk + 2) & 0xffff);
            if (type == 0x0180) {
                // In the resource map, each 4-byte id after the 8-byte header is swapped.
                for (int at = chunk + 8; at < chunk + b.getInt(chunk + 4); at += 4) {
                    swapInt(b, at);
                }
            } else if (type == 0x0102) {
                // For a start element, attributes begin at the offset stored at +8 of the
                // extension and are attributeSize bytes apart. Each has its typed Res_value at
                // +12.
                int start = ext + (b.getShort(ext + 8) & 0xffff);
                int size = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, start + i * size + 12);
                }
            } else if (type == 0x0104) {
                // For CDATA, the typed value follows the 4-byte data string index.
                swapValue(b, ext + 4);
            }
        }
    }

    private static void swapApk(File apk) throws IOException {
        // Written to a side file and moved over the original only after every entry has been
        // copied.
        File out = new File(apk.getPath() + ".tmp");
        try (ZipFile in = new ZipFile(apk); ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = in.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] data;
                try (InputStream stream = in.getInputStream(entry)) {
                    data = stream.readAllBytes();
                }
                // The buffer wraps data itself, so the in-place swaps change the bytes written
                // below; the length never changes.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (entry.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setMethod(entry.getMethod());
                // ZipOutputStream needs size, compressed size and CRC before a STORED entry is
                // written. The lengths are unchanged, but the CRC is recomputed because the bytes
                // changed.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                zip.putNextEntry(copy);
                zip.write(data);
                zip.closeEntry();
            }
        }
        Files.move(out.toPath(), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static String swapSource(String source) {
        // Applies the swapRef rule to hex literals in source text: 0x7f01 followed by four hex
        // digits becomes 0x7f03, and the reverse, e.g. 0x7f010004 becomes 0x7f030004. One pass
        // over the text swaps each literal only once.
        Matcher m = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})").matcher(source);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
