/*
 * Describes one image-text entry as plain properties with getters and setters: its id, text, when
 * and where it was made, weather details, author and image addresses. It is Serializable, so it
 * can travel inside ExhibitionDetailBean's imgtxts array. Every field starts null and no setter
 * checks its input.
 */
package com.example.key.drawing.sqlite;

import java.io.Serializable;
import java.util.List;

public class ImageTxtModel implements Serializable {
    private String auototext_Id;
    private String text;
    private String createTime;
    private String place;
    private String weather;
    private String temperature;
    private String httpaddress;
    private String username;
    private String frontimg;
    /**
     * month and day are stored apart from createTime, and nothing here keeps them in step, so a
     * caller that sets one must set the others to match.
     */
    private String month;
    private String day;
    /**
     * Declared as the List interface, so Java serialization of this object succeeds only if the
     * list object set here is itself serializable, as java.util.ArrayList is.
     */
    private List<String> imgaddress;

    public String getAuototext_Id() {
        return auototext_Id;
    }

    public void setAuototext_Id(String auototext_Id) {
        this.auototext_Id = auototext_Id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHttpaddress() {
        return httpaddress;
    }

    public void setHttpaddress(String httpaddress) {
        this.httpaddress = httpaddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFrontimg() {
        return frontimg;
    }

    public void setFrontimg(String frontimg) {
        this.frontimg = frontimg;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<String> getImgaddress() {
        return imgaddress;
    }

    public void setImgaddress(List<String> imgaddress) {
        this.imgaddress = imgaddress;
    }
}
