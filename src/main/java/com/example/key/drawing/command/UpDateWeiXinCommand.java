/*
 * Hands a finished command's result to the WeiXin screen. The JSON in the inherited result is read
 * into a MyUserDetailResult and passed to that fragment's UpDateWeiXin.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.UpDataWeiXinFragment;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class UpDateWeiXinCommand extends Command {
    private UpDataWeiXinFragment upDataWeiXinFragment;
    public UpDateWeiXinCommand(UpDataWeiXinFragment upDataWeiXinFragment) {

        this.upDataWeiXinFragment = upDataWeiXinFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result skips both the parse and the callback. Jackson's parse and mapping errors
        // are IOExceptions, so they are only printed and the fragment is not called.
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                MyUserDetailResult resul = objectMapper.readValue(result, MyUserDetailResult.class);
                upDataWeiXinFragment.UpDateWeiXin(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
