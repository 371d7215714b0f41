/*
 * Drives the app through its first screens on a simulated phone and saves a PNG of each screen.
 * start can seed a signed-in user from the phone.user property, launches TestActivity, then waits
 * for one of two outcomes: the activity finishes, which sends a signed-in user on to MainActivity,
 * or the guide appears. On the guide path it jumps to the second guide page, taps its button and
 * waits for the login screen. shot lays out and draws the decor view at a fixed 480×800, so every
 * picture has the same size.
 */
package com.example.key.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.key.drawing.Fragment.GuideFragment;
import com.example.key.drawing.Fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The phone's part, run by the README's start command (not a test): starts the backend replacement and then the
 * app from its launcher on a new phone, lets the splash run, follows where it leads, and writes a screenshot of
 * each screen into target/screens/. With -Dphone.user=NAME:KEY the phone holds that signed-in user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone extends AppTest {

    @Test
    public void start() throws Exception {
        // An empty default means no user is seeded. A value such as "alice:123" becomes
        // signedIn("alice", "123"). A value without a colon has no second piece after split, so
        // index 1 throws.
        String user = System.getProperty("phone.user", "");
        if (!user.isEmpty()) signedIn(user.split(":")[0], user.split(":")[1]);
        TestActivity start = launch(TestActivity.class);
        shot(start, "1-splash");
        // Only two outcomes end the wait. A seeded, signed-in user makes the activity finish on
        // its way to MainActivity. Otherwise the guide fragment appears.
        idleUntil(() -> start.isFinishing() || visible(start, GuideFragment.class) != null);
        if (start.isFinishing()) {
            MainActivity main = follow(start, MainActivity.class);
            // The fixed two-second sleep, plus one idle pass whose condition is already true,
            // gives the main screen's requests time to answer before its picture is taken.
            Thread.sleep(2000);
            idleUntil(() -> true);
            shot(main, "2-main");
            return;
        }
        shot(start, "2-guide");
        ((android.support.v4.view.ViewPager) start.findViewById(R.id.guideViewPager)).setCurrentItem(1, false);
        idleUntil(() -> start.findViewById(R.id.buttonblankview) != null);
        shot(start, "3-guide2");
        click(start.getWindow().getDecorView(), R.id.buttonblankview);
        idleUntil(() -> visible(start, LoginFragment.class) != null);
        shot(start, "4-login");
    }

    private static void shot(android.app.Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs and a layout at 0,0 force the whole view tree to 480×800 before drawing.
        // This matches the bitmap below, so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, so its result is ignored. If the
        // folder can't be made, the stream below throws instead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 100 here.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
