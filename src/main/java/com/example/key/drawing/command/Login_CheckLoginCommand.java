package com.example.key.drawing.command;

import android.util.Log;
import android.widget.Toast;

import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.resultbean.myresult.CheckLoginResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Parses a CheckLoginResult and hands it to LoginFragment.checklogin. A null result, or an
 * IOException from readValue, means checklogin is never called for this response; the latter
 * shows the failure toast.
 */
public class Login_CheckLoginCommand extends Command {
    private LoginFragment lf;
    @Override
    public void execute() {
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            CheckLoginResult loginResultmodel;
            try{
                Log.e("1","3333333333333333");
                loginResultmodel=objectMapper.readValue(result,CheckLoginResult.class);
                lf.checklogin(loginResultmodel);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(lf.getActivity(),"登陆失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
    public Login_CheckLoginCommand(LoginFragment lf) {
        this.lf = lf;
    }
}
