/*
 * Starts the app's launcher activity once under Robolectric and saves a PNG screenshot of its
 * window. It can run as a JUnit test, or through main, which runs the same class with JUnitCore
 * and exits with the result as its status. The qualifiers fix a 360 by 640 dp screen at xhdpi, and
 * native graphics mode makes drawing produce real pixels.
 */
package com.mivenia.englishquran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** "Start" the app: mvn -q test-compile exec:java -Dexec.mainClass=com.mivenia.englishquran.Launch -Dexec.classpathScope=test [-Dout=shot.png] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    public static void main(String[] args) {
        // These properties are set before JUnitCore starts Robolectric, so they are in place when
        // its environment is set up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.vm.name", "Dalvik"); // Retrofit: callbacks on the main looper, as in the tests
        // Runs the test class directly, so main does not depend on a build tool's test runner.
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric leaves non-daemon threads that exec:java would wait for
    }

    @Test public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Takes the launcher Intent from the package manager, so the screenshot always shows
        // whichever activity is declared as the entry point.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // The size comes from the decor view that setup() laid out; a zero width or height would
        // make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The output path defaults to target/screenshot.png unless the out property is given, and
        // its directory must already exist or FileOutputStream throws.
        String out = System.getProperty("out", "target/screenshot.png");
        // The quality value has no effect for lossless PNG. try-with-resources closes the file
        // even if compression throws.
        try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
        System.out.println("Launched " + cls.getName() + ", screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }
}
