/*
 * Wraps an AddWorkModel in ResultBaseClass, and getModel returns null until setModel has been
 * called.
 */
package com.example.key.drawing.resultbean.myresult;

public class AddWorkResult extends ResultBaseClass {
    private AddWorkModel  model;


    public AddWorkModel getModel() {
        return model;
    }

    public void setModel(AddWorkModel model) {
        this.model = model;
    }
}
