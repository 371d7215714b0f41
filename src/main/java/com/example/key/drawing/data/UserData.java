/*
 * A getter and setter bean whose seventeen fields match the columns of the UserInfo table that
 * DBHelper creates, name for name and in the same order. String fields map to TEXT and int fields
 * to INTEGER. Setters store values as given; nothing is checked or derived.
 */
package com.example.key.drawing.data;

public class UserData {
    private String user_key;
    private String checkcode;
    private String user_name;
    /**
     * The int fields loginway, sex, level, activescore and isreal start at 0, so an unset value
     * reads the same as a stored 0; String fields start as null.
     */
    private int loginway;
    private int sex;
    private String birthday;
    private String category;
    private String portrait_image;
    private String phone;
    private String e_mail;
    private String wechat;
    private String sign;
    private String nickname;
    private int level;
    private int activescore;
    /**
     * Both age and birthday are plain text, and the bean keeps no link between them.
     */
    private String age;
    private int isreal;

    /**
     * Accessor names keep the fields' underscores. Bean tools that name properties from accessors,
     * Jackson's default mapping among them, therefore see user_key, user_name, portrait_image and
     * e_mail, which match the field and column names.
     */
    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getLoginway() {
        return loginway;
    }

    public void setLoginway(int loginway) {
        this.loginway = loginway;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPortrait_image() {
        return portrait_image;
    }

    public void setPortrait_image(String portrait_image) {
        this.portrait_image = portrait_image;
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

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIsreal() {
        return isreal;
    }

    public void setIsreal(int isreal) {
        this.isreal = isreal;
    }
}
