/*
 * Reads the JSON in the inherited result field as a MyUserDetailResult, the same type
 * UpDataSexCommand reads, and passes it to MeFragment.UpDataTittle once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class UpDataTittleCommand extends Command {
    private MeFragment meFragment;

    public UpDataTittleCommand(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null or unreadable result leaves MeFragment uncalled; a parse failure only prints its
        // stack trace.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER  = new ObjectMapper();
            try {
                MyUserDetailResult myUserDetailResult = OBJECTMAPPER.readValue(result, MyUserDetailResult.class);
                meFragment.UpDataTittle(myUserDetailResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
