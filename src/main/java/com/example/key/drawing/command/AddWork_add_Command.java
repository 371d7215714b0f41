package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.WorkManageFragment;
import com.example.key.drawing.resultbean.myresult.AddWorkResult;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 上传作品（addexhibition，preview 为 1）。回复为 AddWorkResult，
 * 其 exhibitionresult 作为 YNResult 的 model 交给 addExhibition
 */
public class AddWork_add_Command extends Command {
    private WorkManageFragment workManageFragment;
    public AddWork_add_Command(WorkManageFragment workManageFragment) {
        this.workManageFragment=workManageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                AddWorkResult addWorkResult= objectMapper.readValue(result, AddWorkResult.class);
                YNResult ynResult=new YNResult();
                ynResult.setModel(addWorkResult.getModel().getExhibitionresult());
                workManageFragment.addExhibition(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
