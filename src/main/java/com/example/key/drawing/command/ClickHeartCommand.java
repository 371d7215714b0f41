package com.example.key.drawing.command;

import com.example.key.drawing.customcontrols.State_stytle1;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 点赞
 */
public class ClickHeartCommand extends Command {
    private State_stytle1 state_stytle1;
    public ClickHeartCommand(State_stytle1 state_stytle1) {
        this.state_stytle1=state_stytle1;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                state_stytle1.commandvoid(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
