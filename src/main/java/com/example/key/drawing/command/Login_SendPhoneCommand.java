/*
 * Logs the raw response, maps it onto a YNResult and passes its model together with the fragment
 * to LoginFragment.send_numberphone. super.execute() is not called here, and a null result or an
 * IOException skips send_numberphone.
 */
package com.example.key.drawing.command;

import android.util.Log;

import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class Login_SendPhoneCommand extends Command {
    private LoginFragment fragment;

    public Login_SendPhoneCommand(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            YNResult resul;
            try{
                Log.e("sfd",result);
                resul=objectMapper.readValue(result,YNResult.class);
                // Only the model is passed, not the whole YNResult, with the fragment as the
                // second argument.
                fragment.send_numberphone(resul.getModel(),fragment);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
