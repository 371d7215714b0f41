/*
 * Reads the JSON in the inherited result field as a PostingResult and passes it to
 * HomePageFragment.ShaixuanAdd once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 点击筛选刷新
 */
public class ShaiXuanAddComand extends  Command  {
    private HomePageFragment myfragment;

    public ShaiXuanAddComand(HomePageFragment myfragment) {
        this.myfragment = myfragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                PostingResult pastinglistresult= OBJECTMAPPER.readValue(result, PostingResult.class);
                myfragment.ShaixuanAdd(pastinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
                // A parse failure stops the home list exactly as the null-result branch does;
                // ShaiXuanComand follows the same pattern but calls ShaiXuan.
                myfragment.StopListview();
            }
        }else {
            myfragment.StopListview();
        }
    }
}
