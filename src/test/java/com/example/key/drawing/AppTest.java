/*
 * Provides the shared base for app tests run under Robolectric: each test gets its own backend, an
 * empty app database, and helpers that drive activities, fragments, lists and the photo picker the
 * way a user would. startBackend and stopBackend bracket every test, and signedIn seeds the
 * database before an activity is launched. Most helpers end by running the main looper, so posted
 * work and the replies of background requests are handled before the next assertion.
 */
package com.example.key.drawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.asynctask.LoginAsyncTask;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.example.key.drawing.sqlite.DBDao;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.codehaus.jackson.map.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.iwf.photopicker.PhotoPickerActivity;
import stub.backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh backend replacement on a free port with StaticValue.path pointing at it, and a
 * fresh app database (DBDao keeps its instance for the life of the process, as on a phone).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed's certified teacher: user name and user key (phone). */
    protected static final String TEACHER = "100001", TEACHER_KEY = "13800000001";
    /**
     * Set fresh in startBackend and stopped in stopBackend; tests can reach it between the two.
     */
    protected Backend backend;
    private String savedPath;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose the port; apiPath then gives the address to point the app
        // at.
        backend = Backend.start(0);
        // The old path is saved before it is overwritten, so stopBackend can restore it even when
        // a test changes it.
        savedPath = StaticValue.path;
        StaticValue.path = backend.apiPath();
        // INSTANCE is set to null by reflection, so the next db() call does not reuse the database
        // of an earlier test in this process.
        java.lang.reflect.Field instance = DBDao.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopBackend() {
        StaticValue.path = savedPath;
        backend.stop();
    }

    protected DBDao db() {
        return DBDao.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores what a finished sign-in leaves behind: the profile, the static values of firsttouch, login tag 2. */
    protected void signedIn(String username, String userKey) throws Exception {
        // The static config is requested as the given user and its model saved first, then the
        // user and login tag 2, so a later launch finds all three stored.
        String json = call(username, InterfaceCustom.getstaticconfig);
        db().saveStaticValue(new ObjectMapper().readValue(json, Staticvaluemodel.class).getModel());
        UserData u = new UserData();
        u.setUser_name(username);
        u.setUser_key(userKey);
        db().saveUserInfo(u);
        db().saveOrUpdateLoginTag(2);
    }

    /** The given user signed in, MainActivity started. */
    protected MainActivity signedInMain(String username, String userKey) throws Exception {
        signedIn(username, userKey);
        return launch(MainActivity.class);
    }

    /** A request to the backend as the given user (null: none) makes it from another phone; the reply. */
    protected static String call(String user, String method, Object... kv) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // kv holds keys and values in turn: call(u, m, "a", 1, "b", 2) sends {a=1, b=2}. An odd
        // length throws, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        // get waits up to ten seconds, then throws TimeoutException, which fails the test.
        return new LoginAsyncTask(map, method, user).execute().get(10, TimeUnit.SECONDS);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and with it the replies of background requests) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is fifteen seconds from the first check; fail throws AssertionError, which
        // ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not reached in time");
            idle();
            // The short sleep lets background threads finish their work before the next idle
            // delivers what they posted.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One more idle after the condition holds runs work queued by whatever made it true.
        idle();
    }

    /** A step of a test that may throw. */
    protected interface Step { void run() throws Exception; }

    /** Takes the step while nothing answers the app's requests (a dead network), and waits for their replies. */
    protected static void offline(Step step) throws Exception {
        String api = StaticValue.path;
        StaticValue.path = "http://127.0.0.1:1/api";   // nothing answers there
        // finally restores the path even if the step throws, and the trailing idle then runs what
        // those requests posted back to the main thread.
        try {
            step.run();
            call(null, "updateversion");   // requests run one after another: this one returns after the step's
        } finally {
            StaticValue.path = api;
        }
        idle();
    }

    /** Makes the page's view anew on the same page, as when its place comes back from the back stack. */
    protected static void recreate(AppCompatActivity activity, Fragment page) {
        // commitNow on each transaction makes the detach destroy the view and the attach rebuild
        // it before idle, not at some later frame.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        idle();
    }

    protected static <A extends Activity> A launch(Class<A> type) {
        // setup drives the activity through create, start, resume and visible, so its views exist
        // when this returns.
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        return c.get();
    }

    /** Starts the activity that the given one started last, as the phone would. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        // getNextStartedActivity takes the intent off the queue, so a second follow sees the
        // activity started after it; the new activity is built from that intent, extras included.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName()))
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Searches only the activity manager's own fragments, not child fragments, and returns the
     * first visible one of the type, or null.
     */
    protected static <F extends Fragment> F visible(AppCompatActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        // fail names the missing id; after the click, idle runs the work the click posted.
        if (v == null) fail("no view " + id);
        v.performClick();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    protected static void back(MainActivity main) {
        main.onBackPressed();
        idle();
    }

    /** Taps the me tab, then its row at position (0 messages, 1 works, 2 image sets ... 7 settings, 8 appraisal). */
    protected static void openMeRow(MainActivity main, int position) {
        // Idles first, so earlier work is done before the tab is tapped.
        idle();
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMe);
        ListView rows = (ListView) visible(main, MeFragment.class).getView().findViewById(R.id.listview_wode);
        // The app's item listener gets a null view and position as both position and id.
        rows.performItemClick(null, position, position);
        idle();
    }

    protected static PullToRefreshListView list(Fragment page, int id) {
        return (PullToRefreshListView) page.getView().findViewById(id);
    }

    protected static PullToRefreshListView home(MainActivity main) {
        return list(visible(main, HomePageFragment.class), R.id.list_homepage);
    }

    /** The app's adapter behind a list (the list wraps it with its loading rows). */
    protected static ListAdapter rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        // Unwrapping drops the header and footer rows, so getCount counts only the app's rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The rows of the app's adapter behind a list; -1 while it has none. */
    protected static int count(PullToRefreshListView list) {
        // -1 tells "no adapter yet" apart from an empty adapter, which gives 0.
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /**
     * What a released pull does (PullToRefreshBase's ACTION_UP): the refreshing state, then the listener; then waits
     * until the app ends the refresh.
     */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshListView list, boolean down) throws Exception {
        // setState is private and takes a State plus boolean varargs, so reflection passes the
        // varargs as a boolean array.
        Method set = PullToRefreshBase.class.getDeclaredMethod("setState", PullToRefreshBase.State.class, boolean[].class);
        set.setAccessible(true);
        set.invoke(list, PullToRefreshBase.State.REFRESHING, new boolean[]{true});
        // The listener is read from the private mOnRefreshListener2 field and called directly:
        // down calls onPullDownToRefresh, up calls onPullUpToRefresh.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
        if (down) l.onPullDownToRefresh(list); else l.onPullUpToRefresh(list);
        idleUntil(() -> !list.isRefreshing());
    }

    /** A small PNG (its name after its end) under the external storage's DCIM, where the picker stand-in looks. */
    protected static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream o = new FileOutputStream(f);
        // The same fixed image bytes go into every file; the name written after them makes each
        // file's content differ.
        o.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==", 0));
        o.write(name.getBytes("UTF-8"));
        o.close();
        return f;
    }

    /** Ticks photos (by place) in the picker stand-in that from started, taps 完成, hands the result back. */
    protected static void pick(Activity from, int... photos) {
        PhotoPickerActivity picker = follow(from, PhotoPickerActivity.class);
        // Walks the picker's layout by child index: the content's first child is the root, its
        // first child's first child holds the photos, and the root's second child is the button
        // tapped to finish.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        for (int p : photos) row.getChildAt(p).performClick();
        root.getChildAt(1).performClick();
        // from receives the picker's result code and data through its shadow, and idle lets it act
        // on them.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
