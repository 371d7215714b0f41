/*
 * Builds the profile tab: a header with the signed-in user's details above a fixed nine-row menu.
 * The header is filled in the background: inflaterHeadportrait posts the username to the
 * user-detail endpoint with a command built on this fragment, and GetTittle draws the returned
 * model and keeps it in myUserDetail for the detail page opened from the header. Tapping the
 * avatar opens a one-photo picker. onActivityResult then uploads the chosen file, asyncallback
 * sends the returned URL as the new portrait, and UpDataTittle confirms the change by comparing
 * the server's portrait with Upresult. The row positions in intentactivity must stay aligned with
 * the order in which put_list adds rows.
 */
package com.example.key.drawing.Fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.WoDeAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.asynctask.UPyun_AppraisalAsyncTask;
import com.example.key.drawing.command.UpDataTittleCommand;
import com.example.key.drawing.command.WoDeMeDetialCommand;
import com.example.key.drawing.interfacec.Asyncallback;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;
import com.example.key.drawing.sqlite.MyUserDetail;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class MeFragment extends Fragment {
    private MainActivity activity;
   private ListView listview;
    private WoDeAdapter woDeAdapter;
    private List<Map<String, Object>> list;
    //我的头像资料
    private TextView activescore;//活跃度
    private TextView Nick_Name;//昵称
    private TextView Level;//等级
    private TextView Person;//人物身份
    private TextView sigins;//签名
    private MyUserDetail myUserDetail;//用户的详细资料，进入编辑页面时整体带过去
    private ImageView HeadPortrait_Tittle_NoNumber;//头像
    private ImageView Sex;//性别
    private ImageView Relaname;//是否实名
    /**
     * Request code that onActivityResult checks to tell the picker's result apart from other
     * activity results.
     */
    private static final int MePHOTO_PICTUR=5;
     /**
      * Holds the chosen photo's local path between picking and uploading, and after a successful
      * upload holds the upload URL that UpDataTittle compares against the server's reply.
      */
     private String Upresult;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_me,container,false);
        // The cast requires the host activity to be MainActivity, which supplies the username and
        // every navigation call used here.
        activity= (MainActivity) getActivity();
        listview= (ListView) rootView.findViewById(R.id.listview_wode);
       Relaname= (ImageView) rootView.findViewById(R.id.Relaname_tittlestyte9);
        HeadPortrait_Tittle_NoNumber= (ImageView) rootView.findViewById(R.id.headportrait_tittlestyte9);//这是用户的头像
        Level= (TextView) rootView.findViewById(R.id.lave_tittlestyte9);//这是用户的等级
        Nick_Name= (TextView) rootView.findViewById(R.id.username_tittlestyte9);//这是用户的昵称
        Sex= (ImageView) rootView.findViewById(R.id.sex_tittlestyte9);//这是用户性别
        Person= (TextView) rootView.findViewById(R.id.identity_tittlestyte9);//这是用户类型的身份
        activescore= (TextView) rootView.findViewById(R.id.Activedegree_tittlestyte9);//这是用户活跃度
        sigins= (TextView) rootView.findViewById(R.id.signs_tittlestyte9);//这是用户签名
        list=new ArrayList<Map<String, Object>>();//ListView的数据取法都用集合取，
        // The rows must be in the list before the adapter is built on it below, so put_list runs
        // first.
        put_list();
        // The detail request runs in the background, so the header keeps its layout state until
        // GetTittle receives the reply.
        inflaterHeadportrait();
        woDeAdapter=new WoDeAdapter(list,getActivity());//实例化ListView的适配器
        listview.setAdapter(woDeAdapter);//绑定适配器
        //点击ListView的Item，进行事件切换
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void  onItemClick(AdapterView<?>parent, View view, int position, long id) {
                intentactivity(position);
            }
        });
        //点击实名标识、签名或身份进入资料详情页面
        Relaname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.creatMeDetialFragment(myUserDetail);
            }
        });
        sigins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.creatMeDetialFragment(myUserDetail);
            }
        });
        Person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.creatMeDetialFragment(myUserDetail);
            }
        });
       HeadPortrait_Tittle_NoNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click","");
                PhotoPickerIntent intent=new PhotoPickerIntent(getActivity());
                // Limits the picker to one photo with no camera option, which is why
                // onActivityResult reads only the first returned path.
                intent.setPhotoCount(1);
                intent.setShowCamera(false);
                startActivityForResult(intent,MePHOTO_PICTUR);
            }
        });
        return rootView;
    }
    /**
     * Sends only user_name. It is called on creation, each time the fragment is shown again and
     * after a confirmed portrait change, so each call re-reads the header from the server.
     */
    private void inflaterHeadportrait() {//获取并展示用户的信息
        Map<String,Object> map=new HashMap<>();
        map.put(InterfaceCustom.user_name,activity.getusername());
        Log.e("MAP",""+map);
        WoDeMeDetialCommand woDeMeDetialCommand=new WoDeMeDetialCommand(this);
        MyAsyncTask_nopreass myAsyncTask_nopreass=new MyAsyncTask_nopreass(InterfaceCustom.getuserdetail,map,woDeMeDetialCommand,activity.getusername(),getActivity());
        myAsyncTask_nopreass.execute();
    }

    /**
     * Positions follow put_list's order. For example, position 3 is the fourth row added
     * (map_myposting) and opens creatMeMyPostingFragment. Position 8 opens the appraisal page only
     * when the header's category text equals 普通教师, as GetTittle last wrote it, and shows a toast
     * otherwise. Any other position does nothing.
     */
    public void intentactivity(int position) {
        switch (position){
            case 0:activity.creatMessage();
        break;
            case 1:activity.creatSamplereelsshow();
        break;
            case 2:activity.creatimagesetshow();
        break;
            case 3:activity.creatMeMyPostingFragment();
        break;
            case 4:activity.creatMePostingMyFragment();
        break;
            case 5:activity.creatMeMyFansFragment();
                break;
            case 6:activity.creatMeFansMyFragment();
        break;
            case 7:activity.creatSetting();
        break;
            case 8: if(Person.getText().toString().equals("普通教师")){
                activity.creatMeAppraisalFragment();
                    break;
                }
                Toast.makeText(getActivity(),"您不是老师不能进行认证",Toast.LENGTH_SHORT).show();
        break;

        }
    }

    /**
     * Each row is a map with three keys: "name" for the label, "image" for the row icon and "go"
     * for the trailing arrow. The arrow is one bitmap, decoded once and shared by all nine rows.
     * Calling this again would append a second set of nine rows, because list is not cleared here.
     */
    public void put_list(){
        Resources res_go=getResources();
        Bitmap bmp_go= BitmapFactory.decodeResource(res_go, R.mipmap.return_contrary);

        // 消息
        Map<String,Object> map_message=new HashMap<>();
        Resources res_message=getResources();
        Bitmap bmp_message=BitmapFactory.decodeResource(res_message, R.mipmap.wode_message_icon);
        map_message.put("name","消息");
        map_message.put("image",bmp_message);
        map_message.put("go",bmp_go);

        // 作品集
        Map<String,Object> map_exhibition=new HashMap<>();
        Resources res_exhibition=getResources();
        Bitmap bmp_exhibition=BitmapFactory.decodeResource(res_exhibition, R.mipmap.samplereels_icon);
        map_exhibition.put("name","作品集");
        map_exhibition.put("image",bmp_exhibition);
        map_exhibition.put("go",bmp_go);

        // 图文集
        Map<String,Object> map_imageset=new HashMap<>();
        Resources res_imageset=getResources();
        Bitmap bmp_imageset=BitmapFactory.decodeResource(res_imageset, R.mipmap.imageset_icon);
        map_imageset.put("name","图文集");
        map_imageset.put("image",bmp_imageset);
        map_imageset.put("go",bmp_go);

        // 我的帖子
        Map<String,Object> map_myposting=new HashMap<>();
        Resources res_myposting=getResources();
        Bitmap bmp_myposting=BitmapFactory.decodeResource(res_myposting, R.mipmap.mypost_icon);
        map_myposting.put("name","我的帖子");
        map_myposting.put("image",bmp_myposting);
        map_myposting.put("go",bmp_go);

        // 我的回帖
        Map<String,Object> map_myreplypost=new HashMap<>();
        Resources res_myreplypost=getResources();
        Bitmap bmp_myreplypost=BitmapFactory.decodeResource(res_myreplypost, R.mipmap.myreply_icon);
        map_myreplypost.put("name","我的回帖");
        map_myreplypost.put("image",bmp_myreplypost);
        map_myreplypost.put("go",bmp_go);

        // 我的关注
        Map<String,Object>map_concerned=new HashMap<>();
        Resources res_concerned=getResources();
        Bitmap bmp_concerned=BitmapFactory.decodeResource(res_concerned,R.mipmap.concerned_icon);
        map_concerned.put("name","我关注的");
        map_concerned.put("image",bmp_concerned);
        map_concerned.put("go",bmp_go);

        // 关注我的
        Map<String,Object> map_fansme=new HashMap<>();
        Resources res_fansme=getResources();
        Bitmap bmp_fansme=BitmapFactory.decodeResource(res_fansme,R.mipmap.fansme_icon);
        map_fansme.put("name","关注我的");
        map_fansme.put("image",bmp_fansme);
        map_fansme.put("go",bmp_go);

        // 设置
        Map<String,Object> map_setup=new HashMap<>();
        Resources res_setup=getResources();
        Bitmap bmp_setup=BitmapFactory.decodeResource(res_setup,R.mipmap.setup_crude_icon);
        map_setup.put("name","设置");
        map_setup.put("image",bmp_setup);
        map_setup.put("go",bmp_go);

         //头衔
        Map<String,Object> map_title=new HashMap<>();
        Bitmap bmp_title=BitmapFactory.decodeResource(getResources(),R.mipmap.honour_icon);
        map_title.put("name","教师自定义头衔认证");
        map_title.put("image",bmp_title);
        map_title.put("go",bmp_go);


        // This order sets the positions 0 to 8 that intentactivity switches on, so adding or
        // moving a row means changing that switch too.
        list.add(map_message);
        list.add(map_exhibition);
        list.add(map_imageset);
        list.add(map_myposting);
        list.add(map_myreplypost);
        list.add(map_concerned);
        list.add(map_fansme);
        list.add(map_setup);
        list.add(map_title);
    }
    /**
     * Receives the upload result. A null or empty URL only shows the network toast and leaves
     * Upresult holding the local path. Otherwise the URL replaces the path and is posted together
     * with the username as the new portrait, with a command built on this fragment for the reply.
     */
    private Asyncallback asyncallback=new Asyncallback() {
        @Override
        public void geString(String UpYun_Url) {
            if(UpYun_Url==null||UpYun_Url.equals("")){
                Toast.makeText(getActivity(),"亲您的网络很令人捉急呀！！！",Toast.LENGTH_SHORT).show();
            }else {
                Upresult=UpYun_Url;
                Map<String,Object> map=new HashMap<>();
                map.put(InterfaceCustom.user_name,activity.getusername());
                map.put(InterfaceCustom.portrait,UpYun_Url);
                UpDataTittleCommand upDataTittleCommand=new UpDataTittleCommand(MeFragment.this);
                MyAsyncTask myAsyncTask=new MyAsyncTask(InterfaceCustom.updatemydetails,map,upDataTittleCommand,activity.getusername(),getActivity(),getResources());
                myAsyncTask.execute();
            }
        }
    };

    /** Shows or hides the header views that a user-detail model fills. */
    private void setHeaderVisibility(int visibility) {
        HeadPortrait_Tittle_NoNumber.setVisibility(visibility);
        Nick_Name.setVisibility(visibility);
        Level.setVisibility(visibility);
        Sex.setVisibility(visibility);
        Person.setVisibility(visibility);
        activescore.setVisibility(visibility);
        sigins.setVisibility(visibility);
    }

    /**
     * Fills the header from the user-detail response. A null model hides every header view, and
     * a later model shows them again.
     */
    public void GetTittle(MyUserDetailResult result) {
        // Visibility is restored here because an earlier reply with a null model may have hidden
        // these views.
        if(result.getModel()!=null){
            setHeaderVisibility(View.VISIBLE);
            // Relaname is not covered by setHeaderVisibility, so it is set on its own: shown only
            // when isreal is 1, and gone for any other value.
            if(result.getModel().getIsreal()==1){
                Relaname.setVisibility(View.VISIBLE);
            }
               else {
                Relaname.setVisibility(View.GONE);
            }
            Log.d("rrrrrrrrrrrrrr",""+result);
            if(result.getModel().getPortrait().startsWith("http")){
                Picasso.with(getContext()) .load(result.getModel().getPortrait()) .resize(200,200) .centerCrop() .transform(new CircleImageTransformation()).into(HeadPortrait_Tittle_NoNumber);

            }else {
                Picasso.with(getContext()) .load("file:///android_asset/"+result.getModel().getPortrait()+".png").resize(200,200) .centerCrop() .transform(new CircleImageTransformation()).into(HeadPortrait_Tittle_NoNumber);
            }
            Nick_Name.setText(result.getModel().getNickname());
            Level.setText(String.valueOf(result.getModel().getLevel()));
            // Sex 1 gets the girl icon, and every other value, including 0, gets the boy icon.
            if(result.getModel().getSex()==1){
                Sex.setImageResource(R.mipmap.girlicon);
            }else
            {
                Sex.setImageResource(R.mipmap.boyicon);
            }
            Person.setText(result.getModel().getCategory());
            // The three ranges are 0 to 19, 20 to 99, and 100 and up; for example, a score of 45
            // falls in the middle branch. A negative score matches no branch, so the label keeps
            // its previous text.
            if(result.getModel().getActivescore()>=0&&result.getModel().getActivescore()<20){
                activescore.setText("（潜水）");
            }else if(result.getModel().getActivescore()>=20&&result.getModel().getActivescore()<100){
                activescore.setText("（活跃）");
            }else if(result.getModel().getActivescore()>=100){
                activescore.setText("（非常活跃）");
            }
            sigins.setText(result.getModel().getSign());
            // Stored only for a non-null model, so a reply with a null model leaves the previous
            // detail in place for the click handlers.
            myUserDetail=result.getModel();
        }
           else {
            // Relaname is hidden separately because setHeaderVisibility does not cover it.
            setHeaderVisibility(View.GONE);
            Relaname.setVisibility(View.GONE);
        }
    }




    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A false value means the fragment has become visible again after being hidden, so the
        // header is fetched anew.
        if(hidden){
            Log.e("隐藏了","隐藏了");
        }else {
            Log.e("显示了!!!","隐藏了!!!!");
            inflaterHeadportrait();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked. The first entry of
        // SELECTED_PHOTOS is used because the picker was limited to one photo.
        if(requestCode==MePHOTO_PICTUR&&data!=null){
            ArrayList<String> photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            Upresult=photoPaths.get(0);
            // The upload runs in the background and reports its result through asyncallback, not
            // here.
            UPyun_AppraisalAsyncTask uPyun_appraisalasyncTask=new UPyun_AppraisalAsyncTask(getActivity(),Upresult,asyncallback,getResources());
            uPyun_appraisalasyncTask.execute();
        }
    }

    //接收完数据设定数据
    public void UpDataTittle(MyUserDetailResult result) {
        // The reply's portrait must equal the URL that asyncallback stored in Upresult, and any
        // other value counts as a failed change. On a match, the avatar is drawn straight from
        // that URL and the header is then requested again.
        if(result.getModel().getPortrait().equals(Upresult)){
            Picasso.with(getContext()) //Picasso进行图片的设置
                    .load(Upresult) //加载图片 | 资源ID | 图片文件...
                    .placeholder(R.mipmap.ic_launcher) //加载过程中显示的图片
                    .error(R.mipmap.ic_launcher) //加载失败显示的图片
                    .resize(200,200) //设置大小
                    .centerCrop() //设置居中
                    .transform( new CircleImageTransformation()) //设置圆形
                    .into(HeadPortrait_Tittle_NoNumber); //将图片显示到imageview中
            Toast.makeText(getActivity(),"更换成功",Toast.LENGTH_SHORT).show();
            inflaterHeadportrait();
        }else {
            Toast.makeText(getActivity(),"更换失败",Toast.LENGTH_SHORT).show();
        }
    }


}
