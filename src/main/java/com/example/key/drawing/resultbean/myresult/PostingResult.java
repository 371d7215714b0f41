/*
 * Result type carrying a list of Posting entries on ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.Posting;

import java.util.List;

public class PostingResult  extends  ResultBaseClass {
    /**
     * Null until setModel runs, and held by reference.
     */
    private List<Posting>  model;

    public List<Posting> getModel() {
        return model;
    }

    public void setModel(List<Posting> model) {
        this.model = model;
    }
}
