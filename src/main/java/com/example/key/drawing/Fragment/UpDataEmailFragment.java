/*
 * Edits the user's email. A change in the field reveals a clear button, and the clear button
 * empties the field. Send requires non-empty text; it posts the user name and the new email to
 * updatemydetails through MyAsyncTask with an UpDateEmailCommand built on this fragment.
 * UpDateEmail takes the reply, saves the returned email through the activity on success, shows a
 * toast either way, and closes the page.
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
import com.example.key.drawing.command.UpDateEmailCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.util.HashMap;
import java.util.Map;

public class UpDataEmailFragment extends Fragment implements View.OnClickListener {
    private ImageView Back_UpDataEmail, Clear_UpDataEmail, Send_UpDataEmail;
    private MainActivity activity;
    private EditText editText_UpDataEmail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updata_email, container, false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        Back_UpDataEmail = (ImageView) rootView.findViewById(R.id.back_UpDataEmail);
        Clear_UpDataEmail = (ImageView) rootView.findViewById(R.id.clear_UpDataEmail);
        editText_UpDataEmail = (EditText) rootView.findViewById(R.id.Editext_UpDataEmail);
        Send_UpDataEmail = (ImageView) rootView.findViewById(R.id.Send_UpDataEmail);

        editText_UpDataEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change shows the clear icon, even one that empties the field. Nothing here
                // hides it again.
                Clear_UpDataEmail.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Send_UpDataEmail.setOnClickListener(this);
        Back_UpDataEmail.setOnClickListener(this);
        Clear_UpDataEmail.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_UpDataEmail:
                activity.onBackPressed();
                break;
            case R.id.clear_UpDataEmail:
                // Setting empty text fires onTextChanged, so the clear icon stays visible after
                // clearing.
                editText_UpDataEmail.setText("");
                break;
            case R.id.Send_UpDataEmail:
                // Empty text stops here with a toast, and no request is made.
                if (!String.valueOf(editText_UpDataEmail.getText()).equals("")) {
                    UpDateEmailCommand upDateEmailCommand = new UpDateEmailCommand(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.user_name, activity.getusername());
                    map.put(InterfaceCustom.e_mail, editText_UpDataEmail.getText());
                    // The command is built with this fragment, and the user name is sent both in
                    // the map and as a separate argument.
                    new MyAsyncTask(InterfaceCustom.updatemydetails, map, upDateEmailCommand, activity.getusername(), getActivity(), getResources()).execute();
                } else {
                    Toast.makeText(getActivity(), "内容不可以为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //线程回调
    public void UpDateEmail(MyUserDetailResult result) {
        // Success is read from getResult(). The new address itself is taken from the model.
        if (result.getResult().equals("success")) {
            // The email saved locally is the one the server returned, not the text typed in the
            // field.
            activity.SaveEmail(result.getModel().getE_mail());
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
            // Both outcomes close the page, so after a failure the address must be entered again.
            activity.onBackPressed();
        } else {
            Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}
