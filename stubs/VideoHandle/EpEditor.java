// Stand-in for EpMedia's EpEditor (package VideoHandle): audio/video editing, with the work handed to the ffmpeg program on the PATH.
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 音视频处理：由系统中的 ffmpeg 程序完成，结果报给 OnEditorListener。
 */
public class EpEditor {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):([\\d.]+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):([\\d.]+)");

    /**
     * 输出格式，附带 ffmpeg 的对应参数。
     */
    public enum Format {
        /** Audio only, MP3. */
        MP3("-vn", "-f", "mp3");

        private final String[] args;

        Format(String... args) {
            this.args = args;
        }
    }

    private EpEditor() {
    }

    /**
     * Writes the audio track of inputPath to outputPath in format, on a background thread.
     */
    public static void demuxer(String inputPath, String outputPath, Format format, final OnEditorListener listener) {
        final List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-i", inputPath));
        command.addAll(Arrays.asList(format.args));
        command.add(outputPath);
        final File output = new File(outputPath);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (runFfmpeg(command, listener) && output.length() > 0) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }, "EpEditor");
        worker.setDaemon(true);
        worker.start();
    }

    /** Runs ffmpeg, reporting progress from its log; true when it exits with 0. */
    private static boolean runFfmpeg(List<String> command, OnEditorListener listener) {
        try {
            // Needs an ffmpeg program on the PATH, started as a separate process. EpMedia's
            // EpEditor runs its own bundled ffmpeg inside the app instead.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            double duration = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher d = DURATION.matcher(line);
                if (duration == 0 && d.find()) {
                    duration = seconds(d);
                }
                Matcher t = TIME.matcher(line);
                if (duration > 0 && t.find()) {
                    listener.onProgress((float) Math.min(1, seconds(t) / duration));
                }
            }
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Seconds in an h:m:s match. */
    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
