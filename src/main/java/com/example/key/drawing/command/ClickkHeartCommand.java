package com.example.key.drawing.command;

import com.example.key.drawing.customcontrols.Share_State;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 点赞
 */
public class ClickkHeartCommand extends Command {
    private Share_State share_State;
    public ClickkHeartCommand(Share_State share_State) {
        this.share_State=share_State;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                share_State.commandvoidd(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
