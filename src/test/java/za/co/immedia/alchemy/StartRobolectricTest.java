/*
 * Follows the app's own activity starts. Each intent is turned into its class and built with
 * Robolectric, and the main looper runs until the activity starts another one; that recorded
 * intent becomes the next screen. A screen that starts nothing gets one nudge, and the walk moves
 * on with whatever that produced. Pictures are painted with Java2D from each view's position,
 * background and text rather than by Android's renderer, so they show layout, not true pixels.
 */
package za.co.immedia.alchemy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;

import javax.imageio.ImageIO;

import standin.StandInServer;
import za.co.immedia.alchemy.ui.home.HomeActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part of booting the app. Robolectric creates App from the
 * manifest; this starts the stand-in server, launches the manifest's launcher activity and then
 * each activity the app starts, the way Android would, until the home screen is up. A screen that
 * waits for the user gets a tap on its Skip when it shows one (the sign-in screen), else the Back key. Each screen's picture (drawn from its laid-out views) and
 * view tree go to target/start/. Fails if the home screen does not come up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRobolectricTest {

    private static final File OUT = new File("target/start");

    @Test
    public void launcherGoesOnToTheHomeScreen() throws Exception {
        // Started before any activity so the launcher screens' requests are answered; the finally
        // stops it even when the walk throws.
        StandInServer.start("stubs/servers/sample-data.json");
        try {
            BoundServices.forThePlaybackBar();
            assertTrue("the home screen did not come up", start() instanceof HomeActivity);
        } finally {
            StandInServer.stop();
        }
    }

    private static Activity start() throws Exception {
        OUT.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        // The host's part: a phone has an Android id (the billboards are asked for with it); Robolectric's has none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Null when the package has no launcher activity; the loop then never runs and the test
        // fails.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Eight screens at most, so a chain that never reaches home ends with null instead of
        // running on.
        for (int screen = 1; screen <= 8 && intent != null; screen++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            Intent next = waitForNextActivity(activity);
            save(activity, screen);
            if (activity instanceof HomeActivity) return activity;
            if (next == null) {
                View skip = findSkip(activity.getWindow().getDecorView());
                // A click can finish this activity and start the next one. The second wait picks
                // up that start, and a null from it ends the walk.
                if (skip != null) skip.performClick();
                else activity.onBackPressed();
                next = waitForNextActivity(activity);
            }
            // Paused and stopped as when a new screen covers it. Only a finishing activity is
            // destroyed, so screens left on the back stack stay created.
            controller.pause().stop();
            if (activity.isFinishing()) controller.destroy();
            intent = next;
        }
        return null;
    }

    /**
     * Runs the main looper while the activity's background work finishes, up to 10 s, and returns
     * the activity it starts, if any.
     */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // 200 tries of 50 ms make the 10 s limit. Home starts nothing by itself, so for Home this
        // returns null after 21 tries, about 1 s of idling, rather than the full 10 s.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each start is seen only
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || activity instanceof HomeActivity && i >= 20) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void save(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // For example, screen 3 showing LoginActivity is saved as 03-LoginActivity.txt and
        // 03-LoginActivity.png.
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        // A view not yet laid out has size 0; the 1x1 floor keeps BufferedImage from rejecting a
        // zero size.
        BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        try (PrintWriter tree = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            draw(root, g, tree, "");
        }
        ImageIO.write(image, "png", new File(OUT, name + ".png"));
    }

    /**
     * Paints one visible view and its children (background colour, text, image frame) and writes
     * its line of the view tree.
     */
    private static void draw(View view, Graphics2D g, PrintWriter tree, String indent) {
        // A view that is invisible or gone is left out, with all its children, from both the
        // picture and the tree.
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String id = view.getId() != View.NO_ID && view.getResources() != null ? idName(view) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Writes one line per view, such as '  TextView #title [0,63 1080x120] "Home"': indent,
        // class, id name, window position, size and quoted text.
        tree.printf("%s%s%s [%d,%d %dx%d]%s%n", indent, view.getClass().getSimpleName(), id, at[0], at[1],
                view.getWidth(), view.getHeight(), text.isEmpty() ? "" : " \"" + text + "\"");
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            // The colour keeps its alpha, and children paint after their parent, so a translucent
            // child blends over the parent's colour.
            g.setColor(new Color(((ColorDrawable) background).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        g.setColor(Color.LIGHT_GRAY);
        if (view instanceof ImageView) {
            // Images are not decoded; an ImageView shows as a grey frame crossed by one diagonal.
            g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
            g.drawLine(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        }
        if (!text.isEmpty()) {
            g.setColor(new Color(((TextView) view).getCurrentTextColor(), true));
            g.drawString(text, at[0] + view.getPaddingLeft(), at[1] + view.getHeight() / 2 + 5);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                draw(((ViewGroup) view).getChildAt(i), g, tree, indent + "  ");
            }
        }
    }

    /**
     * Depth-first in child order, returns the first visible view that has a click listener and an
     * id name containing "skip". Children of a hidden view are never searched.
     */
    private static View findSkip(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.hasOnClickListeners() && idName(view).contains("skip")) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View skip = findSkip(((ViewGroup) view).getChildAt(i));
                if (skip != null) return skip;
            }
        }
        return null;
    }

    /**
     * getResourceEntryName throws for a view with no id or with an id missing from the resources.
     * That case gives "", which carries no name and never contains "skip".
     */
    private static String idName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
