/*
 * Binds a list of label/value row maps to the rows of a profile detail list and turns row taps
 * into edit actions. getView reads "TabName", "Mvalue" and "Icon" from each row map. The identity
 * and sex rows hold integer codes that are shown as labels, and every other row holds a string.
 * Taps on the nickname, phone, email and WeChat rows call back into MainActivity. The sex row
 * instead opens a bottom wheel dialog whose OK button posts the choice through MyAsyncTask with an
 * UpDataSexCommand built on this adapter. updatesex then applies a successful result to the
 * activity, the list and the screen.
 */
package com.example.key.drawing.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.UpDataSexCommand;
import com.example.key.drawing.customcontrols.WheelView;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.MyUserDetailResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDetialAdapter extends BaseAdapter {
    private List<Map<String,Object>> list;
    private Context context;
    private MainActivity activity;
    private Resources resources;
    /**
     * Wheel choices in display order; the sex field starts out as the last entry, so reordering
     * this array changes what an untouched OK sends.
     */
    private String[] SEX = new String[]{"男", "女"};
    /**
     * Current wheel choice, shared by the wheel listener and the OK handler and reset each time
     * the sex dialog opens.
     */
    String sex="女";
    /**
     * When true, every bound row's value text is overwritten with sex after normal binding.
     */
    boolean tag=false;

    public MyDetialAdapter(List<Map<String,Object>> list, Context context, MainActivity activity, Resources resources) {
        this.list = list;
        this.context = context;
        this.activity=activity;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates and caches child views only for new rows; recycled rows reuse the holder stored
        // in the tag.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_myuserdetial,null);
            viewHolder=new ViewHolder();
            viewHolder.Tab_name= (TextView) convertView.findViewById(R.id.TabName_MyDetial);
            viewHolder.valuess= (TextView) convertView.findViewById(R.id.Value_MyDetial);
            viewHolder.Icon= (ImageView) convertView.findViewById(R.id.go_MyDetial);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // A null row map skips binding, so a recycled view keeps whatever text and icon it last
        // showed.
        if (list.get(position)!=null){

            if(((String)list.get(position).get("TabName")).equals("身份")){
                viewHolder.Tab_name.setText((String)list.get(position).get("TabName"));
                // Mvalue must be an Integer here; 1 and 2 pick the first two labels and any other
                // code falls to the third, e.g. 3 shows 家长.
                if(((Integer)list.get(position).get("Mvalue"))==1){
                    viewHolder.valuess.setText("教师");
                }else if(((Integer)list.get(position).get("Mvalue"))==2){
                    viewHolder.valuess.setText("学生");
                } else {
                    viewHolder.valuess.setText("家长");
                }
            }else if(list.get(position).get("TabName").equals("性别")){
                viewHolder.Tab_name.setText((String)list.get(position).get("TabName"));
                // Code 1 shows 女 and any other code shows 男, matching the 1/2 codes the OK handler
                // sends.
                if(((Integer)list.get(position).get("Mvalue"))==1){
                    viewHolder.valuess.setText("女");
                }else {
                    viewHolder.valuess.setText("男");
                }
            }
            else {
                viewHolder.Tab_name.setText((String)list.get(position).get("TabName"));
                // All other rows must hold a String in Mvalue, or this cast throws
                // ClassCastException.
                viewHolder.valuess.setText((String) list.get(position).get("Mvalue"));
            }


            // Icon must be a Bitmap. GONE frees the space on rows without one, and setting
            // visibility in both branches stops a recycled row from keeping an old icon.
            if (list.get(position).get("Icon")!=null){
                viewHolder.Icon.setVisibility(View.VISIBLE);
                viewHolder.Icon.setImageBitmap((Bitmap) list.get(position).get("Icon"));
            }else {
                viewHolder.Icon.setVisibility(View.GONE);
            }
        }

        if (tag){viewHolder.valuess.setText(sex); }

        //监听昵称+电话+邮箱

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).get("TabName").equals("昵称")){
                    activity.creatUpDataNickName();
                }else if (list.get(position).get("TabName").equals("绑定电话")){
                    activity.creatUpDataPhone();
                }else if (list.get(position).get("TabName").equals("邮箱")){
                    activity.creatUpDataEmail();
                }else if (list.get(position).get("TabName").equals("微信号")){
                    activity.creatUpDataWeiXin();

                }
                else if(list.get(position).get("TabName").equals("性别")){

                    // A new wheel and dialog are built on every tap, so only the sex field carries
                    // over between dialogs.
                    View outerView= LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                    WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(2);
                    wv.setItems(Arrays.asList(SEX));
                    wv.setSeletion(2);
                    // The wheel opens on its last row, so OK without turning it sends that row.
                    sex=SEX[SEX.length-1];
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            // Each wheel stop overwrites sex, so OK sends whichever row the wheel
                            // last settled on.
                            sex=item;
                        }
                    });
                    AlertDialog dialog = new AlertDialog.Builder(context).setView(outerView)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, Object> param = new HashMap<>();
                                    // Maps the choice back to the server code: 女 becomes 1 and
                                    // anything else becomes 2.
                                    if (sex.equals("女")){
                                    param.put(InterfaceCustom.sex, 1);
                                    }else {
                                        param.put(InterfaceCustom.sex, 2);
                                    }
                                    param.put(InterfaceCustom.user_name, activity.getusername());
                                    UpDataSexCommand upDataSexCommand=new UpDataSexCommand(MyDetialAdapter.this);
                                    // MyAsyncTask shows a progress dialog and posts param under
                                    // the updatemydetails method, signed with the username. It
                                    // then hands the response string to this command on the UI
                                    // thread.
                                    new MyAsyncTask(InterfaceCustom.updatemydetails, param,upDataSexCommand, activity.getusername(), context, resources).execute();

                                }
                            })
                            .create();
                    // Window attributes are changed before show(); an alpha of 0.7 makes the whole
                    // dialog window partly transparent.
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 0.7f;

                    lp.width = 30;
                    lp.height = 20;
                    window.setAttributes(lp);
                    dialog.show();
                }

            }
        });
        return convertView;
    }

    /**
     * Only a result of "success" has any effect. The new code is saved in the activity and written
     * into row index 2, so the sex row must sit at that index. notifyDataSetChanged then rebinds,
     * and getView maps the code to its label.
     */
    public void updatesex(MyUserDetailResult resul) {
         if (resul.getResult().equals("success")){
             activity.SaveSex(resul.getModel().getSex());
             Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
             list.get(2).put("Mvalue",resul.getModel().getSex());
             notifyDataSetChanged();
         }
    }

    /**
     * Per-row cache of the three child views, so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder{
        TextView Tab_name;
        TextView valuess;
        ImageView Icon;
    }
}
