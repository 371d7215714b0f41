/*
 * Reads the JSON in the inherited result field as a Staticvaluemodel and passes it to
 * HomePageFragment.getstaticc once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class TestPostingCommand extends Command {
    private HomePageFragment fragment;

    public TestPostingCommand(HomePageFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void execute() {
        super.execute();
        // Parsing happens only for a non-null result; on a parse failure the stack trace is
        // printed and getstaticc is skipped, with no stop call to the fragment.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                if(result!=null) {
                    Staticvaluemodel staticvaluemodel = OBJECTMAPPER.readValue(result, Staticvaluemodel.class);
                    fragment.getstaticc(staticvaluemodel);


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
