/*
 * Maps a response onto a Staticvaluemodel and passes it, with the userkey given at construction,
 * to LoginFragment.getstatic. A null result or an IOException from readValue skips that call.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetStaticValuesLoginCommand extends Command {
    private LoginFragment fragment;
    /**
     * Held only so it can be passed on unchanged with the parsed model.
     */
    private String userkey;
    public GetStaticValuesLoginCommand(LoginFragment fragment, String userkey) {
        this.fragment = fragment;
        this.userkey = userkey;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                Staticvaluemodel resu = objectMapper.readValue(result, Staticvaluemodel.class);
                fragment.getstatic(resu,userkey);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
