/*
 * Hands a finished command's result to MeFragment. The JSON in the inherited result is read into a
 * MyUserDetailResult and passed to its GetTittle method.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class WoDeMeDetialCommand  extends Command{

    private MeFragment meFragment ;
    public WoDeMeDetialCommand(MeFragment meFragment) {

        this.meFragment = meFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result skips both the parse and the callback. Jackson's parse and mapping errors
        // are IOExceptions, so they are only printed and GetTittle is not called.
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
               MyUserDetailResult  myUserDetailResult = objectMapper.readValue(result, MyUserDetailResult.class);

                meFragment.GetTittle(myUserDetailResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
