/*
 * start resolves the launcher activity from the merged manifest and starts it through its full
 * lifecycle. It then settles queued work before show prints the view tree and writes the picture.
 * With start.tap set, the named view is looked up in the showing dialog, else in the activity's
 * window. After the click the screen is settled and shown again, so target/start.png holds the
 * later screen. settle must precede each show, since the app's callbacks land only when the main
 * looper is idled.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlatra.repository.bean.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start as Android makes it, for the README's start command
 * (mvn -q test -Dtest=StartApp): Robolectric creates MainApplication from the manifest, the
 * launcher activity is started, and what the screen shows is printed and saved as
 * target/start.png. This is the host's part only; it taps nothing unless told:
 * -Dstart.config=FILE gives the app config (JSON) that the app's server would send, and
 * -Dstart.tap=ID taps the view with that id name, after which the screen is shown again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String config = System.getProperty("start.config");
        if (config != null) {
            AppConfig.setInstance(new Gson().fromJson(new String(Files.readAllBytes(Paths.get(config)),
                    StandardCharsets.UTF_8), AppConfig.class));
        }
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line then throws NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        settle();
        System.out.println("Application: " + app.getClass().getName());
        View dialog = show(activity);
        String tap = System.getProperty("start.tap");
        if (tap != null) {
            View root = dialog != null ? dialog : activity.getWindow().getDecorView();
            System.out.println("Tap: #" + tap);
            root.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            settle();
            show(activity);
        }
    }

    /** Prints the screen and any dialog on it, saves the picture and gives the dialog's view. */
    private static View show(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View screen = activity.getWindow().getDecorView();
        print(screen, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; only one still showing is printed, drawn and
        // returned for the tap lookup.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            print(dialogView, "  ");
        }
        save(screen, dialogView, new File("target/start.png"));
        return dialogView;
    }

    /** Lets the main looper and the app's background work run for up to two seconds. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling and 100 ms sleeps let background threads post their results; the
        // last idle runs whatever they posted during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View screen, View dialog, File file) throws Exception {
        // Under the class's qualifiers, 360x640 dp at xhdpi's factor of 2, this is 720x1280
        // pixels.
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The screen is measured EXACTLY to fill the bitmap, the dialog AT_MOST so it keeps its
        // own size, and the canvas then moves to centre it: a 600x400 dialog on 720x1280 is drawn
        // from (60, 440).
        layout(screen, width, height, View.MeasureSpec.EXACTLY);
        screen.draw(canvas);
        if (dialog != null) {
            layout(dialog, width, height, View.MeasureSpec.AT_MOST);
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // The path is relative to the working directory, and mkdirs creates target when it is
        // missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath() + " (" + width + "x" + height + ")");
    }

    private static void layout(View view, int width, int height, int mode) {
        // Drawing needs a measured and laid-out view; this places it at the top-left with its
        // measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
