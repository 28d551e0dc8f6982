package com.vellator.pacers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.vellator.pacers.eula.EulaActivity;
import com.vellator.pacers.onBoarding.OnBoardingActivityKotlin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/**
 * The start command (README), not a test: surefire's default includes leave it out of the test run.
 * It starts the app on Robolectric the way its users do, on the stand-ins of stubs/ and the sample
 * data: the launcher activity, or with -Dlink=pacers://screen/... the activity the manifest names
 * for that link. For each screen it reaches it prints the visible texts and writes a screenshot to
 * target/screens; it follows the activities the app starts until nothing new starts, and where the
 * app waits for its user (the EULA, the onboarding) it presses the on-screen control.
 *
 *     mvn -B -q test -Dtest=StartApp [-Dlink=pacers://screen/team/standings]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    /** The port appconfig.json, the manifest meta-data and the sample records name. */
    private static final int PORT = 8090;
    private static final File SCREENS = new File("target/screens");
    private static final int MAX_SCREENS = 30;
    /** A screen has settled when its texts stay the same this long (real time)... */
    private static final long QUIET_MS = 4000;
    /** ...and it has had at least this long to load. */
    private static final long MIN_MS = 6000;
    /** The longest wait on one screen. */
    private static final long MAX_MS = 45000;

    private static StandInServer sServer;

    /** The controls a user presses where an activity waits for them, in order of preference. */
    private static final Map<Class<?>, int[]> USER_CONTROLS = Map.of(
            EulaActivity.class, new int[]{R.id.accept_button},
            OnBoardingActivityKotlin.class, new int[]{R.id.button, R.id.btnSkip});

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private int mScreen;
    /** The frames drawn while a screen settles: a view's scrolls and animations run as it draws. */
    private Canvas mFrame;

    /** Runs before the application is created, so the launch syncs find the stand-ins. */
    @BeforeClass
    public static void startStandIns() throws IOException {
        try {
            sServer = StandInServer.start(Path.of("stubs/data"), PORT);
        } catch (BindException e) {
            throw new IllegalStateException("Port " + PORT + " is taken. The app's settings (appconfig.json, the manifest"
                    + " meta-data, the sample records) name the stand-in server there: stop what listens on " + PORT
                    + " and run again.", e);
        }
        System.out.println("Stand-ins of stubs/ serving stubs/data on http://localhost:" + PORT + "/");
        // The device's id, which a phone always has (Robolectric's device has none).
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c9a7e21d4b806");
    }

    @AfterClass
    public static void stopStandIns() {
        if (sServer != null) {
            sServer.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SCREENS.mkdirs();
        for (File old : SCREENS.listFiles()) {
            old.delete();
        }
        String link = System.getProperty("link", "");
        Intent intent;
        if (link.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
            System.out.println("Launching the launcher activity");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            System.out.println("Opening " + link + " as the system does (a VIEW intent)");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!open(intent)) {
            throw new IllegalStateException("No activity of the app handles " + intent);
        }
        ShadowApplication shadowApplication = shadowOf(application);
        String pressedOn = null;
        Activity shown = null;
        String shownTexts = null;
        while (!mStack.isEmpty() && mScreen < MAX_SCREENS) {
            Activity top = top().get();
            String texts = settle(top);
            // A screen that left without changing (e.g. on a press that started the next one) is not shown again.
            if (top != shown || !texts.equals(shownTexts)) {
                show(top, texts);
                shown = top;
                shownTexts = texts;
            }
            Intent started = shadowApplication.getNextStartedActivity();
            if (started != null) {
                pressedOn = null;
                if (!open(started)) {
                    System.out.println("     leaves the app: " + started + " (not followed)");
                }
                continue;
            }
            View control = userControl(top);
            if (control != null && !texts.equals(pressedOn)) {
                pressedOn = texts;
                System.out.println("     acting as the user: pressing \"" + label(control) + "\"");
                control.performClick();
                continue;
            }
            if (top.isFinishing() && mStack.size() > 1) {
                close(mStack.remove(mStack.size() - 1));
                top().restart().resume();
                continue;
            }
            System.out.println("Nothing new starts: the run ends on " + top.getClass().getSimpleName() + ".");
            return;
        }
    }

    /**
     * Starts the activity the intent resolves to, as the system does: over the others, or with the
     * new intent for a single-task activity that is already running (then the ones above it close).
     *
     * @return false when no activity of the app handles the intent
     */
    private boolean open(Intent intent) throws ClassNotFoundException {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (resolved == null || !resolved.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return false;
        }
        ActivityInfo info = resolved.activityInfo;
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        intent.setClassName(info.packageName, info.name);
        System.out.println("     starts " + type.getSimpleName() + (intent.getDataString() != null ? " with " + intent.getDataString() : ""));
        for (int i = 0; i < mStack.size(); i++) {
            ActivityController<? extends Activity> running = mStack.get(i);
            if (running.get().getClass() == type && !running.get().isFinishing() && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                while (mStack.size() > i + 1) {
                    close(mStack.remove(mStack.size() - 1));
                }
                running.newIntent(intent).restart().resume();
                return true;
            }
        }
        if (!mStack.isEmpty()) {
            ActivityController<? extends Activity> below = top();
            if (below.get().isFinishing()) {
                close(mStack.remove(mStack.size() - 1));
            } else {
                below.pause().stop();
            }
        }
        mStack.add(Robolectric.buildActivity(type, intent).setup());
        return true;
    }

    private ActivityController<? extends Activity> top() {
        return mStack.get(mStack.size() - 1);
    }

    private static void close(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the app's clock and its network answers until an activity starts, or the screen's texts
     * have stayed the same a while; activities that finished under the top one close meanwhile.
     *
     * @return the visible texts
     */
    private String settle(Activity activity) throws InterruptedException {
        long start = System.currentTimeMillis();
        long changed = start;
        String texts = "";
        while (System.currentTimeMillis() - start < MAX_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(frame(activity));
            Thread.sleep(20);
            for (int i = mStack.size() - 2; i >= 0; i--) {
                if (mStack.get(i).get().isFinishing()) {
                    close(mStack.remove(i));
                }
            }
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return String.join(" | ", visibleTexts(activity));
            }
            String now = String.join(" | ", visibleTexts(activity));
            long time = System.currentTimeMillis();
            if (!now.equals(texts)) {
                texts = now;
                changed = time;
            } else if (time - changed >= QUIET_MS && time - start >= MIN_MS) {
                break;
            }
        }
        return texts;
    }

    private Canvas frame(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (mFrame == null || mFrame.getWidth() != metrics.widthPixels || mFrame.getHeight() != metrics.heightPixels) {
            mFrame = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
        }
        return mFrame;
    }

    /** Prints the screen (activity, fragments shown, tab) and its texts, and writes its screenshot. */
    private void show(Activity activity, String texts) throws IOException {
        mScreen++;
        List<String> names = new ArrayList<>();
        names.add(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            shownFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), names);
        }
        String name = String.join("-", names);
        System.out.printf("[%02d] %s%n", mScreen, String.join(" > ", names));
        View decor = activity.getWindow().getDecorView();
        String tabs = tabs(decor);
        if (!tabs.isEmpty()) {
            System.out.println("     tabs: " + tabs);
        }
        System.out.println("     texts: " + (texts.isEmpty() ? "(none)" : texts));
        File file = new File(SCREENS, String.format("%02d-%s.png", mScreen, name));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("     screenshot: " + file.getPath());
    }

    private static void shownFragments(List<Fragment> fragments, List<String> names) {
        for (Fragment fragment : fragments) {
            if (fragment.isResumed() && fragment.isVisible() && fragment.getView().getGlobalVisibleRect(new Rect())) {
                names.add(fragment.getClass().getSimpleName());
                shownFragments(fragment.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    /** The selected item of each bottom bar and tab row on screen, among the others. */
    private static String tabs(View view) {
        List<String> rows = new ArrayList<>();
        collectTabs(view, rows);
        return String.join("; ", rows);
    }

    private static void collectTabs(View view, List<String> rows) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof BottomNavigationView) {
            Menu menu = ((BottomNavigationView) view).getMenu();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++) {
                items.add(menu.getItem(i).isChecked() ? "[" + menu.getItem(i).getTitle() + "]" : String.valueOf(menu.getItem(i).getTitle()));
            }
            rows.add("bottom bar " + String.join(", ", items));
        } else if (view instanceof TabLayout) {
            TabLayout tabLayout = (TabLayout) view;
            List<String> items = new ArrayList<>();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                items.add(tab.isSelected() ? "[" + tab.getText() + "]" : String.valueOf(tab.getText()));
            }
            rows.add("tab row " + String.join(", ", items));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /** The texts on screen, in layout order: text views (their hint when empty) and web views' text. */
    private static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A web view here has no measured content: shown is enough.
        if (!view.isShown() || !(view instanceof WebView || view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = TextUtils.isEmpty(textView.getText()) && !TextUtils.isEmpty(textView.getHint())
                    ? "[" + textView.getHint() + "]" : String.valueOf(textView.getText());
        } else if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            text = page != null ? page.data.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ") : shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (text != null && !text.isBlank()) {
            texts.add(text.replaceAll("\\s+", " ").trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The on-screen control a user presses where this activity waits for them, if one is shown. */
    private static View userControl(Activity activity) {
        for (Map.Entry<Class<?>, int[]> entry : USER_CONTROLS.entrySet()) {
            if (entry.getKey().isInstance(activity)) {
                for (int id : entry.getValue()) {
                    View control = activity.findViewById(id);
                    if (control != null && control.isShown() && control.isEnabled()) {
                        return control;
                    }
                }
            }
        }
        return null;
    }

    private static String label(View control) {
        return control instanceof TextView ? String.valueOf(((TextView) control).getText()) : control.getClass().getSimpleName();
    }
}
