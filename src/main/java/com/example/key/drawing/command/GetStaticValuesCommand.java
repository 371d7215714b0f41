/*
 * Maps a response onto a Staticvaluemodel and passes it to RegisterFragment.getstatic. When result
 * is null or readValue throws an IOException, getstatic is not called and the exception is only
 * printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.RegisterFragment;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetStaticValuesCommand extends Command {
    private RegisterFragment fragment;

    public GetStaticValuesCommand(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                Staticvaluemodel resu = objectMapper.readValue(result, Staticvaluemodel.class);
                // One-argument getstatic; the login variant also passes a user key.
                fragment.getstatic(resu);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
