package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.WorkManage2Fragment;
import com.example.key.drawing.resultbean.myresult.AddWorkResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 作品管理中的上传作品（addexhibition，preview 为 1）
 */
public class AddWork_add2_Command extends Command {
    private WorkManage2Fragment workManage2Fragment;
    public AddWork_add2_Command(WorkManage2Fragment workManage2Fragment) {
        this.workManage2Fragment=workManage2Fragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                AddWorkResult addWorkResult= objectMapper.readValue(result, AddWorkResult.class);
                workManage2Fragment.addExhibition(addWorkResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
