/*
 * Changes the user's phone number in two requests. The code button posts the typed number to
 * StaticCheckcode through MyAsyncTask with UpDateCheckCodeCommand, and UpDateCheckCode only shows
 * a toast, leaving the page open. Send requires both the number and the code; it posts them with
 * the user name to updatephonenumber with UpDatePhoneCommand. UpDatePhone saves the returned phone
 * through the activity on success and closes the page after either outcome.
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
import com.example.key.drawing.command.UpDateCheckCodeCommand;
import com.example.key.drawing.command.UpDatePhoneCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.util.HashMap;
import java.util.Map;

public class UpDataPhoneFragment extends Fragment implements View.OnClickListener {
    private ImageView Back_UpDataPhone, SendCode_UpDataPhone, Send_UpDataPhone;
    private EditText Phone_UpDataPhone, CheckCode_UpDataPhone;
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updata_phone, container, false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        Back_UpDataPhone = (ImageView) rootView.findViewById(R.id.back_UpDataPhone);
        Phone_UpDataPhone = (EditText) rootView.findViewById(R.id.Editext_UpDataPhone);
        // The view with id clear_UpDataPhone serves as the send-code button here, and the click
        // switch matches on that id.
        SendCode_UpDataPhone = (ImageView) rootView.findViewById(R.id.clear_UpDataPhone);
        CheckCode_UpDataPhone = (EditText) rootView.findViewById(R.id.CheckCode_UpDataPhone);
        Send_UpDataPhone = (ImageView) rootView.findViewById(R.id.Send_UpDataPhone);

        Phone_UpDataPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit shows the pressed-looking code button image.
                SendCode_UpDataPhone.setImageResource(R.mipmap.login_codebutton_down);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged, so an emptied field ends with the
                // normal image.
                if (s.toString().equals("")) {
                    SendCode_UpDataPhone.setImageResource(R.mipmap.login_codebutton);
                }
            }
        });

        Back_UpDataPhone.setOnClickListener(this);
        SendCode_UpDataPhone.setOnClickListener(this);
        Send_UpDataPhone.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_UpDataPhone:
                activity.onBackPressed();
                break;
            case R.id.clear_UpDataPhone:
                // An empty number makes the code tap do nothing, with no toast.
                if (!Phone_UpDataPhone.getText().toString().equals("")) {
                    UpDateCheckCodeCommand upDateCheckCodeCommand = new UpDateCheckCodeCommand(this);
                    Map<String, Object> map_SendCode = new HashMap<>();
                    // Only the phone number is sent for the code request. The user name is passed
                    // separately to MyAsyncTask.
                    map_SendCode.put(InterfaceCustom.StaticPhonenumber, Phone_UpDataPhone.getText().toString());
                    new MyAsyncTask(InterfaceCustom.StaticCheckcode, map_SendCode, upDateCheckCodeCommand, activity.getusername(), getActivity(), getResources()).execute();
                }
                break;
            case R.id.Send_UpDataPhone:
                // Both fields must be non-empty; otherwise the tap is ignored silently.
                if (!Phone_UpDataPhone.getText().toString().equals("") && !CheckCode_UpDataPhone.getText().toString().equals("")) {
                    UpDatePhoneCommand upDatePhoneCommand = new UpDatePhoneCommand(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.user_name, activity.getusername());
                    // The phone and code values are the fields' Editable objects, not String
                    // copies.
                    map.put(InterfaceCustom.phone, Phone_UpDataPhone.getText());
                    map.put(InterfaceCustom.checkcode, CheckCode_UpDataPhone.getText());
                    new MyAsyncTask(InterfaceCustom.updatephonenumber, map, upDatePhoneCommand, activity.getusername(), getActivity(), getResources()).execute();
                }
                break;
        }
    }

    //线程回调
    public void UpDatePhone(MyUserDetailResult result) {
        if (result.getResult().equals("success")) {
            // The phone saved locally comes from the server's reply model.
            activity.SavePhone(result.getModel().getPhone());
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
            // Both outcomes leave the page.
            activity.onBackPressed();
        } else {
            Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }

    public void UpDateCheckCode(YNResult result) {
        // This reply is read through getModel() compared with "success", unlike UpDatePhone, which
        // checks getResult().
        if (result.getModel().equals("success")) {
            Toast.makeText(getActivity(), "已发送", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
        }
    }
}
