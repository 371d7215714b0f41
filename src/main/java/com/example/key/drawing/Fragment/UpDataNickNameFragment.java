/*
 * Edits the user's nickname, following the same steps as the email page but with a different key
 * and command. Typing reveals a clear button, and an empty field blocks sending with a toast. Send
 * posts the user name and the nickname to updatemydetails through MyAsyncTask with an
 * UpDateNickNameCommand built on this fragment. UpDateNickName saves the nickname from the reply
 * through the activity on success, shows a toast either way, and then returns to the previous
 * screen.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.UpDateNickNameCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.util.HashMap;
import java.util.Map;

public class UpDataNickNameFragment extends Fragment implements View.OnClickListener {
    private ImageView Back_UpDataNickName, Clear_UpDataNickName, Send_UpDataNickName;
    private EditText editText_UpDataNickName;
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updata_nickname, container, false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        Back_UpDataNickName = (ImageView) rootView.findViewById(R.id.back_UpDataNickName);
        Clear_UpDataNickName = (ImageView) rootView.findViewById(R.id.clear_UpDataNickName);
        editText_UpDataNickName = (EditText) rootView.findViewById(R.id.Editext_UpDataNickName);
        Send_UpDataNickName = (ImageView) rootView.findViewById(R.id.Send_UpDataNickName);

        editText_UpDataNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is only ever made visible, on any edit including clearing.
                Clear_UpDataNickName.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Send_UpDataNickName.setOnClickListener(this);
        Back_UpDataNickName.setOnClickListener(this);
        Clear_UpDataNickName.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_UpDataNickName:
                activity.onBackPressed();
                break;
            case R.id.clear_UpDataNickName:
                // Emptying the field also fires onTextChanged, so the clear icon stays shown.
                editText_UpDataNickName.setText("");
                break;
            case R.id.Send_UpDataNickName:
                // String.valueOf turns the Editable into text, so an empty field yields an empty
                // string and the request is skipped.
                if (!String.valueOf(editText_UpDataNickName.getText()).equals("")) {
                    UpDateNickNameCommand upDateNickNameCommand = new UpDateNickNameCommand(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.user_name, activity.getusername());
                    // The nickname goes under its own key; the endpoint and user name are the same
                    // as on the email page.
                    map.put(InterfaceCustom.nickname, editText_UpDataNickName.getText());
                    new MyAsyncTask(InterfaceCustom.updatemydetails, map, upDateNickNameCommand, activity.getusername(), getActivity(), getResources()).execute();
                } else {
                    Toast.makeText(getActivity(), "内容不可以为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //线程回调
    public void UpDateNickName(MyUserDetailResult result) {
        // Success is decided by getResult(), while the saved value comes from getModel().
        if (result.getResult().equals("success")) {
            // The server's copy of the nickname is stored, so any change the server applied is
            // kept.
            activity.SaveNickName(result.getModel().getNickname());
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
            // The page closes after success and after failure alike.
            activity.onBackPressed();
        } else {
            Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}
