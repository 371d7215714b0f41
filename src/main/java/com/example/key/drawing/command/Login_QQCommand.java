/*
 * Maps a response onto a CheckLoginResult and passes it to LoginUtil.Schecklogin. This execute
 * does not call super.execute(). A null result or an IOException from readValue leaves Schecklogin
 * uncalled.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.resultbean.myresult.CheckLoginResult;
import com.example.key.drawing.share.sharesdk.login.LoginUtil;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class Login_QQCommand extends Command {
    private LoginUtil loginUtil;
    @Override
    public void execute() {
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            CheckLoginResult loginResultmodel;
            try{
                loginResultmodel=objectMapper.readValue(result,CheckLoginResult.class);
                // Reached only when readValue returned a CheckLoginResult.
                loginUtil.Schecklogin(loginResultmodel);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public Login_QQCommand(LoginUtil loginUtil) {
        this.loginUtil = loginUtil;
    }
}
