/*
 * Exercises DBDao on the Robolectric application's database. It covers the single profile row, the
 * cached home postings with their image set or work, stored image sets, and the saved static
 * configuration along with the login tag. Each test writes through DBDao's save methods and reads
 * back through its getters, so both directions are checked together.
 */
package com.example.key.drawing.sqlite;

import android.content.ContentValues;

import com.example.key.drawing.data.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBDaoTest {
    private DBDao dao;

    @Before
    public void open() {
        // A new DBDao is opened for each test on the test's application context.
        dao = new DBDao(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileRowIsSavedUpdatedAndReadBackAsTheOnlyRow() {
        // An empty profile table gives null, not an empty UserData.
        assertNull(dao.getUserInfo());
        UserData first = new UserData();
        first.setUser_key("k1");
        first.setUser_name("u1");
        first.setSex(1);
        dao.saveUserInfo(first);
        UserData second = new UserData();
        second.setUser_key("k2");
        second.setUser_name("u2");
        // Saving a second profile replaces the first, so later reads give k2 and u2.
        dao.saveUserInfo(second);
        ContentValues cv = new ContentValues();
        cv.put("nickname", "Nick");
        // The update writes only the nickname column onto the stored row.
        dao.updateUserInfo(cv);

        UserData read = dao.getUserInfo();
        assertEquals("k2", read.getUser_key());
        assertEquals("u2", dao.getUsername());
        assertEquals("Nick", read.getNickname());
        // The sex is 0, not 1, because the second save replaced the whole row and second never set
        // a sex.
        assertEquals(0, read.getSex());
    }

    @Test
    public void homePostingsAreCachedWithTheirImageSetOrWork() {
        // An empty cache gives null rather than an empty list.
        assertNull(dao.getHomePagePosting());
        Posting set = new Posting();
        set.setPostings_id("p1");
        set.setCategary(1);
        PostingAutoText text = new PostingAutoText();
        text.setAutotext_id("a1");
        text.setAutotext_txt("flowers");
        text.setImglist(Arrays.asList("i1.png", "i2.png"));
        set.setPostingautotext(text);
        Posting work = new Posting();
        work.setPostings_id("p2");
        work.setCategary(2);
        PostingExhibition ex = new PostingExhibition();
        ex.setExhibition_id("e1");
        ex.setHtml("http://x/e1.html");
        work.setPostingexhibition(ex);
        // There is one posting of each kind: categary 1 carries an image set and categary 2
        // carries a work page.
        dao.saveHomePagePosting(Arrays.asList(set, work));

        List<Posting> read = dao.getHomePagePosting();
        assertEquals(2, read.size());
        // The image list comes back in its saved order and stays attached to the right posting.
        assertEquals(Arrays.asList("i1.png", "i2.png"), read.get(0).getPostingautotext().getImglist());
        assertEquals("http://x/e1.html", read.get(1).getPostingexhibition().getHtml());
    }

    @Test
    public void imageSetsAreSavedListedAndDeleted() {
        ImageTxtModel one = new ImageTxtModel();
        one.setAuototext_Id("s1");
        one.setText("one");
        one.setImgaddress(Arrays.asList("a.png"));
        ImageTxtModel two = new ImageTxtModel();
        two.setAuototext_Id("s2");
        two.setText("two");
        two.setImgaddress(Arrays.asList("b.png", "c.png"));
        dao.saveImageTxt(one);
        dao.saveImageTxt(two);
        assertEquals(2, dao.getImageTxtList().size());
        assertEquals(Arrays.asList("b.png", "c.png"), dao.getImageTxt("s2").getImgaddress());
        dao.saveHomePagePosting(Arrays.<Posting>asList());      // a refresh of the home page cache
        // Refreshing the home cache, even with no postings, leaves saved image sets and their
        // images in place.
        assertEquals(Arrays.asList("b.png", "c.png"), dao.getImageTxt("s2").getImgaddress());

        dao.deleteImageTxt("s1");
        List<ImageTxtModel> left = dao.getImageTxtList();
        assertEquals(1, left.size());
        assertEquals("two", left.get(0).getText());
        dao.deleteImageTxt("s2");
        // Once the last set is deleted the list is null, not empty.
        assertNull(dao.getImageTxtList());
    }

    @Test
    public void staticValuesAreSavedAndReadBack() {
        StaticValue sv = new StaticValue();
        sv.setCsdnaddress("http://csdn");
        sv.setExhibitionmodel(Arrays.asList("m1", "m2"));
        sv.setLabel(Arrays.asList("l1"));
        sv.setPosting(Arrays.<Posting>asList());
        dao.saveStaticValue(sv);
        sv.setLabel(Arrays.asList("l2", "l3"));
        // Saving again overwrites the earlier values instead of adding a second copy.
        dao.saveStaticValue(sv);

        assertEquals("http://csdn", dao.getCSDN());
        assertEquals(Arrays.asList("m1", "m2"), dao.getExhibitionModel());
        // Only the label from the latest save is read back.
        assertEquals(Arrays.asList("l2", "l3"), dao.getLabel());
        // The login tag is saved and read on its own, apart from the static values.
        dao.saveOrUpdateLoginTag(2);
        assertEquals(2, dao.getLoginTag());
    }
}
