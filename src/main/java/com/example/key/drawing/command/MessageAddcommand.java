/*
 * Decodes the JSON in the inherited result field into a GetMessageListMoudle and passes it to the
 * message fragment's Add_Message once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.resultbean.myresult.GetMessageListMoudle;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 消息
 * 上拉刷新
 */
public class MessageAddcommand extends Command {
    private MessageFragment messageFragment;
    public MessageAddcommand(MessageFragment messageFragment) {
        this.messageFragment =messageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                GetMessageListMoudle messagelistresult= objectMapper.readValue(result, GetMessageListMoudle.class);
                messageFragment.Add_Message(messagelistresult);
            } catch (IOException e) {
                e.printStackTrace();
                // Jackson reports both malformed JSON and fields that cannot be mapped as
                // IOException, so either case stops the list here, the same as a null result.
                messageFragment.StopListview();
            }
        }else{
            messageFragment.StopListview();
        }
    }
}
