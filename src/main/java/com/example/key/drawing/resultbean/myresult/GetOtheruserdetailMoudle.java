/*
 * Result type whose model is a single OthersUserDetail, with a plain getter and setter over
 * ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.OthersUserDetail;

public class GetOtheruserdetailMoudle extends ResultBaseClass {
   private OthersUserDetail  model;

    public OthersUserDetail getModel() {
        return model;
    }

    public void setModel(OthersUserDetail model) {
        this.model = model;
    }
}
