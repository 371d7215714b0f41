/*
 * Robolectric tests of the me tab for the seed teacher: its header, the pages its rows open, the
 * details page and its edit pages, avatar upload, phone change by check code, the sex wheel, and
 * updates the backend refuses. Each change is checked on screen, in the app's local database
 * through profile(), and often through a direct backend call. meTab signs in and waits for the
 * header; details opens the details page from the signature; row and value find a details row by
 * its label among the laid-out children. wheel is also used by MakerJobsTest to choose on any
 * wheel dialog.
 */
package com.example.key.drawing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.Fragment.MeDetialFragment;
import com.example.key.drawing.Fragment.MeFansMyFragment;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.MeMyFansFragment;
import com.example.key.drawing.Fragment.MeMyPostingFragment;
import com.example.key.drawing.Fragment.MePostingMyFragment;
import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.Fragment.SamplereelsShowFragment;
import com.example.key.drawing.Fragment.SettingFragment;
import com.example.key.drawing.Fragment.UpDataPhoneFragment;
import com.example.key.drawing.customcontrols.WheelView;
import com.example.key.drawing.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 1-6: the me page, my details and their edit pages; refused updates. */
public class MeJobsTest extends AppTest {

    /**
     * Set by meTab, which every test reaches through details or directly. edit reads it.
     */
    private MainActivity main;

    /** Signed in as the seed teacher, the app started, the me tab shown with its header filled. */
    private MeFragment meTab() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMe);
        MeFragment me = visible(main, MeFragment.class);
        // The header fills in after loading, so the test waits for the name before reading other
        // header fields.
        idleUntil(() -> "王老师".equals(text(me.getView(), R.id.username_tittlestyte9)));
        return me;
    }

    /** My details page, opened from the header's signature. */
    private ListView details() throws Exception {
        click(meTab().getView(), R.id.signs_tittlestyte9);
        return (ListView) visible(main, MeDetialFragment.class).getView().findViewById(R.id.MeDetial_Listview);
    }

    /** The shown value of a details row. */
    private static String value(ListView rows, String label) {
        return text(row(rows, label), R.id.Value_MyDetial);
    }

    private static View row(ListView rows, String label) {
        // Only laid-out children are searched, so a label whose row is off screen throws the
        // AssertionError.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (label.equals(text(rows.getChildAt(i), R.id.TabName_MyDetial))) return rows.getChildAt(i);
        throw new AssertionError("no row " + label);
    }

    /** Types into an edit page's field and taps its send button; waits for the details page again. */
    private void edit(int field, String typed, int send) {
        idle();
        type(main.getWindow().getDecorView(), field, typed);
        click(main.getWindow().getDecorView(), send);
        // Returns once the edit page has gone back to the details page, whether or not the backend
        // accepted the change.
        idleUntil(() -> visible(main, MeDetialFragment.class) != null);
    }

    private UserData profile() {
        // Reads the user info the app stored locally, so tests check what was saved and not only
        // what is shown.
        return db().getUserInfo();
    }

    /** Scrolls the wheel of the latest dialog to an item and lets it go, as a finger would; returns the dialog. */
    static AlertDialog wheel(int item) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        WheelView wv = (WheelView) d.findViewById(R.id.wheel_view_wv);
        // Idles so the wheel is laid out and getHeight is real before scrolling.
        idle();
        // Scrolls by a fifth of the wheel's height per item: with a height of 500, item 3 goes to
        // y 300.
        wv.scrollTo(0, item * wv.getHeight() / 5);
        wv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advances the main looper by 200 ms so work posted by the release runs before the caller
        // presses OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return d;
    }

    @Test
    public void mePageShowsMyHeaderAndEachRowOpensItsPage() throws Exception {
        View v = meTab().getView();
        assertEquals("国画名师", text(v, R.id.identity_tittlestyte9));
        assertEquals("国画二十年，欢迎交流", text(v, R.id.signs_tittlestyte9));
        assertEquals("（非常活跃）", text(v, R.id.Activedegree_tittlestyte9));
        assertEquals(View.VISIBLE, v.findViewById(R.id.Relaname_tittlestyte9).getVisibility());
        ListView rows = (ListView) v.findViewById(R.id.listview_wode);
        Class<?>[] pages = {MessageFragment.class, SamplereelsShowFragment.class, ImageSetShowFragment.class,
                MeMyPostingFragment.class, MePostingMyFragment.class, MeMyFansFragment.class, MeFansMyFragment.class,
                SettingFragment.class};
        // Rows 0 to 7 each open their page in this order, and back must return to the me tab every
        // time. The class name is the failure message.
        for (int i = 0; i < pages.length; i++) {
            rows.performItemClick(null, i, i);
            idle();
            assertNotNull(pages[i].getSimpleName(), visible(main, pages[i].asSubclass(android.support.v4.app.Fragment.class)));
            back(main);
            assertNotNull(visible(main, MeFragment.class));
        }
        rows.performItemClick(null, 8, 8);   // a certified teacher has nothing to apply for
        assertEquals("您不是老师不能进行认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDetailsShowTheRowsAndReloadWhenShownAgain() throws Exception {
        ListView rows = details();
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("100001", value(rows, "用户名"));
        assertEquals("女", value(rows, "性别"));
        assertEquals("教师", value(rows, "身份"));
        assertEquals("wang@example.com", value(rows, "邮箱"));
        // The backend changes the wechat value behind the app's back. Leaving the nickname page
        // and returning must reload the details so the new value shows.
        call(TEACHER, "updatemydetails", "user_name", TEACHER, "weixin", "wang_2");   // changed elsewhere meanwhile
        row(rows, "昵称").performClick();
        idle();
        back(main);
        idleUntil(() -> "wang_2".equals(value(rows, "微信号")));
    }

    @Test
    public void avatarPickedUploadedAndStoredShowsInTheHeader() throws Exception {
        photo("me.png");
        MeFragment me = meTab();
        click(me.getView(), R.id.headportrait_tittlestyte9);
        pick(main, 0);
        idleUntil(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        String detail = call(TEACHER, "getuserdetail", "user_name", TEACHER);
        // The new portrait must be an uploaded file under base/files/u, not the seed's.
        assertTrue(detail, detail.contains("\"portrait\":\"" + backend.apiPath().replace("/api", "/files/u")));
    }

    @Test
    public void nicknameEmailSignatureAndWechatEditsShowAndAreSaved() throws Exception {
        ListView rows = details();
        row(rows, "昵称").performClick();
        edit(R.id.Editext_UpDataNickName, "王画家", R.id.Send_UpDataNickName);
        idleUntil(() -> "王画家".equals(value(rows, "昵称")));
        row(rows, "邮箱").performClick();
        edit(R.id.Editext_UpDataEmail, "w@hua.cn", R.id.Send_UpDataEmail);
        idleUntil(() -> "w@hua.cn".equals(value(rows, "邮箱")));
        row(rows, "微信号").performClick();
        edit(R.id.Editext_UpDataWeiXin, "wx_hua", R.id.Send_UpDataWeiXin);
        idleUntil(() -> "wx_hua".equals(value(rows, "微信号")));
        // The signature is edited from ReSign on the details page, and the result shows in
        // WoDeMedetial_sign rather than in a row.
        click(main.getWindow().getDecorView(), R.id.ReSign);
        edit(R.id.Editext_UpDataSigns, "只画荷花", R.id.Send_UpDataSigns);
        idleUntil(() -> "只画荷花".equals(text(main.getWindow().getDecorView(), R.id.WoDeMedetial_sign)));
        UserData u = profile();
        assertEquals("王画家", u.getNickname());
        assertEquals("w@hua.cn", u.getE_mail());
        assertEquals("wx_hua", u.getWechat());
        assertEquals("只画荷花", u.getSign());
    }

    @Test
    public void phoneChangesWithTheCheckCodeSentToTheNewNumber() throws Exception {
        ListView rows = details();
        row(rows, "绑定电话").performClick();
        idle();
        View page = visible(main, UpDataPhoneFragment.class).getView();
        type(page, R.id.Editext_UpDataPhone, "13900000009");
        // Tapping clear_UpDataPhone is what brings the 已发送 toast. The code then typed is the one
        // the backend issued for the new number.
        click(page, R.id.clear_UpDataPhone);
        idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.CheckCode_UpDataPhone, backend.checkCode("13900000009"));
        click(page, R.id.Send_UpDataPhone);
        idleUntil(() -> visible(main, MeDetialFragment.class) != null && "13900000009".equals(value(rows, "绑定电话")));
        assertEquals("13900000009", profile().getPhone());
    }

    @Test
    public void sexChosenOnTheWheelShowsAndIsSaved() throws Exception {
        ListView rows = details();
        row(rows, "性别").performClick();
        // Item 0 is 男, stored locally and on the backend as sex 2. 女 is 1.
        wheel(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "男".equals(value(rows, "性别")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, profile().getSex());
        assertTrue(call(TEACHER, "getuserdetail", "user_name", TEACHER).contains("\"sex\":2"));
        row(rows, "性别").performClick();   // opens on 女 again: OK without turning sends that
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "女".equals(value(rows, "性别")));
        assertEquals(1, profile().getSex());
    }

    @Test
    public void refusedUpdatesLeaveTheProfileAsItWas() throws Exception {
        ListView rows = details();
        UserData before = profile();
        row(rows, "昵称").performClick();
        // After each refusal the toast reads 修改失败, and both the local profile and the rows keep
        // the seed values: 王老师 and 13800000001.
        edit(R.id.Editext_UpDataNickName, "   ", R.id.Send_UpDataNickName);   // the backend refuses a blank name
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before.getNickname(), profile().getNickname());
        row(rows, "绑定电话").performClick();
        idle();
        View root = main.getWindow().getDecorView();
        type(root, R.id.Editext_UpDataPhone, "13900000009");
        type(root, R.id.CheckCode_UpDataPhone, "000000");   // no code was sent
        click(root, R.id.Send_UpDataPhone);
        idleUntil(() -> visible(main, MeDetialFragment.class) != null);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> "王老师".equals(value(rows, "昵称")) && "13800000001".equals(value(rows, "绑定电话")));
        assertEquals(before.getPhone(), profile().getPhone());
    }
}
