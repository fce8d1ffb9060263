/*
 * Unpacks Android library archives (AARs) named in classpath list files into class and resource
 * folders, rewrites old support-library class names inside their class files, and runs aapt to
 * produce R.java sources and a resource APK. main drives every step: it parses key=value arguments
 * and builds a signature of all inputs, returning early when it matches the stored one. Otherwise
 * it wipes the work and R folders, unpacks each AAR through unpackAar, unzip, extract and jetify,
 * then builds and runs the aapt command and, in extend mode, writeLibraryRs. The static counter
 * jetified is bumped by unzip and printed by main. The stamp file is written last, so a failed run
 * leaves no matching signature and the next build redoes everything.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven at generate-sources with the JDK's source launcher (java AarAapt.java ...).
 *
 * <ol>
 *   <li>Reads the AAR lists that maven-dependency-plugin:build-classpath wrote (in dependency order).
 *   <li>Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-scope AARs into
 *       target/test-classes), and its res/, assets/ and AndroidManifest.xml into target/aar/NN-name/.
 *   <li>Runs aapt package: the app's res/ first (aapt gives the leftmost -S precedence), then each
 *       AAR's res/ in dependency order; then gives every AAR package an R class (AAR classes.jar
 *       files hold none), see libraryR below.
 *       (AAR classes.jar files hold no R); writes R.java files and the resource APK.
 * </ol>
 *
 * Arguments are key=value pairs, see {@link #main}. Skips all work when no input changed, so that
 * R.java keeps its timestamp and javac does not recompile everything on each build.
 */
public class AarAapt {
  /**
   * Matches an opening <id tag followed by whitespace and captures that whitespace, so unpackAar
   * can swap the tag name and keep the separator; <id> and <identifier are not matched.
   */
  private static final Pattern ID_TAG = Pattern.compile("<id(\\s)");
  /**
   * Captures the quoted value of a package attribute preceded by whitespace; callers use only the
   * first match.
   */
  private static final Pattern PACKAGE = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"");

  /**
   * Required keys are compileAars, allAars, workDir, classes, testClasses, manifest, res, assets,
   * framework, rDir and apk; optional ones are aapt (the command, default aapt), libraryR (extend
   * or copy) and extraR (comma-separated packages). A missing required key throws from req.
   */
  public static void main(String[] args) throws Exception {
    Map<String, String> a = new LinkedHashMap<>();
    for (String arg : args) {
      // Splits at the first = only, so a value may contain = itself: path=a=b gives key path and
      // value a=b.
      int eq = arg.indexOf('=');
      if (eq < 0) throw new IllegalArgumentException("expected key=value, got " + arg);
      a.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    Path compileList = Paths.get(req(a, "compileAars"));  // build-classpath output, compile scope
    Path allList = Paths.get(req(a, "allAars"));          // build-classpath output, test scope (all)
    Path work = Paths.get(req(a, "workDir"));
    Path classes = Paths.get(req(a, "classes"));
    Path testClasses = Paths.get(req(a, "testClasses"));
    Path manifest = Paths.get(req(a, "manifest"));
    Path appRes = Paths.get(req(a, "res"));
    Path appAssets = Paths.get(req(a, "assets"));
    Path framework = Paths.get(req(a, "framework"));
    Path rDir = Paths.get(req(a, "rDir"));
    Path apk = Paths.get(req(a, "apk"));
    String aapt = a.getOrDefault("aapt", "aapt");

    // Checked before anything is deleted or written, so a missing framework leaves earlier outputs
    // untouched.
    if (!Files.isRegularFile(framework)) {
      fail("missing " + framework + ": apt-get install aapt android-framework-res");
    }
    List<Path> compileAars = readList(compileList);
    // Test AARs are the full list minus the compile ones, so an AAR in both lists is unpacked
    // once, into classes.
    List<Path> testAars = new ArrayList<>(readList(allList));
    testAars.removeAll(compileAars);

    // --- up-to-date check -------------------------------------------------------------------
    StringBuilder sig = new StringBuilder("v5 " + a.getOrDefault("libraryR", "extend") + " " + a.get("extraR") + "\n");
    // Each line is path, size and modified time, or - when not a regular file; the C/T prefix
    // makes moving an AAR between scopes change the signature.
    for (Path p : compileAars) sig.append("C ").append(stamp(p)).append('\n');
    for (Path p : testAars) sig.append("T ").append(stamp(p)).append('\n');
    sig.append(stamp(manifest)).append('\n').append(stamp(framework)).append('\n');
    for (Path dir : List.of(appRes, appAssets)) {
      if (Files.isDirectory(dir)) {
        try (Stream<Path> s = Files.walk(dir)) {
          // Sorting makes the walk order stable, so an unchanged tree always gives the same text;
          // directories stamp as -, while added or removed files change it through their own
          // lines.
          for (Path p : s.sorted().collect(Collectors.toList())) sig.append(stamp(p)).append('\n');
        }
      }
    }
    Path stampFile = work.resolve("inputs.txt");
    Path classesMarker = classes.resolve(".aar-classes");
    Path testClassesMarker = testClasses.resolve(".aar-classes");
    // Every output must exist as well as the signature matching: deleting the APK, the R folder or
    // either marker forces a full run even with unchanged inputs.
    if (Files.isRegularFile(stampFile) && Files.isRegularFile(apk) && Files.isDirectory(rDir)
        && Files.isRegularFile(classesMarker) && Files.isRegularFile(testClassesMarker)
        && Files.readString(stampFile).equals(sig.toString())) {
      System.out.println("[AarAapt] AARs and resources unchanged, nothing to do");
      return;
    }

    // --- unpack ---------------------------------------------------------------------------
    deleteTree(work);
    // Clearing rDir drops R.java files of packages no longer present, which would otherwise still
    // be compiled.
    deleteTree(rDir);
    Files.createDirectories(work);
    Files.createDirectories(rDir);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);
    // toAbsolutePath keeps getParent non-null when apk is a bare file name.
    Files.createDirectories(apk.toAbsolutePath().getParent());

    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    // n numbers folders across both loops, so test folders continue the count: with 3 compile AARs
    // the first test AAR unpacks to test-03-name.
    int n = 0;
    for (Path aar : compileAars) {
      // The two-digit prefix keeps folders unique and in dependency order; the first AAR
      // foo-1.0.aar unpacks to work/00-foo-1.0.
      Path out = work.resolve(String.format("%02d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
      unpackAar(aar, out, classes);
      // Only compile AARs contribute res and assets, kept in dependency order for the -S and -A
      // flags.
      if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
      if (Files.isDirectory(out.resolve("assets"))) assetDirs.add(out.resolve("assets"));
      Path m = out.resolve("AndroidManifest.xml");
      if (Files.isRegularFile(m)) {
        Matcher mm = PACKAGE.matcher(Files.readString(m, StandardCharsets.UTF_8));
        // Each library package gets an R class later; the LinkedHashSet drops duplicates and keeps
        // first-seen order.
        if (mm.find()) packages.add(mm.group(1));
      }
    }
    for (Path aar : testAars) {
      // Test AARs go to testClasses; their resources are extracted but not passed to aapt.
      unpackAar(aar, work.resolve(String.format("test-%02d-%s", n++, aar.getFileName())), testClasses);
    }
    // The markers let the up-to-date check notice emptied class folders, since the signature alone
    // would still match.
    Files.writeString(classesMarker, "AAR classes unpacked by AarAapt\n");
    Files.writeString(testClassesMarker, "AAR classes unpacked by AarAapt\n");
    Matcher own = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
    // The app's own package is removed so it gets neither a second R nor an --extra-packages
    // entry.
    if (own.find()) packages.remove(own.group(1));
    // the app's own code also names its R under other packages (app.core.R, com.lib.R)
    for (String pkg : a.getOrDefault("extraR", "").split(",")) if (!pkg.isBlank()) packages.add(pkg.trim());

    // --- aapt -----------------------------------------------------------------------------
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString()));
    // The app's res comes first so its values take precedence over any AAR's.
    cmd.add("-S");
    cmd.add(appRes.toString());
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    // Assets are optional; a missing app assets folder is left out of the command.
    if (Files.isDirectory(appAssets)) {
      cmd.add("-A");
      cmd.add(appAssets.toString());
    }
    for (Path as : assetDirs) {
      cmd.add("-A");
      cmd.add(as.toString());
    }
    // libraryR=copy: aapt --extra-packages writes a full copy of R.java for every AAR package
    // (~1.4 MB each here, 50+ MB in all, ~20 s of javac). libraryR=extend (default): only the
    // app's R is generated; each AAR package gets an R whose nested classes extend the app's,
    // so library bytecode (getstatic androidx/appcompat/R$attr.x) resolves to the inherited field.
    boolean copyR = "copy".equals(a.getOrDefault("libraryR", "extend"));
    // --extra-packages takes a colon-joined list such as androidx.core:androidx.appcompat; it is
    // added only in copy mode and only when some package remains.
    if (copyR && !packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    // -m creates package folders under the -J folder, which is where writeLibraryRs finds the
    // app's R.java.
    cmd.addAll(List.of("-m", "-J", rDir.toString(), "-F", apk.toString()));
    System.out.println("[AarAapt] " + compileAars.size() + " AARs linked, " + testAars.size()
        + " test AARs on the test class path, " + jetified + " classes jetified");
    System.out.println("[AarAapt] " + String.join(" ", cmd));
    // Saved so the exact command can be rerun by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join("\n", cmd) + "\n");
    Process p;
    try {
      // inheritIO shows aapt's output in the build log; failing to start it (for example, aapt
      // missing from the path) ends the build.
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install aapt android-framework-res");
      // fail exits the JVM; the return keeps p definitely assigned below.
      return;
    }
    int rc = p.waitFor();
    if (rc != 0) fail("aapt failed with exit code " + rc);
    // find(0) resets the matcher and searches from the start, so group(1) is valid here; an app
    // manifest without a package gets no library R classes.
    if (!copyR && own.find(0)) writeLibraryRs(rDir, own.group(1), packages);
    // Written only after aapt succeeded, so an interrupted run is redone next time.
    Files.writeString(stampFile, sig.toString());
  }

  /**
   * Makes the app R's nested classes non-final, then writes for each library package an R whose
   * nested classes extend them with private constructors, so a field such as pkg.R$string.x is
   * found as the inherited app constant. The nested types come from the app's R alone.
   */
  private static void writeLibraryRs(Path rDir, String appPackage, Set<String> packages)
      throws IOException {
    Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String src = Files.readString(appR, StandardCharsets.UTF_8);
    // Depends on aapt writing nested classes exactly as public static final class Name {.
    Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
    List<String> types = new ArrayList<>();
    while (m.find()) types.add(m.group(1));
    // nested classes must not be final to be extended; their int fields stay constants
    Files.writeString(appR, m.replaceAll("public static class $1 {"), StandardCharsets.UTF_8);
    for (String pkg : packages) {
      StringBuilder sb = new StringBuilder();
      sb.append("/* Generated by AarAapt: every field is inherited from ").append(appPackage)
          .append(".R */\npackage ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types) {
        sb.append("  public static final class ").append(t).append(" extends ").append(appPackage)
            .append(".R.").append(t).append(" {\n    private ").append(t).append("() {}\n  }\n");
      }
      sb.append("}\n");
      Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
    }
  }

  private static void unpackAar(Path aar, Path out, Path classesDir) throws IOException {
    Files.createDirectories(out);
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
        ZipEntry entry = e.nextElement();
        String name = entry.getName();
        if (entry.isDirectory()) continue;
        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          Path jar = out.resolve(name.replace('/', '_'));
          try (InputStream in = zip.getInputStream(entry)) {
            Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING);
          }
          // META-INF is left out so the jars' manifests and signatures don't overwrite one another
          // in the class folder.
          unzip(jar, classesDir, n -> !n.startsWith("META-INF/"));
        } else if (name.startsWith("res/values") && name.endsWith(".xml")) {
          // aapt (v1) rejects the AAPT2 shorthand <id name="x"/> ("Found tag id where item is
          // expected"), which newer AARs (activity, lifecycle, savedstate) use: rewrite it.
          Path target = extract(zip, entry, out);
          String xml = Files.readString(target, StandardCharsets.UTF_8);
          // For example <id name="x"/> becomes <item type="id" name="x"/>, keeping the captured
          // whitespace, and </id> becomes </item>.
          String fixed = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1").replace("</id>", "</item>");
          // The file is rewritten only when something changed.
          if (!fixed.equals(xml)) Files.writeString(target, fixed, StandardCharsets.UTF_8);
        } else if (name.startsWith("res/") || name.startsWith("assets/")
            || name.equals("AndroidManifest.xml")) {
          extract(zip, entry, out);
        }
      }
    }
  }

  /**
   * Extracts entries that pass keep; each .class goes through jetify and is rewritten and counted
   * in jetified only when jetify returned a new array.
   */
  private static void unzip(Path zipPath, Path dest, java.util.function.Predicate<String> keep)
      throws IOException {
    try (ZipFile zip = new ZipFile(zipPath.toFile())) {
      for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
        ZipEntry entry = e.nextElement();
        if (entry.isDirectory() || !keep.test(entry.getName())) continue;
        Path target = extract(zip, entry, dest);
        if (entry.getName().endsWith(".class")) {
          byte[] in = Files.readAllBytes(target);
          byte[] out = jetify(in);
          // jetify returns the same array when nothing changed, so comparing references is enough.
          if (out != in) {
            Files.write(target, out);
            jetified++;
          }
        }
      }
    }
  }

  // ---- a tiny Jetifier: old support-library class names -> androidx, in the constant pool ----
  // Only what the AARs here need (material-calendarview 1.4.3); add rows as other old AARs need them.
  private static final String[][] JETIFIER_MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
    {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
    {"android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    // ahbottomnavigation 2.2.0
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/design/widget/FloatingActionButton", "com/google/android/material/floatingactionbutton/FloatingActionButton"},
    {"android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar"},
    {"android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout"},
    {"android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"},
    {"android/support/v4/view/ViewPropertyAnimatorCompat", "androidx/core/view/ViewPropertyAnimatorCompat"},
    {"android/support/v4/view/ViewPropertyAnimatorUpdateListener", "androidx/core/view/ViewPropertyAnimatorUpdateListener"},
    {"android/support/v4/view/WindowInsetsCompat", "androidx/core/view/WindowInsetsCompat"},
    {"android/support/v4/view/animation/LinearOutSlowInInterpolator", "androidx/interpolator/view/animation/LinearOutSlowInInterpolator"},
    {"android/support/v7/content/res/AppCompatResources", "androidx/appcompat/content/res/AppCompatResources"},
    {"android/support/v7/widget/PopupMenu", "androidx/appcompat/widget/PopupMenu"},
  };
  /**
   * Count of rewritten class files, kept across all unzip calls and printed by main.
   */
  static int jetified;

  /** Rewrites CONSTANT_Utf8 entries; everything after the constant pool refers to it by index. */
  static byte[] jetify(byte[] cls) {
    // ISO-8859-1 maps each byte to one char, so a class without the prefix bytes is returned
    // untouched without parsing.
    if (!new String(cls, StandardCharsets.ISO_8859_1).contains("android/support/")) return cls;
    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(cls);
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(cls.length + 256);
    java.io.DataOutputStream d = new java.io.DataOutputStream(out);
    try {
      d.writeInt(b.getInt());          // magic
      d.writeInt(b.getInt());          // minor, major
      // The pool count is one more than the number of entries, since indexes start at 1.
      int count = b.getShort() & 0xffff;
      d.writeShort(count);
      for (int i = 1; i < count; i++) {
        int tag = b.get() & 0xff;
        d.writeByte(tag);
        int len;
        switch (tag) {
          // Utf8 entry. ISO-8859-1 keeps bytes one-to-one, so other text passes through unchanged.
          // Prefixes ending in / are replaced anywhere; full class names are replaced only when
          // followed by $, ;, < or the end, so Landroid/support/v4/view/ViewPager; becomes
          // Landroidx/viewpager/widget/ViewPager; but a longer name that merely starts with
          // ViewPager is left alone.
          case 1: {
            int n = b.getShort() & 0xffff;
            byte[] s = new byte[n];
            b.get(s);
            String str = new String(s, StandardCharsets.ISO_8859_1);
            for (String[] m : JETIFIER_MAP) {
              if (m[0].endsWith("/")) {
                str = str.replace(m[0], m[1]);
              } else {
                str = str.replaceAll(Pattern.quote(m[0]) + "(?=[$;<]|$)", m[1]);
              }
            }
            byte[] ns = str.getBytes(StandardCharsets.ISO_8859_1);
            // The new length is written, so an entry may grow; the output stream grows as needed
            // beyond its initial 256 spare bytes.
            d.writeShort(ns.length);
            d.write(ns);
            continue;
          }
          // Fixed-size entries per the class file format: 4 bytes for Integer, Float, the refs,
          // NameAndType, Dynamic and InvokeDynamic; 8 for Long and Double, which also take two
          // pool slots, hence i++; 2 for Class, String, MethodType, Module and Package; 3 for
          // MethodHandle.
          case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: len = 4; break;
          case 5: case 6: len = 8; i++; break;
          case 7: case 8: case 16: case 19: case 20: len = 2; break;
          case 15: len = 3; break;
          // Past an unknown tag the rest of the pool cannot be located, so the class is rejected.
          default: throw new IllegalStateException("bad constant pool tag " + tag);
        }
        byte[] raw = new byte[len];
        b.get(raw);
        d.write(raw);
      }
      // Everything after the pool is copied byte for byte, since it refers to pool entries by
      // index and the rewrite keeps every index.
      d.write(cls, b.position(), cls.length - b.position());
      d.flush();
      byte[] result = out.toByteArray();
      // Returns the original array when the rewrite changed nothing (android/support/ present but
      // not in a mapped name), so unzip does not count it.
      return java.util.Arrays.equals(result, cls) ? cls : result;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Rejects entry names that normalize outside dest, such as ../x, and creates parent folders as
   * needed.
   */
  private static Path extract(ZipFile zip, ZipEntry entry, Path dest) throws IOException {
    Path target = dest.resolve(entry.getName()).normalize();
    if (!target.startsWith(dest.normalize())) throw new IOException("bad zip entry " + entry.getName());
    Files.createDirectories(target.getParent());
    try (InputStream in = zip.getInputStream(entry)) {
      Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
    }
    return target;
  }

  /**
   * A missing file or blank text gives an empty list; entries are split on the platform path
   * separator and trimmed, keeping their order.
   */
  private static List<Path> readList(Path file) throws IOException {
    if (!Files.isRegularFile(file)) return new ArrayList<>();
    String text = Files.readString(file).trim();
    List<Path> out = new ArrayList<>();
    if (text.isEmpty()) return out;
    for (String s : text.split(java.io.File.pathSeparator)) {
      if (!s.isBlank()) out.add(Paths.get(s.trim()));
    }
    return out;
  }

  /**
   * Gives path, size and modified millis for a regular file, otherwise path and -.
   */
  private static String stamp(Path p) {
    try {
      return p + " " + (Files.isRegularFile(p) ? Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis() : "-");
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Reverse order lists children before their parents, so each folder is empty when deleted.
   */
  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  private static String req(Map<String, String> a, String key) {
    String v = a.get(key);
    if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
    return v;
  }

  /**
   * Exits with status 1, which ends the build step.
   */
  private static void fail(String msg) {
    System.err.println("[AarAapt] " + msg);
    System.exit(1);
  }
}
