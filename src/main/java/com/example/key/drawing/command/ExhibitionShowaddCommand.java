/*
 * Turns the server reply for the next page of works into an ExhibitionlistShowResult and appends
 * it to SamplereelsShowFragment through AddWork. The inherited execute runs first, then the
 * inherited result text is mapped with Jackson. A null result calls StopListview on the fragment
 * instead, and so does a reply that Jackson cannot map.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.SamplereelsShowFragment;
import com.example.key.drawing.resultbean.myresult.ExhibitionlistShowResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 作品集列表 上拉加载
 */
public class ExhibitionShowaddCommand extends Command {
    private SamplereelsShowFragment samplereelsShowFragment;
    public ExhibitionShowaddCommand(SamplereelsShowFragment samplereelsShowFragment) {
        this.samplereelsShowFragment=samplereelsShowFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ExhibitionlistShowResult exhibitionlistShowResult= objectMapper.readValue(result, ExhibitionlistShowResult.class);
                samplereelsShowFragment.AddWork(exhibitionlistShowResult);
            } catch (IOException e) {
                e.printStackTrace();
                samplereelsShowFragment.StopListview();
            }
        }else{
            samplereelsShowFragment.StopListview();
        }
    }
}
