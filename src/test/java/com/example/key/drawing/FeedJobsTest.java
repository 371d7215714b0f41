/*
 * Drives the app's main screen end to end under Robolectric. Each test signs in a teacher, seeds
 * the backend through call(), launches MainActivity, then works the home feed, filter dialog,
 * posting details, image viewer, likes, shares, comments and messages with taps and pulls. The
 * static helpers at the bottom find rows by posting id or by message sender. They scroll a row
 * into view so its real laid-out view can be clicked, and they open pages the way a user would.
 * FeedRulesTest imports these helpers statically. Tests share state through StaticValue.path,
 * Platform.lastShare and the latest shown dialog, so each assertion reads these right after the
 * action that sets them.
 */
package com.example.key.drawing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.Fragment.PostingDetails2Fragment;
import com.example.key.drawing.Fragment.PostingDetailsFragment;
import com.example.key.drawing.customcontrols.Cover_stytle1;
import com.example.key.drawing.customcontrols.Cover_stytle2;
import com.example.key.drawing.customcontrols.Cover_stytle3;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.sqlite.LeaveMessage;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.PostingExhibition;
import com.example.key.drawing.sqlite.PostingListBean;
import com.example.key.drawing.sqlite.UserMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8's jobs, each from MainActivity of a signed-in teacher against the backend replacement. */
public class FeedJobsTest extends AppTest {

    @Test
    public void homeFeedShowsTheCacheThenTheFirstPageAndPagesOnPulls() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        // Seeds the newest posting, from user 100002, so the first page fetched from the backend
        // differs from the cached one at row 0.
        call("100002", "addautotext", "text", "新的写生", "imgaddress", new JSONArray().put(file("seed_n.png")));
        MainActivity main;
        // Before the block ends, row 0 can only come from the local cache, where t1 is first. Once
        // the monitor is released, the first page's reply arrives and puts the seeded text on top.
        synchronized (backend) {   // the backend answers nothing while the cache is looked at
            main = launch(MainActivity.class);
            assertEquals("t1", posting(rows(home(main)), 0).getPostings_id());
        }
        PullToRefreshListView ptr = home(main);
        ListAdapter rows = rows(ptr);
        idleUntil(() -> "新的写生".equals(posting(rows, 0).getAbstracttxt()));
        // A full first page holds 10 rows.
        assertEquals(10, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            // The category picks the cover layout: 0 uses cover0_homepage holding Cover_stytle3, 1
            // uses cover2_homepage holding Cover_stytle2, and 2 or more is clamped by Math.min to
            // cover_homepage holding Cover_stytle1. For example, category 3 gives index min(3, 2)
            // = 2.
            int c = posting(rows, i).getCategary();
            View cover = rows.getView(i, null, ptr.getRefreshableView()).findViewById(COVERS[Math.min(c, 2)]);
            assertTrue((c == 0 ? Cover_stytle3.class : c == 1 ? Cover_stytle2.class : Cover_stytle1.class).isInstance(cover));
        }
        // A pull-up appends the next page: 10 + 4 gives 14 rows. The pull-down after it goes back
        // to page 1 and its 10 rows.
        pull(ptr, false);
        assertEquals(14, rows.getCount());
        pull(ptr, true);
        assertEquals(10, rows.getCount());
    }

    @Test
    public void filterShowsOnlyTheChosenKindSortedPagesItAndClearResetsIt() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        // Eight newer text postings fill rows 0 to 7 of the unfiltered feed, which pushes t1 down
        // to row 8 once the filter is cleared.
        for (int i = 1; i <= 8; i++) call("100003", "addautotext", "text", "第" + i + "组", "imgaddress", new JSONArray().put(file("seed_x.png")));
        MainActivity main = feed();
        ListAdapter rows = rows(home(main));
        Dialog d = filter(main);
        // Picks the image-set kind and the hot sort, then sends; neither choice takes effect until
        // Send_Screening is tapped.
        tap(d.findViewById(R.id.Image_Screening));
        tap(d.findViewById(R.id.LayoutHot));
        tap(d.findViewById(R.id.Send_Screening));
        idleUntil(() -> "p1".equals(posting(rows, 0).getPostings_id()));   // the most viewed image set first
        assertEquals(10, rows.getCount());
        pull(home(main), false);
        // The filtered second page adds 2 rows, and every one of the 12 rows is category 1, so
        // paging keeps the filter.
        idleUntil(() -> rows.getCount() == 12);
        for (int i = 0; i < 12; i++) assertEquals(1, posting(rows, i).getCategary());
        // The dialog is opened afresh; Clear_Screening followed by Send drops both the kind and
        // the sort.
        d = filter(main);
        tap(d.findViewById(R.id.Clear_Screening));
        tap(d.findViewById(R.id.Send_Screening));
        idleUntil(() -> "第8组".equals(posting(rows, 0).getAbstracttxt()));   // newest first again
        assertEquals("t1", posting(rows, 8).getPostings_id());
    }

    @Test
    public void postingDetailsShowTheTextTheImagesOrTheWorkPageAndBackReturnsToTheFeed() throws Exception {
        MainActivity main = signedInFeed();
        // open() taps the cover, so this also checks that a text posting's cover leads to its
        // details.
        Posting text = open(main, "t1");
        View page = visible(main, PostingDetailsFragment.class).getView();
        assertEquals(text.getAbstracttxt(), text(page, R.id.Txt_postingdetails));
        // PDF_back removes the details fragment and leaves the home fragment showing.
        click(page, R.id.PDF_back);
        assertNull(visible(main, PostingDetailsFragment.class));
        assertNotNull(visible(main, HomePageFragment.class));

        // p2 is an image set with two images, and its pager gets one page per image.
        Posting set = open(main, "p2");
        page = visible(main, PostingDetailsFragment.class).getView();
        assertEquals(2, set.getPostingautotext().getImglist().size());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.viewpage_postingdetail)).getAdapter().getCount());
        back(main);

        // A work posting shows its exhibition page in a WebView instead of text or images.
        Posting work = open(main, "e3");
        WebView web = (WebView) visible(main, PostingDetailsFragment.class).getView().findViewById(R.id.webview_postingdetails);
        // The app adds "?app=0" to the exhibition link it loads.
        assertEquals(work.getPostingexhibition().getHtml() + "?app=0", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(backend.apiPath().replace("/api", "/exhibition/")));
    }

    @Test
    public void tappedImageOpensTheViewerOnItPagingThroughThePostingsImages() throws Exception {
        MainActivity main = signedInFeed();
        open(main, "p2");
        ViewPager images = (ViewPager) visible(main, PostingDetailsFragment.class).getView().findViewById(R.id.viewpage_postingdetail);
        // The viewer opens on the tapped image, index 1, with every image of the posting in its
        // pager.
        ViewPager viewer = viewer(images, 1);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        ShadowDialog.getLatestDialog().onBackPressed();   // closed with Back, then opened again
        // After Back, opening on image 0 again gives the full two-page pager at index 0, so
        // closing leaves nothing behind.
        viewer = viewer(images, 0);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(0, viewer.getCurrentItem());
    }

    @Test
    public void likeShowsAtOnceIsRecordedAndComesBackLiked() throws Exception {
        MainActivity main = signedInFeed();
        PullToRefreshListView ptr = home(main);
        int i = indexOf(rows(ptr), "t2");
        View row = shown(ptr, i);
        // The heart and the count "1" are checked straight after the click, before any reload, and
        // liked() then confirms the backend recorded it.
        click(row, R.id.LikeLayout);
        assertLiked(row, R.id.heartionicon, R.id.comments_styte1, true, "1");
        assertTrue(liked("t2"));
        ((BaseAdapter) rows(ptr)).notifyDataSetChanged();   // the row is drawn again from its posting
        assertLiked(shown(ptr, i), R.id.heartionicon, R.id.comments_styte1, true, "1");
        // After a refresh, the first page from the backend brings t2 back with islike 1 and the
        // row still drawn liked.
        pull(ptr, true);
        assertEquals(1, posting(rows(ptr), i).getIslike());
        assertLiked(shown(ptr, i), R.id.heartionicon, R.id.comments_styte1, true, "1");
    }

    @Test
    public void sharingAWorkCountsItAndSharesItsLinkTextAndCoverOnThePickedPlatform() throws Exception {
        MainActivity main = signedInFeed();
        PullToRefreshListView ptr = home(main);
        int i = indexOf(rows(ptr), "e1");
        Posting work = posting(rows(ptr), i);
        View row = shown(ptr, i);
        // Both taps are counted: the row shows 4, and the backend's home feed reports the same 4
        // further down.
        click(row, R.id.ShareeIcon_ShareStytel);
        click(row, R.id.ShareeIcon_ShareStytel);
        assertEquals("4", text(row, R.id.ShareNumber_ShareStytel));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The share sheet lists three platforms; item 1 maps to the Wechat platform name.
        assertArrayEquals(new CharSequence[]{"QQ", "微信", "新浪微博"}, shadowOf(sheet).getItems());
        shadowOf(sheet).clickOnItem(1);
        assertEquals("Wechat", Platform.lastSharePlatform);
        // The share carries the exhibition link without the "?app=0" used in the WebView, the
        // posting's abstract as text, and the exhibition's front image.
        assertEquals(work.getPostingexhibition().getHtml(), Platform.lastShare.url);
        assertEquals(work.getAbstracttxt(), Platform.lastShare.text);
        assertEquals(work.getPostingexhibition().getFrontimg(), Platform.lastShare.imageUrl);
        assertEquals(4, homePosting("e1").getInt("share"));
        PostingExhibition exhibition = work.getPostingexhibition();
        work.setPostingexhibition(null);   // a work posting without its exhibition shares its text alone
        ((BaseAdapter) rows(ptr)).notifyDataSetChanged();
        click(shown(ptr, i), R.id.ShareeIcon_ShareStytel);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Without an exhibition, no link is set and only the text goes out.
        assertNull(Platform.lastShare.url);
        assertEquals(work.getAbstracttxt(), Platform.lastShare.text);
        work.setPostingexhibition(exhibition);   // and its row shows the cover again with it
        ((BaseAdapter) rows(ptr)).notifyDataSetChanged();
        // Layout_coverstyte1 is the cover block of a work row.
        assertEquals(View.VISIBLE, shown(ptr, i).findViewById(R.id.Layout_coverstyte1).getVisibility());
    }

    @Test
    public void commentsPageOnPullsAndANewCommentShowsAtTheTopAndIsRecorded() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        // Ten comments on t1 from user 100003 exactly fill the first comments page, newest first,
        // so "留言10" is on top.
        for (int i = 1; i <= 10; i++) call("100003", "leavemessage", "posting_id", "t1", "author", "100003", "message", "留言" + i);
        MainActivity main = feed();
        open(main, "t1");
        click(visible(main, PostingDetailsFragment.class).getView(), R.id.LayoutLeaveMessage);
        LeaveMessageFragment comments = visible(main, LeaveMessageFragment.class);
        PullToRefreshListView ptr = list(comments, R.id.listview_leavemessage);
        idleUntil(() -> ptr.getRefreshableView().getAdapter() != null);
        ListAdapter rows = rows(ptr);
        assertEquals(10, rows.getCount());
        assertEquals("留言10", comment(rows, 0).getMessage());
        // A pull-up that fails must not advance the page number, so the next pull-up asks for page
        // 2 again and adds its 2 rows.
        offline(() -> pull(ptr, false));   // a failed pull-up, then one that goes through
        pull(ptr, false);
        idleUntil(() -> rows.getCount() == 12);
        assertEquals("谢谢王老师！", comment(rows, 11).getMessage());
        // A sent comment is inserted at row 0 at once, giving 12 + 1 = 13 rows before any reload.
        type(comments.getView(), R.id.leavemessage_messa, "讲得好");
        click(comments.getView(), R.id.leavemessage_send);
        assertEquals("讲得好", comment(rows, 0).getMessage());
        assertEquals(13, rows.getCount());
        pull(ptr, true);
        // The refresh is done only when page 1 (10 rows) is back and row 0's time is no longer the
        // one the locally inserted row carries, which proves row 0 came from the backend.
        idleUntil(() -> rows.getCount() == 10 && !"刚刚".equals(comment(rows, 0).getCreatetime()));
        assertEquals("讲得好", comment(rows, 0).getMessage());
        assertEquals(TEACHER, comment(rows, 0).getAuthor());
        // Both comments appear locally while the backend is held, so 10 + 2 = 12.
        synchronized (backend) {   // the second is sent before the first is answered
            for (String c : new String[]{"一", "二"}) {
                type(comments.getView(), R.id.leavemessage_messa, c);
                click(comments.getView(), R.id.leavemessage_send);
            }
            assertEquals(12, rows.getCount());
        }
        pull(ptr, false);
        // After a pull-up has moved to a later page, recreating the fragment loads page 1 alone,
        // so the list shows 10 rows.
        recreate(main, comments);   // starts again at page 1
        idleUntil(() -> count(list(comments, R.id.listview_leavemessage)) == 10);
        // Back from the comments returns to the details page it was opened from.
        back(main);
        assertNotNull(visible(main, PostingDetailsFragment.class));
    }

    @Test
    public void messagesMarkNewOnesAndOpenTheFollowerOrThePostingWhereLikeAndCommentsWork() throws Exception {
        MainActivity main = signedInFeed();
        PullToRefreshListView ptr = messages(main);
        ListAdapter rows = rows(ptr);
        assertEquals(10, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            UserMessage m = (UserMessage) rows.getItem(i);
            // BADGES is indexed by category minus one. A row's badge is visible exactly when the
            // message is unread.
            View badge = rows.getView(i, null, ptr.getRefreshableView()).findViewById(BADGES[m.getCategory() - 1]);
            assertEquals(m.getIsread() == 0, badge.getVisibility() == View.VISIBLE);
        }
        // The tenth message is already read, so at least one row must show no badge.
        assertEquals(1, ((UserMessage) rows.getItem(9)).getIsread());

        // A category 1 message opens the sender's user page, with the sender id passed as
        // aim_user.
        shown(ptr, message(rows, 1, "100005")).performClick();   // 张妈妈 followed me
        idle();
        assertEquals("100005", visible(main, OtheruserdetailFragment.class).getArguments().getString("aim_user"));
        back(main);

        // A category 3 message opens PostingDetails2Fragment, with the posting passed in the
        // "posting" argument.
        shown(ptr, message(rows, 3, "100002")).performClick();   // 李老师 commented on my work e1
        idleUntil(() -> visible(main, PostingDetails2Fragment.class) != null);
        View page = visible(main, PostingDetails2Fragment.class).getView();
        PostingListBean e1 = (PostingListBean) visible(main, PostingDetails2Fragment.class).getArguments().getSerializable("posting");
        assertEquals("e1", e1.getPostings_id());
        assertEquals(e1.getPostingexhibition().getHtml() + "?app=0",
                shadowOf((WebView) page.findViewById(R.id.webview_postingdetails)).getLastLoadedUrl());
        click(page, R.id.Like_ShareStytel);
        // The details page's own like button updates at once; here the count goes to 3.
        assertLiked(page, R.id.Like_ShareStytel, R.id.LikeNumber_ShareStytel, true, "3");
        assertTrue(liked("e1"));
        click(page, R.id.ShareeIcon_ShareStytel);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(e1.getPostingexhibition().getHtml(), Platform.lastShare.url);
        // The comments page replaces the details page, and each Back unwinds one level: comments,
        // then details, then messages.
        click(page, R.id.LeaveMessage_ShareStytel);
        LeaveMessageFragment comments = visible(main, LeaveMessageFragment.class);
        idleUntil(() -> list(comments, R.id.listview_leavemessage).getRefreshableView().getAdapter() != null);
        assertEquals("画得真好", comment(rows(list(comments, R.id.listview_leavemessage)), 0).getMessage());
        assertNull(visible(main, PostingDetails2Fragment.class));
        back(main);
        assertNotNull(visible(main, PostingDetails2Fragment.class));
        back(main);
        assertNotNull(visible(main, MessageFragment.class));
    }

    // ---------------------------------------------------------------- helpers

    static final int[] COVERS = {R.id.cover0_homepage, R.id.cover2_homepage, R.id.cover_homepage};
    /**
     * Indexed by message category minus one, so category 1 looks up NewIcon3 and category 3 looks
     * up NewIcon1.
     */
    static final int[] BADGES = {R.id.NewIcon3_Message, R.id.NewIcon2_Message, R.id.NewIcon1_Message};

    MainActivity signedInFeed() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        return feed();
    }

    /** MainActivity with the home feed's first page from the backend in place. */
    static MainActivity feed() throws Exception {
        MainActivity main = launch(MainActivity.class);
        sync();
        return main;
    }

    /** Waits for the replies of the requests made so far (they run one after another) and shows them. */
    static void sync() throws Exception {
        // updateversion serves only as a marker, and its reply is ignored. Because requests are
        // answered in order, its return means every earlier one has been answered, and idle() then
        // runs their callbacks.
        call(TEACHER, "updateversion");
        idle();
    }

    /** A posting of the home feed as the backend has it now for the teacher. */
    static JSONObject homePosting(String id) throws Exception {
        // Only page 1 is searched; a posting further down fails with an AssertionError.
        JSONArray l = new JSONObject(call(TEACHER, "homepageslist", "pageno", 1)).getJSONArray("model");
        for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).getString("postings_id").equals(id)) return l.getJSONObject(i);
        throw new AssertionError("no posting " + id);
    }

    static boolean liked(String id) throws Exception { return homePosting(id).getInt("islike") == 1; }

    static String file(String name) { return StaticValue.path.replace("/api", "/files/" + name); }

    /**
     * Rows of the home list are Posting items; any other adapter fails with a ClassCastException.
     */
    static Posting posting(ListAdapter rows, int i) { return (Posting) rows.getItem(i); }

    static LeaveMessage comment(ListAdapter rows, int i) { return (LeaveMessage) rows.getItem(i); }

    static int indexOf(ListAdapter rows, String id) {
        // The first row whose posting id matches wins.
        for (int i = 0; i < rows.getCount(); i++) if (posting(rows, i).getPostings_id().equals(id)) return i;
        throw new AssertionError("no posting " + id);
    }

    /**
     * The first message with this category and sender wins.
     */
    static int message(ListAdapter rows, int category, String from) {
        for (int i = 0; i < rows.getCount(); i++) {
            UserMessage m = (UserMessage) rows.getItem(i);
            if (m.getCategory() == category && m.getStart_user().equals(from)) return i;
        }
        throw new AssertionError("no message");
    }

    /** The list's own row view of item i, scrolled into view. */
    static View shown(PullToRefreshListView ptr, int i) {
        ListView lv = ptr.getRefreshableView();
        // Header views shift adapter positions; with one pull-to-refresh header, item 3 sits at
        // list position 4.
        int at = i + lv.getHeaderViewsCount();
        lv.setSelection(at);
        idle();
        // Children are indexed from the first visible position, so this is null when the row is
        // not laid out.
        View v = lv.getChildAt(at - lv.getFirstVisiblePosition());
        assertNotNull("row " + i + " not laid out", v);
        return v;
    }

    /** Taps the cover of a home feed posting, which opens its details. */
    static Posting open(MainActivity main, String id) {
        PullToRefreshListView ptr = home(main);
        int i = indexOf(rows(ptr), id);
        Posting p = posting(rows(ptr), i);
        View row = shown(ptr, i);
        // Categories 2 and above share the cover_coverstyte1 click target; 0 and 1 use their
        // COVERS entries.
        click(row, p.getCategary() >= 2 ? R.id.cover_coverstyte1 : COVERS[p.getCategary()]);
        assertNotNull(visible(main, PostingDetailsFragment.class));
        return p;
    }

    /** The messages page, opened from the me page, with its first page. */
    static PullToRefreshListView messages(MainActivity main) {
        openMeRow(main, 0);
        PullToRefreshListView ptr = list(visible(main, MessageFragment.class), R.id.Listview_fragmentmessage);
        // The adapter is set only once the first page has arrived.
        idleUntil(() -> ptr.getRefreshableView().getAdapter() != null);
        return ptr;
    }

    static Dialog filter(MainActivity main) {
        click(visible(main, HomePageFragment.class).getView(), R.id.Screening);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps image i of a details page's pager; the full-screen viewer's pager. */
    static ViewPager viewer(ViewPager images, int i) {
        // Moving the pager first makes sure page i is created and carries its tag before it is
        // looked up.
        images.setCurrentItem(i);
        idle();
        tap(images.findViewWithTag(i));
        return (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_ViewPage);
    }

    static void assertLiked(View root, int heart, int count, boolean liked, String shown) {
        // The liked state shows heart_icon and the unliked state shows hearticon.
        assertEquals(liked ? R.mipmap.heart_icon : R.mipmap.hearticon, icon((ImageView) root.findViewById(heart)));
        assertEquals(shown, text(root, count));
    }

    /**
     * Asserting non-null first makes a missing view fail with an assertion rather than a
     * NullPointerException.
     */
    static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }
}
