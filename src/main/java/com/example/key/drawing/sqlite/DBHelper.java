/*
 * Creates all ten tables of drawing.db in onCreate, which SQLiteOpenHelper calls only when the
 * database file does not exist yet. An existing file at version 1 opens unchanged, so edits to
 * these statements reach fresh installs only. No column is declared as a key or given a
 * constraint.
 */
package com.example.key.drawing.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables DBDao reads and writes.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "drawing.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Matches UserData field for field and in the same order, with TEXT for its String fields
        // and INTEGER for its int fields.
        db.execSQL("CREATE TABLE UserInfo (user_key TEXT, checkcode TEXT, user_name TEXT, loginway INTEGER,"
                + " sex INTEGER, birthday TEXT, category TEXT, portrait_image TEXT, phone TEXT, e_mail TEXT,"
                + " wechat TEXT, sign TEXT, nickname TEXT, level INTEGER, activescore INTEGER, age TEXT,"
                + " isreal INTEGER)");
        // One wide table: the autotext_ and exhibition_ columns share a row with the posting
        // columns, so reading a posting needs no join.
        db.execSQL("CREATE TABLE HomePagePosting (postings_id TEXT, abstracttxt TEXT, commentCount INTEGER,"
                + " likeCount INTEGER, clickCount INTEGER, categary INTEGER, share INTEGER,"
                + " authorCommentCount INTEGER, createtime TEXT, username TEXT, portrait TEXT, sex INTEGER,"
                + " person TEXT, nickname TEXT, activescore INTEGER, level INTEGER, islike INTEGER,"
                + " myfans INTEGER, exhibitioncount INTEGER, postingscount INTEGER, autotextcount INTEGER,"
                + " fanscount INTEGER, isreal INTEGER, signs TEXT, autotext_id TEXT, autotext_txt TEXT,"
                + " exhibition_id TEXT, exhibition_name TEXT, exhibition_txt TEXT, exhibition_html TEXT,"
                + " exhibition_frontimg TEXT, exhibition_label TEXT)");
        // Relation tables link rows through text ids. auotoText_Id keeps that exact spelling here,
        // in ImageTxt and in Exhibition_ImageTxt_Relation, and joins must use it.
        db.execSQL("CREATE TABLE ImageTxt_Img_Relation (auotoText_Id TEXT, imgaddress TEXT)");
        // Single-column tables, each a plain list of strings.
        db.execSQL("CREATE TABLE CSDNAddress (csdn_value TEXT)");
        db.execSQL("CREATE TABLE ExhibitionModel (model_name TEXT)");
        db.execSQL("CREATE TABLE Label (label_name TEXT)");
        db.execSQL("CREATE TABLE ImageTxt (auotoText_Id TEXT, text TEXT, createTime TEXT, place TEXT,"
                + " weather TEXT, air_temperature TEXT, httpAddress TEXT, username TEXT, frontimg TEXT,"
                + " month TEXT, day TEXT)");
        db.execSQL("CREATE TABLE Exhibition (exhibition_Id TEXT, name TEXT, label TEXT, abstractText TEXT,"
                + " createTime TEXT, latestUpdate TEXT, frontpage TEXT, httpAddress TEXT)");
        db.execSQL("CREATE TABLE Exhibition_ImageTxt_Relation (exhibition_Id TEXT, auotoText_Id TEXT)");
        db.execSQL("CREATE TABLE LoginTag (loginTag INTEGER, version TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
