/*
 * Lets a newly registering user pick a role of teacher, student or parent, then passes that role
 * and the login details to the host TestActivity. A platform name and a login listener are handed
 * in through static setters before the fragment is created; onCreateView copies them into this
 * instance and clears the statics. Login details come either from the arguments when LoginWay is
 * 1, or from the chosen platform's stored user id with a login way derived from the platform name.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.example.key.drawing.R;
import com.example.key.drawing.TestActivity;
import com.example.key.drawing.share.sharesdk.login.OnLoginListener;
import com.example.key.drawing.share.sharesdk.login.UserInfo;

public class PresonFragment extends Fragment implements View.OnClickListener {



    private String CheckCode;//验证码
    private int LoginWay;//登录方式
    private String UserKey;//id
    private String Phone;//手机号码

    private ImageView Teacher;
    private ImageView Student;
    private ImageView Parents;
    /**
     * Role code sent on registration: 1 teacher, 2 student, 3 parent.
     */
    private int Preson;//用户类型  老师 学生 家长

    private TextView tvUserNote;
    /**
     * Static hand-off slots filled by the setters below and cleared on the next onCreateView, so
     * they must be set again before each new fragment is created.
     */
    private static String tmpPlatform;
    private Platform platform ;

    private static OnLoginListener tmpRegisterListener;
    private OnLoginListener registerListener;
    private UserInfo userInfo = new UserInfo();

    private TestActivity testActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preson, container, false);

        // 注册登录回调
        registerListener = tmpRegisterListener;
        // The platform name is kept in the arguments, so a rebuilt view or a restored fragment
        // still has it after the static one below is cleared.
        if (tmpPlatform != null) getArguments().putString("Platform", tmpPlatform);
        // Requires an arguments bundle holding "Platform", either copied above or kept from an
        // earlier creation.
        platform = ShareSDK.getPlatform(getArguments().getString("Platform"));

        tmpRegisterListener = null;
        tmpPlatform = null;

        // The cast requires TestActivity as host, which receives the registration call.
        testActivity = (TestActivity) getActivity();

        Teacher = (ImageView) rootView.findViewById(R.id.Teacher);
        Student = (ImageView) rootView.findViewById(R.id.Students);
        Parents = (ImageView) rootView.findViewById(R.id.Parents);

        Teacher.setOnClickListener(this);
        Student.setOnClickListener(this);
        Parents.setOnClickListener(this);

        // LoginWay 1 in the arguments means every login detail arrives there; otherwise the
        // details come from the platform.
        if (getArguments().getInt("LoginWay") == 1) {
            UserKey = getArguments().getString("UserKey");
            Phone = getArguments().getString("Phone");
            LoginWay = getArguments().getInt("LoginWay");
            CheckCode = getArguments().getString("CheckCode");
        } else {
            // On this path Phone and CheckCode stay null, and a platform name other than the three
            // checked leaves LoginWay at 0.
            UserKey = platform.getDb().getUserId();
            if ("QQ".equals(platform.getName())) {
                LoginWay = 3;
            } else if ("Wechat".equals(platform.getName())) {
                LoginWay = 2;
            } else if ("SinaWeibo".equals(platform.getName())) {
                LoginWay = 1;
            }
        }
        return rootView;
    }

    /**
     * Must be called before the fragment's view is created, since onCreateView reads and then
     * clears it.
     */
    public final static void setOnLoginListener(OnLoginListener login) {
        tmpRegisterListener = login;
    }

    /**
     * Same timing rule as the listener: read once by the next onCreateView, then cleared.
     */
    public final static void setPlatform(String platName) {
        tmpPlatform = platName;
    }


    @Override
    public void onClick(View v) {
        // Each button only sets the role code, then sends the same stored details with it to
        // CreatRegister.
        switch (v.getId()) {
            case R.id.Teacher://老师  1
                Preson = 1;
                testActivity.CreatRegister(UserKey, Phone, LoginWay, CheckCode, Preson);
                break;
            case R.id.Students://学生 2
                Preson = 2;
                testActivity.CreatRegister(UserKey, Phone, LoginWay, CheckCode, Preson);
                break;
            case R.id.Parents://家长  3
                Preson = 3;
                testActivity.CreatRegister(UserKey, Phone, LoginWay, CheckCode, Preson);
                break;
        }
    }

}
