/*
 * UI tests that drive a signed-in MainActivity against the local backend and check social rules
 * and their error paths. The rules covered are following and unfollowing from a user's page,
 * paging the fans list, the checks on the teacher appraisal form, and returning from a user page
 * to the comments or messages screen that opened it. Each test opens a screen and waits with
 * idleUntil for the asynchronous loads to show. It then asserts on list row counts, the latest
 * toast, icons and which fragment is visible.
 */
package com.example.key.drawing;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.Fragment.TeacherAppraisalFragment;
import com.example.key.drawing.customcontrols.Tittle_NoNumber_Follow;
import com.example.key.drawing.customcontrols.Tittle_Stytle3;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.sqlite.Posting;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.example.key.drawing.SocialJobsTest.*;
import static org.junit.Assert.*;

/** The rules and error paths issue 9's jobs rest on. */
public class SocialRulesTest extends AppTest {
    /**
     * Reassigned by every test, so no test depends on the activity another one left behind.
     */
    private MainActivity main;

    @Test
    public void followTogglesBothWaysAndARefusalPutsTheIconBack() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        OtheruserdetailFragment page = openFromFeed(main, "100004");
        ImageView follow = (ImageView) page.getView().findViewById(R.id.concern_tittlestyte8);
        PullToRefreshListView fans = list(page, R.id.OtherUser_ListviewFans);
        // Wait until both the header and the fans list have loaded. The user starts with no fans,
        // so the first click below is a follow, not an unfollow.
        idleUntil(() -> "小红".equals(text(page.getView(), R.id.username_tittlestyte8)) && count(fans) == 0);
        follow.performClick();
        idleUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // A pull-down reloads the first page of fans, which now holds the signed-in teacher as the
        // only fan.
        pull(fans, true);
        assertEquals(1, count(fans));
        follow.performClick();
        // The icon switches back to the not-followed image at once on click, before the server has
        // replied.
        assertEquals(R.mipmap.attention_icon3, icon(follow));
        idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        pull(fans, true);
        assertEquals(0, count(fans));
        // the server no longer knows the signed-in account: it refuses
        main.SaveUser_name("199999");
        follow.performClick();
        // The followed image shows straight away, even though this request is about to be refused.
        assertEquals(R.mipmap.attention_down3_icon, icon(follow));
        idleUntil(() -> "您的网络不给力呀".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast, the icon is put back to the not-followed image, so the screen
        // again matches the server.
        assertEquals(R.mipmap.attention_icon3, icon(follow));
        pull(fans, true);
        // The refused request stored nothing, so the fans list stays empty.
        assertEquals(0, count(fans));
        Tittle_NoNumber_Follow header = (Tittle_NoNumber_Follow) page.getView().findViewById(R.id.otheruserdetail_tittle);
        header.setPosting(null);   // bound with no user: blank
        header.setOthersUserDetail(null);
        // Clearing both bindings leaves an empty name rather than failing or keeping the old
        // nickname.
        assertEquals("", text(page.getView(), R.id.username_tittlestyte8));
    }

    @Test
    public void pagingPastTheEndKeepsTheRowsAndPullDownStartsAgain() throws Exception {
        // Each pass registers a new user and makes it follow 100002. The counts below show 13 fans
        // in all: one page of 10, then 3 more.
        for (int i = 0; i < 11; i++) {
            // The key differs per index; for example, i = 3 appends "03" to the fixed prefix.
            String fan = register(backend, "1390000001" + String.format("%02d", i), 2);
            // The follow goes straight to the API with the new user as both caller and follower,
            // bypassing the app.
            call(fan, "addordelconcern", "original_user", fan, "aim_user", "100002");
        }
        main = signedInMain(TEACHER, TEACHER_KEY);
        OtheruserdetailFragment page = openFromFeed(main, "100002");
        PullToRefreshListView fans = list(page, R.id.OtherUser_ListviewFans);
        idleUntil(() -> count(fans) == 10);
        // A pull-up loads page 2, which adds the remaining 3 rows after the first 10.
        pull(fans, false);
        assertEquals(13, count(fans));
        pull(fans, false);
        // Pulling up past the last page brings an empty page, which neither adds rows nor clears
        // the list.
        pull(fans, false);
        assertEquals(13, count(fans));
        // A pull-down starts again from page 1, so the list shrinks back to one page of 10.
        pull(fans, true);
        assertEquals(10, count(fans));
        // Paging after the reset asks for page 2 again, not page 4, so the total is 13 once more.
        pull(fans, false);
        assertEquals(13, count(fans));
        back(main);   // opened while the network is down: a pull-down brings the postings
        // Nothing normally listens on port 1 of the loopback address, so the page's first load
        // fails.
        StaticValue.path = "http://127.0.0.1:1/api";
        OtheruserdetailFragment down = openFromFeed(main, "100002");
        ShellJobsTest.settle();
        // The real path is restored before the pull-down, so only the first load met the failure.
        StaticValue.path = backend.apiPath();
        pull(list(down, R.id.OtherUser_ListviewPosting), true);
        // With the network back, the pull-down shows the 4 postings of 100002 that this viewer may
        // see.
        assertEquals(4, count(list(down, R.id.OtherUser_ListviewPosting)));
    }

    @Test
    public void appraisalNeedsTitleAndPhotoAndARefusalClosesThePageOnce() throws Exception {
        photo("p0.png");
        main = signedInMain("100002", "13800000002");
        TeacherAppraisalFragment page = openAppraisal(main);
        // The form is checked before anything is sent: the text is checked first, then the photo.
        click(page.getView(), R.id.Appraisal_Send);
        assertEquals("文本不可以为空", ShadowToast.getTextOfLatestToast());
        type(page.getView(), R.id.Appraisal_Content, "水彩名师");
        click(page.getView(), R.id.Appraisal_Send);
        assertEquals("认证图片不可以为空", ShadowToast.getTextOfLatestToast());
        // Picking photo 0 fills the last required field, so the next send goes to the server.
        pickPhotos(main, (GridView) page.getView().findViewById(R.id.Appraisal_GridView), 0);
        click(page.getView(), R.id.Appraisal_Send);
        // A successful send closes the page by itself.
        idleUntil(() -> !page.isAdded());
        TeacherAppraisalFragment again = openAppraisal(main);
        type(again.getView(), R.id.Appraisal_Content, "名师");
        pickPhotos(main, (GridView) again.getView().findViewById(R.id.Appraisal_GridView), 0);
        // certified meanwhile: the server refuses a second application
        assertTrue(backend.approveAuth("100002"));
        click(again.getView(), R.id.Appraisal_Send);
        idleUntil(() -> !again.isAdded());
        // The refusal shows the upload-failed toast and closes the page.
        assertEquals("上传失败了呢亲", ShadowToast.getTextOfLatestToast());
        // The page is closed only once. A second back press would reach MainActivity and show its
        // exit prompt, which must not appear.
        assertFalse(ShadowToast.showedToast("再按一次退出程序"));
        // The screen falls back to MeFragment rather than leaving the activity.
        assertNotNull(visible(main, MeFragment.class));
    }

    @Test
    public void aUserPageOpenedFromCommentsOrMessagesGoesBackThere() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        PullToRefreshListView feed = home(main);
        idleUntil(() -> count(feed) > 1);
        // The feed is newest first, with posting t1 at the top.
        assertEquals("t1", ((Posting) rows(feed).getItem(0)).getPostings_id());
        click(row(feed, 0), R.id.LayoutLeaveMessage);
        LeaveMessageFragment comments = visible(main, LeaveMessageFragment.class);
        PullToRefreshListView list = list(comments, R.id.listview_leavemessage);
        // Posting t1 carries two comments.
        idleUntil(() -> count(list) == 2);
        View blank = row(list, 1);
        ((Tittle_Stytle3) blank.findViewById(R.id.leavemessage2_tittle2)).setLeaveMessage(null);   // no comment: opens nothing
        // The avatar of a row bound to no comment opens nothing, so the comments screen stays
        // visible.
        click(blank, R.id.headportrait_tittlestyte3);
        assertTrue(comments.isVisible());
        click(row(list, 0), R.id.headportrait_tittlestyte3);
        // A real comment's avatar opens the page of that comment's author, passed to the page as
        // the "aim_user" argument.
        assertEquals("100005", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        back(main);
        // Back from the user page returns to the comments screen, not to the feed.
        assertTrue(comments.isVisible());
        back(main);
        // The second back leaves the comments screen. The first row of the Me page then opens the
        // messages list.
        openMeRow(main, 0);
        MessageFragment messages = visible(main, MessageFragment.class);
        PullToRefreshListView notes = list(messages, R.id.Listview_fragmentmessage);
        // The first page of messages is full at 10 rows.
        idleUntil(() -> count(notes) == 10);
        // The sender's nickname opens that sender's page, which is 100002 for the newest message.
        click(row(notes, 0), R.id.NickName1_Message);
        assertEquals("100002", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        back(main);
        // Back again returns to the messages list that opened the page.
        assertTrue(messages.isVisible());
    }
}
