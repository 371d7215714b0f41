/*
 * Collects a nickname, sex and birthday, combines them with the key, phone, login way, check code
 * and category read from the fragment arguments, and sends a register request through MyAsyncTask
 * with a RegisterCommand built on this fragment. creathomepage takes the register result: on
 * success it adds the returned username to the userData built at send time and saves it through
 * the host TestActivity, then requests static config values with a GetStaticValuesCommand.
 * getstatic stores those values, records login state 2, starts MainActivity and finishes the host.
 * The calls must come in that order, because creathomepage relies on userData set by the send
 * click.
 */
package com.example.key.drawing.Fragment;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.TestActivity;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.GetStaticValuesCommand;
import com.example.key.drawing.command.RegisterCommand;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.ResgisterResult;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.example.key.drawing.sqlite.StaticValue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment implements OnClickListener{
	private EditText NickName;
	private TextView WriteSex;
	private RelativeLayout LayoutSex,CheckGrils,CheckBoy,CheckBirthDay;
	private LinearLayout CheckLayout;
    private ImageView TureCheckBoy,TureCheckGirls;
    private TestActivity activityy;
    private TextView Birthday;
    private Button Send;  
    /**
     * SSex only ever holds 2 or 1, set below. Category picks both the text label and the portrait
     * key sent on register.
     */
    private int SSex,loginway,category;
    private String phone,user_key,checkcode;
    /**
     * Default date for the picker, with month kept 1-based here.
     */
    int year,month,day;
    /**
     * Both start empty, and the send button treats an empty string as not filled in.
     */
    String SBrithDay="",SNickName="";
    /**
     * Built on send and kept so creathomepage can add the username before saving it.
     */
    UserData userData;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_register, container, false);  
		// The host must be a TestActivity, because saving the user, the static values and the
		// login state all go through it.
		activityy=(TestActivity) getActivity();
		NickName=(EditText) rootView.findViewById(R.id.NickName);
		WriteSex=(TextView) rootView.findViewById(R.id.Sex);
		LayoutSex=(RelativeLayout) rootView.findViewById(R.id.LayoutSex);
		CheckLayout=(LinearLayout) rootView.findViewById(R.id.LayoutCheckSex);
		CheckBoy=(RelativeLayout) rootView.findViewById(R.id.BoyLayout);		
		TureCheckBoy=(ImageView) rootView.findViewById(R.id.ture_boy);
		CheckGrils=(RelativeLayout) rootView.findViewById(R.id.GirlsLayout);
		TureCheckGirls=(ImageView) rootView.findViewById(R.id.ture_girls);
		CheckBirthDay=(RelativeLayout) rootView.findViewById(R.id.LayoutBirthday);
		Birthday=(TextView) rootView.findViewById(R.id.Birthday);
		// Defaults to 2, the value the "男" choice sets, so sending without opening the sex panel
		// registers with 2.
		SSex=2;		
		Send=(Button) rootView.findViewById(R.id.registerclick);
		
		// The arguments bundle must be set before this view is created, since getArguments() is
		// used without a check. getInt gives 0 for a missing key, which for category falls into
		// the last branch of each category test.
		user_key=getArguments().getString("RUserKey");
		phone=getArguments().getString("RPhone");
		loginway=getArguments().getInt("RLoginWay");
		checkcode=getArguments().getString("RCheckCode");
		category=getArguments().getInt("RPreson");
		LayoutSex.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opens the sex choice panel; each choice below hides it again.
				CheckLayout.setVisibility(View.VISIBLE);	
			}
		});
		CheckBoy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only one check mark shows at a time, and SSex 2 goes with the "男" label.
				TureCheckBoy.setVisibility(View.VISIBLE);
				TureCheckGirls.setVisibility(View.GONE);
				WriteSex.setText("男");
				SSex=2;
				CheckLayout.setVisibility(View.GONE);
				
			}
		});
		CheckGrils.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TureCheckGirls.setVisibility(View.VISIBLE);
				TureCheckBoy.setVisibility(View.GONE);
				WriteSex.setText("女");
				SSex=1;
				CheckLayout.setVisibility(View.GONE);
			}
		});
		// The birthday row is handled by this fragment's own onClick, which opens the date picker.
		CheckBirthDay.setOnClickListener(this);		
		Send.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				SNickName=NickName.getText().toString();
				// A birthday counts as chosen only once onDateSet has filled SBrithDay, which
				// keeps the picked date even when the picker is reopened and cancelled.
				if (!SNickName.equals("")) {
					if (!SBrithDay.equals("")) {
						userData=new UserData();
						userData.setSex(SSex);
						// Category 1 and 2 get their own labels, and any other value, 0 included,
						// gets "家长".
						if (category==1) {
							userData.setCategory("老师");
						}else if (category==2) {
							userData.setCategory("学生");
						}else {
							userData.setCategory("家长");
						}
						userData.setNickname(SNickName);
						userData.setBirthday(SBrithDay);
						
						userData.setUser_key(user_key);
						userData.setCheckcode(checkcode);
						RegisterCommand registerCommand=new RegisterCommand(RegisterFragment.this);				
	    				Map<String, Object> map_register=new HashMap<String, Object>();
	    				map_register.put(InterfaceCustom.user_key, user_key);
	    				map_register.put(InterfaceCustom.checkcode, checkcode);
	    				map_register.put(InterfaceCustom.nickname, SNickName);
	    				// The portrait key depends on category and sex. Because SSex is only 2 or
	    				// 1, one inner branch always puts a key; for example, category 2 with SSex
	    				// 1 gives "personchild_girl".
	    				if (category==1) {
	    					if (SSex==2) {
	    						map_register.put(InterfaceCustom.portrait_image, "personteacher_boy");
							}else if(SSex==1){
								map_register.put(InterfaceCustom.portrait_image, "personteacher_girl");
							}
						}else if (category==2) {
							if (SSex==2) {
		    					map_register.put(InterfaceCustom.portrait_image, "personchild_boy");
							}else if(SSex==1){
								map_register.put(InterfaceCustom.portrait_image, "personchild_girl");
							}
						}else {
							if (SSex==2) {
		    					map_register.put(InterfaceCustom.portrait_image, "personparents_boy");
							}else if(SSex==1){
								map_register.put(InterfaceCustom.portrait_image, "personparents_girl");
							}
						}
	    				map_register.put(InterfaceCustom.loginway, loginway);
	    				map_register.put(InterfaceCustom.birthday, SBrithDay);
	    				// Sex and category go to the server as numbers, while userData holds the
	    				// category as a text label.
	    				map_register.put(InterfaceCustom.sex, SSex);
	    				map_register.put(InterfaceCustom.category, category);
	    				map_register.put(InterfaceCustom.phone, phone);	
	    				MyAsyncTask asyncTask=new MyAsyncTask(InterfaceCustom.register_login, map_register, registerCommand, "",getActivity(), getResources());
	    				asyncTask.execute();
					}else {
						Toast.makeText(getActivity(), "生日不可以为空", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(getActivity(), "昵称不可以为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return rootView;
	}
	@Override
	public void onClick(View v) {
		// The defaults are reread from the clock on every click, so the picker always opens on
		// today rather than on an earlier pick.
		Calendar ca = Calendar.getInstance();
		//通过Calendar获取系统时间，建立默认日期显示
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH)+1;
        day = ca.get(Calendar.DAY_OF_MONTH);//获取日
        DatePickerDialog dp=new DatePickerDialog(getActivity(), new OnDateSetListener() {				
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// For example, 5 March 2010 arrives with monthOfYear 2 and becomes "2010-3-5",
				// with no zero padding.
				Birthday.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
				SBrithDay=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
				RegisterFragment.this.year=year;
				RegisterFragment.this.month=monthOfYear+1;
				RegisterFragment.this.day=dayOfMonth;
			}
		}, year, month-1, day);
        dp.show();
        
	}
	public void creathomepage(ResgisterResult resul){
		// Only a non-null model whose result is "success" counts; any other reply, including a
		// null model, shows the failure toast.
		if (resul.getModel()!=null && resul.getModel().getResult().equals("success")) {
			Log.e("开始请求静态模板", "开始请求静态模板");
			// userData is the object built in the send click, so this must run after a send.
			userData.setUser_name(resul.getModel().getUsername());
			activityy.SaveUserDetial(userData);
			GetStaticValuesCommand command_staticvalue=new GetStaticValuesCommand(RegisterFragment.this);
			Map<String, Object> map_getstatic=new HashMap<String, Object>();
			// The static config request sends an empty map and passes the new username instead.
			MyAsyncTask asy=new MyAsyncTask(InterfaceCustom.getstaticconfig, map_getstatic, command_staticvalue, resul.getModel().getUsername(), getActivity(), getResources());
			asy.execute();
		}else {
			Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
		}
    }
	public void getstatic(Staticvaluemodel resu){
		Log.e("静态模板存本地", "静态模板存本地");
		StaticValue sv=new StaticValue();
    	// Copies the four returned fields into a StaticValue for local storage.
    	sv.setCsdnaddress(resu.getModel().getCsdnaddress());
    	sv.setExhibitionmodel(resu.getModel().getExhibitionmodel());
    	sv.setLabel(resu.getModel().getLabel());
    	sv.setPosting(resu.getModel().getPosting());
    	activityy.savestaticvalue(sv);
    	Log.e("跳首页", "跳首页");
    	// State 2 is the value SplashFragment checks to go straight to the main screen on later
    	// launches.
    	activityy.Save_LoginYN(2);
		Intent intent=new Intent(getActivity(),MainActivity.class);
    	startActivity(intent);
    	// MainActivity is started before the host finishes, so the registration screens are closed
    	// behind it.
    	activityy.finishh();
    }
}
