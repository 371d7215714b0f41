package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.TeacherAppraisalFragment;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 教师认证提交
 */
public class AppraisalCommand extends Command {
    private TeacherAppraisalFragment teacherAppraisalFragment;
    public AppraisalCommand(TeacherAppraisalFragment teacherAppraisalFragment) {
        this.teacherAppraisalFragment=teacherAppraisalFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                teacherAppraisalFragment.Success_NO(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
