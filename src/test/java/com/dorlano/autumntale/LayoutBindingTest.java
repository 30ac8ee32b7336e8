/*
 * Finds every binding class by listing the source folder, loads each one by name and calls its
 * static inflate through reflection. Whatever an inflate throws is collected rather than stopping
 * the loop, and the test fails once at the end with every failure, one per line. Layouts inflate
 * with the app theme, so theme attributes resolve as they do in the app.
 */
package com.dorlano.autumntale;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every hand-kept binding class inflates its layout and finds each view it binds, with the type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_SourceToText));
        // The path is relative to the working directory, so the test must run from the module
        // folder; elsewhere list returns null and the loop throws NullPointerException.
        File dir = new File("src/main/java/com/dorlano/autumntale/databinding");
        List<String> failures = new ArrayList<>();
        for (String name : dir.list()) {
            // "XBinding.java" becomes the class XBinding; a file with no class of that name ends
            // the test with ClassNotFoundException.
            Class<?> c = Class.forName("com.dorlano.autumntale.databinding." + name.replace(".java", ""));
            try {
                ViewBinding binding;
                try {
                    // Regular layouts get inflate(inflater, parent, attachToParent) with attach
                    // false; the parent only supplies layout params for the root.
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = (ViewBinding) m.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                } catch (NoSuchMethodException merge) {
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                assertNotNull(binding.getRoot());
            } catch (InvocationTargetException e) {
                // The binding's exception arrives wrapped; its cause is recorded with the class
                // name and the loop goes on to the next class.
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }
}
