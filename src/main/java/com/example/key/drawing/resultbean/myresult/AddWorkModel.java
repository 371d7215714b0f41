/*
 * Plain holder for three independent strings, each with a getter and setter that store and return
 * the value unchanged.
 */
package com.example.key.drawing.resultbean.myresult;

public class AddWorkModel {

    /**
     * Each field is null until set, and the getters supply no default, so callers must handle
     * null.
     */
    private String htmladdress;
    private String postingsresult;
    private String exhibitionresult;

    public String getHtmladdress() {
        return htmladdress;
    }

    public void setHtmladdress(String htmladdress) {
        this.htmladdress = htmladdress;
    }

    public String getPostingsresult() {
        return postingsresult;
    }

    public void setPostingsresult(String postingsresult) {
        this.postingsresult = postingsresult;
    }

    public String getExhibitionresult() {
        return exhibitionresult;
    }

    public void setExhibitionresult(String exhibitionresult) {
        this.exhibitionresult = exhibitionresult;
    }
}
