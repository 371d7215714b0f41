/*
 * Reads the JSON in the inherited result field as a Staticvaluemodel, not a posting list, and
 * passes it to HomePageFragment.postRefreshAdd once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 *刷新
 * 我要更新我们的数据
 */
public class PostingRefreshComand extends  Command  {
    private HomePageFragment myfragment;

    public PostingRefreshComand(HomePageFragment myfragment) {
        this.myfragment = myfragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                Staticvaluemodel staticvaluemodel= OBJECTMAPPER.readValue(result, Staticvaluemodel.class);
                myfragment.postRefreshAdd(staticvaluemodel);
            } catch (IOException e) {
                e.printStackTrace();
                // Makes the same StopListview call that PostingAddComand uses, here on a parse
                // failure and below on a null result.
                myfragment.StopListview();
            }
        }else {
            myfragment.StopListview();
        }
    }
}
