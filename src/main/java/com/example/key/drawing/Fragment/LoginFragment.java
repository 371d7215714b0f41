/*
 * Runs the login screen: phone plus check code, or a QQ, WeChat or Sina Weibo login through
 * ShareSDK. The send button posts the phone number to request a code, and the login button posts
 * login way 1 with the phone as user key and the typed code. checklogin takes the reply and either
 * passes the phone and code to the activity's CreatPerson or fetches the static config under the
 * returned username. getstatic turns that config into UserData and StaticValue, saves them through
 * the host TestActivity, opens MainActivity and closes this one. The phone and checkcode fields
 * are read on every click and reused by those later callbacks.
 */
package com.example.key.drawing.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.TestActivity;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.GetStaticValuesLoginCommand;
import com.example.key.drawing.command.Login_CheckLoginCommand;
import com.example.key.drawing.command.Login_SendPhoneCommand;
import com.example.key.drawing.data.CallbackData;
import com.example.key.drawing.data.LoginData;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.CheckLoginResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.example.key.drawing.share.sharesdk.login.LoginUtil;
import com.example.key.drawing.sqlite.StaticValue;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends Fragment implements View.OnClickListener {
    private TestActivity activity;

    private EditText editText_phone;
    private EditText editText_checkcode;

    private ImageView send_phone;
    private ImageView login;
    private ImageView WeiChat;
    private ImageView Sina;
    private ImageView QQ_Login;
    /**
     * Platform name of the last social login tapped.
     */
    String name;
    /**
     * Phone and code are captured on each click; checklogin and getstatic read these fields later,
     * so they hold the values from the last click, not from the moment the reply arrives.
     */
    String phone;
    String checkcode;
    private CallbackData<LoginData> loginData;

    public LoginFragment(){

    }

    public CallbackData<LoginData> getLoginData() {

        return loginData;
    }

    public void setLoginData(CallbackData<LoginData> loginData) {
        this.loginData = loginData;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised in onCreate, before the view exists, so the ShareSDK platform lookups in
        // onClick run after it.
        ShareSDK.initSDK(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // The host must be a TestActivity; any other activity makes this cast throw.
        activity = (TestActivity) getActivity();
        editText_phone = (EditText) rootView.findViewById(R.id.edit_click);
        editText_checkcode = (EditText) rootView.findViewById(R.id.Edit_code);
        send_phone = (ImageView) rootView.findViewById(R.id.Button_sendphone);
        login = (ImageView) rootView.findViewById(R.id.loginbutton);
        QQ_Login = (ImageView) rootView.findViewById(R.id.QQ_Login);
        WeiChat = (ImageView) rootView.findViewById(R.id.weicat);
        Sina = (ImageView) rootView.findViewById(R.id.sina);

        QQ_Login.setOnClickListener(this);

        WeiChat.setOnClickListener(this);

        Sina.setOnClickListener(this);

        send_phone.setOnClickListener(this);
        login.setOnClickListener(this);

        LoginData loginData = new LoginData();
        loginData.setStatus("请求验证码");
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Read on every click, social logins included, so the fields always hold the current text.
        phone=editText_phone.getText().toString();
        checkcode = editText_checkcode.getText().toString();
        switch (v.getId()) {
            case R.id.Button_sendphone:
                Map<String,Object> map_sendcheckcode=new HashMap<String,Object>();
                map_sendcheckcode.put(InterfaceCustom.StaticPhonenumber,phone);
                Login_SendPhoneCommand command=new Login_SendPhoneCommand(LoginFragment.this);
                new MyAsyncTask(InterfaceCustom.StaticCheckcode,map_sendcheckcode,command,"",getActivity(),getResources()).execute();
                break;
            case R.id.loginbutton:
                Map<String,Object> map_checklogin=new HashMap<String,Object>();
                // Login way 1 marks the phone-and-code route; checklogin passes the same 1 to
                // CreatPerson.
                map_checklogin.put(InterfaceCustom.Staticloginway,1);
                map_checklogin.put(InterfaceCustom.user_key,phone);
                map_checklogin.put(InterfaceCustom.checkcode,checkcode);
                Login_CheckLoginCommand command_checklogin=new Login_CheckLoginCommand(LoginFragment.this);
                new MyAsyncTask(InterfaceCustom.StaticCheckLogin,map_checklogin,command_checklogin,"",getActivity(),getResources()).execute();
                break;
            case R.id.QQ_Login:
                // Only the platform's name is passed on; LoginUtil takes it from there for all
                // three buttons.
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                name = platform.getName();
                Log.d("shareSDK","名字"+name+" "+getString(R.string.login_to_format, name));
                LoginUtil lu_qq = LoginUtil.getInstance();
                lu_qq.login(getActivity(),name);
                break;
            case R.id.weicat:
                Platform platform_wx = ShareSDK.getPlatform(Wechat.NAME);
                name=platform_wx.getName();
                LoginUtil lu_weicat = LoginUtil.getInstance();
                lu_weicat.login(getActivity(),name);
                break;
            case R.id.sina:
                Platform platform_sina=ShareSDK.getPlatform(SinaWeibo.NAME);
                name = platform_sina.getName();
                LoginUtil lu_sina = LoginUtil.getInstance();
                lu_sina.login(getActivity(),name);
                break;
        }
    }

    /**
     * Swaps the send button's image by the request status; any status other than "success" gets
     * the second image.
     */
    public void send_numberphone(String status, LoginFragment loginFragment) {
        if (status.equals("success")) {
            send_phone.setImageResource(R.mipmap.getcodeicon);
        } else {
            send_phone.setImageResource(R.mipmap.getcode_icon);
        }
    }
    public void checklogin(CheckLoginResult resultt) {
        if (resultt.getModel().getCheck_result().equals("success")){
                // An empty username sends the phone (as both first and second argument), way 1 and
                // the code to CreatPerson. Any other username leads to fetching the static config.
                if (resultt.getModel().getUsername().equals("")){
                    activity.CreatPerson(phone,phone,1,checkcode);
                }else {
                    GetStaticValuesLoginCommand command_staticvalue=new GetStaticValuesLoginCommand(LoginFragment.this,phone);
                    Map<String,Object> map_getstatic=new HashMap<String,Object>();
                    // The request map is empty; the returned username is passed as the task's user
                    // argument instead.
                    new MyAsyncTask(InterfaceCustom.getstaticconfig,map_getstatic,command_staticvalue,resultt.getModel().getUsername(),getActivity(),getResources()).execute();
                }
        }else {
            Toast.makeText(getActivity(),"登陆失败",Toast.LENGTH_SHORT).show();
        }
    }


    public void getstatic(Staticvaluemodel resu,String userkey) {
        // A null result does nothing, so the login screen stays as it is.
        if (resu != null) {
            UserData userData = new UserData();
            userData.setUser_name(resu.getModel().getUser().getUsername());
            userData.setNickname(resu.getModel().getUser().getNickname());
            userData.setSex(resu.getModel().getUser().getSex());
            userData.setPortrait_image(resu.getModel().getUser().getPortrait());
            userData.setCategory(resu.getModel().getUser().getCategory());
            userData.setBirthday(resu.getModel().getUser().getBirthday());
            // userkey is the phone that checklogin handed to the command, and checkcode is the
            // value from the last click.
            userData.setUser_key(userkey);
            userData.setCheckcode(checkcode);
            userData.setLevel(resu.getModel().getUser().getLevel());
            userData.setActivescore(resu.getModel().getUser().getActivescore());
            userData.setSign(resu.getModel().getUser().getSign());
            activity.SaveUserDetial(userData);
            StaticValue sv=new StaticValue();
            sv.setCsdnaddress(resu.getModel().getCsdnaddress());
            sv.setExhibitionmodel(resu.getModel().getExhibitionmodel());
            sv.setLabel(resu.getModel().getLabel());
            sv.setPosting(resu.getModel().getPosting());
            activity.savestaticvalue(sv);
            // User data and static values are saved before MainActivity is started. The login flag
            // is then set to 2 and this activity finishes, so Back does not return to the login
            // screen.
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            startActivity(intent);
            activity.Save_LoginYN(2);
            // Reads the flag back from the activity right after saving it.
            Log.e("LOGINTAG",""+activity.Login_YN());
            activity.finish();
        }


    }
}
