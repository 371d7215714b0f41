/*
 * Maps a response onto a PostingResult and passes it to FriendCrickeFragment.FirstGetFriendCricke.
 * Unlike the refresh and add commands for the same fragment, neither a null result nor an
 * IOException calls StopListview; the failure is only printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.FriendCrickeFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetFriendCrickeCommand extends Command {
    private FriendCrickeFragment friendCrickeFragment;

    public GetFriendCrickeCommand(FriendCrickeFragment friendCrickeFragment) {
        this.friendCrickeFragment = friendCrickeFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postingResult = objectMapper.readValue(result, PostingResult.class);
                friendCrickeFragment.FirstGetFriendCricke(postingResult);
            } catch (IOException e) {
                // No fragment call on failure.
                e.printStackTrace();
            }
        }
    }
}
