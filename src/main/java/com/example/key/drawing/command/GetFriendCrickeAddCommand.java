/*
 * Maps a response onto a PostingResult and passes it to FriendCrickeFragment.addfriendCricke. If
 * result is null or readValue throws an IOException, StopListview is called instead, as in
 * FriendCrickeRefreshCommand.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.FriendCrickeFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetFriendCrickeAddCommand extends Command {
    private FriendCrickeFragment friendCrickeFragment;

    public GetFriendCrickeAddCommand(FriendCrickeFragment friendCrickeFragment) {
        this.friendCrickeFragment = friendCrickeFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postingResult = objectMapper.readValue(result, PostingResult.class);
                // Reached only after readValue returned, so addfriendCricke gets a fully mapped
                // object.
                friendCrickeFragment.addfriendCricke(postingResult);
            } catch (IOException e) {
                e.printStackTrace();
                friendCrickeFragment.StopListview();
            }
        }else {
            // A null result still stops the list.
            friendCrickeFragment.StopListview();
        }
    }
}
