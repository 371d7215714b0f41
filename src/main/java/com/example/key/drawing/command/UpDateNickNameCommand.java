/*
 * Hands a finished command's result to the nickname screen. The JSON in the inherited result is
 * read into a MyUserDetailResult and passed to that fragment's UpDateNickName.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.UpDataNickNameFragment;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class UpDateNickNameCommand extends Command {
    private UpDataNickNameFragment upDataNickNameFragment;
    public UpDateNickNameCommand(UpDataNickNameFragment upDataNickNameFragment) {

        this.upDataNickNameFragment = upDataNickNameFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result skips both the parse and the callback. Malformed or mismatched JSON throws
        // an IOException here, which is printed, and the fragment gets no call.
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                MyUserDetailResult resul = objectMapper.readValue(result, MyUserDetailResult.class);
                upDataNickNameFragment.UpDateNickName(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
