/*
 * Reads R.java-style sources into sorted maps of type, field name and value text, then works in
 * one of two modes chosen by the first argument. In "ids" mode it also scans res folders for the
 * names resources are written under and prints one aapt2 stable-ids line per R field, so each
 * field keeps its hand-kept number. In "check" mode it parses both R files the same way, compares
 * each hand-kept value with aapt's, and looks for one id given to two fields. Argument positions
 * are fixed, and a failed check ends the process with status 1.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Pins the app's resource ids to the values of the hand-kept R.java.
 *
 *   java build/PinIds.java ids   <R.java> <out> <package> <resDir>...   aapt2 --stable-ids lines for every R field
 *   java build/PinIds.java check <hand-kept R.java> <aapt's R.java>      fail unless every hand-kept value
 *                                                                     (ids, styleable arrays, indices) is
 *                                                                     what aapt produced, and ids are unique
 */
public class PinIds {
    /**
     * Only a line holding "static final class" changes the current type; group 1 becomes the key
     * for every field that follows until the next such line.
     */
    static final Pattern CLASS = Pattern.compile("static final class (\\w+)");
    /**
     * Group 1 is "[]" for an array field, group 2 the field name and group 3 the value text up to
     * the first semicolon. A single space is allowed on each side of "=", so "int app_name =
     * 0x7f0f001b;" gives app_name and "0x7f0f001b".
     */
    static final Pattern FIELD = Pattern.compile("static (?:final )?int(\\[\\])? (\\w+) ?= ?([^;]+);");

    /** type -> field -> value text */
    static Map<String, Map<String, String>> parseR(Path r) throws IOException {
        Map<String, Map<String, String>> out = new TreeMap<>();
        String type = null;
        String text = Files.readString(r, StandardCharsets.UTF_8);
        // join multi-line array initialisers
        text = Pattern.compile("=\\s*\\{([^}]*)\\}").matcher(text).replaceAll(m -> "= {" + m.group(1).replaceAll("\\s+", " ").trim() + "}");
        // The join just above leaves each array initialiser on one line, so FIELD's "[^;]+" can
        // take the whole "{ ... }" from a single line of this split.
        for (String line : text.split("\n")) {
            Matcher c = CLASS.matcher(line);
            // putIfAbsent merges a type that is declared twice into one map; a field name seen
            // again later overwrites the earlier value.
            if (c.find()) { type = c.group(1); out.putIfAbsent(type, new TreeMap<>()); continue; }
            Matcher f = FIELD.matcher(line);
            // The value is kept as text, with no check of its form; the "ids" and "check" modes
            // read it in different ways.
            if (f.find() && type != null) out.get(type).put(f.group(2), f.group(3).trim());
        }
        return out;
    }

    /**
     * Group 1 is the tag, group 2 the name attribute and group 3 the rest of the tag. A tag name
     * must be followed by whitespace, so an element with no attributes never matches.
     */
    static final Pattern NAME = Pattern.compile("<(\\w[\\w-]*)\\s[^>]*?name=\"([^\"]+)\"([^>]*)>");
    /**
     * Takes the name from every "@+id/" declaration in an XML file; dots are kept, as R field
     * names need them turned into underscores.
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([\\w.]+)");
    static final Pattern TYPE_ATTR = Pattern.compile("type=\"(\\w+)\"");
    static final Map<String, String> VALUE_TAG = Map.ofEntries(
            Map.entry("string", "string"), Map.entry("color", "color"), Map.entry("dimen", "dimen"),
            Map.entry("style", "style"), Map.entry("attr", "attr"), Map.entry("integer", "integer"),
            Map.entry("bool", "bool"), Map.entry("array", "array"), Map.entry("string-array", "array"),
            Map.entry("integer-array", "array"), Map.entry("plurals", "plurals"), Map.entry("fraction", "fraction"),
            Map.entry("drawable", "drawable"));

    /** type -> set of resource names (as written in res, dots kept) defined in the res dirs */
    static Map<String, Set<String>> defined(List<Path> resDirs) throws IOException {
        // Sets drop repeats, so a name defined in both values and values-night is listed once.
        Map<String, Set<String>> d = new HashMap<>();
        for (Path res : resDirs) {
            // A path that is not a folder is skipped with no message.
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    // Only the file's own parent folder counts: "drawable-xxhdpi" gives "drawable"
                    // and "values-night" gives "values".
                    String dir = p.getParent().getFileName().toString();
                    String type = dir.split("-")[0];
                    String file = p.getFileName().toString();
                    boolean xml = file.endsWith(".xml");
                    // ISO-8859-1 maps every byte to one char, so reading can't fail on any byte
                    // sequence while ASCII tag and attribute names still match. A file that is not
                    // XML, such as a PNG, gives "" and adds only its file name.
                    String text = xml ? Files.readString(p, StandardCharsets.ISO_8859_1) : "";
                    if (type.equals("values")) {
                        // public.xml is left out of the search for value definitions.
                        if (file.equals("public.xml")) continue;
                        Matcher m = NAME.matcher(text);
                        while (m.find()) {
                            String tag = m.group(1), name = m.group(2);
                            String t = VALUE_TAG.get(tag);
                            // An item takes its type from its own type attribute, so <item
                            // type="id" name="x"/> adds x under "id". An item without one, such as
                            // a style entry, gets null and is skipped.
                            if (tag.equals("item")) {
                                Matcher tm = TYPE_ATTR.matcher(m.group(0));
                                t = tm.find() ? tm.group(1) : null;
                            }
                            // A name beginning "android:" is skipped because it names a framework
                            // attribute used inside the app's resource, not a resource the app
                            // defines.
                            if (t != null && !name.startsWith("android:")) d.computeIfAbsent(t, k -> new HashSet<>()).add(name);
                        }
                    } else {
                        // The name ends at the first dot, so "ic_bg.9.png" gives "ic_bg" and
                        // "main.xml" gives "main".
                        String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                        d.computeIfAbsent(type, k -> new HashSet<>()).add(name);
                    }
                    // Every XML file is searched for "@+id/" declarations, in values and layouts
                    // alike, and these ids are kept alongside the file's other definitions.
                    if (xml) {
                        Matcher m = PLUS_ID.matcher(text);
                        while (m.find()) d.computeIfAbsent("id", k -> new HashSet<>()).add(m.group(1));
                    }
                }
            }
        }
        return d;
    }

    public static void main(String[] a) throws IOException {
        // Only a[0] picks the mode, and a mode other than the two named throws with that word as
        // the message.
        if (a[0].equals("ids")) ids(a); else if (a[0].equals("check")) check(a); else throw new IllegalArgumentException(a[0]);
    }

    /** ids <R.java> <out stable-ids file> <package> <resDir>...: aapt2 --stable-ids lines for every R field
     *  (styles: the name as written in res when found, so dots and underscores come out right) */
    static void ids(String[] a) throws IOException {
        Map<String, Map<String, String>> r = parseR(Path.of(a[1]));
        String pkg = a[3];
        // Every argument from the fifth onward is a res folder. With none, def is empty and every
        // field is counted as not defined.
        List<Path> dirs = Arrays.stream(a).skip(4).map(Path::of).collect(Collectors.toList());
        Map<String, Set<String>> def = defined(dirs);
        StringBuilder sb = new StringBuilder();
        int found = 0, notFound = 0;
        for (var e : r.entrySet()) {
            String type = e.getKey();
            // Styleable arrays and their indices are not resource ids, so no stable-ids line is
            // written for them.
            if (type.equals("styleable")) continue;
            Map<String, String> byField = new HashMap<>();
            // Builds the reverse of aapt's name mangling: "Theme.App" is stored under field name
            // "Theme_App". If two res names map to the same field name, the last one in the set's
            // iteration order wins.
            for (String n : def.getOrDefault(type, Set.of())) byField.put(n.replace('.', '_').replace(':', '_'), n);
            for (var f : e.getValue().entrySet()) {
                String name = byField.get(f.getKey());
                // A field with no matching res name keeps its R field name, so its number is still
                // pinned for a resource that may be added later.
                if (name == null) { notFound++; name = f.getKey(); } else found++;
                // parseLong reads the value as decimal, so the hand-kept R.java must hold decimal
                // text. For example, 2131689499 for string app_name in package p prints
                // "p:string/app_name = 0x7f0f001b".
                sb.append(String.format("%s:%s/%s = 0x%08x%n", pkg, type, name, Long.parseLong(f.getValue())));
            }
        }
        Path out = Path.of(a[2]);
        // Creates out's parent folder first, so the file can be written into a build folder that
        // does not exist yet.
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
        System.out.println("PinIds: " + (found + notFound) + " stable ids (" + found + " defined in res now, " + notFound + " not yet: their ids are reserved)");
    }

    static void check(String[] a) throws IOException {
        Map<String, Map<String, String>> hand = parseR(Path.of(a[1]));
        // Both files go through parseR, so values from either side reach the comparison in the
        // same text form.
        Map<String, Map<String, String>> gen = parseR(Path.of(a[2]));
        int ok = 0, absent = 0; List<String> bad = new ArrayList<>();
        for (var e : hand.entrySet()) {
            // A type missing from aapt's table makes every one of its hand-kept fields count as
            // absent.
            Map<String, String> g = gen.getOrDefault(e.getKey(), Map.of());
            for (var f : e.getValue().entrySet()) {
                String gv = g.get(f.getKey());
                // A field aapt did not produce is only counted; it does not fail the check.
                if (gv == null) { absent++; continue; }
                // Dropping all whitespace makes "{ 1, 2 }" and "{1,2}" compare equal.
                String hv = f.getValue().replaceAll("\\s+", ""), gvn = gv.replaceAll("\\s+", "");
                // Ids are compared as decimal, so hand "0x7f010001" equals aapt "2130771969".
                // Styleable index fields are compared as plain text, and styleable arrays are
                // normalised element by element.
                if (!e.getKey().equals("styleable")) { hv = normInt(hv); gvn = normInt(gvn); }
                else if (hv.startsWith("{")) { hv = normArr(hv); gvn = normArr(gvn); }
                // A difference is reported with both values as originally written, not in their
                // normalised forms.
                if (hv.equals(gvn)) ok++; else bad.add(e.getKey() + "." + f.getKey() + " hand=" + f.getValue() + " aapt=" + gv);
            }
        }
        // uniqueness of ids in aapt's table
        Map<String, String> seen = new HashMap<>(); List<String> dup = new ArrayList<>();
        for (var e : gen.entrySet()) {
            // Styleable entries are skipped, because their index values such as 0 and 1 repeat
            // across styleables.
            if (e.getKey().equals("styleable")) continue;
            for (var f : e.getValue().entrySet()) {
                // Normalising first makes the hex and decimal forms of one id collide. put returns
                // the field that held the id before, so each extra owner of an id adds one line.
                String prev = seen.put(normInt(f.getValue()), e.getKey() + "." + f.getKey());
                if (prev != null) dup.add(prev + " and " + e.getKey() + "." + f.getKey() + " = " + f.getValue());
            }
        }
        System.out.println("PinIds check: " + ok + " equal, " + absent + " not in aapt's table, " + bad.size() + " different, " + dup.size() + " duplicate ids");
        // At most 20 lines of each kind are printed, but the counts above are complete.
        bad.stream().limit(20).forEach(x -> System.out.println("  DIFF " + x));
        dup.stream().limit(20).forEach(x -> System.out.println("  DUP " + x));
        // Only a difference or a duplicate id ends with status 1, which stops a build that runs
        // the check; absent fields alone still pass.
        if (!bad.isEmpty() || !dup.isEmpty()) System.exit(1);
    }

    /**
     * Only a lower-case "0x" prefix is converted, "0x1f" giving "31"; any other text, including a
     * decimal value, is returned as it is.
     */
    static String normInt(String v) { return v.startsWith("0x") ? String.valueOf(Long.parseLong(v.substring(2), 16)) : v; }
    static String normArr(String v) {
        // "{0x7f010001,0x7f010002}" becomes "2130771969,2130771970". "{}" splits into one empty
        // string, which the filter removes, leaving "".
        return Arrays.stream(v.replaceAll("[{}]", "").split(",")).filter(s -> !s.isEmpty()).map(PinIds::normInt).collect(Collectors.joining(","));
    }
}
