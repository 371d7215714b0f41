/*
 * Runs the social features from a signed-in MainActivity against the backend. They cover the
 * teacher list tab, another user's page with its three lists, following and unfollowing, and the
 * Me lists of follows, fans, postings and commented postings. They also cover the friend circle
 * tab and a teacher certification upload. Most tests first add data through call or register so a
 * list passes one page of ten rows. They then check row counts after pull-down (reload page 1) and
 * pull-up (next page), including a pull-up that fails offline and a list whose first page failed.
 * The static helpers are shared with SocialRulesTest.
 */
package com.example.key.drawing;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.example.key.drawing.customcontrols.Tittle_HaveNumber;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.UserList;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stub.backend.Backend;

import static com.example.key.drawing.MakerJobsTest.fetched;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9's jobs, each from the signed-in app's MainActivity against the backend replacement. */
public class SocialJobsTest extends AppTest {
    /**
     * main is a field, not a local, because the lambda passed to offline assigns it, and Java
     * lambdas can't assign local variables. The private helpers below also read it.
     */
    private MainActivity main;

    @Test
    public void teacherListTab() throws Exception {
        // Ten new teachers join those already known, for 12 in all. The first page shows 10, a
        // pull-up adds the remaining 2, and a pull-down goes back to 10.
        for (int i = 0; i < 10; i++) register(backend, "1390000000" + i, 1);
        main = signedInMain(TEACHER, TEACHER_KEY);
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageSearch);
        PullToRefreshListView list = list(visible(main, UserListFragment.class), R.id.listview_fragmentfriendlist);
        idleUntil(() -> count(list) == 10);
        assertEquals(TEACHER, user(list, 0));
        // The top row is TEACHER, whose fan count shows 3.
        assertEquals("3", text(row(list, 0), R.id.fans_number_tittlestyte7));
        pull(list, false);
        assertEquals(12, count(list));
        pull(list, true);
        assertEquals(10, count(list));
        Tittle_HaveNumber card = (Tittle_HaveNumber) row(list, 0);
        card.setUserList(null);   // a user missing from the reply: its portrait opens nothing
        click(card, R.id.headportrait_tittlestyte7);
        assertNull(visible(main, OtheruserdetailFragment.class));
        ListView lv = list.getRefreshableView();
        // The position adds the list's header rows, because the pull-to-refresh ListView counts
        // them. Data row 1 is user 100002.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 1);
        idle();
        assertEquals("100002", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
    }

    @Test
    public void anotherUsersPageWithItsTabsStacksAndUnwinds() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        OtheruserdetailFragment page = openFromFeed(main, "100003");
        View v = page.getView();
        PullToRefreshListView fans = list(page, R.id.OtherUser_ListviewFans), postings = list(page, R.id.OtherUser_ListviewPosting),
                commented = list(page, R.id.OtherUser_ListviewComment);
        // For 100003 all three lists must load, with 2 fans, 3 postings and 1 commented posting.
        // The three header numbers below match these counts.
        idleUntil(() -> count(fans) == 2 && count(postings) == 3 && count(commented) == 1);
        assertEquals("小明", text(v, R.id.username_tittlestyte8));
        assertEquals("2", text(v, R.id.fans_number_otheruser));
        assertEquals("3", text(v, R.id.fans_number2_otheruser));
        assertEquals("1", text(v, R.id.fans_number3_otheruser));
        assertEquals("t1", ((Posting) rows(commented).getItem(0)).getPostings_id());
        // Every list here is shorter than a page, so a pull-up adds nothing and a pull-down
        // reloads the same rows.
        for (PullToRefreshListView l : new PullToRefreshListView[]{fans, postings, commented}) {
            int n = count(l);
            pull(l, false);
            assertEquals(n, count(l));
            pull(l, true);
            assertEquals(n, count(l));
        }
        ViewPager pager = (ViewPager) v.findViewById(R.id.viewpage_other);
        // The pager opens on item 1, and tapping Test_textview1 moves it to item 0.
        assertEquals(1, pager.getCurrentItem());
        click(v, R.id.Test_textview1);
        assertEquals(0, pager.getCurrentItem());
        // a user opened from a user page stacks; back unwinds one page at a time
        click(row(fans, 0), R.id.headportrait_tittlestyte7);
        OtheruserdetailFragment second = visible(main, OtheruserdetailFragment.class);
        assertEquals(user(fans, 0), second.getArguments().getString("aim_user"));
        assertFalse(page.isVisible());
        back(main);
        assertTrue(page.isVisible());
        // Back removes the second page from the manager, not just hides it, and shows the first
        // page again.
        assertFalse(second.isAdded());
        click(row(fans, 1), R.id.headportrait_tittlestyte7);
        assertFalse(page.isVisible());
        back(main);
        assertTrue(page.isVisible());
        back(main);
        assertFalse(page.isAdded());
        // The last back leaves the user pages and returns to the home feed they were opened from.
        assertTrue(visible(main, HomePageFragment.class) != null);
    }

    @Test
    public void followFromTheHeaderAndUnfollowFromARow() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        OtheruserdetailFragment page = openFromFeed(main, "100004");
        ImageView follow = (ImageView) page.getView().findViewById(R.id.concern_tittlestyte8);
        PullToRefreshListView fans = list(page, R.id.OtherUser_ListviewFans);
        // The wait covers both the header, showing 小红, and the fans list, still empty before the
        // follow.
        idleUntil(() -> "小红".equals(text(page.getView(), R.id.username_tittlestyte8)) && count(fans) == 0);
        assertEquals(R.mipmap.attention_icon3, icon(follow));
        follow.performClick();
        // The icon flips as soon as it is tapped. The 已关注 toast comes once the request answers.
        assertEquals(R.mipmap.attention_down3_icon, icon(follow));
        idleUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // After the follow, a reload of the fans list shows TEACHER as 100004's fan.
        pull(fans, true);
        assertEquals(TEACHER, user(fans, 0));
        back(main);
        openMeRow(main, 5);
        PullToRefreshListView follows = list(visible(main, MeMyFansFragment.class), R.id.list_me_myfans);
        // Me row 5 lists whom the user follows: 100004, added above, on top and 100002 below.
        // Unfollowing 100004 from its row leaves only 100002.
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
        main = signedInMain(TEACHER, TEACHER_KEY);
        openMeRow(main, 5);
        MeMyFansFragment follows = visible(main, MeMyFansFragment.class);
        PullToRefreshListView list = list(follows, R.id.list_me_myfans);
        idleUntil(() -> count(list) == 1);
        assertEquals("100002", user(list, 0));
        pull(list, false);
        pull(list, true);
        assertEquals(1, count(list));
        click(row(list, 0), R.id.headportrait_tittlestyte7);
        assertEquals("100002", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        back(main);
        assertTrue(follows.isVisible());
        back(main);
        openMeRow(main, 6);
        MeFansMyFragment fans = visible(main, MeFansMyFragment.class);
        PullToRefreshListView list2 = list(fans, R.id.list_me_fansMy);
        idleUntil(() -> count(list2) == 3);
        assertEquals("100005", user(list2, 0));
        pull(list2, false);
        pull(list2, true);
        assertEquals(3, count(list2));
        click(row(list2, 2), R.id.headportrait_tittlestyte7);
        assertEquals("100003", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        back(main);
        assertTrue(fans.isVisible());
        for (int i = 0; i < 10; i++) {   // ten more users following me and followed by me: two pages each
            String u = register(backend, "1390000003" + i, 2);
            // addordelconcern is called in both directions, so each new student follows TEACHER
            // and TEACHER follows each of them.
            call(u, "addordelconcern", "original_user", u, "aim_user", TEACHER);
            call(TEACHER, "addordelconcern", "original_user", TEACHER, "aim_user", u);
        }
        pull(list2, true);
        // Fans are the earlier 3 plus the 10 new ones, 13 in all. Page 1 holds 10, and the
        // successful pull-up adds 3.
        pullUpAfterAFailedOneThenRecreate(fans, R.id.list_me_fansMy, 13);
        back(main);
        openMeRow(main, 5);
        MeMyFansFragment again = visible(main, MeMyFansFragment.class);
        idleUntil(() -> count(list(again, R.id.list_me_myfans)) == 10);
        // Follows are the earlier 1 plus the 10 new ones, giving 11.
        pullUpAfterAFailedOneThenRecreate(again, R.id.list_me_myfans, 11);
        back(main);
        for (boolean up : new boolean[]{false, true}) {
            // With or without a pull-up first, a pull-down after a failed first page must load the
            // whole first page of 10.
            assertEquals(10, firstPageFailed(5, MeMyFansFragment.class, R.id.list_me_myfans, up));
            assertEquals(10, firstPageFailed(6, MeFansMyFragment.class, R.id.list_me_fansMy, up));
        }
    }

    @Test
    public void myPostingsAndTheOnesICommentedOn() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        openMeRow(main, 3);
        MeMyPostingFragment mine = visible(main, MeMyPostingFragment.class);
        PullToRefreshListView list = list(mine, R.id.list_me_myposting);
        idleUntil(() -> count(list) == 4);
        pull(list, false);
        pull(list, true);
        assertEquals(4, count(list));
        assertEquals("t1", ((Posting) rows(list).getItem(0)).getPostings_id());
        View t1 = row(list, 0);
        click(t1, R.id.cover_coverstyte3);
        assertNotNull(visible(main, PostingDetailsFragment.class));
        back(main);
        assertTrue(mine.isVisible());
        click(t1, R.id.LayoutLeaveMessage);
        assertNotNull(visible(main, LeaveMessageFragment.class));
        back(main);
        assertTrue(mine.isVisible());
        t1.findViewById(R.id.LikeLayout).performClick();
        // liked reads islike from the backend, so the wait ends only when the like request has
        // been handled.
        idleUntil(() -> liked("t1"));
        back(main);
        openMeRow(main, 4);
        MePostingMyFragment commented = visible(main, MePostingMyFragment.class);
        PullToRefreshListView list2 = list(commented, R.id.list_me_postingMy);
        idleUntil(() -> count(list2) == 2);
        pull(list2, false);
        pull(list2, true);
        assertEquals(2, count(list2));
        // The commented list starts with 2 rows, e3 on top.
        assertEquals("e3", ((Posting) rows(list2).getItem(0)).getPostings_id());
        click(row(list2, 0), R.id.cover_coverstyte1);
        assertNotNull(visible(main, PostingDetailsFragment.class));
        back(main);
        assertTrue(commented.isVisible());
        for (int i = 0; i < 7; i++)   // eleven postings of mine, each commented on by me: two pages each
            call(TEACHER, "addautotext", "user_name", TEACHER, "text", "set " + i, "imgaddress", new JSONArray().put(backend.apiPath().replace("/api", "/files/seed_x.png")));
        // Pages 1 and 2 together cover all 11 postings of mine, the 4 earlier plus 7, at 10 per
        // page. Commenting on each brings the commented list to the 13 expected below: the earlier
        // 2 plus these 11.
        for (int p = 1; p <= 2; p++) {
            JSONArray a = new JSONObject(call(TEACHER, "getuserpostingslist", "user_name", TEACHER, "pageno", p)).getJSONArray("model");
            for (int i = 0; i < a.length(); i++) call(TEACHER, "leavemessage", "posting_id", a.getJSONObject(i).getString("postings_id"), "author", TEACHER, "message", "好");
        }
        pull(list2, true);
        pullUpAfterAFailedOneThenRecreate(commented, R.id.list_me_postingMy, 13);
        back(main);
        openMeRow(main, 3);
        MeMyPostingFragment again = visible(main, MeMyPostingFragment.class);
        idleUntil(() -> count(list(again, R.id.list_me_myposting)) == 10);
        pullUpAfterAFailedOneThenRecreate(again, R.id.list_me_myposting, 11);
        back(main);
        for (boolean up : new boolean[]{false, true}) {
            assertEquals(10, firstPageFailed(3, MeMyPostingFragment.class, R.id.list_me_myposting, up));
            assertEquals(10, firstPageFailed(4, MePostingMyFragment.class, R.id.list_me_postingMy, up));
        }
    }

    @Test
    public void friendCircleTab() throws Exception {
        // Seven more postings by 100002 fill the circle to 11. Page 1 shows 10, all by 100002, and
        // a pull-up gives 11.
        for (int i = 0; i < 7; i++)
            call("100002", "addautotext", "user_name", "100002", "text", "set " + i,
                    "imgaddress", new JSONArray().put(backend.apiPath().replace("/api", "/files/seed_x.png")));
        main = signedInMain(TEACHER, TEACHER_KEY);
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMessage);
        PullToRefreshListView list = list(visible(main, FriendCrickeFragment.class), R.id.list_friendcricke);
        idleUntil(() -> count(list) == 10);
        for (int i = 0; i < 10; i++) assertEquals("100002", user(list, i));
        // The offline pull-up adds nothing, and the next one brings the 11th row.
        offline(() -> pull(list, false));   // a failed pull-up, then one that goes through
        pull(list, false);
        assertEquals(11, count(list));
        pull(list, true);
        assertEquals(10, count(list));
        pull(list, false);
        // Recreating the page starts it again at page 1, so the wait below is for 10 rows.
        recreate(main, visible(main, FriendCrickeFragment.class));   // starts again at page 1
        idleUntil(() -> count(list(visible(main, FriendCrickeFragment.class), R.id.list_friendcricke)) == 10);
        for (boolean up : new boolean[]{false, true}) {   // a start whose first page failed
            // The launch runs offline, so the tab's first page fails. A pull-down, optionally
            // after a pull-up, must then recover the 10 rows. The launch assigns main inside the
            // lambda.
            offline(() -> main = launch(MainActivity.class));
            click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMessage);
            PullToRefreshListView again = list(visible(main, FriendCrickeFragment.class), R.id.list_friendcricke);
            if (up) pull(again, false);
            pull(again, true);
            assertEquals(10, count(again));
        }
    }

    @Test
    public void teacherAppraisalWithUpload() throws Exception {
        photo("p0.png");
        // Only p1's file is kept, because it is deleted and written again below.
        File p1 = photo("p1.png");
        main = signedInMain("100002", "13800000002");
        TeacherAppraisalFragment page = openAppraisal(main);
        GridView grid = (GridView) page.getView().findViewById(R.id.Appraisal_GridView);
        pickPhotos(main, grid, 0, 1);
        // Two picked photos plus the add cell, which is the last cell (see pickPhotos), make 3
        // items.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Tapping a photo shows a dialog with its large image, and the dialog's btn closes it.
        Dialog big = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) big.findViewById(R.id.iv_dialog)).getDrawable());
        big.findViewById(R.id.btn).performClick();
        assertFalse(big.isShowing());
        type(page.getView(), R.id.Appraisal_Content, "水彩名师");
        assertTrue(p1.delete());   // p1's upload fails; the retry sends each photo once
        page.getView().findViewById(R.id.Appraisal_Send).performClick();   // tapped twice quickly
        click(page.getView(), R.id.Appraisal_Send);
        // The upload fails while p1's file is missing, and the page shows the network toast
        // instead of closing.
        idleUntil(() -> "亲您的网络很令人捉急呀！！！".equals(ShadowToast.getTextOfLatestToast()));
        photo("p1.png");
        click(page.getView(), R.id.Appraisal_Send);
        idleUntil(() -> !page.isAdded());
        List<String> urls = backend.applied("100002");
        // The backend recorded exactly two photo URLs, p0 then p1, and fetched resolves each to
        // its file.
        assertTrue(urls.size() == 2 && fetched(urls.get(0)).endsWith("p0.png") && fetched(urls.get(1)).endsWith("p1.png"));
        assertTrue(ShadowToast.showedToast("上传成功了呢亲！请耐心等待"));
        // The page closes without the back warning toast, so leaving it did not go through the tab
        // page's exit path.
        assertFalse(ShadowToast.showedToast("再按一次退出程序"));
        assertNotNull(visible(main, MeFragment.class));
        // Approving the application makes the submitted text, 水彩名师, the user's category in
        // getuserdetail.
        assertTrue(backend.approveAuth("100002"));
        assertEquals("水彩名师", new JSONObject(call(null, "getuserdetail", "user_name", "100002")).getJSONObject("model").getString("category"));
    }

    // ------------------------------------------------------------ helpers (also used by SocialRulesTest)

    /** The list of me row r, whose first page failed, after a pull-up (if up) and a pull-down: its rows. */
    private int firstPageFailed(int r, Class<? extends Fragment> page, int list, boolean up) throws Exception {
        // Opening the row offline makes the list's first page fail.
        offline(() -> openMeRow(main, r));
        PullToRefreshListView l = list(visible(main, page), list);
        if (up) pull(l, false);
        pull(l, true);
        // Back is pressed before counting, so the next call starts again from the Me page. The
        // list object can still be read after it leaves the screen.
        back(main);
        return count(l);
    }

    /** A failed pull-up, then one that goes through, gives rows; the view made anew starts again at page 1. */
    private void pullUpAfterAFailedOneThenRecreate(Fragment page, int list, int rows) throws Exception {
        offline(() -> pull(list(page, list), false));
        pull(list(page, list), false);
        assertEquals(rows, count(list(page, list)));
        recreate(main, page);
        // After recreate the list holds only page 1's 10 rows.
        idleUntil(() -> count(list(page, list)) == 10);
    }

    /** Row i as the list draws it. */
    static View row(PullToRefreshListView list, int i) { return rows(list).getView(i, null, list.getRefreshableView()); }

    static String user(PullToRefreshListView ptr, int i) {
        Object o = rows(ptr).getItem(i);
        // Rows hold either UserList or Posting. Any other item type throws ClassCastException.
        return o instanceof UserList ? ((UserList) o).getUsername() : ((Posting) o).getUsername();
    }

    /** Registers a user on another phone (category 1 teacher, 2 student, 3 parent); returns the user name. */
    static String register(Backend b, String phone, int category) throws Exception {
        // A code is sent for the phone, then register_login uses that code with nickname "n"
        // followed by the phone.
        call(null, "send_checkcode", "phonenumber", phone);
        return new JSONObject(call(null, "register_login", "user_key", phone, "checkcode", b.checkCode(phone), "nickname", "n" + phone,
                "category", category)).getJSONObject("model").getString("username");
    }

    static boolean liked(String posting) {
        try {
            // Only the list returned without a pageno is searched. A posting not in it counts as
            // not liked.
            JSONArray a = new JSONObject(call(TEACHER, "getuserpostingslist", "user_name", TEACHER)).getJSONArray("model");
            for (int i = 0; i < a.length(); i++)
                if (a.getJSONObject(i).getString("postings_id").equals(posting)) return a.getJSONObject(i).getInt("islike") == 1;
            return false;
        } catch (Exception e) {
            // Checked exceptions are wrapped so liked can be used inside idleUntil's lambda.
            throw new RuntimeException(e);
        }
    }

    /** Taps the avatar on the first home feed row by author. */
    static OtheruserdetailFragment openFromFeed(MainActivity main, String author) {
        PullToRefreshListView feed = home(main);
        idleUntil(() -> count(feed) > 1);
        int i = 0;
        while (!user(feed, i).equals(author)) i++;
        click(row(feed, i), R.id.headportrait_tittlestyte6);
        return visible(main, OtheruserdetailFragment.class);
    }

    /** The me row of a teacher not yet certified, once the me header shows 普通教师. */
    static TeacherAppraisalFragment openAppraisal(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.mainBottomTabImageMe);
        View me = visible(main, MeFragment.class).getView();
        // The header shows 普通教师 once the profile has loaded, and only then is row 8 opened.
        idleUntil(() -> "普通教师".equals(text(me, R.id.identity_tittlestyte9)));
        openMeRow(main, 8);
        return visible(main, TeacherAppraisalFragment.class);
    }

    /** Add cell, 画册添加, tick these photos in the picker stand-in, 完成. */
    static void pickPhotos(MainActivity main, GridView grid, int... photos) {
        // The add cell is always the grid's last cell, and item 0 of the dialog it opens is taken.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // pick ticks the given photo indices in the picker and confirms, adding them to the grid.
        pick(main, photos);
    }
}
