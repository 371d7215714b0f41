/*
 * Reads the JSON in the inherited result field as a PostingResult and passes it to
 * HomePageFragment.postlistAdd once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 首页刷新command
 * 获取新增新讯息，给我们的首页刷新
 */
public class PostingAddComand extends  Command  {
    /**
     * Receives both the parsed list and the stop call; set once in the constructor.
     */
    private HomePageFragment myfragment;

    public PostingAddComand(HomePageFragment myfragment) {
        this.myfragment = myfragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                PostingResult pastinglistresult= OBJECTMAPPER.readValue(result, PostingResult.class);

                myfragment.postlistAdd(pastinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
                // When the JSON cannot be read, the home list is stopped here, matching the
                // null-result branch below.
                myfragment.StopListview();
            }
        }else {
            myfragment.StopListview();
        }
    }
}
