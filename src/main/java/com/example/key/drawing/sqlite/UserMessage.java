/*
 * A plain holder for one message record between two users. It stores a sender and a target, each
 * as an identifier and a nickname, along with content, creation time, a category, a read flag, a
 * numeric message id and a backid string. It has only accessors, no toString, and is not
 * Serializable.
 */
package com.example.key.drawing.sqlite;

public class UserMessage {
    /**
     * Identifies the receiving side. start_user identifies the sending side, and the two nickname
     * fields below hold the matching display names.
     */
    private String aim_user;

    private String start_user;

    private String backid;

    /**
     * Kept as a String, so no parsing or format check happens here.
     */
    private String createtime;

    private String content;

    private int category;

    /**
     * A long, unlike the String identifiers above. Accessors keep the same spelling, getMessgae_id
     * and setMessgae_id.
     */
    private long messgae_id;

    private String aim_nickname;

    private String start_nickname;

    /**
     * An int with no range check, so any value is stored as given.
     */
    private int isread;
    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getStart_nickname() {
        return start_nickname;
    }

    public void setStart_nickname(String start_nickname) {
        this.start_nickname = start_nickname;
    }

    public String getAim_nickname() {
        return aim_nickname;
    }

    public void setAim_nickname(String aim_nickname) {
        this.aim_nickname = aim_nickname;
    }

    public long getMessgae_id() {
        return messgae_id;
    }

    public void setMessgae_id(long messgae_id) {
        this.messgae_id = messgae_id;
    }


    public String getStart_user() {
        return start_user;
    }

    public void setStart_user(String start_user) {
        this.start_user = start_user;
    }

    public String getAim_user() {
        return aim_user;
    }

    public void setAim_user(String aim_user) {
        this.aim_user = aim_user;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getBackid() {
        return backid;
    }

    public void setBackid(String backid) {
        this.backid = backid;
    }
}
