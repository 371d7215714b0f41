package com.example.key.drawing.command;

import com.example.key.drawing.customcontrols.Tittle_HaveNumber;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 关注/取消关注；请求或解析失败时传 null
 */
public class ConcernCommand extends Command {
    private Tittle_HaveNumber tittle_HaveNumber;
    public ConcernCommand(Tittle_HaveNumber tittle_HaveNumber) {
        this.tittle_HaveNumber=tittle_HaveNumber;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                tittle_HaveNumber.concern_YN(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
                tittle_HaveNumber.concern_YN(null);
            }
        }else{
            tittle_HaveNumber.concern_YN(null);
        }
    }
}
