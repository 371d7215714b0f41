/*
 * Holds one exhibition's detail as plain properties, each read and written through a matching
 * getter and setter with no checks or conversion. It implements Serializable, and its only
 * non-String field type, ImageTxtModel, does too, so a filled instance can go through Java
 * serialization whole.
 */
package com.example.key.drawing.sqlite;

import java.io.Serializable;

public class ExhibitionDetailBean implements Serializable {
    private String name;
    private String abstracttext;
    private String modelname;
    private String label;
    /**
     * Plain int, so it reads 0 until set.
     */
    private int publish;
    /**
     * The getter hands back this same array, so changes to its elements show in the bean; it stays
     * null until setImgtxts is called.
     */
    private ImageTxtModel[] imgtxts;
    private String firstImg;
    private String httpaddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbstracttext() {
        return abstracttext;
    }

    public void setAbstracttext(String abstracttext) {
        this.abstracttext = abstracttext;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public ImageTxtModel[] getImgtxts() {
        return imgtxts;
    }

    public void setImgtxts(ImageTxtModel[] imgtxts) {
        this.imgtxts = imgtxts;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public void setFirstImg(String firstImg) {
        this.firstImg = firstImg;
    }

    public String getHttpaddress() {
        return httpaddress;
    }

    public void setHttpaddress(String httpaddress) {
        this.httpaddress = httpaddress;
    }
}
