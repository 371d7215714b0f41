/*
 * Maps a response onto an ImageTxtResult and passes it to WorkManageActivity.GetImaa after the
 * base execute has run. A null result or an IOException from readValue leaves GetImaa uncalled.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.WorkManageActivity;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class MakeWork_Command extends Command {
  private WorkManageActivity workManageActivity;
    public MakeWork_Command(WorkManageActivity workManageActivity) {
        this.workManageActivity=workManageActivity;
    }

    @Override
    public void execute() {
        super.execute();
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            ImageTxtResult res;

                try{
                    res=objectMapper.readValue(result,ImageTxtResult.class);
                    // The receiver here is an activity, where MakeWork_imageset_Command sends the
                    // same type to a fragment.
                    workManageActivity.GetImaa(res);
                } catch (IOException e) {
                    e.printStackTrace();
                }

        }
    }
}
