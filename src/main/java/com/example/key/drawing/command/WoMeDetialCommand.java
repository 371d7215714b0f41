/*
 * Hands a finished command's result to MeDetialFragment. The JSON in the inherited result is read
 * into a MyUserDetailResult and passed to its getuser method.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeDetialFragment;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class WoMeDetialCommand extends Command {
    private MeDetialFragment meDetialFragment;
    public WoMeDetialCommand(MeDetialFragment meDetialFragment) {
        this.meDetialFragment = meDetialFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result skips both the parse and the callback. Jackson's parse and mapping errors
        // are IOExceptions, so they are only printed and getuser is not called.
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                MyUserDetailResult  myUserDetailResult = objectMapper.readValue(result, MyUserDetailResult.class);

                meDetialFragment.getuser(myUserDetailResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
