/*
 * Decodes the JSON in the inherited result field into a GetMessageListMoudle and passes it to the
 * message fragment's Re_Message once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.resultbean.myresult.GetMessageListMoudle;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 消息
 * 下拉刷新
 */
public class MessageRecommand extends Command {
    private MessageFragment messageFragment;
    public MessageRecommand(MessageFragment messageFragment) {
        this.messageFragment =messageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                GetMessageListMoudle messagelistresult= objectMapper.readValue(result, GetMessageListMoudle.class);
                messageFragment.Re_Message(messagelistresult);
            } catch (IOException e) {
                e.printStackTrace();
                messageFragment.StopListview();
            }
        }else{
            // Both a null result and a failed parse end in StopListview, so StopListview is
            // reached on every path that does not call Re_Message.
            messageFragment.StopListview();
        }
    }
}
