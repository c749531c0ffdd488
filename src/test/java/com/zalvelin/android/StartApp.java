package com.zalvelin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, not a test: the README's start command runs it with
 * {@code -Dtest=StartApp}. The application comes from the manifest (VyngApplication), then the
 * launcher activity, MainActivity, starts; the texts of its screen are printed and the screen is
 * saved as target/start-screen.png (with {@code -Drobolectric.graphicsMode=NATIVE} where
 * Robolectric's native graphics run, x86-64; elsewhere the picture holds only the backgrounds);
 * then the debug panel that MainActivity created is opened and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted main-thread work runs before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName()
                + (activity.getTopController() != null ? " showing " + activity.getTopController().getClass().getSimpleName() : ""));
        printTexts(screen, "  ");

        // An unlaid-out decor view reports 0 × 0, and createBitmap rejects sizes of zero, so 1080
        // × 1920 is used instead.
        int width = screen.getWidth() > 0 ? screen.getWidth() : 1080;
        int height = screen.getHeight() > 0 ? screen.getHeight() : 1920;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target", "start-screen.png");
        // This makes sure the target directory exists, so the FileOutputStream can be opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());

        // The debug panel that MainActivity created (this is the debug build): the drawer at the end.
        DrawerLayout panel = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Passing false opens the drawer at once, without an animation that would need frames to
        // run.
        panel.openDrawer(GravityCompat.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Debug panel:");
        // In a DrawerLayout, child 0 is the main content and child 1 is the drawer.
        printTexts(panel.getChildAt(1), "  ");
    }

    private static void printTexts(View view, String indent) {
        // Invisible and gone views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
