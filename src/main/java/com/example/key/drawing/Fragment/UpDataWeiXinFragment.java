/*
 * Edits the user's weixin field with the same flow as the signature screen. The back, clear and
 * send icons share one onClick handler. Send submits the username and the typed value to the
 * updatemydetails request through a MyAsyncTask, with an UpDateWeiXinCommand built from this
 * fragment. UpDateWeiXin handles the MyUserDetailResult and stores the returned weixin value in
 * MainActivity when the result is "success". It pops back either way.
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
import com.example.key.drawing.command.UpDateWeiXinCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 修改微信号
 */
public class UpDataWeiXinFragment extends Fragment implements View.OnClickListener {
    //Activity
    private MainActivity activity;
    //返回
    private ImageView Back_UpDataWeiXin;
    //内容清空
    private ImageView Clear_UpDataWeiXin;
    //发送
    private ImageView Send_UpDataWeiXin;
    //内容
    private EditText editText_UpDataWeiXin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updata_weixin, container, false);
        // Casting to MainActivity ties this fragment to that host, and any other activity would
        // fail here with a ClassCastException.
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        Back_UpDataWeiXin = (ImageView) rootView.findViewById(R.id.back_UpDataWeiXin);
        Clear_UpDataWeiXin = (ImageView) rootView.findViewById(R.id.clear_UpDataWeiXin);
        editText_UpDataWeiXin = (EditText) rootView.findViewById(R.id.Editext_UpDataWeiXin);
        Send_UpDataWeiXin = (ImageView) rootView.findViewById(R.id.Send_UpDataWeiXin);
        editText_UpDataWeiXin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown on every text change, also when the clear icon empties
                // the field, and no code here sets it back to hidden.
                Clear_UpDataWeiXin.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Send_UpDataWeiXin.setOnClickListener(this);
        Back_UpDataWeiXin.setOnClickListener(this);
        Clear_UpDataWeiXin.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, so each id here must be one of those given a listener in
        // onCreateView.
        switch (v.getId()) {
            case R.id.back_UpDataWeiXin:
                activity.onBackPressed();
                break;
            case R.id.clear_UpDataWeiXin:
                editText_UpDataWeiXin.setText("");
                break;
            case R.id.Send_UpDataWeiXin:
                // String.valueOf turns the Editable into its text. Only an empty string is
                // rejected, so spaces alone still go out.
                if (!String.valueOf(editText_UpDataWeiXin.getText()).equals("")){
                    UpDateWeiXinCommand upDateWeiXinCommand = new UpDateWeiXinCommand(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.user_name,activity.getusername());
                    map.put(InterfaceCustom.weixin, editText_UpDataWeiXin.getText());
                    // This screen shares the updatemydetails request with the signature screen;
                    // only the map key and the command differ.
                    new MyAsyncTask(InterfaceCustom.updatemydetails,map, upDateWeiXinCommand,
                            activity.getusername(), getActivity(),getResources()).execute();
                }else{
                    Toast.makeText(getActivity(), "内容不可以为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void UpDateWeiXin(MyUserDetailResult result){
        // Any result other than exactly "success" shows the failure toast.
        if (result.getResult().equals("success")){
            // Saves the weixin value from the server's model rather than the text in the field.
            activity.SaveWeiXin(result.getModel().getWeixin());
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }else{
            Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            // Both branches return to the previous screen.
            activity.onBackPressed();
        }
    }
}
