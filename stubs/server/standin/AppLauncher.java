package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The host of the start command (run-app): runs the app under Robolectric as a TV would, against
 * the stand-in server, and carries out the steps given in the system property braredor.steps (one
 * per line): click ID, longclick ID, type ID TEXT, key KEYCODE, back, wait MS, screen. It prints
 * the visible views (id, class, text) after the start and at each "screen", then those of a showing
 * dialog or bottom sheet and the latest toast if one showed since, with a PNG screenshot under
 * target/screens/. An ID is looked up in the showing dialog first, then in the activity; ID#N names
 * the Nth such view, and "type - TEXT" types into the dialog's first text field. A click or long
 * click on a view inside a list item reaches the item. It plays the TV's part where the app leaves
 * itself: the user grants the install permission, and the package installer is printed with the
 * size of its APK. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class AppLauncher {
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private int shots;
    private int toasts;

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
            case "click" -> click(view(step[1]));
            case "longclick" -> nearest(view(step[1]), View::isLongClickable).performLongClick();
            case "type" -> ((EditText) (step[1].equals("-") ? firstTextField() : view(step[1]))).setText(step.length > 2 ? step[2] : "");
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
            if (started != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(started.getAction())) {
                // The user allows this app to install packages on the settings page and goes back.
                Shadows.shadowOf(current().getPackageManager()).setCanRequestPackageInstalls(true);
                System.out.println("granted install permission: " + started.getData());
                Shadows.shadowOf(current()).receiveResult(started, Activity.RESULT_OK, null);
            } else if (started != null && "application/vnd.android.package-archive".equals(started.getType())) {
                // The APK's size as the installer learns it from the app's FileProvider.
                try (Cursor apk = current().getContentResolver().query(started.getData(), new String[] {OpenableColumns.SIZE}, null, null, null)) {
                    apk.moveToFirst();
                    System.out.println("package installer: " + started.getAction() + " " + started.getData() + " " + started.getType()
                            + ", APK " + apk.getLong(0) + " bytes");
                }
            } else if (started != null && started.getComponent() == null) {
                System.out.println("started outside the app: " + started.getAction() + " " + started.getData());
            } else if (started != null) {
                Class<? extends Activity> target = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                activities.push(Robolectric.buildActivity(target, started).setup());
            }
            while (activities.size() > 1 && current().isFinishing()) {
                activities.pop().pause().stop().destroy();
                activities.peek().resume();
            }
            // One that finished under the activity it started (the Player of the episode before) ends too.
            for (ActivityController<? extends Activity> under : new ArrayList<>(activities)) {
                if (under != activities.peek() && under.get().isFinishing()) {
                    activities.remove(under);
                    under.pause().stop().destroy();
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private Activity current() {
        return activities.peek().get();
    }

    /** The showing dialog or bottom sheet, the latest shown first; null when none shows. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** ID or ID#N (the Nth shown view with that id, from 1), in the showing dialog, else in the activity. */
    private View view(String name) {
        String idName = name.replaceFirst("#.*", "");
        int index = name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 1;
        Dialog dialog = dialog();
        for (View root : dialog == null ? List.of(current().getWindow().getDecorView())
                : List.of(dialog.getWindow().getDecorView(), current().getWindow().getDecorView())) {
            List<View> found = new ArrayList<>();
            collect(root, v -> idName.equals(idName(v)), found);
            if (!found.isEmpty()) {
                if (index > found.size()) {
                    throw new IllegalArgumentException("only " + found.size() + " views with id " + idName);
                }
                return found.get(index - 1);
            }
        }
        throw new IllegalArgumentException("no view with id " + idName);
    }

    /** The shown views under view, in the order findViewById meets them, that are wanted. */
    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), wanted, found);
            }
        }
    }

    private static EditText firstTextField() {
        Dialog dialog = dialog();
        List<View> fields = new ArrayList<>();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), v -> v instanceof EditText, fields);
        }
        if (fields.isEmpty()) {
            throw new IllegalArgumentException("no text field in a showing dialog");
        }
        return (EditText) fields.get(0);
    }

    /**
     * Clicks the view itself, or for a view inside a list item (a title, a poster) the item it lies
     * in; a row of a dialog's choice list is picked as OK on the remote picks it.
     */
    private static void click(View view) {
        for (View row = view; row.getParent() instanceof View parent; row = parent) {
            if (parent instanceof AdapterView<?> list) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        nearest(view, View::isClickable).performClick();
    }

    /** The view itself, or the nearest enclosing one that can take the press (the list item it lies in). */
    private static View nearest(View view, Predicate<View> takes) {
        View target = view;
        while (!takes.test(target) && target.getParent() instanceof View parent) {
            target = parent;
        }
        return takes.test(target) ? target : view;
    }

    private void screen() throws Exception {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, 0);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), 0);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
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
        boolean listed = !id.isEmpty() || !text.isEmpty() || view instanceof EditText;
        if (listed) {
            System.out.println("  ".repeat(depth) + (id.isEmpty() ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + (listed ? 1 : 0));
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
