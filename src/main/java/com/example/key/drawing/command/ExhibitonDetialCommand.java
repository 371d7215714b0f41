/*
 * Maps the server reply for one work into a WorkManageResult and hands it to
 * SamplereelsShowFragment through getexhibition after the inherited execute has run. When result
 * is null or Jackson cannot map it, the fragment is not called at all; only the stack trace is
 * printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.SamplereelsShowFragment;
import com.example.key.drawing.resultbean.myresult.WorkManageResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 作品详情
 */
public class ExhibitonDetialCommand extends Command {
    private SamplereelsShowFragment samplereelsShowFragment;
    public ExhibitonDetialCommand(SamplereelsShowFragment samplereelsShowFragment) {
        this.samplereelsShowFragment=samplereelsShowFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                WorkManageResult workManageResult= objectMapper.readValue(result, WorkManageResult.class);
                samplereelsShowFragment.getexhibition(workManageResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
