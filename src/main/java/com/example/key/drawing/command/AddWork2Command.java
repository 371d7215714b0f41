package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.WorkManage2Fragment;
import com.example.key.drawing.resultbean.myresult.PreviewResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 作品管理中的作品预览（addexhibition，preview 为 0）
 */
public class AddWork2Command extends Command {
    private WorkManage2Fragment workManage2Fragment;
    public AddWork2Command(WorkManage2Fragment workManage2Fragment) {
        this.workManage2Fragment=workManage2Fragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PreviewResult previewResult= objectMapper.readValue(result, PreviewResult.class);
                workManage2Fragment.preview(previewResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
