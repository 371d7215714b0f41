/*
 * Result type carrying a list of ImageTxtModel entries on ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.ImageTxtModel;

import java.util.List;

public class ImageTxtResult extends ResultBaseClass {
    /**
     * Held by reference and null until set, so callers should check it before iterating.
     */
    private List<ImageTxtModel> model;

    public List<ImageTxtModel> getModel() {
        return model;
    }

    public void setModel(List<ImageTxtModel> model) {
        this.model = model;
    }
}
