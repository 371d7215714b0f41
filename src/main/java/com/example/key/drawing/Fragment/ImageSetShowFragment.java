/*
 * Shows the user's image-text entries in a pull-to-refresh list that loads page 1 when the view is
 * created, replaces the list on pull-down and appends the next page on pull-up. Each request goes
 * to the autotextlist endpoint through MyAsyncTask or MyAsyncTask_nopreass, together with a
 * command object that is handed this fragment. The public methods below take an ImageTxtResult or
 * YNResult and update the shared list_imagesetshow, which the inner adapter reads on every draw.
 * The manage button toggles a delete mode in which each row shows a delete button; a confirmed
 * click sends a delete request, and on a success reply that row is removed by position.
 */
package com.example.key.drawing.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.DeleteImagesetCommand;
import com.example.key.drawing.command.ImagesetShowFristDataCommand;
import com.example.key.drawing.command.ImagesetShowRefreshCommand;
import com.example.key.drawing.command.ImagesetShowaddCommand;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.sqlite.ImageTxtModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSetShowFragment extends Fragment implements View.OnClickListener{
    //图文显示
    private MainActivity activity;
    private PullToRefreshListView listView_imgesetshow;
    private TextView btn_manage;
    private TextView Add;
    private ImageSetShowAdapter adapter;
    /**
     * Shared by the adapter and every result method. The first load replaces the list object
     * itself, while refreshes and appends change it in place, so the adapter reads this field each
     * time instead of keeping its own reference.
     */
    private List<ImageTxtModel> list_imagesetshow;
    /**
     * Page of the latest list shown. It is 1 for the first load and for each pull-down; a pull-up
     * asks for the next page and raises it when that page arrives.
     */
    private int pageno = 1;
    private ImageView IS_back;//返回


    private RelativeLayout ManageLayout;

    /**
     * tag and delete_Tag always hold opposite values: tag true means normal mode, and onClick
     * flips both together.
     */
    boolean tag = true;
    boolean delete_Tag = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_imagesetshow,container,false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();//隐藏底部 进入图文页 底部栏不显示
        listView_imgesetshow = (PullToRefreshListView) rootview.findViewById(R.id.listview_Imagesetshow);
        // Mode BOTH turns on pull-down and pull-up, which go to the two handlers of the
        // OnRefreshListener2 set below.
        listView_imgesetshow.setMode(PullToRefreshBase.Mode.BOTH);
        btn_manage = (TextView) rootview.findViewById(R.id.btn_manage_ImageShow);
        ManageLayout = (RelativeLayout) rootview.findViewById(R.id.LayoutManage_ImageShow);
        ManageLayout.setOnClickListener(this);
        Add = (TextView) rootview.findViewById(R.id.Add_ImageShow);
        btn_manage.setOnClickListener(this);

        Add.setOnClickListener(this);
        IS_back = (ImageView) rootview.findViewById(R.id.IS_back);
        IS_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        list_imagesetshow = new ArrayList<ImageTxtModel>();  //初始化LiST
        // Reset here so a recreated view starts again from page 1 even if the fragment object kept
        // an older value.
        pageno = 1;

        //初始加载数据
        ImagesetShowFristDataCommand showFristDataCommand = new ImagesetShowFristDataCommand(ImageSetShowFragment.this);
        Map<String, Object> map = new HashMap<>();
        map.put(InterfaceCustom.user_name, activity.getusername());
        map.put(InterfaceCustom.pageno, pageno);
        // The first load and both pulls send the same user name and page keys to the same
        // endpoint; they differ only in the task class and in the command that receives the reply.
        new MyAsyncTask(InterfaceCustom.autotextlist, map, showFristDataCommand,
                activity.getusername(), getActivity(),getResources()).execute();
        //上拉 下拉
        listView_imgesetshow.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                pageno = 1;
                // pageno is set to 1 before the reply arrives, so a later pull-up asks for page 2
                // even if this refresh fails.
                ImagesetShowRefreshCommand imagesetShowRefreshCommand = new ImagesetShowRefreshCommand(ImageSetShowFragment.this);
                Map<String, Object> map_Refresh = new HashMap<>();
                map_Refresh.put(InterfaceCustom.user_name, activity.getusername());
                map_Refresh.put(InterfaceCustom.pageno, pageno);
                new MyAsyncTask_nopreass(InterfaceCustom.autotextlist,
                        map_Refresh, imagesetShowRefreshCommand, activity.getusername(), getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page after pageno is asked for, so the first pull-up after a load or refresh
                // asks for page 2; pageno is raised only when it arrives.
                ImagesetShowaddCommand imagesetShowaddCommand = new ImagesetShowaddCommand(ImageSetShowFragment.this);
                Map<String, Object> map_add = new HashMap<>();
                map_add.put(InterfaceCustom.user_name, activity.getusername());
                map_add.put(InterfaceCustom.pageno, pageno + 1);
                new MyAsyncTask_nopreass(InterfaceCustom.autotextlist,
                        map_add, imagesetShowaddCommand, activity.getusername(), getActivity()).execute();
            }
        });



        return rootview;
    }
    //停止上啦下拉
    public void StopListview(){
        // Ends the pull animation for either direction and shows a network-error toast; pageno is
        // left unchanged, so a failed pull-up asks for the same page again next time.
        listView_imgesetshow.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();
    }
    /*加载图片*/
    public void GetImage_imageshow(ImageTxtResult imageTxtResult) {
        // Takes over the result's list instead of copying it, and builds the adapter.
        // AddImageserShow and RefreshImagesetshow both use adapter, or build it if this first
        // load failed.
        list_imagesetshow = imageTxtResult.getModel();
        adapter = new ImageSetShowAdapter();
        listView_imgesetshow.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /*图文显示添加内容*/
    public void AddImageserShow(ImageTxtResult imageTxtResult){
        // pageno is raised only here, so it counts the pages held: after the first load and two
        // pull-ups it is 3 and the list holds pages 1 to 3.
        pageno++;
        // Appends to the existing list object, so earlier rows keep their positions.
        list_imagesetshow.addAll(imageTxtResult.getModel());
        listView_imgesetshow.onRefreshComplete();
        if (adapter == null) {
            adapter = new ImageSetShowAdapter();
            listView_imgesetshow.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
    /*刷新显示*/
    public void RefreshImagesetshow(ImageTxtResult imageTxtResult){
        // Clears and refills in place rather than replacing list_imagesetshow, so the list object
        // the adapter reads stays the same.
        list_imagesetshow.clear();
        list_imagesetshow.addAll(imageTxtResult.getModel());
        listView_imgesetshow.onRefreshComplete();
        if (adapter == null) {
            adapter = new ImageSetShowAdapter();
            listView_imgesetshow.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
    /*点击事件处理*/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_manage_ImageShow:
                // The first click enters delete mode and the second leaves it; the bar and the
                // button text follow the mode.
                if (tag == true) {
                    delete_Tag = true; //为true的时候表示进入删除状态
                    btn_manage.setText("取消");
                    ManageLayout.setVisibility(View.VISIBLE);

                    tag = false;
                    // Redraws the visible rows so getView shows or hides the delete buttons
                    // according to delete_Tag. With no list yet, the first one drawn reads it.
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    delete_Tag = false;
                    btn_manage.setText("管理");
                    tag = true;
                    ManageLayout.setVisibility(View.GONE);

                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                break;
            case R.id.Add_ImageShow:
            // Both the add button and the manage bar open the editing screen through the activity.
            case R.id.LayoutManage_ImageShow:
                //创建图片编辑界面
                activity.creatimageset_makefragment();
                break;
        }
    }
    class ImageSetShowAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list_imagesetshow.size();
        }

        @Override
        public Object getItem(int position) {
            return list_imagesetshow.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in its tag, so findViewById runs once per row
            // view. Every field below is set again on each call, because a recycled view still
            // shows the previous item.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_imagesetshow2,null);
                holder.Day = (TextView) convertView.findViewById(R.id.TimeDay_ImageShow);
                holder.Month = (TextView) convertView.findViewById(R.id.TimeMonth_ImageShow);
                holder.TimeLink = (ImageView) convertView.findViewById(R.id.TimeLink_ImageShow);
                holder.Place = (TextView) convertView.findViewById(R.id.Place_ImageShow);
                holder.Content = (TextView) convertView.findViewById(R.id.Content_ImageShow);
                holder.Image = (ImageView) convertView.findViewById(R.id.Image_ImageShow);
                holder.Delete = (ImageView) convertView.findViewById(R.id.Delete);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // override(1800, 600) makes Glide size the front image to those dimensions before
            // putting it into the row.
            Glide.with(getActivity()).load(list_imagesetshow.get(position).getFrontimg()).
                    override(1800, 600).into(holder.Image);
            holder.Day.setText(list_imagesetshow.get(position).getDay());
            // Read on every draw, so a change of delete_Tag shows once the adapter is notified.
            if (delete_Tag == true){
                holder.Delete.setVisibility(View.VISIBLE);
            }else{
                holder.Delete.setVisibility(View.GONE);
            }
            // Maps the month string to its Chinese name: "10" gives 十月, and any value other than
            // "1" to "11", including "12", falls through to 十二月.
            if (list_imagesetshow.get(position).getMonth().equals("1")){
                holder.Month.setText("一月");
            }else if (list_imagesetshow.get(position).getMonth().equals("2")){
                holder.Month.setText("二月");
            }else if (list_imagesetshow.get(position).getMonth().equals("3")){
                holder.Month.setText("三月");
            }else if (list_imagesetshow.get(position).getMonth().equals("4")){
                holder.Month.setText("四月");
            }else if (list_imagesetshow.get(position).getMonth().equals("5")){
                holder.Month.setText("五月");
            }else if (list_imagesetshow.get(position).getMonth().equals("6")){
                holder.Month.setText("六月");
            }else if (list_imagesetshow.get(position).getMonth().equals("7")){
                holder.Month.setText("七月");
            }else if (list_imagesetshow.get(position).getMonth().equals("8")){
                holder.Month.setText("八月");
            }else if (list_imagesetshow.get(position).getMonth().equals("9")){
                holder.Month.setText("九月");
            }else if (list_imagesetshow.get(position).getMonth().equals("10")){
                holder.Month.setText("十月");
            }else if (list_imagesetshow.get(position).getMonth().equals("11")){
                holder.Month.setText("十一月");
            }else {
                holder.Month.setText("十二月");
            }
            holder.Place.setText(list_imagesetshow.get(position).getPlace());
                holder.Content.setText(list_imagesetshow.get(position).getText());
            /*刪除*/
            holder.Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        getActivity());
                    alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("是否删除？");
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(InterfaceCustom.auototextid,list_imagesetshow.get(position).getAuototext_Id());
                                // The row position travels with the command so the reply can be
                                // tied to a row; deleteimage removes that index.
                                DeleteImagesetCommand deleteImagesetCommand = new DeleteImagesetCommand(ImageSetShowFragment.this,position);

                                // Only the entry id is sent to delautotext; the list is left
                                // untouched until the reply comes back.
                                new MyAsyncTask(InterfaceCustom.delautotext,map,deleteImagesetCommand
                                        ,activity.getusername(),getActivity(),getResources()).execute();
                            }
                        });
                    alertDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                    });
                    alertDialog.create().show();
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views in the row's tag so getView can fill them without looking
         * them up again.
         */
        class ViewHolder{
            private TextView Day;
            private TextView Month;
            private ImageView TimeLink;
            private TextView Place;
            private TextView Content;
            private ImageView Image;
            private ImageView Delete;

        }
    }
    /*删除图文*/
    public void deleteimage(YNResult result,int pos){
        // Only the exact model string "success" removes the row; any other reply leaves the list
        // as it is and shows a failure toast. For example, pos 2 removes the third entry, and
        // later rows move up by one.
        if(result.getModel().equals("success")){
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            list_imagesetshow.remove(pos);
            adapter.notifyDataSetChanged();
        }
        else{
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();

        }
    }

}
