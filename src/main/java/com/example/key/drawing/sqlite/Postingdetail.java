/*
 * A serializable data holder for the detail view of one posting, built from getter and setter
 * pairs only. Its fields mostly match PostingListBean by name. Here the auto-text part is an
 * ImageTxtModel, the exhibition part is a plain String, and there are no comment count or signs
 * fields. There is no toString override, so printing an instance gives the default Object form of
 * class name and hash code.
 */
package com.example.key.drawing.sqlite;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and changing the
 * fields changes that value.
 */
public class Postingdetail implements Serializable {
    private String postings_id, abstracttxt;
    /**
     * For serialization to succeed while this is non-null, ImageTxtModel must be Serializable.
     */
    private ImageTxtModel postingautotext;
    /**
     * Holds the exhibition part as a String, so callers moving data from PostingListBean cannot
     * assign that class's PostingExhibition object here directly.
     */
    private String postingexhibition;
    /**
     * Five counters are declared together. Each defaults to 0 until its setter runs.
     */
    private int message, like, browse, categary, share;
    private int sex;
    private String person, nickname;
    private int activescore;
    private int level;
    private String time;
    private String username;
    private String portrait;
    /**
     * Seven int fields share this declaration. islike is listed last here, while its accessors
     * come first in the class.
     */
    private int isreal, myfans, exhibitioncount, postingscount, autotextcount, fanscount, islike;

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getPostings_id() {
        return postings_id;
    }

    public void setPostings_id(String postings_id) {
        this.postings_id = postings_id;
    }

    public String getAbstracttxt() {
        return abstracttxt;
    }

    public void setAbstracttxt(String abstracttxt) {
        this.abstracttxt = abstracttxt;
    }

    public ImageTxtModel getPostingautotext() {
        return postingautotext;
    }

    public void setPostingautotext(ImageTxtModel postingautotext) {
        this.postingautotext = postingautotext;
    }

    public String getPostingexhibition() {
        return postingexhibition;
    }

    public void setPostingexhibition(String postingexhibition) {
        this.postingexhibition = postingexhibition;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getCategary() {
        return categary;
    }

    public void setCategary(int categary) {
        this.categary = categary;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getActivescore() {
        return activescore;
    }

    public void setActivescore(int activescore) {
        this.activescore = activescore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getMyfans() {
        return myfans;
    }

    public void setMyfans(int myfans) {
        this.myfans = myfans;
    }

    public int getExhibitioncount() {
        return exhibitioncount;
    }

    public void setExhibitioncount(int exhibitioncount) {
        this.exhibitioncount = exhibitioncount;
    }

    public int getPostingscount() {
        return postingscount;
    }

    public void setPostingscount(int postingscount) {
        this.postingscount = postingscount;
    }

    public int getAutotextcount() {
        return autotextcount;
    }

    public void setAutotextcount(int autotextcount) {
        this.autotextcount = autotextcount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

}
