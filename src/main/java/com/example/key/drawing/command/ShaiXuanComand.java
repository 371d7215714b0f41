/*
 * Reads the JSON in the inherited result field as a PostingResult and passes it to
 * HomePageFragment.ShaiXuan once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 点击筛选刷新
 */
public class ShaiXuanComand extends  Command  {
    private HomePageFragment myfragment;

    public ShaiXuanComand(HomePageFragment myfragment) {
        this.myfragment = myfragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                PostingResult pastinglistresult= OBJECTMAPPER.readValue(result, PostingResult.class);

                myfragment.ShaiXuan(pastinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
                // Unreadable JSON stops the list just as a null result does; only the success call
                // differs from ShaiXuanAddComand, which uses ShaixuanAdd.
                myfragment.StopListview();
            }
        }else {
            myfragment.StopListview();
        }
    }
}
