/*
 * Result type whose model is a Register_LoginResult, with a toString that prints that model.
 */
package com.example.key.drawing.resultbean.myresult;

public class ResgisterResult extends  ResultBaseClass{

    private Register_LoginResult  model;

    public Register_LoginResult getModel() {
        return model;
    }

    public void setModel(Register_LoginResult model) {
        this.model = model;
    }

    /**
     * Prints only the model through its own toString, or null when it is unset. Fields from
     * ResultBaseClass do not appear in the output.
     */
    @Override
    public String toString() {
        return "ResgisterResult{" +
                "model=" + model +
                '}';
    }
}
