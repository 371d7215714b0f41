package com.example.key.drawing.sqlite;

import java.io.Serializable;

/**
 * One posting with its author; same properties as PostingListBean.
 */
public class Posting implements Serializable {
    private String postings_id;
    private String abstracttxt;
    private PostingAutoText postingautotext;
    private PostingExhibition postingexhibition;
    private int message;
    private int like;
    private int browse;
    private int categary;
    private int sex;
    private int share;
    private String nickname;
    private String person;
    private int activescore;
    private int level;
    private String time;
    private String username;
    private String portrait;
    private int isreal;
    private int islike;
    private int myfans;
    private int exhibitioncount;
    private int postingscount;
    private int autotextcount;
    private int fanscount;
    private int commentcount;
    private String signs;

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

    public PostingAutoText getPostingautotext() {
        return postingautotext;
    }

    public void setPostingautotext(PostingAutoText postingautotext) {
        this.postingautotext = postingautotext;
    }

    public PostingExhibition getPostingexhibition() {
        return postingexhibition;
    }

    public void setPostingexhibition(PostingExhibition postingexhibition) {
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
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

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getSigns() {
        return signs;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }
}
