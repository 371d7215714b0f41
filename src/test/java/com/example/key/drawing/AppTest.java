package com.example.key.drawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.key.drawing.asynctask.LoginAsyncTask;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.example.key.drawing.sqlite.DBDao;

import org.codehaus.jackson.map.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
    protected Backend backend;
    private String savedPath;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        savedPath = StaticValue.path;
        StaticValue.path = backend.apiPath();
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
        String json = new LoginAsyncTask(new HashMap<String, Object>(), InterfaceCustom.getstaticconfig, username)
                .execute().get(10, TimeUnit.SECONDS);
        db().saveStaticValue(new ObjectMapper().readValue(json, Staticvaluemodel.class).getModel());
        UserData u = new UserData();
        u.setUser_name(username);
        u.setUser_key(userKey);
        db().saveUserInfo(u);
        db().saveOrUpdateLoginTag(2);
    }

    /** Runs the main looper (and with it the replies of background requests) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not reached in time");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A launch(Class<A> type) {
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        return c.get();
    }

    /** Starts the activity that the given one started last, as the phone would. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName()))
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    protected static <F extends Fragment> F visible(AppCompatActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) fail("no view " + id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
