/*
 * Robolectric tests that drive the signed-in main activity through making image sets and works,
 * previewing, publishing, editing and deleting them, and then check each result both on screen and
 * by querying the backend directly. Helpers seed sets and works with backend calls, open rows of
 * the me page, stand in for the system during drag-and-drop between two list views, and walk the
 * gallery crop flow, handing its result back to the main activity by hand. Each test must assign
 * main from signedInMain first, because root, plus, myWorks, cover and preview all read it. The
 * backend queries (model, details, myWorkList, inFeed) read the JSON answer's model field and are
 * what the stored state is judged by.
 */
package com.example.key.drawing;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.example.key.drawing.Fragment.GalleryFragment;
import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.Fragment.MakeImageSetFragment;
import com.example.key.drawing.Fragment.MakeSamplereels;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.PostingDetails2Fragment;
import com.example.key.drawing.Fragment.SamplereelsShowFragment;
import com.example.key.drawing.Fragment.WorkManage2Fragment;
import com.example.key.drawing.Fragment.WorkManageFragment;
import com.example.key.drawing.Fragment.WorkPreview_Fragment;
import com.example.key.drawing.adapter.ExhibitonlistShowAdapter;
import com.example.key.drawing.customcontrols.ClipImageLayout;
import com.example.key.drawing.sqlite.ListExhibitionBean;
import com.example.key.drawing.data.StaticValue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.example.key.drawing.MeJobsTest.wheel;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 7-11: image sets, works (make, preview, publish, edit) and the rules they rest on. */
public class MakerJobsTest extends AppTest {

    /**
     * Null until a test signs in. The helpers that touch the screen dereference it, so they must
     * not run before that assignment.
     */
    private MainActivity main;

    private View root() {
        return main.getWindow().getDecorView();
    }

    /** "+" on the bottom bar until its panel shows, then one of the panel's makers. */
    private void plus(int maker) {
        // The first tap does not always leave the panel showing. If mainpluegone is still not
        // visible, + is tapped once more, so the maker button is on screen before it is clicked.
        click(root(), R.id.mainBottomTabImagePlus);
        if (main.findViewById(R.id.mainpluegone).getVisibility() != View.VISIBLE)
            click(root(), R.id.mainBottomTabImagePlus);
        click(root(), maker);
    }

    private String base() {
        return backend.apiPath().replace("/api", "");
    }

    /** An image set of mine made directly on the backend (as if from another phone). */
    private void set(String text) throws Exception {
        // The set is posted as TEACHER with an empty location and a single image. The image file
        // is named seed_ plus the text's hash code, so the sets a test seeds point at different
        // file names.
        call(TEACHER, "addautotext", "user_name", TEACHER, "text", text, "location", "",
                "imgaddress", new JSONArray(Arrays.asList(base() + "/files/seed_" + text.hashCode() + ".png")));
    }

    /** An open work of mine published directly on the backend. */
    private void work(String id, String name) throws Exception {
        // Every seeded work is open (open 1, preview 1) with the same abstract, label 国画 and model
        // 画廊型. Its cover is seed_<id>.png and it holds no sets, so tests tell these works apart
        // only by id and name.
        call(TEACHER, "addexhibition", "user_name", TEACHER, "exhibitionid", id, "name", name, "abstracttxt", "摘要", "label", "国画",
                "modelname", "画廊型", "frontpage", base() + "/files/seed_" + id + ".png", "open", 1, "preview", 1,
                "autotextid", new JSONArray());
    }

    private PullToRefreshListView myWorks() {
        // Row 1 of the me list is my works. The wait returns only once the first page has rows, so
        // callers can click positions at once.
        openMeRow(main, 1);
        PullToRefreshListView list = list(visible(main, SamplereelsShowFragment.class), R.id.samplereels_show);
        idleUntil(() -> count(list) > 0);
        return list;
    }

    /** What the system does for a long press that drags a row from one list and lets it go. */
    private static void drag(ListView from, int position, ListView to) {
        // The long-click listener is called directly with the row's view. Then DRAG_STARTED and
        // then DRAG_ENDED, each with a true result, go to the source list before the target, so
        // both lists see the drag begin and end as a drop that succeeded.
        from.getOnItemLongClickListener().onItemLongClick(from, child(from, position), position, position);
        for (int a : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED})
            for (ListView l : new ListView[]{from, to})
                l.dispatchDragEvent(DragEvent.obtain(a, 0, 0, 0, 0, 0, null, null, null, null, null, true));
        // Lets the lists handle the drop before the caller counts the target's rows.
        idle();
    }

    /** In the gallery the form started: picks an image, crops it, hands it back; waits for its upload. */
    private void cover(int cell) {
        // Takes the gallery activity that the form started. Tapping a cell opens the clipping
        // layout, and the test waits until its image has a drawable before confirming the crop.
        // The gallery's result is then fed to main's result handler, because Robolectric does not
        // carry it back by itself. The last wait ends when the latest dialog, shown during the
        // upload, closes.
        GalleryActivity g = follow(main, GalleryActivity.class);
        child((GridView) g.findViewById(R.id.GalleryActivity_Gallery), cell).findViewById(R.id.item_Gallery_image).performClick();
        idle();
        // The first child of ClipImageLayout is the image being cropped. Its drawable arrives only
        // after loading, hence the wait on the next line.
        ImageView zoom = (ImageView) ((ClipImageLayout) g.findViewById(R.id.id_clipImageLayout)).getChildAt(0);
        idleUntil(() -> zoom.getDrawable() != null);
        click(g.getWindow().getDecorView(), R.id.ture_Clipping);
        shadowOf(main).receiveResult(g.getIntent(), shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The model of the backend's answer, a list. */
    private static JSONArray model(String method, Object... kv) throws Exception {
        // Throws JSONException if the answer has no model array, so a refused call fails the test
        // here rather than later.
        return new JSONObject(call(TEACHER, method, kv)).getJSONArray("model");
    }

    /** The backend's details of a work. */
    private static JSONObject details(String id) throws Exception {
        return new JSONObject(call(TEACHER, "getexhibitiondetails", "exhibitionid", id)).getJSONObject("model");
    }

    /** My works' first page, by id. */
    private static Map<String, JSONObject> myWorkList() throws Exception {
        // A LinkedHashMap keeps the backend's order, so the first key is the first row.
        // workMadeFromSets relies on this to take the newest work.
        Map<String, JSONObject> r = new LinkedHashMap<>();
        JSONArray l = model("getmyexhibitonlist", "user_name", TEACHER, "pageno", 1);
        for (int i = 0; i < l.length(); i++) r.put(l.getJSONObject(i).getString("exhibitionid"), l.getJSONObject(i));
        return r;
    }

    /** Whether the home feed's first page holds a posting whose part (postingautotext, postingexhibition) has key = value. */
    private static boolean inFeed(String part, String key, String value) throws Exception {
        // Only page 1 of the feed is searched. optJSONObject yields null for postings that lack
        // the requested part, and those are skipped.
        JSONArray feed = model("homepageslist", "pageno", 1);
        for (int i = 0; i < feed.length(); i++) {
            JSONObject p = feed.getJSONObject(i).optJSONObject(part);
            if (p != null && value.equals(p.optString(key))) return true;
        }
        return false;
    }

    /** The bytes served at url, as text. */
    static String fetched(String url) throws Exception {
        // Reads one byte at a time and decodes as ISO-8859-1, which maps every byte to exactly one
        // char. That lets callers compare the served bytes as text with endsWith.
        java.io.InputStream in = new java.net.URL(url).openStream();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1; ) out.write(c);
        in.close();
        return out.toString("ISO-8859-1");
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** Preview from the form on screen: the rendered page shows; back returns to the form. */
    private void preview(Class<? extends android.support.v4.app.Fragment> form) {
        // The preview page must have loaded a URL under base()/preview/. Pressing
        // return_WorkPreview must bring back the given form class, so the form survives the round
        // trip.
        click(root(), R.id.ButtonPreView_ManageWork);
        idleUntil(() -> visible(main, WorkPreview_Fragment.class) != null);
        String shown = shadowOf(web(visible(main, WorkPreview_Fragment.class).getView())).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith(base() + "/preview/"));
        click(root(), R.id.return_WorkPreview);
        assertNotNull(visible(main, form));
    }

    /** The laid-out cell or row at position. */
    private static View child(AdapterView<?> v, int position) {
        // Idles first so the adapter view has laid out its children. The index is relative to the
        // first visible position: position 3 with first visible 1 gives getChildAt(2), and a
        // position scrolled off screen gives null. In the pull-to-refresh lists position 0 is the
        // header, so position 1 is the first row.
        idle();
        return v.getChildAt(position - v.getFirstVisiblePosition());
    }

    /** The geocoder of a phone in Hangzhou. */
    @Implements(Geocoder.class)
    public static class Hangzhou {
        /**
         * Ignores the coordinates and max and always answers one address. The maker is expected to
         * join country and locality with a space into "中国 杭州市".
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setCountryName("中国");
            a.setLocality("杭州市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = Hangzhou.class)
    public void imageSetMadeFromPickedPhotosOpensTheListAndIsInTheFeed() throws Exception {
        // Three photos in the device's gallery, for pick to choose by index.
        photo("a.png");
        photo("b.png");
        photo("c.png");
        // Location permission plus a simulated gps fix give the maker a location to pass to the
        // shadowed geocoder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = signedInMain(TEACHER, TEACHER_KEY);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(new Location("gps"));
        idle();
        plus(R.id.photo);
        View maker = visible(main, MakeImageSetFragment.class).getView();
        GridView grid = (GridView) maker.findViewById(R.id.MakeImage_GridView);
        // Cell 0 is the add tile. After three photos are picked the grid holds 4 cells, and
        // deleting cell 1 leaves 3: the tile and two photos.
        child(grid, 0).findViewById(R.id.imageview_makeimageset).performClick();   // the add tile
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 画册添加
        pick(main, 0, 1, 2);
        assertEquals(4, grid.getAdapter().getCount());
        child(grid, 1).findViewById(R.id.imageview_makeimageset).performClick();   // enlarge
        Dialog big = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) big.findViewById(R.id.iv_dialog)).getDrawable());
        big.findViewById(R.id.btn).performClick();
        assertFalse(big.isShowing());
        child(grid, 1).findViewById(R.id.MakeImage_Delete).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        type(maker, R.id.MakeImage_EditText, "断桥残雪");
        click(maker, R.id.MakeImage_Send);
        idleUntil(() -> visible(main, ImageSetShowFragment.class) != null);
        PullToRefreshListView list = list(visible(main, ImageSetShowFragment.class), R.id.listview_Imagesetshow);
        // Two rows: the seed's set and the new one. The new one is at the top, and it also leads
        // the backend feed with its two images.
        idleUntil(() -> count(list) == 2);
        assertEquals("断桥残雪", text(child(list.getRefreshableView(), 1), R.id.Content_ImageShow));
        JSONObject set = model("homepageslist", "pageno", 1).getJSONObject(0).getJSONObject("postingautotext");
        assertEquals("断桥残雪", set.getString("autotext_txt"));
        assertEquals(2, set.getJSONArray("imglist").length());
        assertEquals("中国 杭州市", model("autotextlist", "user_name", TEACHER, "pageno", 1).getJSONObject(0).getString("place"));
    }

    @Test
    public void imageSetListPagesDeletesAndItsAddButtonOpensTheMaker() throws Exception {
        // Eleven sets plus the seed's one make 12. The first page holds 10, page 2 holds the other
        // 2, and a pull-down resets the list to 10.
        for (int i = 0; i < 11; i++) set("集" + i);
        main = signedInMain(TEACHER, TEACHER_KEY);
        openMeRow(main, 2);
        View page = visible(main, ImageSetShowFragment.class).getView();
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.listview_Imagesetshow);
        idleUntil(() -> count(list) == 10);
        // The pull-up made offline must not advance the page, otherwise the next pull-up would
        // skip rows and not reach 12.
        offline(() -> pull(list, false));   // a failed pull-up, then one that goes through
        pull(list, false);
        idleUntil(() -> count(list) == 12);
        pull(list, true);
        idleUntil(() -> count(list) == 10);
        String top = text(child(list.getRefreshableView(), 1), R.id.Content_ImageShow);
        click(page, R.id.btn_manage_ImageShow);
        child(list.getRefreshableView(), 1).findViewById(R.id.Delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, count(list));
        assertNotEquals(top, text(child(list.getRefreshableView(), 1), R.id.Content_ImageShow));
        // Checks the raw JSON text for the quoted set text, so no row on page 1 still carries it.
        assertFalse(call(TEACHER, "autotextlist", "user_name", TEACHER, "pageno", 1).contains("\"" + top + "\""));
        pull(list, false);
        // After the activity is recreated the list is reloaded from page 1, not from the two pages
        // loaded before.
        recreate(main, visible(main, ImageSetShowFragment.class));   // starts again at page 1
        idleUntil(() -> count(list(visible(main, ImageSetShowFragment.class), R.id.listview_Imagesetshow)) == 10);
        click(visible(main, ImageSetShowFragment.class).getView(), R.id.Add_ImageShow);
        assertNotNull(visible(main, MakeImageSetFragment.class));
        back(main);
        back(main);
        // In both rounds the first page fails offline. Manage mode is turned on before any row
        // exists, and after the pulls the rows must show their delete buttons, so the mode carries
        // over to rows that load later.
        for (boolean up : new boolean[]{false, true}) {   // the first page failed: manage, then pulls
            offline(() -> openMeRow(main, 2));
            View again = visible(main, ImageSetShowFragment.class).getView();
            click(again, R.id.btn_manage_ImageShow);
            PullToRefreshListView l = (PullToRefreshListView) again.findViewById(R.id.listview_Imagesetshow);
            if (up) pull(l, false);
            pull(l, true);
            assertEquals(10, count(l));
            assertEquals(View.VISIBLE, child(l.getRefreshableView(), 1).findViewById(R.id.Delete).getVisibility());
            back(main);
        }
    }

    @Test
    public void myWorksPageAWorkOpensItsPageAndManageOpensItsForm() throws Exception {
        // Ten works plus the seed's two (w1, w4) make 12. The ids t0–t9 line up with the names
        // 作品0–作品9.
        for (int i = 0; i < 10; i++) work("t" + i, "作品" + i);
        main = signedInMain(TEACHER, TEACHER_KEY);
        // Nothing listens on port 1 of the loopback address, so every call made while this path is
        // set fails.
        StaticValue.path = "http://127.0.0.1:1/api";   // the first page fails; the pull-down brings it
        openMeRow(main, 1);
        PullToRefreshListView list = list(visible(main, SamplereelsShowFragment.class), R.id.samplereels_show);
        // The list is left empty once the failed first page's dialog closes. The pull-down after
        // the path is restored must then load page 1.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        StaticValue.path = backend.apiPath();
        pull(list, true);
        idleUntil(() -> count(list) == 10);
        StaticValue.path = "http://127.0.0.1:1/api";   // a failed pull-up, then one that asks for page 2 again
        pull(list, false);
        StaticValue.path = backend.apiPath();
        pull(list, false);
        idleUntil(() -> count(list) == 12);
        pull(list, true);
        idleUntil(() -> count(list) == 10);
        ListView lv = list.getRefreshableView();
        String first = text(child(lv, 1), R.id.Tittle_ItemWorkShow);
        // Row 0 renders a null item, and its view is passed as convertView for row 1. The title
        // must still be visible on that reused view.
        ExhibitonlistShowAdapter a = new ExhibitonlistShowAdapter(main, Arrays.asList(null, (ListExhibitionBean) rows(list).getItem(0)));
        assertEquals(View.VISIBLE, a.getView(1, a.getView(0, null, lv), lv).findViewById(R.id.Tittle_ItemWorkShow).getVisibility());
        lv.performItemClick(null, 1, 1);
        idleUntil(() -> visible(main, PostingDetails2Fragment.class) != null);
        // first.substring(2) drops the two characters 作品, leaving the index. For example 作品9 gives
        // the URL base/exhibition/t9.html?app=0.
        assertEquals(base() + "/exhibition/t" + first.substring(2) + ".html?app=0",
                shadowOf(web(visible(main, PostingDetails2Fragment.class).getView())).getLastLoadedUrl());
        back(main);
        // With manage on, the same row click opens the edit form, filled in with the work's title,
        // instead of the work's page.
        click(visible(main, SamplereelsShowFragment.class).getView(), R.id.btn_manage);
        lv.performItemClick(null, 1, 1);
        idle();
        View form = visible(main, WorkManage2Fragment.class).getView();
        idleUntil(() -> first.equals(text(form, R.id.TittleEditext_ManageWork)));
    }

    @Test
    public void workMadeFromSetsPreviewedAndPublishedIsInMyWorksAndTheFeed() throws Exception {
        set("第二集");
        main = signedInMain(TEACHER, TEACHER_KEY);
        plus(R.id.samplereels_make);
        View maker = visible(main, MakeSamplereels.class).getView();
        ListView sets = (ListView) maker.findViewById(R.id.work_Listview_imagesett);
        ListView chosen = (ListView) maker.findViewById(R.id.work_Listview_samplereels);
        // Two sets: the new 第二集 in row 0 and the seed's s1 in row 1.
        idleUntil(() -> sets.getAdapter() != null && sets.getAdapter().getCount() == 2);
        drag(sets, 1, chosen);   // the seed's set s1, three images
        assertEquals(1, chosen.getAdapter().getCount());
        drag(sets, 0, chosen);   // then 第二集: the ids run s1, 第二集
        click(maker, R.id.workmanage_send);
        View form = visible(main, WorkManageFragment.class).getView();
        click(form, R.id.AddImage_ManageWork);
        // Uploads gallery cell 2 as the cover. Its URL must later fall under /files/u, not the
        // seed files.
        cover(2);
        type(form, R.id.TittleEditext_ManageWork, "西湖");
        type(form, R.id.ContentEditext_ManageWork, "荷花与断桥");
        // The title typed into the edit text is mirrored into the TextView as it is typed.
        assertEquals("西湖", text(form, R.id.TittleTextview_ManageWork));
        click(form, R.id.LayoutLabel_ManageWork);
        // On these wheels item 3 of the label wheel is 国画 and item 1 of the model wheel is 杂志型.
        wheel(3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("国画", text(form, R.id.LabelTxt_ManageWork));
        click(form, R.id.LayoutModel_ManageWork);
        wheel(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("杂志型", text(form, R.id.ModelTxt_ManageWork));
        click(form, R.id.LayoutManage_ManageWork);   // choose the sets again: 第二集 (first row) out and in again
        WorkManageActivity again = follow(main, WorkManageActivity.class);
        ListView left = (ListView) again.findViewById(R.id.work_Listview_imagesett2);
        ListView right = (ListView) again.findViewById(R.id.work_Listview_samplereels2);
        idleUntil(() -> right.getAdapter() != null && right.getAdapter().getCount() == 2);
        // 第二集 is dragged out of the chosen list and back in. s1 must still be among the ids in
        // ListId, the result handed back to the form.
        drag(right, 0, left);
        drag(left, 0, right);
        click(again.getWindow().getDecorView(), R.id.workmanage_send2);
        assertTrue(shadowOf(again).getResultIntent().getStringArrayListExtra("ListId").contains("s1"));
        shadowOf(main).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        preview(WorkManageFragment.class);
        click(form, R.id.Submit_ManageWork);
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visible(main, HomePageFragment.class));
        assertNull(visible(main, WorkManageFragment.class));
        Map<String, JSONObject> mine = myWorkList();
        // Three works: the seed's w1 and w4, plus the new one first. The new work is published
        // (publish 1) with both sets as imgtxts.
        assertEquals(3, mine.size());
        String id = mine.keySet().iterator().next();   // the newest
        JSONObject w = details(id);
        assertEquals("西湖|荷花与断桥|国画|杂志型|1|2", w.getString("name") + "|" + w.getString("abstracttext") + "|"
                + w.getString("label") + "|" + w.getString("modelname") + "|" + w.getInt("publish") + "|" + w.getJSONArray("imgtxts").length());
        assertTrue(w.getString("firstImg").startsWith(base() + "/files/u"));
        assertTrue(inFeed("postingexhibition", "exhibition_id", id));
    }

    @Test
    public void workEditedFromMyWorksIsUpdatedInPlace() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        PullToRefreshListView list = myWorks();
        click(visible(main, SamplereelsShowFragment.class).getView(), R.id.btn_manage);
        // Row 2 is w1, the older of the seed's two works; row 1 is w4.
        list.getRefreshableView().performItemClick(null, 2, 2);   // w1 荷塘, the older
        idle();
        View form = visible(main, WorkManage2Fragment.class).getView();
        idleUntil(() -> "荷塘".equals(text(form, R.id.TittleEditext_ManageWork)));
        assertEquals("国画", text(form, R.id.Label1_ManageWork));
        click(form, R.id.AddImage_ManageWork);   // the gallery, turned, then left with its back button
        // The gallery is built from the intent main started and then recreated. It must still hold
        // exactly one fragment, so rebuilding does not add a second gallery fragment.
        ActivityController<GalleryActivity> turned = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        turned.recreate();
        GalleryActivity g = turned.get();
        assertEquals(1, g.getSupportFragmentManager().getFragments().size());
        child((GridView) g.findViewById(R.id.GalleryActivity_Gallery), 0).findViewById(R.id.item_Gallery_image).performClick();
        // Recreated again mid-crop. return_clipping must still lead back to GalleryFragment, and
        // Gallery_buck leaves with no image, so the cover stays seed_w1.png.
        turned.recreate();   // turned while cropping, then back to the grid
        g = turned.get();
        click(g.getWindow().getDecorView(), R.id.return_clipping);
        assertNotNull(visible(g, GalleryFragment.class));
        click(g.getWindow().getDecorView(), R.id.Gallery_buck);
        shadowOf(main).receiveResult(g.getIntent(), shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        type(form, R.id.TittleEditext_ManageWork, "荷塘月色");
        preview(WorkManage2Fragment.class);
        type(form, R.id.ContentEditext_ManageWork, "夜景");
        click(form, R.id.Submit_ManageWork);
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visible(main, MeFragment.class));
        assertNull(visible(main, WorkManage2Fragment.class));
        Map<String, JSONObject> mine = myWorkList();
        assertEquals(2, mine.size());
        // Still two works: w1 is changed in place, not added as a new one, and the feed shows its
        // new name.
        assertEquals("荷塘月色|夜景", mine.get("w1").getString("exhibitionname") + "|" + mine.get("w1").getString("abstracttext"));
        assertEquals(base() + "/files/seed_w1.png", details("w1").getString("firstImg"));
        assertTrue(inFeed("postingexhibition", "exhibition_name", "荷塘月色"));
    }

    @Test
    public void aClosedWorkIsPublishedToMyWorksButKeptOutOfTheFeed() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        PullToRefreshListView list = myWorks();
        click(visible(main, SamplereelsShowFragment.class).getView(), R.id.btn_manage);
        // Row 1 is w4, which loads closed: its switch is unchecked.
        list.getRefreshableView().performItemClick(null, 1, 1);   // w4, closed, the newer
        idle();
        View form = visible(main, WorkManage2Fragment.class).getView();
        idleUntil(() -> "未完成的山水".equals(text(form, R.id.TittleEditext_ManageWork)));
        assertFalse(((ToggleButton) form.findViewById(R.id.SwitchButton)).isChecked());
        type(form, R.id.TittleEditext_ManageWork, "山水");
        click(form, R.id.Submit_ManageWork);
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("山水", myWorkList().get("w4").getString("exhibitionname"));
        // A closed work is stored with publish 2 and is absent from the feed, while my works shows
        // its new name.
        assertEquals(2, details("w4").getInt("publish"));
        assertFalse(inFeed("postingexhibition", "exhibition_id", "w4"));
    }

    @Test
    public void deletingMyLastSetEmptiesTheListAndTakesItOutOfItsWorkAndTheFeed() throws Exception {
        main = signedInMain(TEACHER, TEACHER_KEY);
        openMeRow(main, 2);
        View page = visible(main, ImageSetShowFragment.class).getView();
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.listview_Imagesetshow);
        // The seed has one set, s1. After it is deleted, even a pull-down loads no rows.
        idleUntil(() -> count(list) == 1);
        click(page, R.id.btn_manage_ImageShow);
        child(list.getRefreshableView(), 1).findViewById(R.id.Delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(list));
        pull(list, true);
        assertEquals(0, count(list));
        // w1 had used s1, so removing the set leaves that work with no imgtxts.
        assertEquals(0, details("w1").getJSONArray("imgtxts").length());
        assertFalse(inFeed("postingautotext", "autotext_id", "s1"));
    }

    @Test
    public void aFailedUploadPostsNothingAndTheRetryPostsEveryPhoto() throws Exception {
        photo("a.png");
        File b = photo("b.png");
        main = signedInMain(TEACHER, TEACHER_KEY);
        plus(R.id.photo);
        View maker = visible(main, MakeImageSetFragment.class).getView();
        GridView grid = (GridView) maker.findViewById(R.id.MakeImage_GridView);
        child(grid, 0).findViewById(R.id.imageview_makeimageset).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(main, 0, 1);
        type(maker, R.id.MakeImage_EditText, "雨");
        // b is removed from disk, so its upload cannot read the file while a's can.
        assertTrue(b.delete());   // b's upload fails
        click(maker, R.id.MakeImage_Send);
        idleUntil(() -> "亲您的网络很令人捉急呀！！！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visible(main, MakeImageSetFragment.class));
        // Only the seed's set exists, so nothing was posted for the failed attempt, even though
        // a's image was available.
        assertEquals(1, model("autotextlist", "user_name", TEACHER, "pageno", 1).length());
        photo("b.png");
        click(maker, R.id.MakeImage_Send);
        idleUntil(() -> visible(main, ImageSetShowFragment.class) != null);
        JSONArray urls = model("autotextlist", "user_name", TEACHER, "pageno", 1).getJSONObject(0).getJSONArray("imgaddress");
        assertEquals(2, urls.length());
        // Each served file ends with its photo's name, in the order a then b, so the retry
        // uploaded both photos afresh.
        assertTrue(fetched(urls.getString(0)).endsWith("a.png") && fetched(urls.getString(1)).endsWith("b.png"));
    }
}
