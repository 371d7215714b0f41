/*
 * Holds the few fields one row of an exhibition list needs, with plain getters and setters: id,
 * name, abstract, label and front page image. The names differ from ExhibitionModel's
 * (exhibitionname, not name; frontpage, not firstImg), so copying between the two must map each
 * field by hand.
 */
package com.example.key.drawing.sqlite;

public class ListExhibitionBean {
    private String exhibitionid;
    private String exhibitionname;
    private String abstracttext;
    private String label;
    private String frontpage;

    public String getExhibitionid() {
        return exhibitionid;
    }

    public void setExhibitionid(String exhibitionid) {
        this.exhibitionid = exhibitionid;
    }

    public String getExhibitionname() {
        return exhibitionname;
    }

    public void setExhibitionname(String exhibitionname) {
        this.exhibitionname = exhibitionname;
    }

    public String getAbstracttext() {
        return abstracttext;
    }

    public void setAbstracttext(String abstracttext) {
        this.abstracttext = abstracttext;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFrontpage() {
        return frontpage;
    }

    public void setFrontpage(String frontpage) {
        this.frontpage = frontpage;
    }
}
