/*
 * Edits the user's signature. onCreateView wires the back, clear and send icons to the single
 * onClick handler. Send puts the current username and the typed text in a map and runs a
 * MyAsyncTask against the updatemydetails request, with an UpDateSignsCommand built from this
 * fragment. UpDateSigns takes a MyUserDetailResult and saves the returned sign in MainActivity on
 * success. It leaves the screen in both outcomes.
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
import com.example.key.drawing.command.UpDateSignsCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 修改个性签名
 */
public class UpDataSignsFragment extends Fragment implements View.OnClickListener {
    //Activity
    private MainActivity activity;
    //返回
    private ImageView Back_UpDataSigns;
    //内容清空
    private ImageView Clear_UpDataSigns;
    //发送
    private ImageView Send_UpDataSigns;
    //内容
    private EditText editText_UpDataSigns;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updata_signs, container, false);
        // The cast requires the host activity to be MainActivity, whose username and save methods
        // are used throughout this fragment.
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        Back_UpDataSigns = (ImageView) rootView.findViewById(R.id.back_UpDataSigns);
        Clear_UpDataSigns = (ImageView) rootView.findViewById(R.id.clear_UpDataSigns);
        editText_UpDataSigns = (EditText) rootView.findViewById(R.id.Editext_UpDataSigns);
        Send_UpDataSigns = (ImageView) rootView.findViewById(R.id.Send_UpDataSigns);
        editText_UpDataSigns.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit makes the clear icon visible, including the setText("") from the clear
                // icon itself, and nothing in this fragment hides it again.
                Clear_UpDataSigns.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Back_UpDataSigns.setOnClickListener(this);
        Send_UpDataSigns.setOnClickListener(this);
        Clear_UpDataSigns.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; the cases match the three listeners set in
        // onCreateView.
        switch (v.getId()) {
            case R.id.back_UpDataSigns:
                activity.onBackPressed();
                break;
            case R.id.clear_UpDataSigns:
                editText_UpDataSigns.setText("");
                break;
            case R.id.Send_UpDataSigns:
                // Only a completely empty field is refused, so whitespace such as " " passes this
                // check and is sent.
                if (!String.valueOf(editText_UpDataSigns.getText()).equals("")){
                    UpDateSignsCommand upDateSignsCommand = new UpDateSignsCommand(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.user_name,activity.getusername());
                    map.put(InterfaceCustom.signs, editText_UpDataSigns.getText());
                    // The username goes both into the request map and in as a separate task
                    // argument.
                    new MyAsyncTask(InterfaceCustom.updatemydetails,map,
                            upDateSignsCommand,activity.getusername(),getActivity(),getResources()).execute();
                }else{
                    Toast.makeText(getActivity(), "内容不可以为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void UpDateSigns(MyUserDetailResult result){
        // Only the exact string "success" counts as success; any other value, including a
        // different letter case, takes the failure branch.
        if (result.getResult().equals("success")){
            // The stored sign comes from the returned model, not from the text field.
            activity.SaveSigns(result.getModel().getSign());
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }else{
            Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            // Failure also pops back, so the typed text is not kept for a retry.
            activity.onBackPressed();
        }
    }
}
