/*
 * Adds a single string model to the result, message and time envelope.
 */
package com.example.key.drawing.resultbean.myresult;

public class PreviewResult extends ResultBaseClass {
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
