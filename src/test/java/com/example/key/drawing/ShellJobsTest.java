/*
 * Runs the start-up, sign-in and shell jobs end to end against the backend held by AppTest. They
 * cover the check-code button, phone sign-in with a wrong and then a right code, registration for
 * each of three identities, and third-party sign-in, first registering and then signing straight
 * in. They also cover the main shell's tabs, plus panel and back key, the push alias on each
 * start, and the settings page. The static helpers below walk the screens in the order the app
 * shows them: guide, login, identity choice, register. ShellRulesTest imports them.
 */
package com.example.key.drawing;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.example.key.drawing.Fragment.FriendCrickeFragment;
import com.example.key.drawing.Fragment.GuideFragment;
import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.Fragment.MakeImageSetFragment;
import com.example.key.drawing.Fragment.MakeSamplereels;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.PresonFragment;
import com.example.key.drawing.Fragment.SettingFragment;
import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: launch, guide, sign-in, register, third-party sign-in, the main shell, push, settings. */
public class ShellJobsTest extends AppTest {

    @Test
    public void askingForACheckCodeSendsItAndTheButtonShowsItWasSent() {
        TestActivity start = toLogin();
        ImageView button = (ImageView) start.findViewById(R.id.Button_sendphone);
        // Before a send the button shows getcode_icon. After the send the test waits for
        // getcodeicon, the sign that a code went out, and only then asks the backend for the code
        // it holds for the number.
        assertEquals(R.mipmap.getcode_icon, icon(button));
        type(start.getWindow().getDecorView(), R.id.edit_click, "13912345678");
        button.performClick();
        idleUntil(() -> icon(button) == R.mipmap.getcodeicon);
        assertNotNull(backend.checkCode("13912345678"));
    }

    @Test
    public void phoneSignInRefusesAWrongCodeThenSignsAKnownUserIn() {
        TestActivity start = toLogin();
        askCode(backend, start, TEACHER_KEY);
        View root = start.getWindow().getDecorView();
        // The "x" prefix makes the typed code certain to differ from the one sent. The login must
        // then fail with the 登陆失败 toast and stay on the login screen.
        type(root, R.id.Edit_code, "x" + backend.checkCode(TEACHER_KEY));
        click(root, R.id.loginbutton);
        idleUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visible(start, LoginFragment.class));
        type(root, R.id.Edit_code, backend.checkCode(TEACHER_KEY));
        click(root, R.id.loginbutton);
        idleUntil(start::isFinishing);
        // Throughout these tests the login tag is 2 once a user is signed in and 1 when no one is.
        assertEquals(2, db().getLoginTag());
        assertEquals(TEACHER, db().getUsername());
        assertEquals(TEACHER_KEY, db().getUserkey());
        assertEquals(backend.apiPath().replace("/api", "/files/"), db().getCSDN());
        assertFalse(db().getHomePagePosting().isEmpty());
        follow(start, MainActivity.class);
    }

    @Test
    public void aNewUserRegistersAsTeacherStudentOrParent() throws Exception {
        // These are parallel arrays indexed by i: the identity button, the category it should
        // store and the portrait it should store. Every registration below picks girl (true), so
        // each portrait ends in _girl.
        int[] buttons = {R.id.Teacher, R.id.Students, R.id.Parents};
        String[] kinds = {"老师", "学生", "家长"}, portraits = {"personteacher_girl", "personchild_girl", "personparents_girl"};
        for (int i = 0; i < 3; i++) {
            // Each pass uses a new number, 13900000000 to 13900000002. The backend doesn't know it
            // yet, so sign-in leads to the identity choice rather than straight into the app.
            String phone = "1390000000" + i;
            TestActivity start = toLogin();
            signIn(backend, start, phone);
            idleUntil(() -> visible(start, PresonFragment.class) != null);
            click(start.getWindow().getDecorView(), buttons[i]);
            // month0 is zero-based as in DatePicker, so 4 means May. The backend keeps "2012-5-6"
            // with no zero padding, as asserted below.
            register(start, "用户" + i, true, 2012, 4, 6);
            idleUntil(start::isFinishing);
            assertEquals(2, db().getLoginTag());
            assertEquals(kinds[i], db().getUserInfo().getCategory());
            follow(start, MainActivity.class);
            JsonNode user = user(db().getUsername());
            assertEquals("用户" + i, user.get("nickname").asText());
            assertEquals(portraits[i], user.get("portrait").asText());
            assertEquals("2012-5-6", user.get("birthday").asText());
            assertEquals(phone, user.get("phone").asText());
            // Setting the tag back to 1 makes the next launch behave as if signed out. It then
            // shows the guide that toLogin waits for.
            db().saveOrUpdateLoginTag(1);
        }
    }

    @Test
    public void thirdPartySignInRegistersANewUserThenSignsTheKnownUserStraightIn() throws Exception {
        TestActivity start = toLogin();
        StaticValue.path = "http://127.0.0.1:1/api";   // nothing answers there: the check fails
        click(start.getWindow().getDecorView(), R.id.QQ_Login);
        // An unreachable path makes the check fail, so the login screen stays and shows the
        // failure toast.
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(visible(start, LoginFragment.class));
        StaticValue.path = backend.apiPath();
        // With the real path back, the backend doesn't know this QQ user yet, so the identity
        // choice appears.
        click(start.getWindow().getDecorView(), R.id.QQ_Login);
        idleUntil(() -> visible(start, PresonFragment.class) != null);
        click(start.getWindow().getDecorView(), R.id.Students);
        register(start, "小企鹅", false, 2014, 0, 2);
        idleUntil(start::isFinishing);
        follow(start, MainActivity.class);
        String name = db().getUsername(), key = db().getUserkey();
        // Keys made by QQ sign-in start with "qq_". ShellRulesTest checks "wechat_" for the other
        // platform.
        assertTrue(key.startsWith("qq_"));
        assertEquals("小企鹅", user(name).get("nickname").asText());

        db().saveOrUpdateLoginTag(1);
        TestActivity again = toLogin();
        click(again.getWindow().getDecorView(), R.id.QQ_Login);
        // A known third-party user skips the identity choice. The test waits for the next activity
        // to start, then checks that no PresonFragment showed and that the stored name and key are
        // unchanged.
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        follow(again, MainActivity.class);
        assertNull(visible(again, PresonFragment.class));
        assertEquals(name, db().getUsername());
        assertEquals(key, db().getUserkey());
        assertEquals(2, db().getLoginTag());
    }

    @Test
    public void mainShellSwitchesTabsTogglesThePlusPanelRoutesBackAndExitsOnDoubleBack() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        TestActivity start = launch(TestActivity.class);
        idleUntil(start::isFinishing);
        MainActivity main = follow(start, MainActivity.class);
        View root = main.getWindow().getDecorView();
        // These are parallel arrays per tab: its image view, its lit icon and the page it shows.
        // After clicking tab i, the inner loop checks that only tab i is lit and only its page is
        // visible.
        int[] tabs = {R.id.mainBottomTabImageSearch, R.id.mainBottomTabImageMessage, R.id.mainBottomTabImageMe, R.id.mainBottomTabImageStar};
        int[] lit = {R.mipmap.searchicon_light, R.mipmap.circleicon_light, R.mipmap.mineicon_light, R.mipmap.recommendicon_light};
        Class<?>[] pages = {UserListFragment.class, FriendCrickeFragment.class, MeFragment.class, HomePageFragment.class};
        for (int i = 0; i < 4; i++) {
            click(root, tabs[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, icon((ImageView) main.findViewById(tabs[j])) == lit[j]);
                // asSubclass turns Class<?> into a support Fragment class so visible accepts it.
                // It throws ClassCastException for any other class.
                assertEquals(i == j, visible(main, pages[j].asSubclass(android.support.v4.app.Fragment.class)) != null);
            }
        }
        View panel = main.findViewById(R.id.mainpluegone);
        // The plus image toggles the panel: the first click shows it and the second hides it.
        click(root, R.id.mainBottomTabImagePlus);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(root, R.id.mainBottomTabImagePlus);
        assertEquals(View.GONE, panel.getVisibility());

        // Pages opened from the plus panel over the Me tab must return to Me on back and bring the
        // bottom bar back.
        click(root, R.id.mainBottomTabImageMe);
        click(root, R.id.mainBottomTabImagePlus);
        click(root, R.id.photo);
        assertNotNull(visible(main, MakeImageSetFragment.class));
        // Waiting for the page's requests first means their replies aren't handled after back has
        // already removed the page.
        settle();
        back(main);
        assertNotNull(visible(main, MeFragment.class));
        click(root, R.id.mainBottomTabImagePlus);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(root, R.id.samplereels_make);
        assertNotNull(visible(main, MakeSamplereels.class));
        settle();
        back(main);
        assertNotNull(visible(main, MeFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainBottomTab).getVisibility());

        // On a tab page the first back only shows the warning toast, and the second kills the
        // process. Robolectric's ShadowProcess records the kill instead of ending the test run.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back(main);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void onEveryStartThePushAliasIsTheStoredUserKeyAndItsCallbackReportsSuccess() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        // Two launches check that the alias is set on every start, not just the first. Clearing
        // the log each time means the checks see only the current start's lines.
        for (int start = 0; start < 2; start++) {
            ShadowLog.clear();
            launch(MainActivity.class);
            // The expected line carries the stored user key as the alias and "null" where tags
            // would be.
            idleUntil(() -> logged("JPush", "setAliasAndTags " + TEACHER_KEY + " null"));
            assertTrue(logged("HLB", "Set tag and alias success-----121"));
            idleUntil(() -> db().getUserInfo().getNickname() != null);   // the home page's firsttouch has stored the profile
        }
    }

    @Test
    public void settingsShowTheVersionFindANewerOneSwitchPushAndSignOutToTheGuide() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        TestActivity start = launch(TestActivity.class);
        idleUntil(start::isFinishing);
        // Building MainActivity through a controller, from the intent TestActivity started, keeps
        // the controller c. The test needs it to pause, stop and destroy the activity by hand
        // after sign-out.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        MainActivity main = c.get();
        // Row 7 of the Me list opens the settings page, found just below.
        openMeRow(main, 7);
        SettingFragment setting = visible(main, SettingFragment.class);
        View page = setting.getView();
        assertEquals("当前版本：1.0", text(page, R.id.version_Setting));

        page.findViewById(R.id.update_Setting).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The backend offers version 1.1 against the shown 1.0. The dialog's message is the
        // download URL of drawing-1.1.apk under the files path.
        assertEquals("下载地址：" + backend.apiPath().replace("/api", "/files/drawing-1.1.apk"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowLog.clear();
        Switch push = (Switch) page.findViewById(R.id.push_Setting);
        // Each switch change is logged under the JPush tag, as stopPush and then resumePush.
        push.setChecked(false);
        assertTrue(logged("JPush", "stopPush"));
        push.setChecked(true);
        assertTrue(logged("JPush", "resumePush"));

        settle();
        // Sign-out finishes MainActivity at once and sets the tag to 1. The controller is paused
        // before following the started TestActivity, and stopped and destroyed after, in the order
        // leaving a screen takes.
        page.findViewById(R.id.loginout_Setting).performClick();
        assertTrue(main.isFinishing());
        assertEquals(1, db().getLoginTag());
        c.pause();
        TestActivity next = follow(main, TestActivity.class);
        c.stop().destroy();
        // Signing in again from the activity that sign-out started shows the guide and login still
        // work after a sign-out.
        signIn(backend, toLogin(next), TEACHER_KEY);
        idleUntil(next::isFinishing);
        assertEquals(2, db().getLoginTag());
        assertEquals(TEACHER, db().getUsername());
    }

    // ------------------------------------------------------------------ helpers

    /** Waits until no request task is running and their replies have been handled. */
    static void settle() {
        // Requests run as AsyncTasks. The cast relies on the framework's THREAD_POOL_EXECUTOR
        // being a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // The wait runs twice because a reply handled after the first wait can start another
        // request, which the second wait then covers.
        idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    static boolean logged(String tag, String msg) {
        // The whole message must match exactly. A line with extra text doesn't count.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) if (i.msg.equals(msg)) return true;
        return false;
    }

    /** Launches the app and goes through the guide to the login screen. */
    static TestActivity toLogin() {
        return toLogin(launch(TestActivity.class));
    }

    /** Waits for the guide of a started app and goes through it to the login screen. */
    static TestActivity toLogin(TestActivity start) {
        idleUntil(() -> visible(start, GuideFragment.class) != null);
        ((ViewPager) start.findViewById(R.id.guideViewPager)).setCurrentItem(1);
        idleUntil(() -> start.findViewById(R.id.buttonblankview) != null);
        click(start.getWindow().getDecorView(), R.id.buttonblankview);
        idleUntil(() -> visible(start, LoginFragment.class) != null);
        return start;
    }

    /** Asks for a check code for the phone on the login screen and waits until it was sent. */
    static void askCode(Backend backend, TestActivity start, String phone) {
        type(start.getWindow().getDecorView(), R.id.edit_click, phone);
        click(start.getWindow().getDecorView(), R.id.Button_sendphone);
        idleUntil(() -> icon((ImageView) start.findViewById(R.id.Button_sendphone)) == R.mipmap.getcodeicon);
    }

    /** Signs in on the login screen with the phone and the check code the backend sent it. */
    static void signIn(Backend backend, TestActivity start, String phone) {
        askCode(backend, start, phone);
        // The code is read from the backend after askCode has waited for the send, so it is the
        // latest code for this phone.
        type(start.getWindow().getDecorView(), R.id.Edit_code, backend.checkCode(phone));
        click(start.getWindow().getDecorView(), R.id.loginbutton);
    }

    /** Fills the register screen (girl or boy, birthday through the date picker) and sends it. */
    static void register(TestActivity start, String nick, boolean girl, int year, int month0, int day) {
        View root = start.getWindow().getDecorView();
        type(root, R.id.NickName, nick);
        // The sex row opens a choice, and the girl or boy row picks one.
        click(root, R.id.LayoutSex);
        click(root, girl ? R.id.GirlsLayout : R.id.BoyLayout);
        click(root, R.id.LayoutBirthday);
        // The birthday click shows the date picker as the latest dialog. updateDate followed by
        // the positive button sets the date the way a user would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback update the form before it is sent.
        idle();
        click(root, R.id.registerclick);
    }

    /** The user as the backend's firsttouch reports it. */
    static JsonNode user(String username) throws Exception {
        // Reads the getstaticconfig reply as this user and returns model.user. Jackson's get
        // returns null for a missing field, so a reply without model or user throws
        // NullPointerException here.
        return new ObjectMapper().readTree(call(username, InterfaceCustom.getstaticconfig)).get("model").get("user");
    }
}
