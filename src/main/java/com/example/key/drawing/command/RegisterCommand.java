/*
 * Reads the registration reply in the inherited result field as a ResgisterResult and passes it to
 * RegisterFragment.creathomepage once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.RegisterFragment;
import com.example.key.drawing.resultbean.myresult.ResgisterResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 注册响应的命令 返回得到的值并进行解析
 */
public class RegisterCommand extends Command {
    private RegisterFragment fragment;
    public RegisterCommand(RegisterFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void execute() {
        super.execute();
        // With a null result or unreadable JSON, creathomepage is never called and the fragment
        // gets no other call.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                ResgisterResult registerResult= OBJECTMAPPER.readValue(result, ResgisterResult.class);
                fragment.creathomepage(registerResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
