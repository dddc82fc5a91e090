/*
 * Resolves the launcher activity from the package manager's launch intent for the app's own
 * package and builds it with Robolectric. It checks that the login form and its four controls are
 * on screen after three seconds of main-looper time. It then prints the shown view tree from the
 * window's decor view down, indented two more spaces per level.
 */
package dlee.vn.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dlee.vn.client.base.service.DleeShopApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Starts the app as Android does: the manifest's application, then its launcher activity. Also the
 * README's start command: it prints what the screen shows.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void startsOnTheLoginForm() throws Exception {
        assertTrue(app() instanceof DleeShopApplication);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View form = activity.findViewById(R.id.loginForm);
        // Idling three seconds of virtual time lets the start-up work the screen posted run out;
        // the form's visibility is checked only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, form.getVisibility());
        assertTrue(activity.findViewById(R.id.edUserName).isShown());
        assertTrue(activity.findViewById(R.id.edPassword).isShown());
        assertTrue(activity.findViewById(R.id.btnLogin).isShown());
        assertTrue(activity.findViewById(R.id.tvRegsiter).isShown());
        System.out.println("Screen of " + launcher.getName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * A hidden view is skipped with its whole subtree, since isShown is false under a hidden
     * parent. EditText is tested before TextView because it is a subclass, so an edit field prints
     * its hint in brackets and other text views print their text in quotes.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String text = "";
        if (view instanceof EditText) {
            text = " [" + ((EditText) view).getHint() + "]";
        } else if (view instanceof TextView) {
            text = " \"" + ((TextView) view).getText() + "\"";
        }
        // A view without an id has View.NO_ID, -1, and gets no name.
        String id = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id that names no resource; that view is then printed without a name.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
