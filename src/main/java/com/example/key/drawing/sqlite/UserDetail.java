/*
 * Holds a user's profile fields with plain getters and setters and is the superclass of
 * MyUserDetail and OthersUserDetail, which add their own fields. Because it implements
 * Serializable, both subclasses are Serializable too, and a field added here becomes part of their
 * serialized form. The fields are private, so subclasses reach them only through these accessors.
 */
package com.example.key.drawing.sqlite;

import java.io.Serializable;

/**
 * A user's profile as the firsttouch reply carries it (StaticValue.user).
 */
public class UserDetail implements Serializable {
    private String username;
    private String nickname;
    /**
     * sex, level, activescore and isreal are ints, so an unset profile reads 0 for each rather
     * than null.
     */
    private int sex;
    private String portrait;
    private String category;
    /**
     * birthday is kept as a String; nothing here parses it or checks its format.
     */
    private String birthday;
    private int level;
    private int activescore;
    private String sign;
    private String phone;
    /**
     * The underscore name makes the bean property e_mail, with accessors getE_mail and setE_mail.
     */
    private String e_mail;
    private String weixin;
    private int isreal;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getE_mail() {
        return e_mail;
    }

    public void setE_mail(String e_mail) {
        this.e_mail = e_mail;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }
}
