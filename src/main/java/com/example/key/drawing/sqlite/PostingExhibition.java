/*
 * Holds an exhibition as a posting shows it, as plain String properties: id, name, abstract, HTML
 * body, front image and label. It is Serializable and all its fields are Strings, so it serializes
 * whole.
 */
package com.example.key.drawing.sqlite;

import java.io.Serializable;

public class PostingExhibition implements Serializable {
    /**
     * Underscore names give the bean properties exhibition_id and exhibition_name, unlike
     * exhibitionid in ExhibitionModel.
     */
    private String exhibition_id;
    private String exhibition_name;
    private String abstracttext;
    /**
     * The HTML is stored as one String exactly as set; nothing here parses or escapes it.
     */
    private String html;
    private String frontimg;
    private String label;

    public String getExhibition_id() {
        return exhibition_id;
    }

    public void setExhibition_id(String exhibition_id) {
        this.exhibition_id = exhibition_id;
    }

    public String getExhibition_name() {
        return exhibition_name;
    }

    public void setExhibition_name(String exhibition_name) {
        this.exhibition_name = exhibition_name;
    }

    public String getAbstracttext() {
        return abstracttext;
    }

    public void setAbstracttext(String abstracttext) {
        this.abstracttext = abstracttext;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getFrontimg() {
        return frontimg;
    }

    public void setFrontimg(String frontimg) {
        this.frontimg = frontimg;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
