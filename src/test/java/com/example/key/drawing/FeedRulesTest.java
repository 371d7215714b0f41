/*
 * Checks the edge and failure paths of the feed features: paging past the end, failed or refused
 * replies, empty comment lists, abandoned filter choices, read marks, and a three-image posting
 * reached from a message. Failures come from offline() or from pointing StaticValue.path at a
 * local port where nothing listens. The path must then be set back to backend.apiPath() before
 * later requests can succeed. FeedJobsTest's static helpers do the navigation and the waiting.
 */
package com.example.key.drawing;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.Fragment.PostingDetails2Fragment;
import com.example.key.drawing.adapter.FriendCrickeAdapter;
import com.example.key.drawing.adapter.HomepageAdapter;
import com.example.key.drawing.adapter.MessageAdapter;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.UserMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.example.key.drawing.FeedJobsTest.*;
import static org.junit.Assert.*;

/** The rules and error paths issue 8's jobs rest on. */
public class FeedRulesTest extends AppTest {
    private static final String NETWORK = "亲您的网络很令人捉急呦！！！";

    @Test
    public void pagingPastTheEndAddsNothingAndStopsTheSpinner() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        // The feed has 13 postings, so the first pull-up reaches the end at 10 + 3. The second
        // pull-up adds nothing and must still end its refresh for the count to be read.
        PullToRefreshListView ptr = home(feed());
        for (int pulls = 0; pulls < 2; pulls++) {
            pull(ptr, false);
            assertEquals(13, rows(ptr).getCount());
        }
    }

    @Test
    public void failedRepliesStopTheRefreshWithTheNetworkToastAndKeepTheList() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        for (String u : new String[]{"100002", "100004"}) call(u, "likeorshareposting", "posting_id", "p1", "user_name", u, "like", 1, "share", 0);
        MainActivity main = feed();
        // The comments' first page fails offline. A pull-down then brings its 2 comments, and for
        // up a pull-up on the empty list runs first without getting in the way.
        for (boolean up : new boolean[]{false, true}) {   // comments whose first page failed show on a pull
            offline(() -> click(shown(home(main), 0), R.id.LayoutLeaveMessage));
            PullToRefreshListView c = list(visible(main, LeaveMessageFragment.class), R.id.listview_leavemessage);
            if (up) pull(c, false);
            pull(c, true);
            assertEquals(2, count(c));
            back(main);
        }
        click(shown(home(main), 0), R.id.LayoutLeaveMessage);
        PullToRefreshListView comments = list(visible(main, LeaveMessageFragment.class), R.id.listview_leavemessage);
        // Lets earlier replies land before the path is broken, so the only failure is this pull.
        sync();
        StaticValue.path = "http://127.0.0.1:1/api";   // nothing answers there
        pull(comments, true);
        assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(comments).getCount());
        back(main);
        for (boolean down : new boolean[]{true, false}) {
            // Clearing toasts makes sure the asserted toast comes from this pull and not the one
            // before.
            ShadowToast.reset();
            pull(home(main), down);
            assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
            assertEquals(10, rows(home(main)).getCount());
        }
        // a posting missing from a page shows the network row; its row then serves the next posting whole
        ListView lv = home(main).getRefreshableView();
        // A page with null at position 0 and t2 at position 1.
        List<Posting> page = Arrays.asList(null, posting(rows(home(main)), indexOf(rows(home(main)), "t2")));
        for (BaseAdapter a : new BaseAdapter[]{new HomepageAdapter(page, main, ""), new FriendCrickeAdapter(page, main, "")}) {
            View row = a.getView(0, null, lv);
            assertEquals("网络不给力！！！", text(row, R.id.cover_coverstyte3));
            // The row built for the null posting is passed back as convertView for t2, so both
            // adapters must fully redraw a recycled row.
            assertEquals(View.VISIBLE, a.getView(1, row, lv).findViewById(R.id.Layout1_HearetNo).getVisibility());
        }
        openMeRow(main, 0);   // messages: the first page fails, the pull-down brings it
        PullToRefreshListView notes = list(visible(main, MessageFragment.class), R.id.Listview_fragmentmessage);
        // Waits until the latest dialog, shown while the messages load, has closed after the
        // failure.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        StaticValue.path = backend.apiPath();
        pull(notes, true);
        assertEquals(10, count(notes));
        // A failed pull-up must not count as a page read, so the next pull-up still fetches page 2
        // and brings the total to 12.
        StaticValue.path = "http://127.0.0.1:1/api";   // a failed pull-up, then one that asks for page 2 again
        pull(notes, false);
        StaticValue.path = backend.apiPath();
        pull(notes, false);
        assertEquals(12, count(notes));
    }

    @Test
    public void refusedLikeIsPutBackWithItsToast() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        MainActivity main = feed();
        // The backend already holds the teacher's like while the row still shows it unliked, so
        // the click below is refused.
        call(TEACHER, "likeorshareposting", "posting_id", "e1", "user_name", TEACHER, "like", 1, "share", 0);   // from elsewhere
        View row = shown(home(main), indexOf(rows(home(main)), "e1"));
        // While the backend is held, the row shows the like right away with count 3.
        synchronized (backend) {   // no reply yet
            click(row, R.id.Like_ShareStytel);
            assertLiked(row, R.id.Like_ShareStytel, R.id.LikeNumber_ShareStytel, true, "3");
        }
        sync();
        // After the refusal, both the icon and the count return to their earlier state, and a
        // toast is shown.
        assertLiked(row, R.id.Like_ShareStytel, R.id.LikeNumber_ShareStytel, false, "2");
        assertEquals("您的网络不给力点赞失败", ShadowToast.getTextOfLatestToast());
        ((BaseAdapter) rows(home(main))).notifyDataSetChanged();   // drawn again from its posting
        assertLiked(shown(home(main), indexOf(rows(home(main)), "e1")), R.id.Like_ShareStytel, R.id.LikeNumber_ShareStytel, false, "2");
    }

    @Test
    public void commentsOfAPostingWithoutAnyTakePullsAndRefuseAnEmptyCommentWithItsToast() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        MainActivity main = feed();
        click(shown(home(main), indexOf(rows(home(main)), "t2")), R.id.LayoutLeaveMessage);
        View page = visible(main, LeaveMessageFragment.class).getView();
        PullToRefreshListView ptr = list(visible(main, LeaveMessageFragment.class), R.id.listview_leavemessage);
        sync();
        // With no comments on t2, both pull directions leave the list empty.
        for (boolean down : new boolean[]{true, false}) {
            pull(ptr, down);
            assertEquals(0, rows(ptr).getCount());
        }
        type(page, R.id.leavemessage_messa, "");
        click(page, R.id.leavemessage_send);
        assertEquals("内容不可以为空呦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(ptr).getCount());
        // Waits out any request the send may have made before checking that the backend stored
        // nothing.
        sync();
        assertEquals(0, new JSONObject(call(TEACHER, "leavemessagelist", "posting_id", "t2", "pageno", 1))
                .getJSONObject("model").getJSONArray("list").length());
    }

    @Test
    public void choicesLeftInAFilterClosedWithoutSendAreNotSent() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        MainActivity main = feed();
        Dialog d = filter(main);
        tap(d.findViewById(R.id.Work_Screening));
        // Cancelling drops the Work choice, so sending the reopened dialog gives the default feed:
        // 10 rows with category 0 first.
        d.cancel();
        tap(filter(main).findViewById(R.id.Send_Screening));
        sync();
        ListAdapter rows = rows(home(main));
        assertEquals(10, rows.getCount());
        assertEquals(0, posting(rows, 0).getCategary());
    }

    @Test
    public void messagesReadOnAnEarlierPageLoseTheirMarkOnRefresh() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        MainActivity main = feed();
        PullToRefreshListView ptr = messages(main);
        assertTrue(marked(ptr) > 0);
        // The first load marks its messages as read, so after a refresh no row shows a badge.
        pull(ptr, true);
        assertEquals(0, marked(ptr));
        UserMessage other = new UserMessage();   // a category without a row of its own
        other.setCategory(4);
        // Category 4 has no BADGES entry, and the adapter must still draw its Content4_Message
        // row.
        BaseAdapter a = new MessageAdapter(Arrays.asList(other), main, main, main.getResources());
        ptr.getRefreshableView().setAdapter(a);
        assertEquals("关注了您，快点击这里关注他", text(shown(ptr, 0), R.id.Content4_Message));
        a.notifyDataSetChanged();   // its row goes to the list's recycler
        assertEquals("关注了您，快点击这里关注他", text(shown(ptr, 0), R.id.Content4_Message));
    }

    @Test
    public void imageSetOpenedFromAMessageShowsEachImageOnItsOwnViewerPageAndOpensItsComments() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        JSONArray urls = new JSONArray().put(upload(40)).put(upload(60)).put(upload(80));
        call(TEACHER, "addautotext", "user_name", TEACHER, "text", "三张", "imgaddress", urls);
        // The newest posting comes first on page 1, which gives the new posting's id.
        String id = new JSONObject(call(TEACHER, "homepageslist", "pageno", 1)).getJSONArray("model").getJSONObject(0).getString("postings_id");
        // A like from user 100003 creates the message that is tapped first below.
        call("100003", "likeorshareposting", "posting_id", id, "user_name", "100003", "like", 1, "share", 0);
        MainActivity main = feed();
        shown(messages(main), 0).performClick();
        idleUntil(() -> visible(main, PostingDetails2Fragment.class) != null);
        ViewPager images = (ViewPager) visible(main, PostingDetails2Fragment.class).getView().findViewById(R.id.viewpage_postingdetail);
        ViewPager viewer = viewer(images, 1);
        assertEquals(1, viewer.getCurrentItem());
        Set<Integer> widths = new HashSet<>();
        // Viewer pages load their bitmaps later; with three pages and the current one in the
        // middle, all three are created, so three distinct widths appear.
        idleUntil(() -> {
            widths.clear();
            for (int i = 0; i < viewer.getChildCount(); i++) {
                BitmapDrawable d = (BitmapDrawable) ((android.widget.ImageView) viewer.getChildAt(i)).getDrawable();
                if (d != null && d.getBitmap() != null) widths.add(d.getBitmap().getWidth());
            }
            return widths.size() == 3;
        });
        assertEquals(new HashSet<>(java.util.Arrays.asList(40, 60, 80)), widths);
        ShadowDialog.getLatestDialog().onBackPressed();   // closed with Back, then opened again
        assertEquals(3, viewer(images, 0).getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        View page = visible(main, PostingDetails2Fragment.class).getView();
        click(page, R.id.LikeLayout);
        // The count is 2 because user 100003's like is already there.
        assertLiked(page, R.id.heartionicon, R.id.comments_styte1, true, "2");
        click(page, R.id.LayoutLeaveMessage);
        assertEquals(id, visible(main, LeaveMessageFragment.class).getArguments().getString("posting_id"));
    }

    /** Rows of the messages list on screen showing the "new" mark. */
    private static int marked(PullToRefreshListView ptr) {
        // Only rows laid out on screen are counted, and each visible badge counts once.
        ListView lv = ptr.getRefreshableView();
        idle();
        int n = 0;
        for (int i = 0; i < lv.getChildCount(); i++)
            for (int id : BADGES) {
                View badge = lv.getChildAt(i).findViewById(id);
                if (badge != null && badge.getVisibility() == View.VISIBLE) n++;
            }
        return n;
    }

    /** Stores a PNG of that width through the upload service; its URL. */
    private static String upload(int width) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(StaticValue.path), "/upload").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(png.toByteArray());
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The first line of the reply is taken as the stored image's URL.
            return in.nextLine().trim();
        }
    }
}
