/*
 * Maps a response onto a WorkManageResult and passes it to WorkManage2Fragment.getexhibition after
 * the base execute has run. When result is null or readValue throws an IOException, getexhibition
 * is not called and the exception is only printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.WorkManage2Fragment;
import com.example.key.drawing.resultbean.myresult.WorkManageResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class ManageWorkCommand extends Command {
    private WorkManage2Fragment workManage2Fragment;
   public ManageWorkCommand(WorkManage2Fragment workManage2Fragment) {
        this.workManage2Fragment=workManage2Fragment;
    }

    @Override
    public void execute() {
        super.execute();
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            WorkManageResult res;

                try{
                    // WorkManageResult is read only here among these commands.
                    res=objectMapper.readValue(result,WorkManageResult.class);
                   workManage2Fragment.getexhibition(res);
                } catch (IOException e) {
                    e.printStackTrace();
                }

        }
    }
}
