package com.example.key.drawing;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.key.drawing.Fragment.FriendCrickeFragment;
import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.Fragment.MeFansMyFragment;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.MeMyFansFragment;
import com.example.key.drawing.Fragment.MeMyPostingFragment;
import com.example.key.drawing.Fragment.MePostingMyFragment;
import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.Fragment.PostingDetailsFragment;
import com.example.key.drawing.Fragment.TeacherAppraisalFragment;
import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.UserList;
import com.example.key.drawing.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import me.iwf.photopicker.PhotoPickerActivity;
import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9's jobs, each from the signed-in app's MainActivity against the backend replacement. */
public class SocialJobsTest extends AppTest {
    private MainActivity main;

    private void start(String user, String key) throws Exception {
        signedIn(user, key);
        main = launch(MainActivity.class);
    }

    @Test
    public void teacherListTab() throws Exception {
        for (int i = 0; i < 10; i++) register(backend, "1390000000" + i, 1);
        start(TEACHER, TEACHER_KEY);
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageSearch);
        PullToRefreshListView list = ptr(visible(main, UserListFragment.class), R.id.listview_fragmentfriendlist);
        idleUntil(() -> count(list) == 10);
        assertEquals(TEACHER, user(list, 0));
        assertEquals("3", text(row(list, 0), R.id.fans_number_tittlestyte7));
        pull(list, false);
        assertEquals(12, count(list));
        pull(list, true);
        assertEquals(10, count(list));
        ListView lv = list.getRefreshableView();
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 1);
        idle();
        assertEquals("100002", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
    }

    @Test
    public void anotherUsersPageWithItsTabsStacksAndUnwinds() throws Exception {
        start(TEACHER, TEACHER_KEY);
        OtheruserdetailFragment page = openFromFeed(main, "100003");
        View v = page.getView();
        PullToRefreshListView fans = ptr(page, R.id.OtherUser_ListviewFans), postings = ptr(page, R.id.OtherUser_ListviewPosting),
                commented = ptr(page, R.id.OtherUser_ListviewComment);
        idleUntil(() -> count(fans) == 2 && count(postings) == 3 && count(commented) == 1);
        assertEquals("小明", text(v, R.id.username_tittlestyte8));
        assertEquals("2", text(v, R.id.fans_number_otheruser));
        assertEquals("3", text(v, R.id.fans_number2_otheruser));
        assertEquals("1", text(v, R.id.fans_number3_otheruser));
        assertEquals("t1", ((Posting) rows(commented).getItem(0)).getPostings_id());
        for (PullToRefreshListView l : new PullToRefreshListView[]{fans, postings, commented}) {
            int n = count(l);
            pull(l, false);
            assertEquals(n, count(l));
            pull(l, true);
            assertEquals(n, count(l));
        }
        ViewPager pager = (ViewPager) v.findViewById(R.id.viewpage_other);
        assertEquals(1, pager.getCurrentItem());
        click(v, R.id.Test_textview1);
        assertEquals(0, pager.getCurrentItem());
        // a user opened from a user page stacks; back unwinds one page at a time
        row(fans, 0).findViewById(R.id.headportrait_tittlestyte7).performClick();
        idle();
        OtheruserdetailFragment second = visible(main, OtheruserdetailFragment.class);
        assertEquals(user(fans, 0), second.getArguments().getString("aim_user"));
        assertFalse(page.isVisible());
        main.onBackPressed();
        idle();
        assertTrue(page.isVisible());
        assertFalse(second.isAdded());
        row(fans, 1).findViewById(R.id.headportrait_tittlestyte7).performClick();
        idle();
        assertFalse(page.isVisible());
        main.onBackPressed();
        idle();
        assertTrue(page.isVisible());
        main.onBackPressed();
        idle();
        assertFalse(page.isAdded());
        assertTrue(visible(main, HomePageFragment.class) != null);
    }

    @Test
    public void followFromTheHeaderAndUnfollowFromARow() throws Exception {
        start(TEACHER, TEACHER_KEY);
        OtheruserdetailFragment page = openFromFeed(main, "100004");
        ImageView follow = (ImageView) page.getView().findViewById(R.id.concern_tittlestyte8);
        PullToRefreshListView fans = ptr(page, R.id.OtherUser_ListviewFans);
        idleUntil(() -> "小红".equals(text(page.getView(), R.id.username_tittlestyte8)) && count(fans) == 0);
        assertEquals(R.mipmap.attention_icon3, icon(follow));
        follow.performClick();
        assertEquals(R.mipmap.attention_down3_icon, icon(follow));
        idleUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        pull(fans, true);
        assertEquals(TEACHER, user(fans, 0));
        main.onBackPressed();
        openMeRow(main, 5);
        PullToRefreshListView follows = ptr(visible(main, MeMyFansFragment.class), R.id.list_me_myfans);
        idleUntil(() -> count(follows) == 2);
        assertEquals("100004", user(follows, 0));
        ImageView rowFollow = (ImageView) row(follows, 0).findViewById(R.id.concern_tittlestyte7);
        assertEquals(R.mipmap.attention_down3_icon, icon(rowFollow));
        rowFollow.performClick();
        assertEquals(R.mipmap.attention_icon3, icon(rowFollow));
        idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        pull(follows, true);
        assertEquals(1, count(follows));
        assertEquals("100002", user(follows, 0));
    }

    @Test
    public void myFollowsAndMyFans() throws Exception {
        start(TEACHER, TEACHER_KEY);
        openMeRow(main, 5);
        MeMyFansFragment follows = visible(main, MeMyFansFragment.class);
        PullToRefreshListView list = ptr(follows, R.id.list_me_myfans);
        idleUntil(() -> count(list) == 1);
        assertEquals("100002", user(list, 0));
        pull(list, false);
        pull(list, true);
        assertEquals(1, count(list));
        row(list, 0).findViewById(R.id.headportrait_tittlestyte7).performClick();
        idle();
        assertEquals("100002", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        main.onBackPressed();
        idle();
        assertTrue(follows.isVisible());
        main.onBackPressed();
        openMeRow(main, 6);
        MeFansMyFragment fans = visible(main, MeFansMyFragment.class);
        PullToRefreshListView list2 = ptr(fans, R.id.list_me_fansMy);
        idleUntil(() -> count(list2) == 3);
        assertEquals("100005", user(list2, 0));
        pull(list2, false);
        pull(list2, true);
        assertEquals(3, count(list2));
        row(list2, 2).findViewById(R.id.headportrait_tittlestyte7).performClick();
        idle();
        assertEquals("100003", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        main.onBackPressed();
        idle();
        assertTrue(fans.isVisible());
    }

    @Test
    public void myPostingsAndTheOnesICommentedOn() throws Exception {
        start(TEACHER, TEACHER_KEY);
        openMeRow(main, 3);
        MeMyPostingFragment mine = visible(main, MeMyPostingFragment.class);
        PullToRefreshListView list = ptr(mine, R.id.list_me_myposting);
        idleUntil(() -> count(list) == 4);
        pull(list, false);
        pull(list, true);
        assertEquals(4, count(list));
        assertEquals("t1", ((Posting) rows(list).getItem(0)).getPostings_id());
        View t1 = row(list, 0);
        t1.findViewById(R.id.cover_coverstyte3).performClick();
        idle();
        assertNotNull(visible(main, PostingDetailsFragment.class));
        main.onBackPressed();
        idle();
        assertTrue(mine.isVisible());
        t1.findViewById(R.id.LayoutLeaveMessage).performClick();
        idle();
        assertNotNull(visible(main, LeaveMessageFragment.class));
        main.onBackPressed();
        idle();
        assertTrue(mine.isVisible());
        t1.findViewById(R.id.LikeLayout).performClick();
        idleUntil(() -> liked(backend, "t1"));
        main.onBackPressed();
        openMeRow(main, 4);
        MePostingMyFragment commented = visible(main, MePostingMyFragment.class);
        PullToRefreshListView list2 = ptr(commented, R.id.list_me_postingMy);
        idleUntil(() -> count(list2) == 2);
        pull(list2, false);
        pull(list2, true);
        assertEquals(2, count(list2));
        assertEquals("e3", ((Posting) rows(list2).getItem(0)).getPostings_id());
        row(list2, 0).findViewById(R.id.cover_coverstyte1).performClick();
        idle();
        assertNotNull(visible(main, PostingDetailsFragment.class));
        main.onBackPressed();
        idle();
        assertTrue(commented.isVisible());
    }

    @Test
    public void friendCircleTab() throws Exception {
        for (int i = 0; i < 7; i++)
            api(backend, "addautotext", "username", "100002", "user_name", "100002", "text", "set " + i,
                    "imgaddress", new JSONArray().put(backend.apiPath().replace("/api", "/files/seed_x.png")));
        start(TEACHER, TEACHER_KEY);
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMessage);
        PullToRefreshListView list = ptr(visible(main, FriendCrickeFragment.class), R.id.list_friendcricke);
        idleUntil(() -> count(list) == 10);
        for (int i = 0; i < 10; i++) assertEquals("100002", user(list, i));
        pull(list, false);
        assertEquals(11, count(list));
        pull(list, true);
        assertEquals(10, count(list));
    }

    @Test
    public void teacherAppraisalWithUpload() throws Exception {
        putPhotos(2);
        start("100002", "13800000002");
        TeacherAppraisalFragment page = openAppraisal(main);
        GridView grid = (GridView) page.getView().findViewById(R.id.Appraisal_GridView);
        pickPhotos(main, grid, 2);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Dialog big = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) big.findViewById(R.id.iv_dialog)).getDrawable());
        big.findViewById(R.id.btn).performClick();
        assertFalse(big.isShowing());
        ((EditText) page.getView().findViewById(R.id.Appraisal_Content)).setText("水彩名师");
        click(page.getView(), R.id.Appraisal_Send);
        idleUntil(() -> !page.isAdded());
        assertTrue(ShadowToast.showedToast("上传成功了呢亲！请耐心等待"));
        assertFalse(ShadowToast.showedToast("再按一次退出程序"));
        assertNotNull(visible(main, MeFragment.class));
        assertTrue(backend.approveAuth("100002"));
        assertEquals("水彩名师", api(backend, "getuserdetail", "user_name", "100002").getJSONObject("model").getString("category"));
    }

    // ------------------------------------------------------------ helpers (also used by SocialRulesTest)

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static int icon(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }

    static PullToRefreshListView ptr(Fragment f, int id) { return (PullToRefreshListView) f.getView().findViewById(id); }

    /** The list's own adapter (PullToRefresh wraps it with its loading rows). */
    static ListAdapter rows(PullToRefreshListView ptr) {
        ListAdapter a = ptr.getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(PullToRefreshListView ptr) { return rows(ptr) == null ? -1 : rows(ptr).getCount(); }

    /** Row i as the list draws it. */
    static View row(PullToRefreshListView ptr, int i) { return rows(ptr).getView(i, null, ptr.getRefreshableView()); }

    static String user(PullToRefreshListView ptr, int i) {
        Object o = rows(ptr).getItem(i);
        return o instanceof UserList ? ((UserList) o).getUsername() : ((Posting) o).getUsername();
    }

    /** What the library does when a pull is released (refreshing state, then its listener), then waits for the reply. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshListView ptr, boolean down) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
        ptr.setRefreshing(false);
        if (down) l.onPullDownToRefresh(ptr); else l.onPullUpToRefresh(ptr);
        idleUntil(() -> !ptr.isRefreshing());
    }

    /** A backend call made from outside this phone (another user's phone, the admin). */
    static JSONObject api(Backend b, String method, Object... kv) throws Exception {
        JSONObject q = new JSONObject().put("method", method);
        for (int i = 0; i < kv.length; i += 2) q.put((String) kv[i], kv[i + 1]);
        return new JSONObject(Util.getJson(b.apiPath(), q));
    }

    /** Registers a user on another phone (category 1 teacher, 2 student, 3 parent); returns the user name. */
    static String register(Backend b, String phone, int category) throws Exception {
        api(b, "send_checkcode", "phonenumber", phone);
        return api(b, "register_login", "user_key", phone, "checkcode", b.checkCode(phone), "nickname", "n" + phone,
                "category", category).getJSONObject("model").getString("username");
    }

    static boolean liked(Backend b, String posting) {
        try {
            JSONArray a = api(b, "getuserpostingslist", "username", TEACHER, "user_name", TEACHER).getJSONArray("model");
            for (int i = 0; i < a.length(); i++)
                if (a.getJSONObject(i).getString("postings_id").equals(posting)) return a.getJSONObject(i).getInt("islike") == 1;
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the me tab, then its row at position (3 my postings ... 8 appraisal). */
    static void openMeRow(MainActivity main, int position) {
        idle();
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMe);
        ListView list = (ListView) visible(main, MeFragment.class).getView().findViewById(R.id.listview_wode);
        list.performItemClick(null, position, position);
        idle();
    }

    /** Taps the avatar on the first home feed row by author. */
    static OtheruserdetailFragment openFromFeed(MainActivity main, String author) {
        PullToRefreshListView feed = ptr(visible(main, HomePageFragment.class), R.id.list_homepage);
        idleUntil(() -> count(feed) > 1);
        int i = 0;
        while (!user(feed, i).equals(author)) i++;
        row(feed, i).findViewById(R.id.headportrait_tittlestyte6).performClick();
        idle();
        return visible(main, OtheruserdetailFragment.class);
    }

    /** Puts n small pictures where the photo picker looks. */
    static void putPhotos(int n) throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < n; i++)
            try (FileOutputStream out = new FileOutputStream(new File(dcim, "p" + i + ".png"))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
    }

    /** The me row of a teacher not yet certified, once the me header shows 普通教师. */
    static TeacherAppraisalFragment openAppraisal(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMe);
        View me = visible(main, MeFragment.class).getView();
        idleUntil(() -> "普通教师".equals(text(me, R.id.identity_tittlestyte9)));
        openMeRow(main, 8);
        return visible(main, TeacherAppraisalFragment.class);
    }

    /** Add cell, 画册添加, tick the first n photos in the picker stand-in, 完成. */
    static void pickPhotos(MainActivity main, GridView grid, int n) {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup photos = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < n; i++) photos.getChildAt(i).performClick();
        root.getChildAt(1).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
