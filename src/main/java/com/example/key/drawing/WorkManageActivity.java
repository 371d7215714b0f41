/*
 * Lets the user drag picture sets between two lists: sets fetched from the server, and sets chosen
 * for a work. It then returns the chosen ids and image paths. onCreate reads the earlier choice
 * from the intent ("workId", "workIma") and starts an async request for page 1 of the user's sets.
 * GetImaa takes that result, moves the sets whose id is already chosen into the work list, and
 * attaches an adapter to each list. A long press records the row and which list it came from in
 * tag2, then starts a drag. When the drag ends, the listener for that side moves the set and keeps
 * list_ID2 and list_image2 in step. The send button returns both lists with result code 1.
 */
package com.example.key.drawing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.key.drawing.adapter.MakeSamplerrls_image_Adapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.MakeWork_Command;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.sqlite.ImageTxtModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//作品管理
public class WorkManageActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView send_click2;//发送信息

    /**
     * Base address handed to both adapters.
     */
    private String CSDN="http://cdn.example/";

    private ArrayList<String> list_image2;//源数据
    private List<ImageTxtModel> list_imageset2;//图片组数据源

    private ArrayList<String> list_ID2;//处理数据
    private List<ImageTxtModel> list_work2;//作品集合
    private String frontimg2;//封面地址

    /**
     * True when the current drag started in the source list, false when it started in the work
     * list. Both drag listeners receive the end of every drag, so this flag decides which one
     * acts.
     */
    boolean tag2;
    private int postion_list2;//list点击时候的位置
    private int postion_work2;//list点击时候的位置

    private String Id2;
    private String user_name;
    private int pageno=1;
    private ListView makework_Listview_imagesett2,makework_listview_work2;
    private MakeSamplerrls_image_Adapter adapter12;
    MakeSamplerrls_image_Adapter adapter22;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_manage);
        tag2=true;
        Intent intent2= this.getIntent();
        user_name=intent2.getStringExtra("user_name");
        send_click2= (ImageView) this.findViewById(R.id.workmanage_send2);
        send_click2.setOnClickListener(this);

        makework_Listview_imagesett2= (ListView) this.findViewById(R.id.work_Listview_imagesett2);
        makework_listview_work2= (ListView) this.findViewById(R.id.work_Listview_samplereels2);

        list_work2 = new ArrayList<ImageTxtModel>();

        list_ID2 =new ArrayList<String>();
        // Replaced by the intent extra. This list is added to and removed from later, so the
        // caller must always send "workId".
        list_ID2=intent2.getStringArrayListExtra("workId");
        list_image2=new ArrayList<String>();
        // Same rule for "workIma": these paths are kept and extended as sets are moved in.
        list_image2=intent2.getStringArrayListExtra("workIma");//保存加进来的图片地址
        Id2=new String();
        //图片组
        MakeWork_Command makework=new MakeWork_Command(WorkManageActivity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(InterfaceCustom.user_name,user_name);
        map.put(InterfaceCustom.pageno,pageno);
        // The request is asynchronous. list_imageset2 and both adapters stay null until GetImaa
        // runs with the result, and the drag listeners use all three.
        new MyAsyncTask(InterfaceCustom.autotextlist,map,makework,user_name,WorkManageActivity.this,getResources()).execute();


        //长按选择图片组加入数据源
        makework_Listview_imagesett2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                tag2=true;
                // Id, cover and position are saved in fields because the drag carries no data;
                // startDrag gets null for both the clip data and the local state.
                Id2=list_imageset2.get(position).getAuototext_Id();//获得id传入
                frontimg2=list_imageset2.get(position).getFrontimg();//获得封面地址
                postion_list2=position;
                View.DragShadowBuilder myShadow= new View.DragShadowBuilder(view);
                view.startDrag(null,myShadow,null,0);

                return true;

            }
        });
        // Only this list reacts when a drag from the source list ends; the work list has its own
        // listener.
        makework_Listview_imagesett2.setOnDragListener(new myDragEventListener());
        //长按删除选择的作品集
        makework_listview_work2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                tag2=false;
                // Only the position is stored here; the id and paths are read from list_work2 when
                // the drag ends.
                postion_work2=position;

                View.DragShadowBuilder myShadow= new View.DragShadowBuilder(view);
                view.startDrag(null,myShadow,null,0);
                return true;
            }
        });
        makework_listview_work2.setOnDragListener(new myDragEventListener_work());
    }



    protected class myDragEventListener implements View.OnDragListener{

        @Override
        public boolean onDrag(View v, DragEvent event) {

            final int action = event.getAction();
            switch (action){
                // Returning true here is what makes the view receive the later events of this
                // drag, including ACTION_DRAG_ENDED.
                case DragEvent.ACTION_DRAG_STARTED:
                    return true;
                case DragEvent.ACTION_DROP:
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.invalidate();
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.invalidate();
                    return true;
                // The move happens on ACTION_DRAG_ENDED rather than ACTION_DROP, so it runs
                // however the drag finishes, including when it is released over the same list.
                case DragEvent.ACTION_DRAG_ENDED:
                    //拖动结束时转移图片组
                    if (tag2){
                        // The set is copied across before it is removed below, because removing at
                        // postion_list2 shifts every later index.
                        list_ID2.add(Id2);//添加被点击的图片
                        list_work2.add(list_imageset2.get(postion_list2));//对象转移
                        list_image2.addAll(list_imageset2.get(postion_list2).getImgaddress());

                        list_imageset2.remove(postion_list2);//移除数据源图片对象
                        adapter12.notifyDataSetChanged();
                        adapter22.notifyDataSetChanged();
                    }

                    return false;
                // Reached only by action values other than the six handled above.
                default:
                    Toast.makeText(WorkManageActivity.this,"未知手势",Toast.LENGTH_LONG).show();
                    return false;

            }
        }
    }

    protected class myDragEventListener_work implements View.OnDragListener{

        @Override
        public boolean onDrag(View v, DragEvent event) {

            final int action = event.getAction();
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:
                    return true;
                case DragEvent.ACTION_DROP:
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.invalidate();
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.invalidate();
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    //拖动结束时移回作品
                    if (!tag2){
                        // Removes the set's own id: list_ID2 keeps the order the ids came in,
                        // which need not be the order of list_work2.
                        list_ID2.remove(list_work2.get(postion_work2).getAuototext_Id());//移除id
                        // For each path of the dragged set, every equal entry in list_image2 is
                        // removed. For example, [a,b,a,c] with set paths [a] becomes [b,c]. A path
                        // that another chosen set shares is removed as well.
                        for (int i=0;i<list_work2.get(postion_work2).getImgaddress().size();i++){//list_image每次循环一遍为一个对象
                            String img=list_work2.get(postion_work2).getImgaddress().get(i);
                            for (int j=0;j<list_image2.size();j++){//每个对象集合遍历
                                if (list_image2.get(j).equals(img)){
                                    list_image2.remove(j);//移除
                                    // Stepping j back keeps the scan on the element that slid into
                                    // the removed slot. Without it, the second a in [a,a] would be
                                    // skipped.
                                    j--;
                                }
                            }
                        }


                        list_imageset2.add(list_work2.get(postion_work2));//恢复原有数据
                        list_work2.remove(postion_work2);//移除被点击的图片

                        adapter12.notifyDataSetChanged();
                        adapter22.notifyDataSetChanged();
                    }
                    return false;
                default:
                    Toast.makeText(WorkManageActivity.this,"未知手势",Toast.LENGTH_LONG).show();
                    return false;

            }
        }
    }


    /**
     * 制作作品图片获取
     * @param resultstaticvalue_imagext
     */
    public void GetImaa(ImageTxtResult resultstaticvalue_imagext){
        //创建图片组适配器
        list_imageset2 = resultstaticvalue_imagext.getModel();//接受返回的数据，填充图片组
        // Each fetched set is compared with the chosen ids, and the first match moves it to the
        // work list. For example, with ids [X] and sets [A,X,B], i=1 matches, the list becomes
        // [A,B], and i-- followed by i++ makes the next check B rather than skip it.
        for (int i=0;i<list_imageset2.size();i++){
            for (int j=0;j<list_ID2.size();j++){
                if (list_imageset2.get(i).getAuototext_Id().equals(list_ID2.get(j))){
                    list_work2.add(list_imageset2.get(i));
                    list_imageset2.remove(i);
                    i--;
                    break;
                }
            }
        }
        // Each adapter wraps the list object itself, so the notifyDataSetChanged calls in the drag
        // listeners show the moves without new adapters.
        adapter12 =new MakeSamplerrls_image_Adapter(list_imageset2,this,CSDN);
        makework_Listview_imagesett2.setAdapter(adapter12);
        adapter22 =new MakeSamplerrls_image_Adapter(list_work2,this,CSDN);
        makework_listview_work2.setAdapter(adapter22);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.workmanage_send2://点击发布，返回数据到上一个页面
                ArrayList<String> list = new ArrayList<String>();

                for (int i=0;i<list_ID2.size();i++){
                    list.add(list_ID2.get(i));
                }

                //返回数据的Intent
                Intent inte = new Intent();
                // The ids keep their insertion order: first those from the intent, then the ones
                // dragged in.
                inte.putStringArrayListExtra("ListId",list_ID2);
                inte.putStringArrayListExtra("Image",list_image2);
                Log.e("LIST222SIZE",list_ID2.size()+"");

                //设置返回状态码和返回的Intent
                setResult(1, inte);
                finish();
                break;
        }

    }
}
