package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.SamplereelsShowFragment;
import com.example.key.drawing.resultbean.myresult.ExhibitionlistShowResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 作品集列表 下拉刷新
 */
public class ExhibitionShowRCommand extends Command {
    private SamplereelsShowFragment samplereelsShowFragment;
    public ExhibitionShowRCommand(SamplereelsShowFragment samplereelsShowFragment) {
        this.samplereelsShowFragment=samplereelsShowFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ExhibitionlistShowResult exhibitionlistShowResult= objectMapper.readValue(result, ExhibitionlistShowResult.class);
                samplereelsShowFragment.RWork(exhibitionlistShowResult);
            } catch (IOException e) {
                e.printStackTrace();
                samplereelsShowFragment.StopListview();
            }
        }else{
            samplereelsShowFragment.StopListview();
        }
    }
}
