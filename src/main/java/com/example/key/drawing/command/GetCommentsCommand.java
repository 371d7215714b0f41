/*
 * Maps a response onto a PostingResult and passes it to OtheruserdetailFragment.getcomments.
 * Nothing reaches the fragment when result is null or readValue throws an IOException, which is
 * only printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetCommentsCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;

    public GetCommentsCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment = otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // Same PostingResult type the posting list commands read; only the receiving
                // fragment method differs.
                PostingResult postingResult = objectMapper.readValue(result, PostingResult.class);
                otheruserdetailFragment.getcomments(postingResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
