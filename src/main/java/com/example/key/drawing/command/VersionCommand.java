/*
 * Hands a finished command's result to the settings screen. The JSON in the inherited result is
 * read into a VersionResult and passed to SettingFragment's RutrnV.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.SettingFragment;
import com.example.key.drawing.resultbean.myresult.VersionResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class VersionCommand extends Command {


    private SettingFragment settingFragment;
    public VersionCommand(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result skips both the parse and the callback. A parse or mapping failure is
        // printed, and RutrnV is not called.
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                VersionResult resul = objectMapper.readValue(result, VersionResult.class);

                settingFragment.RutrnV(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
