/*
 * Maps a response onto a VersionResult and passes it to SettingFragment.RutrnV. A null result or
 * an IOException from readValue means RutrnV is not called; the exception is only printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.SettingFragment;
import com.example.key.drawing.resultbean.myresult.VersionResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetVersionCommand extends Command {
    /**
     * Package-private, unlike the private fragment fields in the other commands.
     */
    SettingFragment settingFragment;
    public GetVersionCommand(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                VersionResult versionResult = objectMapper.readValue(result, VersionResult.class);
                settingFragment.RutrnV(versionResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
