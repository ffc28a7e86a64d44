package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braredor.tv.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The host of the start command (run-app): runs the app under Robolectric as a TV would, against
 * the stand-in server, and carries out the steps given in the system property braredor.steps (one
 * per line): click ID, longclick ID, type ID TEXT, key KEYCODE, back, wait MS, screen. It prints
 * the visible views (id, class, text) after the start and at each "screen", with a PNG screenshot
 * under target/screens/. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class AppLauncher {
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private int shots;

    @Test
    public void run() throws Exception {
        StandInServer standIn = StandInServer.start();
        try {
            activities.push(Robolectric.buildActivity(MainActivity.class).setup());
            settle(1500);
            screen();
            for (String step : System.getProperty("braredor.steps", "").split("\n")) {
                if (!step.isBlank()) {
                    System.out.println("> " + step.trim());
                    perform(step.trim().split(" ", 3));
                }
            }
        } finally {
            standIn.stop();
        }
    }

    private void perform(String[] step) throws Exception {
        Activity activity = current();
        switch (step[0]) {
            case "click" -> clickable(view(activity, step[1])).performClick();
            case "longclick" -> view(activity, step[1]).performLongClick();
            case "type" -> ((EditText) view(activity, step[1])).setText(step.length > 2 ? step[2] : "");
            case "key" -> {
                int code = step[1].matches("\\d+") ? Integer.parseInt(step[1]) : KeyEvent.keyCodeFromString(step[1]);
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            }
            case "back" -> ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            case "wait" -> settle(Long.parseLong(step[1]));
            case "screen" -> screen();
            default -> System.out.println("unknown step: " + String.join(" ", step));
        }
        settle(1000);
    }

    /** Lets the app's background work and main-thread tasks run, following started activities. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            // The main looper's clock moves on with real time, as on a TV (loads wait with delay()).
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent started = Shadows.shadowOf(current().getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                System.out.println("started outside the app: " + started.getAction() + " " + started.getData());
            } else if (started != null) {
                Class<? extends Activity> target = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                activities.push(Robolectric.buildActivity(target, started).setup());
            }
            while (activities.size() > 1 && current().isFinishing()) {
                activities.pop().pause().stop().destroy();
                activities.peek().resume();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private Activity current() {
        return activities.peek().get();
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName);
        }
        return view;
    }

    /** The view itself, or for a view inside a list item (a title, a poster) the item it lies in. */
    private static View clickable(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View parent) {
            target = parent;
        }
        return target.isClickable() ? target : view;
    }

    private void screen() throws Exception {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, 0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/screen-" + (++shots) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    private static void print(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID || view.getId() == 0 ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + (id.isEmpty() ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + (id.isEmpty() && text.isEmpty() ? 0 : 1));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
