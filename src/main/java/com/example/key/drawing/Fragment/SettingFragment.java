package com.example.key.drawing.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.TestActivity;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.GetVersionCommand;
import com.example.key.drawing.notification.SetPush;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.VersionResult;
import com.example.key.drawing.share.sharesdk.login.LoginUtil;
import com.example.key.drawing.sqlite.Versionn;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置: shows the app's version and checks for a newer one, turns push off and on, and signs
 * out back to the launch flow.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        TextView version = (TextView) rootView.findViewById(R.id.version_Setting);
        version.setText("当前版本：" + activity.getV());
        rootView.findViewById(R.id.back_Setting).setOnClickListener(this);
        rootView.findViewById(R.id.update_Setting).setOnClickListener(this);
        rootView.findViewById(R.id.loginout_Setting).setOnClickListener(this);
        Switch push = (Switch) rootView.findViewById(R.id.push_Setting);
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new SetPush(getActivity()).resumePush();
                } else {
                    new SetPush(getActivity()).stopPush();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_Setting:
                activity.onBackPressed();
                break;
            case R.id.update_Setting://检查更新，结果回到RutrnV
                Map<String, Object> map = new HashMap<>();
                map.put(InterfaceCustom.version1, activity.getV());
                GetVersionCommand getVersionCommand = new GetVersionCommand(this);
                new MyAsyncTask(InterfaceCustom.updateversion, map, getVersionCommand, activity.getusername(), getActivity(), getResources()).execute();
                break;
            case R.id.loginout_Setting://退出登录，回到启动流程
                LoginUtil.loginout();
                activity.MSave_LoginYN(1);
                startActivity(new Intent(getActivity(), TestActivity.class));
                activity.finish();
                break;
        }
    }

    /**
     * A server version above the local one shows its download address with a download button;
     * otherwise the app is reported as up to date.
     */
    public void RutrnV(VersionResult result) {
        final Versionn versionn = result.getModel();
        if (versionn != null && versionn.getVersion() > Float.parseFloat(activity.getV())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("发现新版本 " + versionn.getVersion())
                    .setMessage("下载地址：" + versionn.getDownaddress())
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionn.getDownaddress())));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
