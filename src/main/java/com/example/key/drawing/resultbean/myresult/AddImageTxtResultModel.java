/*
 * Plain holder for two independent strings, each with a getter and setter that store and return
 * the value unchanged.
 */
package com.example.key.drawing.resultbean.myresult;

public class AddImageTxtResultModel {
    /**
     * Both fields stay null until their setter runs, and nothing here checks or converts the
     * values.
     */
    private String autotextresult;
    private String postingsresult;

    public String getAutotextresult() {
        return autotextresult;
    }

    public void setAutotextresult(String autotextresult) {
        this.autotextresult = autotextresult;
    }

    public String getPostingsresult() {
        return postingsresult;
    }

    public void setPostingsresult(String postingsresult) {
        this.postingsresult = postingsresult;
    }
}
