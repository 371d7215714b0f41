/*
 * Checks the rules and error paths of sign-in, registration and the main shell's back key, using
 * ShellJobsTest's static helpers. Each test drives the screens, then checks both what is shown and
 * what was kept: the login tag, the stored user name, and the backend's record of the number.
 * toRegister brings a new phone number through sign-in and the identity choice to the register
 * form. visibleCount counts the fragments currently visible in MainActivity.
 */
package com.example.key.drawing;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.example.key.drawing.Fragment.GuideFragment;
import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.Fragment.PresonFragment;
import com.example.key.drawing.Fragment.RegisterFragment;
import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static com.example.key.drawing.ShellJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the rules and error paths under sign-in, registration and the main shell's back key. */
public class ShellRulesTest extends AppTest {

    @Test
    public void aReplacedCheckCodeIsRefusedAndNothingIsStoredOrStarted() {
        TestActivity start = toLogin();
        askCode(backend, start, TEACHER_KEY);
        String first = backend.checkCode(TEACHER_KEY);
        click(start.getWindow().getDecorView(), R.id.Button_sendphone);    // a second SMS with a new code
        // Waiting until the backend holds a different code ensures the first one is replaced
        // before it is typed.
        idleUntil(() -> !first.equals(backend.checkCode(TEACHER_KEY)));
        type(start.getWindow().getDecorView(), R.id.Edit_code, first);
        click(start.getWindow().getDecorView(), R.id.loginbutton);
        idleUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visible(start, LoginFragment.class));
        // A refused code leaves no started activity, no stored user name and the tag still at 1.
        assertNull(shadowOf(start).peekNextStartedActivity());
        assertNull(db().getUsername());
        assertEquals(1, db().getLoginTag());
    }

    @Test
    public void registrationWantsANicknameAndABirthdayAndKeepsThePickedDate() throws Exception {
        TestActivity start = toRegister("13900000011", R.id.Parents);
        View root = start.getWindow().getDecorView();
        // Nickname is checked before birthday. Each empty field gives its own toast and stops the
        // send.
        click(root, R.id.registerclick);
        assertEquals("昵称不可以为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.NickName, "李爸爸");
        click(root, R.id.registerclick);
        assertEquals("生日不可以为空", ShadowToast.getTextOfLatestToast());
        click(root, R.id.LayoutBirthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 10 is zero-based November, so the picked date is kept as "1980-11-30". The second
        // picker is cancelled and must leave that date unchanged.
        picker.updateDate(1980, 10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        click(root, R.id.LayoutBirthday);                       // opened again, then cancelled
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
        click(root, R.id.registerclick);
        idleUntil(start::isFinishing);
        assertEquals("1980-11-30", user(db().getUsername()).get("birthday").asText());
        // No sex was picked in this test, so the parent portrait ends in _boy.
        assertEquals("personparents_boy", user(db().getUsername()).get("portrait").asText());
    }

    @Test
    public void aRegistrationTheBackendRefusesShowsItsToastAndLeavesTheUserUnregistered() throws Exception {
        TestActivity start = toRegister("13900000012", R.id.Teacher);
        // a new code for this number replaces the one signed in with
        call("", InterfaceCustom.StaticCheckcode, InterfaceCustom.StaticPhonenumber, "13900000012");
        register(start, "王老师", false, 1990, 0, 1);
        // The stale code makes the backend refuse the registration, so the register screen stays
        // with the 注册失败 toast and the tag stays 1.
        idleUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visible(start, RegisterFragment.class));
        assertFalse(start.isFinishing());
        assertEquals(1, db().getLoginTag());
        String check = call("", InterfaceCustom.StaticCheckLogin, InterfaceCustom.user_key, "13900000012");
        // An empty username in the check-login reply shows the backend kept the number
        // unregistered.
        assertTrue(check, check.contains("\"username\":\"\""));
    }

    @Test
    public void anUnregisteredThirdPartyUserWhoStopsAtTheIdentityChoiceStaysSignedOut() {
        // The controller is kept so the activity can be recreated later, as a rotation would.
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity start = toLogin(c.get());
        click(start.getWindow().getDecorView(), R.id.weicat);
        idleUntil(() -> visible(start, PresonFragment.class) != null);
        // The platform key is stored as soon as WeChat sign-in returns. The user name stays unset
        // and the tag stays 1 until registration.
        assertTrue(db().getUserkey().startsWith("wechat_"));
        assertNull(db().getUsername());
        assertEquals(1, db().getLoginTag());
        c.recreate();   // turned: the restored choice still knows the platform
        click(c.get().getWindow().getDecorView(), R.id.Parents);
        // The register page gets the platform key in its "RUserKey" argument, still equal to the
        // stored key after the recreate.
        assertEquals(db().getUserkey(), visible(c.get(), RegisterFragment.class).getArguments().getString("RUserKey"));
        // A fresh launch still shows the guide and does not finish, because registration never
        // completed.
        TestActivity next = launch(TestActivity.class);
        idleUntil(() -> visible(next, GuideFragment.class) != null);
        assertFalse(next.isFinishing());
    }

    @Test
    public void backFromEachPageOverATabReturnsToThatTabAndOnlyTwoQuickBacksOnATabExit() throws Exception {
        MainActivity main = signedInMain(TEACHER, TEACHER_KEY);
        View root = main.getWindow().getDecorView(), bar = main.findViewById(R.id.mainBottomTab);
        click(root, R.id.mainBottomTabImageMe);
        ListView rows = (ListView) visible(main, MeFragment.class).getView().findViewById(R.id.listview_wode);
        // Rows 0 to 7 each open a page that hides the bottom bar. Back must bring Me and the bar
        // back with exactly one fragment visible.
        for (int row = 0; row <= 7; row++) {
            rows.performItemClick(null, row, row);
            settle();                                           // the page has its data before back is pressed
            assertNull("row " + row, visible(main, MeFragment.class));
            assertEquals(View.GONE, bar.getVisibility());
            back(main);
            assertNotNull("row " + row, visible(main, MeFragment.class));
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(1, visibleCount(main));
        }
        click(root, R.id.mainBottomTabImageSearch);
        ListView teachers = list(visible(main, UserListFragment.class), R.id.listview_fragmentfriendlist).getRefreshableView();
        // Waiting for more than two rows ensures that position 2, clicked next, exists.
        idleUntil(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 2);
        teachers.performItemClick(null, 2, 2);
        idleUntil(() -> visible(main, OtheruserdetailFragment.class) != null);
        // Toasts are counted before this back, because leaving the user page must show none.
        int toasts = ShadowToast.shownToastCount();
        back(main);
        assertNotNull(visible(main, UserListFragment.class));
        assertEquals(toasts, ShadowToast.shownToastCount());
        back(main);                                             // the first back on a tab page only warns
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The sleep is longer than the gap the app allows between the two backs, so the next back
        // counts as a first back again.
        Thread.sleep(2100);                                     // the app reads the wall clock
        back(main);                                             // too late for the second: it warns again
        // Exactly two toasts came after the user page: the warnings from the two backs on the tab
        // page.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher to the register screen of a new phone user who chose the given identity. */
    TestActivity toRegister(String phone, int identity) {
        TestActivity start = toLogin();
        signIn(backend, start, phone);
        idleUntil(() -> visible(start, PresonFragment.class) != null);
        click(start.getWindow().getDecorView(), identity);
        assertNotNull(visible(start, RegisterFragment.class));
        return start;
    }

    static int visibleCount(MainActivity main) {
        int n = 0;
        // Only fragments whose isVisible is true are counted, so hidden tab pages still held by
        // the manager don't count.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) n++;
        return n;
    }
}
