/*
 * Builds a work from the user's image sets by drag and drop between two lists: the top list holds
 * image sets fetched from the server, and the bottom list holds the sets chosen for the work. A
 * long press records the source item and sets tag to show which list the drag came from, then
 * starts the drag. Both drag listeners receive ACTION_DRAG_ENDED for every drag, and each acts
 * only when tag matches its own list. As a result a move happens wherever the drag is released.
 * Send hands the chosen IDs and their combined image addresses to the activity.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.DragEvent;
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
import com.example.key.drawing.adapter.MakeSamplerrls_image_Adapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.MakeWork_imageset_Command;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.sqlite.ImageTxtModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeSamplereels extends Fragment implements View.OnClickListener {
    private MainActivity activity;
    private ListView makework_Listview_imagesett;
    private ListView makework_listview_work;
    private TextView send_click;
    private ImageView back;
    /**
     * Image sets still available; set by GetIma and shared with adapter1, so every change to it
     * must be followed by notifyDataSetChanged.
     */
    private List<ImageTxtModel> list_imageset;
    /**
     * Image sets chosen for the work, shown by adapter2; list_ID holds their IDs at the same
     * indexes.
     */
    private List<ImageTxtModel> list_work;
    private List<String> list_ID;
    /**
     * Image addresses of every chosen set, concatenated in the order the sets were added.
     */
    private ArrayList<String> list_image;
    private MakeSamplerrls_image_Adapter adapter1;
    MakeSamplerrls_image_Adapter adapter2;
    /**
     * Only this first page is requested.
     */
    private int pageno = 1;
    private String CSDN = "http://imagecdn.example/";
    private String user_name;
    private String Id;
    private String frontimg;
    private int postion_list;
    private int postion_work;
    /**
     * True when the current drag started in the image set list and false when it started in the
     * work list; it decides which drag listener acts when the drag ends.
     */
    boolean tag;
    /**
     * Time in milliseconds of the last empty-list toast, used to throttle that toast.
     */
    private long Bac_Tag = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_makesamplereels,container,false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        tag = true;
        user_name=activity.getusername();
        send_click = (TextView) rootview.findViewById(R.id.workmanage_send);
        send_click.setOnClickListener(this);
        back = (ImageView) rootview.findViewById(R.id.return_makework);
        makework_Listview_imagesett = (ListView) rootview.findViewById(R.id.work_Listview_imagesett);
        makework_listview_work = (ListView) rootview.findViewById(R.id.work_Listview_samplereels);
        list_work = new ArrayList<>();
        list_ID = new ArrayList<>();
        list_image = new ArrayList<>();
        Id = new String();
        send_click.setOnClickListener(this);
        back.setOnClickListener(this);
        // The work list adapter exists from the start, while the image set adapter is created only
        // when the fetch result arrives in GetIma.
        adapter2 = new MakeSamplerrls_image_Adapter(list_work,getActivity(),CSDN);
        makework_listview_work.setAdapter(adapter2);
        MakeWork_imageset_Command makeWork_imageset_command = new MakeWork_imageset_Command(this);
        Map<String, Object> map = new HashMap<>();
        map.put(InterfaceCustom.user_name,user_name);
        map.put(InterfaceCustom.pageno,pageno);
        // Fetches the first page of the user's image sets through MyAsyncTask, with
        // MakeWork_imageset_Command handling the result.
        MyAsyncTask myAsyncTask = new MyAsyncTask(InterfaceCustom.autotextlist,map,makeWork_imageset_command,user_name,getActivity(),getResources());
        myAsyncTask.execute();
        makework_Listview_imagesett.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                tag = true;
                // The ID and position are kept in fields because the drag carries no ClipData or
                // local state; the drag listeners read these fields instead.
                Id = list_imageset.get(position).getAuototext_Id();
                frontimg = list_imageset.get(position).getFrontimg();
                postion_list = position;
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                view.startDrag(null, myShadow,null, 0);
                return true;
            }
        });
        makework_Listview_imagesett.setOnDragListener(new myDragEventListener());
        makework_listview_work.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is kept here; on drag end the ID is removed from list_ID at
                // the same index.
                tag = false;
                postion_work = position;
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                view.startDrag(null, myShadow,null, 0);
                return true;
            }
        });
        makework_listview_work.setOnDragListener(new myDragEventListener_work());
        return rootview;
    }
    //异步回调事件
        public void GetIma(ImageTxtResult imageTxtResult) {
            list_imageset = imageTxtResult.getModel();
            adapter1 =  new MakeSamplerrls_image_Adapter(list_imageset,getActivity(),CSDN);
            makework_Listview_imagesett.setAdapter(adapter1);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.return_makework:
                    activity.onBackPressed();
                break;
            case R.id.workmanage_send:
                final long secondTime = System.currentTimeMillis();
                if(list_ID.size() != 0) {
                    // The IDs are copied into a fresh list before being handed over, while
                    // list_image is passed as it is.
                    ArrayList<String> list = new ArrayList<>();
                    for (int a = 0; a < list_ID.size(); a++) {
                        list.add(list_ID.get(a));
                    }
                    activity.createWorkManage(list, list_image);
                }else {
                    //列表为空时，下面的判断。
                    if (secondTime - Bac_Tag > 2000) {
                        Toast.makeText(getActivity(), "请添加图文集", Toast.LENGTH_SHORT).show();
                        Bac_Tag = secondTime;
                    }
                }
                break;
        }
    }
    //drag listener on imagelist: when the drag ends, moves the dragged image set into the work list
    protected class myDragEventListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            boolean success = true;// 定义监听器接受拖拽结果。默认为true，用于表示是否成功处理拖拽事件。
            int action = event.getAction();// 获取事件。
            switch (action) {
                // Returning true for DRAG_STARTED keeps this view receiving events for the drag,
                // including DRAG_ENDED, which is why both listeners see every drag end.
                case DragEvent.ACTION_DRAG_STARTED:// 拖拽开始。
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:// 拖拽进入。
                    v.invalidate();
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:// 拖拽处于某位置上。
                    break;
                case DragEvent.ACTION_DRAG_EXITED:// 拖拽离开。
                    v.invalidate();
                    break;
                case DragEvent.ACTION_DROP:// 拖拽松开。
                    break;
                case DragEvent.ACTION_DRAG_ENDED:// 拖拽结束。
                    // Moves the set at postion_list into the work list and appends its ID and
                    // image addresses. It then removes the set from the image set list and
                    // refreshes both adapters. Removal comes last because the earlier steps read
                    // the item by that index.
                    if(tag) {
                        list_ID.add(Id);
                        list_work.add(list_imageset.get(postion_list));
                        list_image.addAll(list_imageset.get(postion_list).getImgaddress());
                        list_imageset.remove(postion_list);
                        adapter1.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                    }
                    success = false;
                    break;
                default:// 未知拖拽事件。
                    // Any other action shows a toast and returns false.
                    Toast.makeText(getActivity(), "未知手势", Toast.LENGTH_LONG).show();
                    success = false;
                    break;
            }
            return success;
        }
    }
    //drag listener on worklist: when the drag ends, moves the dragged work item back into the image list
    protected class myDragEventListener_work implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            boolean success = true;// 定义监听器接受拖拽结果。默认为true，用于表示是否成功处理拖拽事件。
            int action = event.getAction();// 获取事件。
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:// 拖拽开始。
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:// 拖拽进入。
                    v.invalidate();
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:// 拖拽处于某位置上。
                    break;
                case DragEvent.ACTION_DRAG_EXITED:// 拖拽离开。
                    v.invalidate();
                    break;
                case DragEvent.ACTION_DROP:// 拖拽松开。
                    break;
                case DragEvent.ACTION_DRAG_ENDED:// 拖拽结束。
                    // Reverses a move by removing the ID at the same index. Then, for each image
                    // address of the set, one matching entry is removed from list_image, so
                    // addresses shared with another chosen set keep their other copies. For
                    // example, [a, b, a] with a set holding [a] becomes [b, a].
                    if(!tag) {
                        list_ID.remove(postion_work);
                        for (int a = 0; a < list_work.get(postion_work).getImgaddress().size(); a++) {
                            String s = list_work.get(postion_work).getImgaddress().get(a);
                            for (int b = 0; b < list_image.size(); b++) {
                                if (list_image.get(b).equals(s)) {
                                    list_image.remove(b);
                                    break;
                                }
                            }
                        }
                        // The set goes back to the end of the image set list rather than to its
                        // old position, and it is removed from the work list only after its
                        // addresses have been read.
                        list_imageset.add(list_work.get(postion_work));
                        list_work.remove(postion_work);
                        adapter1.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                    }
                    success = false;
                    break;
                default:// 未知拖拽事件。
                    Toast.makeText(getActivity(), "未知手势", Toast.LENGTH_LONG).show();
                    success = false;
                    break;
            }
            return success;
        }
    }
}
