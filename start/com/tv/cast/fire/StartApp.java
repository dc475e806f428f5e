/*
 * Drives the app under Robolectric as a user would. It fakes Wi-Fi on loopback and optionally a
 * media store, launches the launcher activity, then performs each scripted step and reports the
 * screen after it. The class keeps its own back stack of ActivityControllers. open pushes an
 * activity with Android's pause, start, stop ordering. After every step, follow opens the
 * activities the app started and pops those that finished, bringing the new top back to the
 * resumed state. Steps find views by resource id (app package first, then android) or else by
 * displayed text, searching the showing dialog instead of the activity when the dialog belongs to
 * the top activity.
 */
package com.tv.cast.fire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app from its launcher intent and follows it as a user would. Steps come from the
 * system property "steps" (separated by ';') or the file named by "stepsFile":
 * tap:ID (or tap:TEXT, the view showing that text), type:ID:TEXT, drag:ID:N, back, menu:ID, wait:MS, allow, deny, home, return. After each step it prints the
 * activity shown, its title and visible texts, and saves target/start/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.TaskShadow.class)
public class StartApp {
    /** finishAffinity() closes every activity of the task, as on a device. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Static because any activity's shadow may set it. follow reads it and clears it after
         * finishing every stacked activity.
         */
        static boolean taskFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            taskFinished = true;
        }
    }

    /**
     * Index 0 is the bottom of the task and the last entry is the activity on screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Number of the next screenshot. While it is 0, report first empties the output folder.
     */
    private int shot;
    /**
     * Remembers the toast already printed, since ShadowToast keeps returning the same latest toast
     * after later steps.
     */
    private android.widget.Toast lastToast;

    @Test
    public void run() throws Exception {
        // A stepsFile wins over the steps property. With neither set, the script is a single
        // three-second wait.
        String stepsFile = System.getProperty("stepsFile", "");
        String steps = !stepsFile.isEmpty()
                ? new String(Files.readAllBytes(new File(stepsFile).toPath()))
                : System.getProperty("steps", "wait:3000");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Wi-Fi is faked before launch so the first activity sees a connected network from
        // onCreate.
        host();
        open(launch);
        report("start");
        // Splitting on ';' or newline lets a file list one step per line. Blank pieces, such as
        // the one after a trailing newline, are skipped, and trim removes stray spaces or a
        // carriage return.
        for (String step : steps.split("[;\n]")) {
            if (!step.isBlank()) {
                perform(step.trim());
                report(step.trim());
            }
        }
    }

    /** The phone this runs on: Wi-Fi up at this machine's loopback address, its storage and media store. */
    private static void host() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        // Registers a connected Wi-Fi NetworkInfo. The active network is then read back from this
        // registration, so this order matters.
        shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true));
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getLoopbackAddress());
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifi);
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI));
        // A sticky broadcast also reaches receivers that the app registers later, when they
        // register.
        app.sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // The media store exists only when media.root names a folder. That folder becomes the
        // public external storage, and MediaProvider is registered under the "media" authority.
        if (!System.getProperty("media.root", "").isEmpty()) {
            org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(java.nio.file.Paths.get(System.getProperty("media.root")));
            Robolectric.setupContentProvider(com.android.providers.media.MediaProvider.class, "media");
        }
    }

    private Activity top() {
        // Gives null once the stack is empty. Only report checks for that case; the steps assume
        // an activity is showing.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        // The intent must name an explicit component. follow only passes intents that have one.
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            // The old top is paused before the new activity is created and resumed, and stopped
            // only afterwards, following the order Android uses when one activity opens over
            // another.
            previous.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks only at the most recently created dialog. A dismissed one counts as no dialog.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.content.Context context = dialog.getContext();
        // Unwraps ContextWrappers such as a theme wrapper until the top activity is reached. A
        // dialog owned by any other context is ignored.
        while (context instanceof android.content.ContextWrapper && context != top()) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    private View find(String idName) {
        Activity activity = top();
        // Trying the framework package second lets names such as button1, the standard AlertDialog
        // buttons, resolve.
        for (String pkg : new String[]{activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(idName, "id", pkg);
            // An id of 0 means the name is not defined in that package. When a dialog is showing,
            // only the dialog is searched, not the activity behind it.
            View view = id == 0 ? null : dialog() != null ? dialog().findViewById(id) : activity.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // When no id matches, the name is taken as the exact text of a shown view.
        View shown = withText(dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView(), idName);
        if (shown != null) {
            return shown;
        }
        throw new IllegalArgumentException("No view " + idName + " on " + activity.getClass().getSimpleName());
    }

    /** The view showing text, or the nearest of its parents that takes taps (a list row). */
    private static View withText(View view, String text) {
        // The whole text must match exactly, and hidden views are never matched.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // Climbs to the first ancestor with a click listener, ending at the root if none has
            // one.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Searches depth first, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Drags a seek bar to progress as a finger does (AbsSeekBar.onTouchEvent): the touch starts,
     * the progress becomes progress from the user, the touch ends, each told to the bar's listener.
     */
    static void drag(android.widget.SeekBar bar, int progress) {
        // A disabled bar ignores the drag, as it would ignore a finger.
        if (bar.isEnabled()) {
            ReflectionHelpers.callInstanceMethod(android.widget.SeekBar.class, bar, "onStartTrackingTouch");
            // setProgressInternal is hidden, hence the reflection. fromUser true makes the
            // listener see a user change, and animate false applies the value at once.
            ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, bar, "setProgressInternal", ReflectionHelpers.ClassParameter.from(int.class, progress),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true), ReflectionHelpers.ClassParameter.from(boolean.class, false));
            ReflectionHelpers.callInstanceMethod(android.widget.SeekBar.class, bar, "onStopTrackingTouch");
        }
    }

    private void perform(String step) throws Exception {
        // Limit 3 keeps colons inside typed text: "type:note:a:b" types "a:b" into the view named
        // note.
        String[] parts = step.split(":", 3);
        switch (parts[0]) {
            case "tap":
                View tapped = find(parts[1]);
                // A tap on a non-clickable view, such as text inside a row, goes to its nearest
                // clickable ancestor.
                while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                    tapped = (View) tapped.getParent();
                }
                tapped.performClick();
                break;
            case "type":
                // The name may point at the EditText itself or at a TextInputLayout that wraps it.
                View field = find(parts[1]);
                (field instanceof EditText ? (EditText) field : ((com.google.android.material.textfield.TextInputLayout) field).getEditText()).setText(parts[2]);
                break;
            case "drag":
                drag((android.widget.SeekBar) find(parts[1]), Integer.parseInt(parts[2]));
                break;
            case "back":
                // Back goes to a showing dialog first, otherwise to the top activity.
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "menu":
                Activity activity = top();
                // Menu ids are resolved in the app's package only.
                shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(parts[1], "id", activity.getPackageName()));
                break;
            case "wait":
                // Each 50 ms slice sleeps for real, so background threads progress, and advances
                // the main looper's clock by the same amount, then follows started activities.
                // wait:120 runs slices at 0, 50 and 100, so 150 ms pass in all.
                for (long waited = 0, wait = Long.parseLong(parts[1]); waited < wait; waited += 50) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                    follow();
                }
                break;
            case "allow":
            case "deny":
                Activity asking = top();
                // Answers the top activity's most recent permission request, keeping its request
                // code.
                String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
                if (parts[0].equals("allow")) {
                    // Allow grants at application level so later permission checks pass. Deny
                    // grants nothing and only reports the refusal.
                    shadowOf(asking.getApplication()).grantPermissions(asked);
                }
                int[] results = new int[asked.length];
                // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
                java.util.Arrays.fill(results, parts[0].equals("allow") ? 0 : -1);
                asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, results);
                break;
            case "home":
                // home stops the top activity without finishing it, and return brings it back
                // through restart and resume.
                stack.get(stack.size() - 1).pause().stop();
                break;
            case "return":
                stack.get(stack.size() - 1).restart().resume();
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
        // Runs the work the step posted before checking which activities were started or finished.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Opens each activity the app started, and closes those it finished. */
    private void follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        Intent next;
        // Robolectric hands back the most recently started activity first. Inserting each at the
        // front puts the list back in the order the app started them.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            // Implicit intents are never opened. Permission requests wait for an allow or deny
            // step, and anything else is printed with its data or, for a chooser, with the text of
            // the intent it wraps.
            if (intent.getComponent() == null) {
                if (!intent.getAction().equals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS)) {
                    System.out.println("   opens outside the app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData()
                            : intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).trim()));
                }
                continue;
            }
            open(intent);
            // Lets each opened activity finish its start-up before the next one is pushed.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // finishAffinity ends the whole task, so every stacked activity is marked finishing and
        // handled below.
        if (TaskShadow.taskFinished) {
            TaskShadow.taskFinished = false;
            stack.forEach(each -> each.get().finish());
        }
        // While the top is still running, only finished activities below it are removed. destroy
        // returns the controller, so the condition both destroys and removes them.
        if (stack.isEmpty() || !top().isFinishing()) {
            stack.removeIf(below -> below.get().isFinishing() && below.destroy() != null);
            return;
        }
        // When the top is finishing, it is paused, finished activities below are dropped, the new
        // top is restarted and resumed, and only then is the leaving one stopped and destroyed, as
        // in Android's back navigation.
        ActivityController<? extends Activity> leaving = stack.remove(stack.size() - 1);
        leaving.pause();
        stack.removeIf(below -> below.get().isFinishing() && below.destroy() != null);
        if (!stack.isEmpty()) {
            // restart is needed because open stopped this activity when another was pushed over
            // it.
            stack.get(stack.size() - 1).restart().resume();
        }
        leaving.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void report(String step) throws Exception {
        Activity activity = top();
        System.out.println("== after " + step);
        // The stack is empty once the last activity has finished.
        if (activity == null) {
            System.out.println("   the app is closed");
            return;
        }
        System.out.println("   activity: " + activity.getClass().getSimpleName() + "   title: " + activity.getTitle());
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        System.out.println("   texts: " + texts);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("   toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + dialogTexts);
        }
        new File("target/start").mkdirs();
        // Old screenshots are removed only before the first shot of this run.
        if (shot == 0) {
            for (File old : new File("target/start").listFiles()) {
                old.delete();
            }
        }
        // createBitmap rejects a zero size, which a root that is not laid out yet would give, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Draws the dialog centred over the activity. A 1080x1920 root and a 900x600 dialog
            // give an offset of (90, 660).
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Files are numbered 00, 01 and so on. From 100 onward the names have three digits.
        File file = new File(String.format("target/start/%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
