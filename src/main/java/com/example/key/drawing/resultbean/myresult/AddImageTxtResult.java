/*
 * Pairs ResultBaseClass with an AddImageTxtResultModel, so callers read its two result strings
 * through getModel.
 */
package com.example.key.drawing.resultbean.myresult;

public class AddImageTxtResult extends ResultBaseClass {
    private AddImageTxtResultModel model;

    public AddImageTxtResultModel getModel() {
        return model;
    }

    public void setModel(AddImageTxtResultModel model) {
        this.model = model;
    }
}
