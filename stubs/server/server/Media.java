// Stand-in for the media work of the app's backend and Tencent's ASR/OCR: hands it to Debian's ffmpeg, pocketsphinx and tesseract.
package server;

import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Speech, image, document and web page work of the server stand-in, each done by a Debian tool
 * or the JDK.
 */
final class Media {
    private static final Pattern URL_IN_TEXT = Pattern.compile("https?://[^\\s\"'<>，。！？]+");
    private static final Pattern TAG = Pattern.compile("<(video|audio|source|img|meta)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

    private Media() {
    }

    /**
     * A fetched resource: its bytes, content type and final URL.
     */
    static final class Fetched {
        byte[] body;
        String type;
        String url;
    }

    /**
     * What a web page holds: its video and cover URLs ("" for none), image URLs and text.
     */
    static final class Page {
        String video = "";
        String cover = "";
        List<String> images = new ArrayList<>();
        String text = "";
    }

    /**
     * A recognised text and the audio's length in seconds.
     */
    static final class Speech {
        String text;
        double seconds;
    }

    /**
     * The first http(s) URL in text, or null.
     */
    static String firstUrl(String text) {
        Matcher m = URL_IN_TEXT.matcher(text == null ? "" : text);
        return m.find() ? m.group() : null;
    }

    /**
     * GETs url, following redirects.
     */
    static Fetched fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setInstanceFollowRedirects(true);
        if (c.getResponseCode() != 200) {
            throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
        }
        Fetched f = new Fetched();
        try (InputStream in = c.getInputStream()) {
            f.body = in.readAllBytes();
        }
        f.type = c.getContentType() == null ? "" : c.getContentType();
        f.url = c.getURL().toString();
        return f;
    }

    /**
     * The video, cover, images and text of the resource at url: a page is read for them, a video
     * or image URL stands for itself.
     */
    static Page page(String url) throws IOException {
        return page(fetch(url));
    }

    /**
     * The video, cover, images and text of a fetched resource.
     */
    private static Page page(Fetched f) throws IOException {
        Page p = new Page();
        if (f.type.startsWith("video/") || f.type.startsWith("audio/")) {
            p.video = f.url;
            return p;
        }
        if (f.type.startsWith("image/")) {
            p.images.add(f.url);
            return p;
        }
        String html = new String(f.body, StandardCharsets.UTF_8);
        Matcher m = TAG.matcher(html);
        while (m.find()) {
            String tag = m.group(1).toLowerCase();
            Map<String, String> a = attrs(m.group(2));
            if (tag.equals("img") && a.containsKey("src")) {
                String src = resolve(f.url, a.get("src"));
                if (!p.images.contains(src)) {
                    p.images.add(src);
                }
            } else if (tag.equals("meta")) {
                String prop = a.getOrDefault("property", a.getOrDefault("name", ""));
                if (prop.equals("og:video") && p.video.isEmpty()) {
                    p.video = resolve(f.url, a.getOrDefault("content", ""));
                } else if (prop.equals("og:image") && p.cover.isEmpty()) {
                    p.cover = resolve(f.url, a.getOrDefault("content", ""));
                }
            } else {
                if (a.containsKey("src") && p.video.isEmpty()) {
                    p.video = resolve(f.url, a.get("src"));
                }
                if (a.containsKey("poster")) {
                    p.cover = resolve(f.url, a.get("poster"));
                }
            }
        }
        String body = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", " ").replaceAll("<[^>]*>", " ");
        p.text = unescape(body).replaceAll("\\s+", " ").trim();
        if (p.text.isEmpty()) {
            Matcher t = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
            p.text = t.find() ? unescape(t.group(1)).trim() : "";
        }
        return p;
    }

    /**
     * The audio or video bytes behind url: the URL itself when it is media, else the video or
     * audio of the page there.
     */
    static byte[] mediaAt(String url) throws IOException {
        Fetched f = fetch(url);
        if (f.type.startsWith("video/") || f.type.startsWith("audio/") || f.type.startsWith("application/octet-stream")) {
            return f.body;
        }
        Page p = page(f);
        if (p.video.isEmpty()) {
            throw new IOException("链接中没有音视频");
        }
        return fetch(p.video).body;
    }

    /**
     * English speech in any format ffmpeg reads, recognised by pocketsphinx (en-us model) after
     * conversion to 16 kHz mono WAV.
     */
    static Speech transcribe(byte[] media) throws IOException {
        // Only English is recognised here, with pocketsphinx's en-us model, unlike Tencent's ASR,
        // which recognises Mandarin Chinese among other languages.
        Path dir = Files.createTempDirectory("stub-asr");
        try {
            Path in = Files.write(dir.resolve("in"), media);
            Path wav = dir.resolve("in.wav");
            run("ffmpeg", "-y", "-loglevel", "error", "-i", in.toString(), "-ar", "16000", "-ac", "1",
                    "-c:a", "pcm_s16le", wav.toString());
            String out = Files.exists(Paths.get("/usr/bin/pocketsphinx_continuous"))
                    ? run("pocketsphinx_continuous", "-infile", wav.toString(), "-logfn", "/dev/null")
                    : run("pocketsphinx", "single", wav.toString());
            StringBuilder text = new StringBuilder();
            for (String line : out.split("\n")) {
                String part = line.startsWith("{")
                        ? JsonParser.parseString(line).getAsJsonObject().get("t").getAsString() : line.trim();
                if (!part.isEmpty()) {
                    text.append(text.length() > 0 ? " " : "").append(part);
                }
            }
            Speech s = new Speech();
            s.text = text.toString();
            s.seconds = Math.max(0, Files.size(wav) - 44) / 32000.0;
            return s;
        } finally {
            deleteTree(dir);
        }
    }

    /**
     * The text lines tesseract (chi_sim+eng) finds in an image.
     */
    static List<String> ocr(byte[] image) throws IOException {
        // Only the text of each line is returned here, while Tencent's general OCR also gives each
        // line's confidence and position.
        Path dir = Files.createTempDirectory("stub-ocr");
        try {
            Path img = Files.write(dir.resolve("image"), image);
            List<String> lines = new ArrayList<>();
            for (String line : run("tesseract", img.toString(), "stdout", "-l", "chi_sim+eng").split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            return lines;
        } finally {
            deleteTree(dir);
        }
    }

    /**
     * The paragraphs of a .docx file, one a line, from its word/document.xml.
     */
    static String docxText(byte[] docx) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("word/document.xml")) {
                    String xml = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                    String text = xml.replaceAll("</w:p>", "\n").replaceAll("<w:tab/>", "\t")
                            .replaceAll("<w:br/>", "\n").replaceAll("<[^>]*>", "");
                    return unescape(text).trim();
                }
            }
        }
        throw new IOException("不是 docx 文档");
    }

    /**
     * Runs a command, returning its standard output; fails on a non-zero exit.
     */
    private static String run(String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
            if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0) {
                p.destroy();
                throw new IOException(cmd[0] + " failed");
            }
        } catch (InterruptedException e) {
            p.destroy();
            throw new IOException(e);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * The attributes of one tag, names in lower case.
     */
    private static Map<String, String> attrs(String s) {
        Map<String, String> a = new LinkedHashMap<>();
        Matcher m = ATTR.matcher(s);
        while (m.find()) {
            String v = m.group(2);
            if (v.startsWith("\"") || v.startsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            a.put(m.group(1).toLowerCase(), unescape(v));
        }
        return a;
    }

    /**
     * ref made absolute against the page at base.
     */
    private static String resolve(String base, String ref) throws IOException {
        return new URL(new URL(base), ref).toString();
    }

    /**
     * Replaces the common HTML/XML entities.
     */
    private static String unescape(String s) {
        return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * Deletes a temp folder with its files.
     */
    private static void deleteTree(Path dir) throws IOException {
        try (var files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.deleteIfExists(f);
            }
        }
        Files.deleteIfExists(dir);
    }
}
