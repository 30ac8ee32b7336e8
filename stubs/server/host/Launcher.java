// Stands in for the device's launcher and activity manager: starts the app in Robolectric, its host here.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlano.autumntale.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The start: runs the server stand-in, launches the manifest's launcher activity, lets the main looper and
 * the clock run as a device would, and prints which activity shows and its visible text. With the answer
 * {@code -Danswer=agree} (or {@code disagree}) it taps that button of the agreement dialog for the user and
 * goes on until MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** The activity on top. */
    private Activity top;

    @Test
    public void start() throws Exception {
        launch();
        print();
        String answer = System.getProperty("answer", "");
        if (!answer.isEmpty()) {
            System.out.println("[launcher] tap: " + answer);
            answer(answer);
            print();
        }
    }

    /** Runs the server stand-in unless a server is set, then starts the launcher activity and lets it run 3 s. */
    public void launch() throws Exception {
        if (System.getProperty("autumntale.server") == null) {
            System.setProperty("autumntale.server", new StubServer().start(0));
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(launch);
        run(Duration.ofSeconds(3));
    }

    /** Taps the agreement dialog's button for the answer (agree or disagree), then runs until MainActivity shows or the app closes. */
    public void answer(String answer) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.findViewById("agree".equals(answer) ? R.id.tv_agree : R.id.tv_no_agree).performClick();
        for (int i = 0; i < 20 && !top.getClass().getSimpleName().equals("MainActivity") && !top.isFinishing(); i++) {
            run(Duration.ofSeconds(1));
        }
    }

    /** The activity on top. */
    public Activity top() {
        return top;
    }

    /** Starts the activity the intent names, as the activity manager would, and returns it. */
    @SuppressWarnings("unchecked")
    public Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Unlike the activity manager, which pauses and stops the activity below a new one, this
        // leaves the previous top resumed and only replaces the reference to it.
        top = Robolectric.buildActivity(c, intent).setup().get();
        return top;
    }

    /** Lets the main looper and the clock run for the given time, starting each activity the app starts. */
    public void run(Duration time) throws Exception {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents without a component are dropped here, while the activity manager
            // would resolve them to a matching activity.
            if (next != null && next.getComponent() != null) {
                show(next);
            }
        }
    }

    /** Prints the top activity, the dialog over it and their visible text. */
    private void print() {
        System.out.println("[launcher] activity: " + top.getClass().getName() + (top.isFinishing() ? " (finished)" : ""));
        System.out.println("[launcher] text: " + texts(top.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[launcher] dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    /** The text of every shown TextView below the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
