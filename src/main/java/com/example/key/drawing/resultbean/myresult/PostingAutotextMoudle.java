/*
 * Plain holder for an id, a text and a list of strings, each stored and returned unchanged.
 */
package com.example.key.drawing.resultbean.myresult;

import java.util.List;

public class PostingAutotextMoudle {
    private String autotext_id;
    private String autotext_txt;
    /**
     * The list is kept by reference and is null until set, so callers must check it before
     * iterating. Any change to the returned list changes this object's list.
     */
    private List<String> imglist;

    public String getAutotext_id() {
        return autotext_id;
    }

    public void setAutotext_id(String autotext_id) {
        this.autotext_id = autotext_id;
    }

    public String getAutotext_txt() {
        return autotext_txt;
    }

    public void setAutotext_txt(String autotext_txt) {
        this.autotext_txt = autotext_txt;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}
