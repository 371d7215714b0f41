/*
 * Result type whose model bundles a message list with a user record, exposed through a plain
 * getter and setter.
 */
package com.example.key.drawing.resultbean.myresult;

public class LeaveMessageResult  extends  ResultBaseClass{
    private LeaveMessageResultModel  model;

    public LeaveMessageResultModel getModel() {
        return model;
    }

    public void setModel(LeaveMessageResultModel model) {
        this.model = model;
    }
}
