/*
 * Result type carrying a list of UserMessage entries on ResultBaseClass.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.UserMessage;

import java.util.List;

public class GetMessageListMoudle extends ResultBaseClass {
    /**
     * getModel returns the same list instance that was set, and the field is null until setModel
     * runs.
     */
    private  List<UserMessage>  model;

    public List<UserMessage> getModel() {
        return model;
    }

    public void setModel(List<UserMessage> model) {
        this.model = model;
    }
}
