/*
 * Reads the JSON in the inherited result field as a YNResult and passes it to
 * UpDataPhoneFragment.UpDateCheckCode once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.UpDataPhoneFragment;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class UpDateCheckCodeCommand extends Command {
    private UpDataPhoneFragment upDataPhoneFragment;
    public UpDateCheckCodeCommand(UpDataPhoneFragment upDataPhoneFragment) {
        this.upDataPhoneFragment =upDataPhoneFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // No fragment call is made for a null result or when Jackson cannot read the JSON; the
        // error is only printed.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                YNResult ynResult= OBJECTMAPPER.readValue(result, YNResult.class);
                upDataPhoneFragment.UpDateCheckCode(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
