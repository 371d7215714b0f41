/*
 * Maps a response onto an ImageTxtResult and passes it to MakeSamplereels.GetIma after the base
 * execute. Nothing is passed on when result is null or readValue throws an IOException.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MakeSamplereels;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class MakeWork_imageset_Command extends Command {
    private MakeSamplereels makeSamplereels;

   public MakeWork_imageset_Command(MakeSamplereels makeSamplereels) {
       this.makeSamplereels=makeSamplereels;
    }

    @Override
    public void execute() {
        super.execute();
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            ImageTxtResult res;
            try{
                res=objectMapper.readValue(result,ImageTxtResult.class);
                makeSamplereels.GetIma(res);
            } catch (IOException e) {
                // The failure is only printed.
                e.printStackTrace();
            }
        }
    }
}
