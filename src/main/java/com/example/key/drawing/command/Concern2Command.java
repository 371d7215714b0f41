package com.example.key.drawing.command;

import com.example.key.drawing.customcontrols.Tittle_NoNumber_Follow;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 关注/取消关注；请求或解析失败时传 null
 */
public class Concern2Command extends Command {
    private Tittle_NoNumber_Follow tittle_NoNumber_Follow;
    public Concern2Command(Tittle_NoNumber_Follow tittle_NoNumber_Follow) {
        this.tittle_NoNumber_Follow=tittle_NoNumber_Follow;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                tittle_NoNumber_Follow.concern(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
                tittle_NoNumber_Follow.concern(null);
            }
        }else{
            tittle_NoNumber_Follow.concern(null);
        }
    }
}
