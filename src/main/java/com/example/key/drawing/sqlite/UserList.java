/*
 * A plain holder for one user entry in a list: identity strings, sex and realness flags, and
 * several counters, all set and read through accessors. Unlike the posting beans it is not
 * Serializable, and categary is a String here rather than an int.
 */
package com.example.key.drawing.sqlite;

public class UserList {
    /**
     * All four Strings start as null until set.
     */
    private String username, nickname, portrait, categary;
    private int postingCount, exhibitioncount, autotextcount, level;
    private int sex;
    private int isreal;
    private int myfans;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSigns() {
        return signs;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }

    /**
     * These fields, and fans and activescore further down, are declared after some of their
     * accessors. Position has no effect on how Java resolves fields.
     */
    private String signs;
    private int commentCount;

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCategary() {
        return categary;
    }

    public void setCategary(String categary) {
        this.categary = categary;
    }

    public int getActivescore() {
        return activescore;
    }

    public void setActivescore(int activescore) {
        this.activescore = activescore;
    }

    public int getExhibitioncount() {
        return exhibitioncount;
    }

    public void setExhibitioncount(int exhibitioncount) {
        this.exhibitioncount = exhibitioncount;
    }

    public int getAutotextcount() {
        return autotextcount;
    }

    public void setAutotextcount(int autotextcount) {
        this.autotextcount = autotextcount;
    }

    public int getPostingCount() {
        return postingCount;
    }

    public void setPostingCount(int postingCount) {
        this.postingCount = postingCount;
    }

    /**
     * Backed by the separate fans field, which is independent of myfans. Setting one leaves the
     * other unchanged.
     */
    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMyfans() {
        return myfans;
    }

    public void setMyfans(int myfans) {
        this.myfans = myfans;
    }

    private int fans;
    private int activescore;

    /**
     * Omits isreal, signs and commentCount, so two entries that differ only in those fields print
     * the same. String values are wrapped in single quotes, and a null prints as 'null', quotes
     * included.
     */
    @Override
    public String toString() {
        return "UserList{" +
                "username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", portrait='" + portrait + '\'' +
                ", sex=" + sex +
                ", categary='" + categary + '\'' +
                ", activescore=" + activescore +
                ", exhibitioncount=" + exhibitioncount +
                ", autotextcount=" + autotextcount +
                ", postingCount=" + postingCount +
                ", fans=" + fans +
                ", level=" + level +
                ", myfans=" + myfans +
                '}';
    }
}
