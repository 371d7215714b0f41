/*
 * Reads the JSON in the inherited result field as a single PostingListBeenModel and passes it to
 * MessageAdapter.messagedetial once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.adapter.MessageAdapter;
import com.example.key.drawing.resultbean.myresult.PostingListBeenModel;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 获取晒作业详情
 * 交给消息列表的适配器
 */
public class PostingDetialCommand extends  Command {
    MessageAdapter messageAdapter;
    public PostingDetialCommand(MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
    }
    @Override
    public void execute() {
        super.execute();
        // Nothing is passed to the adapter when result is null or parsing fails, and no other
        // adapter method is called in those cases.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                PostingListBeenModel pastinglistresult= OBJECTMAPPER.readValue(result, PostingListBeenModel.class);
                messageAdapter.messagedetial(pastinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
