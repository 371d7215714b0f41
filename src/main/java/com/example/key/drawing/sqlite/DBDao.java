/*
 * Keeps the app's local SQLite cache. It holds one user profile, a login tag and version, a site
 * address, lists of model names and labels, and home page postings. It also holds saved image-text
 * entries with their image addresses, and exhibitions with the ids of the image-text entries they
 * hold. One writable connection, opened in the constructor, is shared by every method, and
 * getInstance hands out a single lazily built object. Most save methods clear a table and refill
 * it, while image-text and exhibition saves append rows and write their link tables first. Reads
 * check existData first and, except getLoginTag, return null when the table is empty.
 */
package com.example.key.drawing.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.key.drawing.data.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * Table and column names are literal strings in each method and must match the schema DBHelper
 * creates, spelt exactly as here (auotoText_Id included); an unknown column makes getColumnIndex
 * return -1, which the cursor getters cannot read.
 */
public class DBDao {
    /**
     * Opened once in the constructor and used by every method; no method reopens it.
     */
    private SQLiteDatabase db;
    /**
     * Set lazily by getInstance; the constructor is also public, so other objects with their own
     * connection can exist alongside it.
     */
    private static DBDao INSTANCE = null;
    /**
     * Only the constructor uses the helper; the field keeps it referenced for the object's life.
     */
    private DBHelper helper;

    /**
     * Opens the writable database right away, so the cost and any failure of opening fall on
     * construction rather than on the first query.
     */
    public DBDao(Context context) {
        helper = new DBHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Only the first call's context is used; later calls return the same object and ignore their
     * argument.
     */
    public static DBDao getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DBDao(context);
        }
        return INSTANCE;
    }

    /**
     * Replaces the stored profile: UserInfo is cleared and one row built from u is inserted, so
     * after a successful call the table holds exactly that user. A null u throws after the clear
     * and is only printed, leaving the table empty.
     */
    public void saveUserInfo(UserData u) {
        try {
            //删除数据
            String sql ="select count(*) from UserInfo ;";
            Cursor cursor = db.rawQuery(sql, new String[]{});
            int co = cursor.getCount();
            cursor.close();
            if (co != 0) {
                db.delete("UserInfo", null, null);
            }
            //加载数据
            ContentValues values = new ContentValues();
            // Each key is a UserInfo column that getUserInfo reads back by the same name, so
            // renaming a column means changing both methods.
            values.put("user_key", u.getUser_key());
            values.put("checkcode", u.getCheckcode());
            values.put("user_name", u.getUser_name());
            values.put("loginway", u.getLoginway());
            values.put("sex", u.getSex());
            values.put("birthday", u.getBirthday());
            values.put("category", u.getCategory());
            values.put("portrait_image", u.getPortrait_image());
            values.put("phone", u.getPhone());
            values.put("e_mail", u.getE_mail());
            values.put("wechat", u.getWechat());
            values.put("sign", u.getSign());
            values.put("nickname", u.getNickname());
            values.put("level", u.getLevel());
            values.put("activescore", u.getActivescore());
            values.put("age", u.getAge());
            values.put("isreal", u.getIsreal());

            db.insert("UserInfo", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Changes only the columns present in cv. The update has no where clause, so it applies to
     * every UserInfo row; when the table is empty cv is inserted as a new row, leaving columns not
     * in cv at their schema defaults.
     */
    public void updateUserInfo(ContentValues cv) {
        try {
            if (existData("UserInfo"))
                db.update("UserInfo", cv, null, null);
               else
                db.insert("UserInfo", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when UserInfo has no rows; otherwise builds the object from the first row only.
     * loginway, sex, level, activescore and isreal are read as ints, and the rest, age included,
     * as strings.
     */
    public UserData getUserInfo() {
        UserData u = new UserData();
        if (existData("UserInfo")) {
            String sql = "select * from UserInfo ;";
            Cursor cursor = db.rawQuery(sql, null);
            // The moveToFirst result is not checked because existData has just counted at least
            // one row.
            cursor.moveToFirst();
            u.setUser_key(cursor.getString(cursor.getColumnIndex("user_key")));
            u.setCheckcode(cursor.getString(cursor.getColumnIndex("checkcode")));
            u.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
            u.setLoginway(cursor.getInt(cursor.getColumnIndex("loginway")));
            u.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
            u.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
            u.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            u.setPortrait_image(cursor.getString(cursor.getColumnIndex("portrait_image")));
            u.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            u.setE_mail(cursor.getString(cursor.getColumnIndex("e_mail")));
            u.setWechat(cursor.getString(cursor.getColumnIndex("wechat")));
            u.setSign(cursor.getString(cursor.getColumnIndex("sign")));
            u.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            u.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
            u.setActivescore(cursor.getInt(cursor.getColumnIndex("activescore")));
            u.setAge(cursor.getString(cursor.getColumnIndex("age")));
            u.setIsreal(cursor.getInt(cursor.getColumnIndex("isreal")));
            cursor.close();
        }else
            u = null;

        return u;
    }

    /**
     * Reads user_name from the first UserInfo row, or returns null when the table is empty.
     */
    public String getUsername() {
        String name = null;
        if (existData("UserInfo")){
            String sql = "select * from UserInfo ;";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex("user_name"));
            cursor.close();
        }
        return name;
    }

    /**
     * Same pattern as getUsername, for the user_key column.
     */
    public String getUserkey() {
        String result = null;
        if (existData("UserInfo")){
            String sql = "select * from UserInfo ;";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("user_key"));
            cursor.close();
        }
        return result;
    }

    /**
     * Rebuilds the cached home page list in table order, returning null rather than an empty list
     * when HomePagePosting has no rows. Each row's categary picks the nested object: 1 attaches a
     * PostingAutoText with its image addresses, 2 or 3 attach a PostingExhibition, and any other
     * value attaches neither.
     */
    public List<Posting> getHomePagePosting() {
        List<Posting> result = null;
        if (existData("HomePagePosting")){
            result = new ArrayList<>();
            String sql = "select * from HomePagePosting ;";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Posting posting=new Posting();
                posting.setPostings_id(cursor.getString(cursor.getColumnIndex("postings_id")));
                posting.setAbstracttxt(cursor.getString(cursor.getColumnIndex("abstracttxt")));

                // Column and setter names differ: commentCount feeds setMessage, likeCount setLike
                // and clickCount setBrowse, matching how saveHomePagePosting writes them.
                posting.setMessage(cursor.getInt(cursor.getColumnIndex("commentCount")));
                posting.setLike(cursor.getInt(cursor.getColumnIndex("likeCount")));
                posting.setBrowse(cursor.getInt(cursor.getColumnIndex("clickCount")));
                posting.setCategary(cursor.getInt(cursor.getColumnIndex("categary")));
                posting.setShare(cursor.getInt(cursor.getColumnIndex("share")));
                // authorCommentCount maps to setCommentcount, not to setMessage.
                posting.setCommentcount(cursor.getInt(cursor.getColumnIndex("authorCommentCount")));
                posting.setTime(cursor.getString(cursor.getColumnIndex("createtime")));

                posting.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                posting.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
                posting.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                posting.setPerson(cursor.getString(cursor.getColumnIndex("person")));
                posting.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                posting.setActivescore(cursor.getInt(cursor.getColumnIndex("activescore")));
                posting.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                posting.setIslike(cursor.getInt(cursor.getColumnIndex("islike")));
                posting.setMyfans(cursor.getInt(cursor.getColumnIndex("myfans")));
                posting.setExhibitioncount(cursor.getInt(cursor.getColumnIndex("exhibitioncount")));
                posting.setPostingscount(cursor.getInt(cursor.getColumnIndex("postingscount")));
                posting.setAutotextcount(cursor.getInt(cursor.getColumnIndex("autotextcount")));
                posting.setFanscount(cursor.getInt(cursor.getColumnIndex("fanscount")));
                posting.setIsreal(cursor.getInt(cursor.getColumnIndex("isreal")));
                posting.setSigns(cursor.getString(cursor.getColumnIndex("signs")));
                // categary is read again from the same row to choose the nested object; it equals
                // the value already stored on posting.
                int categary=cursor.getInt(cursor.getColumnIndex("categary"));
                if (categary==1){
                    PostingAutoText autoText=new PostingAutoText();
                    autoText.setAutotext_id(cursor.getString(cursor.getColumnIndex("autotext_id")));
                    autoText.setAutotext_txt(cursor.getString(cursor.getColumnIndex("autotext_txt")));
                    // Image addresses are looked up in ImageTxt_Img_Relation by autotext_id; the
                    // list is null when that table is empty and empty when only other ids have
                    // links.
                    List<String> ls = getImageTxt_Img(cursor.getString(cursor.getColumnIndex("autotext_id")));
                    autoText.setImglist(ls);
                    posting.setPostingautotext(autoText);
                }else if (categary==2||categary==3){
                    PostingExhibition exhibition=new PostingExhibition();
                    exhibition.setExhibition_id(cursor.getString(cursor.getColumnIndex("exhibition_id")));
                    exhibition.setExhibition_name(cursor.getString(cursor.getColumnIndex("exhibition_name")));
                    exhibition.setAbstracttext(cursor.getString(cursor.getColumnIndex("exhibition_txt")));
                    exhibition.setHtml(cursor.getString(cursor.getColumnIndex("exhibition_html")));
                    exhibition.setFrontimg(cursor.getString(cursor.getColumnIndex("exhibition_frontimg")));
                    exhibition.setLabel(cursor.getString(cursor.getColumnIndex("exhibition_label")));
                    posting.setPostingexhibition(exhibition);
                }
                result.add(posting);
            }
            cursor.close();
        }
        return result;
    }



    /**
     * Replaces the cached postings with list. The old rows and links are removed before the loop
     * because the loop writes fresh links for category 1 postings, and running the link cleanup
     * afterwards would delete those new links too. A null list throws after the deletes and is
     * only printed, leaving the cache empty.
     */
    public void saveHomePagePosting(List<Posting> list) {
        try {
            //删除数据
            if (existData("HomePagePosting"))
                db.delete("HomePagePosting", null, null);
            // Links of saved ImageTxt entries stay; only the cached postings' links are removed.
            if (existData("ImageTxt_Img_Relation"))
                db.delete("ImageTxt_Img_Relation","not exists (select 1 from ImageTxt"
                        + " where ImageTxt.auotoText_Id=ImageTxt_Img_Relation.auotoText_Id)",null);
            //加载数据
            for (Posting o : list) {
                // One row per posting; every shared column is written whatever the category.
                ContentValues values = new ContentValues();

                values.put("postings_id", o.getPostings_id());
                values.put("abstracttxt", o.getAbstracttxt());

                values.put("clickCount", o.getBrowse());
                values.put("likeCount", o.getLike());
                values.put("commentCount", o.getMessage());

                values.put("categary", o.getCategary());
                values.put("share", o.getShare());
                values.put("authorCommentCount", o.getCommentcount());
                values.put("createtime", o.getTime());

                values.put("username", o.getUsername());
                values.put("portrait", o.getPortrait());
                values.put("sex", o.getSex());
                values.put("person", o.getPerson());

                values.put("nickname", o.getNickname());
                values.put("activescore", o.getActivescore());
                values.put("level", o.getLevel());
                values.put("islike", o.getIslike());

                values.put("myfans", o.getMyfans());
                values.put("exhibitioncount", o.getExhibitioncount());
                values.put("postingscount", o.getPostingscount());
                values.put("autotextcount", o.getAutotextcount());

                values.put("fanscount", o.getFanscount());
                values.put("isreal", o.getIsreal());
                values.put("signs", o.getSigns());

                // Category 1 writes its image addresses to ImageTxt_Img_Relation before the
                // posting row is inserted; a null image list writes no links. For categories 1 to
                // 3 the nested object must be set, since its getters are called without a null
                // check.
                if (o.getCategary()==1){
                    values.put("autotext_id", o.getPostingautotext().getAutotext_id());
                    values.put("autotext_txt", o.getPostingautotext().getAutotext_txt());
                    if (o.getPostingautotext().getImglist() != null)
                        saveImageTxt_Img(o.getPostingautotext().getAutotext_id(),o.getPostingautotext().getImglist());
                }else if (o.getCategary()==2||o.getCategary()==3){
                    // Categories 2 and 3 copy the exhibition fields, with getAbstracttext going to
                    // exhibition_txt as getHomePagePosting expects. Any other category leaves all
                    // autotext and exhibition columns out of the row.
                    values.put("exhibition_id", o.getPostingexhibition().getExhibition_id());
                    values.put("exhibition_name", o.getPostingexhibition().getExhibition_name());
                    values.put("exhibition_txt", o.getPostingexhibition().getAbstracttext());
                    values.put("exhibition_html", o.getPostingexhibition().getHtml());
                    values.put("exhibition_frontimg", o.getPostingexhibition().getFrontimg());
                    values.put("exhibition_label", o.getPostingexhibition().getLabel());
                }

                // If an exception stops the loop, postings already inserted stay and the remaining
                // ones are skipped.
                db.insert("HomePagePosting", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the four parts of sv in turn, each with its own replace logic; a database error inside
     * one part is printed by that method and the following parts still run.
     */
    public void saveStaticValue(StaticValue sv) {
        saveCSDN(sv.getCsdnaddress());
        saveExhibitionModel(sv.getExhibitionmodel());
        saveLabel(sv.getLabel());
        saveHomePagePosting(sv.getPosting());
    }

    /**
     * Keeps a single value: CSDNAddress is cleared and csdn inserted as its only row. A null csdn
     * is stored as a null value rather than skipping the insert.
     */
    public void saveCSDN(String csdn) {
        try {
            //删除数据
            String sql ="select count(*) from CSDNAddress ;";
            Cursor cursor = db.rawQuery(sql, new String[]{});
            int co = cursor.getCount();
            cursor.close();
            if(co!=0)
            db.delete("CSDNAddress",null,null);

            //插入数据
            ContentValues values = new ContentValues();

            values.put("csdn_value", csdn);

            db.insert("CSDNAddress", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns csdn_value from the first row, or null when the table is empty.
     */
    public String getCSDN() {
        String result = null;
        if (existData("CSDNAddress")){
            String sql = "select * from CSDNAddress ;";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();

            result=cursor.getString(cursor.getColumnIndex("csdn_value"));

            cursor.close();
        }
        return result;
    }

    /**
     * Replaces ExhibitionModel with one row per string in em, in list order, keeping duplicates as
     * separate rows. A null em throws after the clear and leaves the table empty.
     */
    public void saveExhibitionModel(List<String> em) {
        try {
            //删除数据
            String sql ="select count(*) from ExhibitionModel ;";
            Cursor cursor = db.rawQuery(sql, new String[]{});
            int co = cursor.getCount();
            cursor.close();
            if (co!=0)
            db.delete("ExhibitionModel",null,null);

            //插入数据
            for (String str: em) {
                ContentValues values = new ContentValues();

                values.put("model_name", str);

                db.insert("ExhibitionModel", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the model names in table order, or null when ExhibitionModel is empty.
     */
    public List<String> getExhibitionModel() {
        List<String> result = null;
        if (existData("ExhibitionModel")){
            result=new ArrayList<>();
            String sql = "select * from ExhibitionModel ;";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("model_name")));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Same replace pattern as saveExhibitionModel, applied to the Label table.
     */
    public void saveLabel(List<String> labels) {
        try {
            //删除数据
            String sql ="select count(*) from Label ;";
            Cursor cursor = db.rawQuery(sql, new String[]{});
            // moveToFirst positions on the count(*) result row and getInt(0) reads its value: a
            // table with 0 rows skips the delete, one with 3 rows triggers it.
            cursor.moveToFirst();
            int co = cursor.getInt(0);
            cursor.close();
            if(co!=0)
            db.delete("Label",null,null);

            //插入数据
            for (String str: labels) {
                ContentValues values = new ContentValues();

                values.put("label_name", str);

                db.insert("Label", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns label names in table order, or null when Label is empty.
     */
    public List<String> getLabel() {
        List<String> result = null;
        if (existData("Label")){
            result = new ArrayList<>();
            String sql = "select * from Label ;";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("label_name")));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Appends one ImageTxt row without first removing an entry with the same id. The image
     * addresses go to ImageTxt_Img_Relation before the main row; saveImageTxt_Img catches its own
     * errors, so a failure there does not stop the ImageTxt insert.
     */
    public void saveImageTxt(ImageTxtModel imageTxtModel) {
        try {
            ContentValues values = new ContentValues();

            values.put("auotoText_Id", imageTxtModel.getAuototext_Id());
            values.put("text", imageTxtModel.getText());
            values.put("createTime", imageTxtModel.getCreateTime());
            values.put("place", imageTxtModel.getPlace());
            values.put("weather", imageTxtModel.getWeather());
            values.put("air_temperature", imageTxtModel.getTemperature());
            values.put("httpAddress", imageTxtModel.getHttpaddress());
            values.put("username",imageTxtModel.getUsername());
            values.put("frontimg",imageTxtModel.getFrontimg());
            values.put("month",imageTxtModel.getMonth());
            values.put("day",imageTxtModel.getDay());
            if (imageTxtModel.getImgaddress() != null)
                saveImageTxt_Img(imageTxtModel.getAuototext_Id(),imageTxtModel.getImgaddress());

            db.insert("ImageTxt", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every saved image-text entry with its image address list, or null when ImageTxt is
     * empty. Each row costs one extra query on ImageTxt_Img_Relation, and an entry's list is null
     * when that relation table is empty.
     */
    public List<ImageTxtModel> getImageTxtList() {
        List<ImageTxtModel> result = new ArrayList<>();
        if (existData("ImageTxt")){
            try {
                String sql = "select * from ImageTxt ;";
                Cursor cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    ImageTxtModel it = new ImageTxtModel();
                    // Kept in a local because the same id also keys the image address lookup
                    // below.
                    String at_id=cursor.getString(cursor.getColumnIndex("auotoText_Id"));
                    it.setAuototext_Id(at_id);
                    it.setText(cursor.getString(cursor.getColumnIndex("text")));
                    it.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                    it.setPlace(cursor.getString(cursor.getColumnIndex("place")));
                    it.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
                    it.setTemperature(cursor.getString(cursor.getColumnIndex("air_temperature")));
                    it.setHttpaddress(cursor.getString(cursor.getColumnIndex("httpAddress")));
                    it.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                    it.setFrontimg(cursor.getString(cursor.getColumnIndex("frontimg")));
                    it.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    it.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    it.setImgaddress(getImageTxt_Img(at_id));
                    result.add(it);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            result = null;
        return result;
    }

    /**
     * Returns null only when ImageTxt is empty. An id that matches no row returns an empty model
     * instead of null.
     */
    public ImageTxtModel getImageTxt(String autoTextId) {
        ImageTxtModel imageTxtModel = new ImageTxtModel();
        if (existData("ImageTxt")){
            try {
                // The id is bound as a parameter; if several rows share it, only the first one is
                // read.
                String sql = "select * from ImageTxt where auotoText_Id=?;";
                Cursor cursor = db.rawQuery(sql, new String[]{autoTextId});
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return imageTxtModel;
                }

                // The id read back from the row is reused for the image address lookup.
                String at_id=cursor.getString(cursor.getColumnIndex("auotoText_Id"));
                imageTxtModel.setAuototext_Id(at_id);
                imageTxtModel.setText(cursor.getString(cursor.getColumnIndex("text")));
                imageTxtModel.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                imageTxtModel.setPlace(cursor.getString(cursor.getColumnIndex("place")));
                imageTxtModel.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
                imageTxtModel.setTemperature(cursor.getString(cursor.getColumnIndex("air_temperature")));
                imageTxtModel.setHttpaddress(cursor.getString(cursor.getColumnIndex("httpAddress")));
                imageTxtModel.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                imageTxtModel.setFrontimg(cursor.getString(cursor.getColumnIndex("frontimg")));
                imageTxtModel.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                imageTxtModel.setDay(cursor.getString(cursor.getColumnIndex("day")));
                imageTxtModel.setImgaddress(getImageTxt_Img(at_id));
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            imageTxtModel = null;
        return imageTxtModel;
    }

    /**
     * Removes the entry and its image links by id. Rows in Exhibition_ImageTxt_Relation naming
     * this id are left as they are.
     */
    public void deleteImageTxt(String autoTextId) {
        try {
            db.delete("ImageTxt", "auotoText_Id=?", new String[]{autoTextId});
            db.delete("ImageTxt_Img_Relation", "auotoText_Id=?", new String[]{autoTextId});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one link row per address, all with the same auotoText_Id; duplicate addresses become
     * duplicate rows. An error stops the loop, but rows already written stay.
     */
    private void saveImageTxt_Img(String auotoText_Id, List<String> list) {
        try {
            for (String s : list) {
                ContentValues values = new ContentValues();

                values.put("auotoText_Id", auotoText_Id);
                values.put("imgaddress", s);

                db.insert("ImageTxt_Img_Relation", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the addresses linked to the id in table order. The result is null when
     * ImageTxt_Img_Relation has no rows at all, but an empty list when rows exist and none match,
     * so callers can receive either.
     */
    private List<String> getImageTxt_Img(String auotoText_Id) {
        List<String> result = new ArrayList<>();
        if (existData("ImageTxt_Img_Relation")){
            try {
                String sql = "select * from ImageTxt_Img_Relation where auotoText_Id=?;";
                Cursor cursor = db.rawQuery(sql, new String[]{auotoText_Id});
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(cursor.getColumnIndex("imgaddress")));
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            result = null;

        return result;
    }

    /**
     * Appends an Exhibition row, writing one Exhibition_ImageTxt_Relation row per listed
     * image-text id first. Nothing is removed beforehand, so saving the same exhibition twice
     * stores it twice.
     */
    public void saveExhibition(ExhibitionModel exhibition) {
        try {
            ContentValues values = new ContentValues();

            values.put("exhibition_Id", exhibition.getExhibitionid());
            values.put("name", exhibition.getName());
            values.put("label", exhibition.getLabel());
            values.put("abstractText", exhibition.getAbstracttext());
            values.put("createTime", exhibition.getCreateTime());
            values.put("latestUpdate", exhibition.getLatestUpdateTime());
            values.put("frontpage", exhibition.getFirstImg());
            values.put("httpAddress", exhibition.getHttpaddress());

            // A null id list writes no link rows; the exhibition row is still inserted.
            if (exhibition.getImageTxtIdList() != null)
                for (String itid : exhibition.getImageTxtIdList())
                    saveExhibition_ImageTxt(exhibition.getExhibitionid(), itid);

            db.insert("Exhibition", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one link and is called once per id by saveExhibition; a failure here is printed
     * without stopping the caller's loop.
     */
    private void saveExhibition_ImageTxt(String exhibition_Id, String auotoText_Id) {
        try {
            ContentValues values = new ContentValues();

            values.put("exhibition_Id", exhibition_Id);
            values.put("auotoText_Id", auotoText_Id);

            db.insert("Exhibition_ImageTxt_Relation", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only when Exhibition is empty. An unknown id returns an empty model.
     */
    public ExhibitionModel getExhibition(String exhibitionid) {
        ExhibitionModel exhibition = new ExhibitionModel();
        if (existData("Exhibition")){
            try {
                String sql = "select * from Exhibition where exhibition_Id=?;";
                Cursor cursor = db.rawQuery(sql, new String[]{exhibitionid});
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return exhibition;
                }

                exhibition.setExhibitionid(cursor.getString(cursor.getColumnIndex("exhibition_Id")));
                exhibition.setAbstracttext(cursor.getString(cursor.getColumnIndex("abstractText")));
                exhibition.setName(cursor.getString(cursor.getColumnIndex("name")));
                exhibition.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                exhibition.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                exhibition.setLatestUpdateTime(cursor.getString(cursor.getColumnIndex("latestUpdate")));
                exhibition.setFirstImg(cursor.getString(cursor.getColumnIndex("frontpage")));
                exhibition.setHttpaddress(cursor.getString(cursor.getColumnIndex("httpAddress")));

                // Linked image-text ids come from a second query on the relation table keyed by
                // the caller's id; the list is empty, not null, when no links exist.
                String sql1 = "select * from Exhibition_ImageTxt_Relation where exhibition_Id=?;";
                List<String> ls = new ArrayList<>();
                Cursor cursor1 = db.rawQuery(sql1, new String[]{exhibitionid});
                while (cursor1.moveToNext()) {
                    ls.add(cursor1.getString(cursor1.getColumnIndex("auotoText_Id")));
                }
                cursor1.close();
                exhibition.setImageTxtIdList(ls);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            exhibition = null;
        return exhibition;
    }

    /**
     * Returns every exhibition with its linked ids, using one relation query per row, or null when
     * Exhibition is empty.
     */
    public List<ExhibitionModel> getExhibitionList() {
        List<ExhibitionModel> exList = new ArrayList<>();
        if (existData("Exhibition")){
            try {
                String sql = "select * from Exhibition ;";
                Cursor cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    ExhibitionModel exhibition = new ExhibitionModel();
                    // The id read from each row, not a caller argument, keys that row's relation
                    // query.
                    String ex_id = cursor.getString(cursor.getColumnIndex("exhibition_Id"));
                    exhibition.setExhibitionid(ex_id);
                    exhibition.setAbstracttext(cursor.getString(cursor.getColumnIndex("abstractText")));
                    exhibition.setName(cursor.getString(cursor.getColumnIndex("name")));
                    exhibition.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                    exhibition.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                    exhibition.setLatestUpdateTime(cursor.getString(cursor.getColumnIndex("latestUpdate")));
                    exhibition.setFirstImg(cursor.getString(cursor.getColumnIndex("frontpage")));
                    exhibition.setHttpaddress(cursor.getString(cursor.getColumnIndex("httpAddress")));

                    String sql1 = "select * from Exhibition_ImageTxt_Relation where exhibition_Id=?;";
                    List<String> ls = new ArrayList<>();
                    Cursor cursor1 = db.rawQuery(sql1, new String[]{ex_id});
                    while (cursor1.moveToNext()) {
                        ls.add(cursor1.getString(cursor1.getColumnIndex("auotoText_Id")));
                    }
                    cursor1.close();
                    exhibition.setImageTxtIdList(ls);
                    exList.add(exhibition);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            exList = null;
        return exList;
    }

    /**
     * Removes the exhibition row and its links to image-text entries; the image-text entries
     * themselves remain in ImageTxt.
     */
    public void deleteExhibition(String exhibitionid) {
        try {
            db.delete("Exhibition", "exhibition_Id=?", new String[]{exhibitionid});
            db.delete("Exhibition_ImageTxt_Relation", "exhibition_Id=?", new String[]{exhibitionid});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tag in LoginTag. Only 1 and 2 are accepted; any other value, such as 0 or 3, is
     * ignored with no write. The update has no where clause, so it changes loginTag on every row
     * and leaves the version column untouched.
     */
    public void saveOrUpdateLoginTag(int loginTag) {
        if (loginTag==1||loginTag==2){
            ContentValues values = new ContentValues();
            values.put("loginTag", loginTag);
            try {
                if (existData("LoginTag"))
                    db.update("LoginTag", values, null, null);
                else
                    db.insert("LoginTag", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored tag, and 1 when LoginTag is empty or the value read is 0. LoginTag also
     * carries version, so a row may exist before any tag has been saved.
     */
    public int getLoginTag() {
        int result;
        if (existData("LoginTag")){
            String sql = "select * from LoginTag ;";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex("loginTag"));
            cursor.close();
            if (result==0)
                result=1;
        }else
            result = 1;
        return result;
    }

    /**
     * Shares the LoginTag table with the tag: an update changes version on every row and keeps
     * loginTag, while an insert creates a row holding only version. A null or empty string is
     * ignored.
     */
    public void saveOrUpdateVersion(String version) {
        if (version!=null&&!version.equals("")){
            ContentValues values = new ContentValues();
            values.put("version", version);
            try {
                if (existData("LoginTag"))
                    db.update("LoginTag", values, null, null);
                else
                    db.insert("LoginTag", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns version from the first LoginTag row, or null when the table is empty.
     */
    public String getVersion() {
        String result = null;
        if (existData("LoginTag")){
            String sql = "select * from LoginTag ;";
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("version"));
            cursor.close();
        }
        return result;
    }

    // true when the table has at least one row; any query error counts as empty
    public boolean existData(String tableName) {
        long co=0;
        try {
            // tableName is joined into the SQL text because table names cannot be bound as
            // parameters; every call in this class passes a fixed name.
            String sql ="select count(*) from "+tableName+" ;";
            Cursor cursor = db.rawQuery(sql, new String[]{});
            cursor.moveToFirst();
            // getLong reads the count value: 0 rows gives false, 5 rows gives true.
            co = cursor.getLong(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (co!=0)
            return true;
        else
            return false;
    }

    /**
     * Closes the shared connection. getInstance keeps returning this same object afterwards, and
     * its methods would then run against a closed database, so call this only when no further
     * access is needed.
     */
    public void closeMydb(){
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
