/*
 * Builds a seven-row detail list from a user-detail object and keeps it in step with the server.
 * onCreateView reads the object from the fragment arguments, GetUserDetail turns it into row maps
 * in the list field, and the adapter draws that list. Each time the fragment is shown again,
 * onHiddenChanged starts a background request for the current user's details, and getuser rebuilds
 * the rows and the signature text from a fresh result. The activity reference stored in
 * onCreateView is used by both click handlers and by onHiddenChanged, so the view must be created
 * before either can run.
 */
package com.example.key.drawing.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.MyDetialAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.WoMeDetialCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;
import com.example.key.drawing.sqlite.MyUserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the current user's details as a list and reloads them whenever the fragment is shown again.
 */
public class MeDetialFragment extends Fragment {


    private ListView listView;
    private MyDetialAdapter adapter;
    /**
     * Row data for the list view, one map per row; GetUserDetail fills it and getuser empties it
     * before each refill.
     */
    private List<Map<String,Object>> list;
    private MainActivity activity;
    private ImageView back_MeDetail;
    private RelativeLayout ReSign;
    private TextView textView_sign;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_medetial,container,false);

        activity=(MainActivity)getActivity();

        activity.stopTob_bottom();

        list=new ArrayList<>();

        // The arguments must carry a MyUserDetail under the key "myUserDetail"; if they do not,
        // userDetail is null and the calls on it below throw a NullPointerException.
        MyUserDetail userDetail= (MyUserDetail) getArguments().getSerializable("myUserDetail");

        // Rows are added before the adapter is built, so the first draw already shows all seven.
        GetUserDetail(userDetail);

        listView=(ListView) rootView.findViewById(R.id.MeDetial_Listview);

        back_MeDetail=(ImageView)rootView.findViewById(R.id.back_MeDetail);

        textView_sign=(TextView) rootView.findViewById(R.id.WoDeMedetial_sign);

        ReSign=(RelativeLayout) rootView.findViewById(R.id.ReSign);

        textView_sign.setText(userDetail.getSign());

        ReSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.creatUpDataSigns();
            }
        });

        adapter=new MyDetialAdapter(list,getActivity(),activity,getResources());
        listView.setAdapter(adapter);

        back_MeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return rootView;
    }


    /**
     * Appends seven rows in a fixed order (username, nickname, sex, identity, phone, e-mail,
     * weixin), each with "Mvalue" for the value and "TabName" for the label; it never clears the
     * list, so two calls without clearing give fourteen rows.
     */
    public void GetUserDetail(MyUserDetail userDetail)
    {
        // Decoded once per call and shared as the "Icon" of five rows; the username and identity
        // rows get no "Icon" key.
        Bitmap btm_go = BitmapFactory.decodeResource(getResources(), R.mipmap.return_contrary);

        Map<String,Object> map_username=new HashMap<>();
        map_username.put("Mvalue",userDetail.getUsername());
        map_username.put("TabName","用户名");

        Map<String,Object> map_NickName=new HashMap<>();
        map_NickName.put("Mvalue",userDetail.getNickname());
        map_NickName.put("TabName","昵称");
        map_NickName.put("Icon",btm_go);

        Map<String,Object> map_Sex=new HashMap<>();
        map_Sex.put("Mvalue",userDetail.getSex());
        map_Sex.put("TabName","性别");
        map_Sex.put("Icon",btm_go);

        Map<String,Object> map_Identity=new HashMap<>();
        map_Identity.put("Mvalue",userDetail.getIdentity());
        map_Identity.put("TabName","身份");

        Map<String,Object> map_Phone=new HashMap<>();
        map_Phone.put("Mvalue",userDetail.getPhone());
        map_Phone.put("TabName","绑定电话");
        map_Phone.put("Icon",btm_go);

        Map<String,Object> map_Email=new HashMap<>();
        map_Email.put("Mvalue",userDetail.getE_mail());
        map_Email.put("TabName","邮箱");
        map_Email.put("Icon",btm_go);

        Map<String,Object> map_Weixin=new HashMap<>();
        map_Weixin.put("Mvalue",userDetail.getWeixin());
        map_Weixin.put("TabName","微信号");
        map_Weixin.put("Icon",btm_go);

        list.add(map_username);
        list.add(map_NickName);
        list.add(map_Sex);
        list.add(map_Identity);
        list.add(map_Phone);
        list.add(map_Email);
        list.add(map_Weixin);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown reloads; hiding just logs.
        if (hidden)
        {
            Log.e("隐藏了","隐藏了");
        }else{
            Log.e("显示了!!!","显示了!!!!");
            Map<String,Object>map=new HashMap<>();
            // The request carries only the current user name, read from the activity rather than
            // from the arguments.
            map.put(InterfaceCustom.user_name,activity.getusername());
            // The command is constructed with this fragment as its target.
            WoMeDetialCommand woMeDetialCommand=new WoMeDetialCommand(this);
            MyAsyncTask_nopreass asyncTask_nopreass=new MyAsyncTask_nopreass(InterfaceCustom.getuserdetail,map,woMeDetialCommand,activity.getusername(),getActivity());
            asyncTask_nopreass.execute();
        }
    }

    /**
     * Clearing first matters because GetUserDetail only appends, so without it the seven fresh
     * rows would follow the seven old ones; the signature line is updated from the same model
     * before the adapter is told to redraw.
     */
    public void getuser(MyUserDetailResult userDetailResult)
    {
        list.clear();
        GetUserDetail(userDetailResult.getModel());
        textView_sign.setText(userDetailResult.getModel().getSign());
        adapter.notifyDataSetChanged();
    }

}
