/*
 * Launches one activity under Robolectric: the first argument names the activity, the second is
 * its title, and 格式转换 is its mode. It then prints every visible non-empty text and saves a PNG of
 * the screen, plus one of the latest dialog if it is showing. main passes its arguments through
 * system properties because JUnit creates the test instance itself.
 */
package com.fensazo.ypbjq;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;

/** Not a test: the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
    public static void main(String[] args) {
        System.setProperty("host.activity", args.length > 0 ? args[0] : "MainActivity");
        System.setProperty("host.name", args.length > 1 ? args[1] : "录音文件");
        // The exit code is 0 when the run passes and 1 when it fails.
        System.exit(JUnitCore.runClasses(Host.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Only simple class names in the activity package resolve here. A class that is not an
        // Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> screen = Class.forName("com.fensazo.ypbjq.controller.activity."
                + System.getProperty("host.activity")).asSubclass(Activity.class);
        Intent intent = new Intent().putExtra("pass_name", System.getProperty("host.name")).putExtra("f", "格式转换");
        show("screen", Robolectric.buildActivity(screen, intent).setup().get().getWindow());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("dialog", dialog.getWindow());
        }
    }

    private static void show(String name, Window window) throws Exception {
        System.out.println("== " + name);
        View view = window.getDecorView();
        print(view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The PNGs are written to target/screen.png and target/dialog.png relative to the working
        // directory, and that folder must already exist.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name + ".png"));
    }

    private static void print(View view) {
        // isShown skips texts inside hidden parents, so only visible text is printed, in
        // depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
