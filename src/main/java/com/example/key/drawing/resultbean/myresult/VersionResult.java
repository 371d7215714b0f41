/*
 * Result type whose model is one Versionn, held on ResultBaseClass with a plain getter and setter.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.Versionn;

public class VersionResult extends  ResultBaseClass {
    private Versionn model;

    public Versionn getModel() {
        return model;
    }

    public void setModel(Versionn model) {
        this.model = model;
    }
}
