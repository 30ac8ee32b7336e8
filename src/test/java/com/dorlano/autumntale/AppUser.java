/*
 * Test helper that drives the app as a person would. start runs a StubServer, puts its address in
 * the autumntale.server system property and takes the launcher through the agreement; login fills
 * the phone-code screen and lets the launcher's clock run between steps; stop undoes start. One
 * instance serves one test, and stop must run after each test so the next one inherits neither the
 * address nor a running server.
 */
package com.dorlano.autumntale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import host.Launcher;
import server.StubServer;

/** A user of the app in a test: the server stand-in, the launcher, and a login through the app's own screen. */
public class AppUser {

    /**
     * Both are created with the user, but the server only listens once start runs.
     */
    public final StubServer server = new StubServer();
    public final Launcher launcher = new Launcher();

    /** Starts the stand-in, points the app at it and starts the app, agreeing to the agreement. */
    public AppUser start() throws Exception {
        // start(0) returns the address the app is pointed at; the property has to be set before
        // launch, because the first requests of the start go there.
        System.setProperty("autumntale.server", server.start(0));
        launcher.launch();
        launcher.answer("agree");
        return this;
    }

    /** Logs in on the phone-code screen: the number, the code the stand-in sent, the agreement box, the button. */
    public void login(String mobile) throws Exception {
        Activity login = launcher.show(new Intent(RuntimeEnvironment.getApplication(), PhoneVerifyCodeLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_get_verification_code).performClick();
        // One second for the code request to reach the server, so that lastCode finds the code.
        launcher.run(Duration.ofSeconds(1));
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.lastCode(mobile));
        login.findViewById(R.id.image_sel).performClick();
        // ButterKnife drops a second click until the main looper has run once
        launcher.run(Duration.ofMillis(100));
        login.findViewById(R.id.btn_login).performClick();
        // Two seconds for the login reply and the screens that follow it.
        launcher.run(Duration.ofSeconds(2));
    }

    /** Lets the main looper run its last posts (ButterKnife takes clicks again after them), stops the stand-in and the setting. */
    public void stop() {
        // Idling first lets work still posted on the main looper run while the server is up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Cleared so that a later test in the same JVM doesn't see this address.
        System.clearProperty("autumntale.server");
    }

    /** Taps the view; the main looper then runs once, as it does between two taps of a user. */
    public static void tap(View view) {
        view.performClick();
        // idle runs only what is due now, without moving the clock; timed posts wait for
        // launcher.run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
