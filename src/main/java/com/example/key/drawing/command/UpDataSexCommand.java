/*
 * Reads the JSON in the inherited result field as a MyUserDetailResult and passes it to
 * MyDetialAdapter.updatesex once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.adapter.MyDetialAdapter;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 更新性别
 * 把返回的资料交给适配器
 */
public class UpDataSexCommand extends  Command {
    private MyDetialAdapter myDetialAdapter;

    public UpDataSexCommand(MyDetialAdapter myDetialAdapter) {
        this.myDetialAdapter = myDetialAdapter;
    }

    @Override
    public void execute() {
        super.execute();
        // The adapter is called only when result is non-null and parses; otherwise the command
        // ends after printing any stack trace.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER  = new ObjectMapper();
            try {
                MyUserDetailResult myUserDetailResult = OBJECTMAPPER.readValue(result, MyUserDetailResult.class);
                myDetialAdapter.updatesex(myUserDetailResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
