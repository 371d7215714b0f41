package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.WorkManageFragment;
import com.example.key.drawing.resultbean.myresult.PreviewResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 作品预览（addexhibition，preview 为 0）
 */
public class AddWorkCommand extends Command {
    private WorkManageFragment workManageFragment;
    public AddWorkCommand(WorkManageFragment workManageFragment) {
        this.workManageFragment=workManageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PreviewResult previewResult= objectMapper.readValue(result, PreviewResult.class);
                workManageFragment.preview(previewResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
