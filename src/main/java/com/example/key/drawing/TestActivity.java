/*
 * The starting activity. It initialises ShareSDK, stores version "1.0" through DBDao, and puts a
 * splash fragment in FragmentLayout. Its public methods let code holding this activity swap that
 * single slot among the guide, login, person and register screens, passing login details as
 * fragment arguments. Other methods read and write user data, static values and a login tag
 * through the shared DBDao instance. Agetstatic splits one server result into a UserData record
 * and a StaticValue record. intentM and IntentH both open MainActivity: intentM finishes this
 * activity, while IntentH first stores login tag 2 and leaves this activity open.
 */
package com.example.key.drawing;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import cn.sharesdk.framework.ShareSDK;

import com.example.key.drawing.Fragment.GuideFragment;
import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.Fragment.PresonFragment;
import com.example.key.drawing.Fragment.RegisterFragment;
import com.example.key.drawing.Fragment.SplashFragment;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.example.key.drawing.sqlite.DBDao;
import com.example.key.drawing.sqlite.StaticValue;

public class TestActivity extends AppCompatActivity {
    private FragmentManager Fmanager;
    private SplashFragment splashFragment;//初始化fragment
    private GuideFragment guideFragment;//引导页
    private PresonFragment presonFragment;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private DBDao db;//存储用户信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ShareSDK.initSDK(this);//分享
       // db must be assigned before Save_V on the next line, because Save_V writes through it.
       // Every data method below also depends on it.
       db= DBDao.getInstance(TestActivity.this);
       Save_V("1.0");//保存版本号
        Fmanager = this.getSupportFragmentManager();
        splashFragment = new SplashFragment();//启动页
        // The splash screen is added; every later screen uses replace on the same container, which
        // takes the current fragment out.
        Fmanager.beginTransaction().add(R.id.FragmentLayout,splashFragment).commit();

    }

    public void intentM(){//启动主页
        Intent intent = new Intent(TestActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * 切换Fragment
     */
    public void CreatGuide() {
        guideFragment = new GuideFragment();
        Fmanager.beginTransaction().replace(R.id.FragmentLayout, guideFragment).commit();
    }
    public void CreatLogin() {
        loginFragment = new LoginFragment();
        Fmanager.beginTransaction().replace(R.id.FragmentLayout, loginFragment).commit();
    }
    /**
     * The person fragment must read the same keys written here: "UserKey", "Phone", "LoginWay" and
     * "CheckCode".
     */
    public void CreatPerson(String UserKey,String Phone,int LoginWay,String CheckCode) {
        presonFragment = new PresonFragment();
        Bundle bundle_p = new Bundle();
        bundle_p.putString("UserKey",UserKey);
        bundle_p.putString("Phone",Phone);
        bundle_p.putInt("LoginWay",LoginWay);
        bundle_p.putString("CheckCode",CheckCode);
        presonFragment.setArguments(bundle_p);
        Fmanager.beginTransaction().replace(R.id.FragmentLayout, presonFragment).commit();
    }
    /**
     * Uses R-prefixed keys plus "RPreson", so the register fragment reads a different key set from
     * the person fragment even for the same values.
     */
    public void CreatRegister(String RUserKey,String RPhone,int RLoginWay,String RCheckCode,int RPreson){
        registerFragment=new RegisterFragment();
        Bundle bundle_r = new Bundle();
        bundle_r.putString("RUserKey",RUserKey);
        bundle_r.putString("RPhone",RPhone);//用户手机号
        bundle_r.putInt("RLoginWay",RLoginWay);//登录方式
        bundle_r.putString("RCheckCode",RCheckCode);//验证码
        bundle_r.putInt("RPreson",RPreson);//人员类型
        registerFragment.setArguments(bundle_r);
        Fmanager.beginTransaction().replace(R.id.FragmentLayout, registerFragment).commit();
    }
    /**
     *获取userkey
     */
    public String GetUserKey(){

        return db.getUserkey();
    }
    /**
     *保存userkey
     */
    public void SaveUser(String user_key){
        // Only the user_key column is put into the values. Which stored rows updateUserInfo
        // changes is decided inside DBDao.
        ContentValues contentValues=new ContentValues();
        contentValues.put("user_key", user_key);
        db.updateUserInfo(contentValues);
    };
    public void SaveUserDetial(UserData userData){
        db.saveUserInfo(userData);
    }
    public void SaveUser_name(String user_name){

        // Same single-column update as SaveUser, but for user_name.
        ContentValues contentValues=new ContentValues();
        contentValues.put("user_name", user_name);
        db.updateUserInfo(contentValues);
    }
    public void savestaticvalue(StaticValue staticValue)
    {
        db.saveStaticValue(staticValue);
    };
    public boolean booleanHomepage(){//判断表中是否有首页帖子数据
        return db.existData("HomePagePosting");
    }
//销毁Activity
    public void finishh(){

        finish();

    }

    /**
     * Unlike intentM, this does not finish, so this activity stays below MainActivity on the back
     * stack.
     */
    public void IntentH(){//保存登录标识并启动主页
        // Tag 2 is written before MainActivity starts, so Login_YN returns 2 afterwards.
        Save_LoginYN(2);
        Intent intent=new Intent();
        intent.setClass(TestActivity.this,MainActivity.class);
        startActivity(intent);
    }
    /**
     * Every user field is read through resu.getModel().getUser(), so the result, its model and its
     * user must be non-null. The user key comes from the userid argument, not from the response.
     */
    public  void Agetstatic(Staticvaluemodel resu,String userid){
        UserData userData=new UserData();
        userData.setUser_name(resu.getModel().getUser().getUsername());
        userData.setNickname(resu.getModel().getUser().getNickname());
        userData.setSex(resu.getModel().getUser().getSex());
        userData.setPortrait_image(resu.getModel().getUser().getPortrait());
        userData.setCategory(resu.getModel().getUser().getCategory());
        userData.setBirthday(resu.getModel().getUser().getBirthday());
        userData.setUser_key(userid);
        userData.setLevel(resu.getModel().getUser().getLevel());
        userData.setActivescore(resu.getModel().getUser().getActivescore());
        userData.setSign(resu.getModel().getUser().getSign());
        SaveUserDetial(userData);//用户数据

        // The second record holds the model-level values (address, exhibition model, label,
        // posting), saved separately from the user row.
        StaticValue staticValue =new StaticValue();
        staticValue.setCsdnaddress(resu.getModel().getCsdnaddress());
        staticValue.setExhibitionmodel(resu.getModel().getExhibitionmodel());
        staticValue.setLabel(resu.getModel().getLabel());
        staticValue.setPosting(resu.getModel().getPosting());
        savestaticvalue(staticValue);



    }

    public int Login_YN(){
        // Returns whatever tag was last stored; IntentH is the only shown caller of Save_LoginYN,
        // and it stores 2.
        return db.getLoginTag();
    }
    public void Save_LoginYN(int tag){
        db.saveOrUpdateLoginTag(tag);
    }

    public void Save_V(String v){
        db.saveOrUpdateVersion(v);
    }
}
