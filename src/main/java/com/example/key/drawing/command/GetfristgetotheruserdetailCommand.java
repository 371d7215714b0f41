/*
 * Maps a response onto a GetOtheruserdetailMoudle and passes it to
 * OtheruserdetailFragment.getOtheruserdetail. The same fragment also receives comments and fans
 * from GetCommentsCommand and GetFansCommand. A null result or an IOException from readValue
 * leaves it uncalled.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.GetOtheruserdetailMoudle;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetfristgetotheruserdetailCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;

    public GetfristgetotheruserdetailCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment = otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                GetOtheruserdetailMoudle resul = objectMapper.readValue(result, GetOtheruserdetailMoudle.class);
                // Only called once readValue has returned an object.
                otheruserdetailFragment.getOtheruserdetail(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
