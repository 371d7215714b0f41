/*
 * Decodes the JSON in the inherited result field into a GetMessageListMoudle and passes it to the
 * message fragment's CreatMessage once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.resultbean.myresult.GetMessageListMoudle;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 消息
 * 请求最新消息的command
 */
public class MessageCreatCommand extends Command {
    private MessageFragment messageFragment;
    public MessageCreatCommand(MessageFragment messageFragment) {
        this.messageFragment =messageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // When result is null nothing is parsed and the fragment is not called; a parse failure
        // likewise only prints its stack trace.
        if ( result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                GetMessageListMoudle messagelistresult= objectMapper.readValue(result, GetMessageListMoudle.class);
                messageFragment.CreatMessage(messagelistresult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
