/*
 * Holds one message left on a posting, with its author's profile details copied in and the
 * nickname of the one it replies to. It does not extend UserDetail, so fields such as nickname,
 * portrait, sex and level are separate copies here. It is not Serializable.
 */
package com.example.key.drawing.sqlite;

public class LeaveMessage {
    private String postings_id;
    private String author;
    private String nickname;
    private String portrait;
    /**
     * sex, level and activescore are ints, so a message built without them reads 0 rather than
     * null.
     */
    private int sex;
    private String category;
    private int level;
    private int activescore;
    /**
     * This property is signs, while UserDetail's is sign; bean property names follow the
     * accessors, so the two do not match by name.
     */
    private String signs;
    private String message;
    /**
     * The property name follows the accessors, so it is createtime here, not createTime as in
     * ImageTxtModel.
     */
    private String createtime;
    private String replysnickname;

    public String getPostings_id() {
        return postings_id;
    }

    public void setPostings_id(String postings_id) {
        this.postings_id = postings_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getActivescore() {
        return activescore;
    }

    public void setActivescore(int activescore) {
        this.activescore = activescore;
    }

    public String getSigns() {
        return signs;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReplysnickname() {
        return replysnickname;
    }

    public void setReplysnickname(String replysnickname) {
        this.replysnickname = replysnickname;
    }
}
