/*
 * Builds the screen where a user sets a work's cover, title, summary, label, template and open
 * flag, then either asks the server for a preview or publishes the work. onCreateView copies the
 * label and template lists from MainActivity, wires the controls to onClick, and mirrors the two
 * edit boxes into the preview text views as the user types. The cover is set in onActivityResult:
 * an image picked in the gallery is saved to DCIM and uploaded, and asyncallback stores the
 * returned address in fon_ima. Preview and submit both need fon_ima, a title and a summary. A
 * successful preview reply fills Html, which submit later sends along.
 */
package com.example.key.drawing.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.key.drawing.GalleryActivity;
import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.WorkManageActivity;
import com.example.key.drawing.asynctask.MyAsyncTask_JsonArray;
import com.example.key.drawing.asynctask.UPyun_AppraisalAsyncTask;
import com.example.key.drawing.command.AddWorkCommand;
import com.example.key.drawing.command.AddWork_add_Command;
import com.example.key.drawing.customcontrols.WheelView;
import com.example.key.drawing.interfacec.Asyncallback;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PreviewResult;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.util.MD5Util;
import com.example.key.drawing.util.SaveBitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 作品管理的fragment
public class WorkManageFragment extends Fragment implements View.OnClickListener {
    /**
     * Cast from getActivity() in onCreateView; it supplies the user name, CSDN, the label and
     * template lists, and the moves to the preview and main screens.
     */
    private MainActivity activity;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Filled from the fragment arguments; stays null if reading them throws, and its contents are
     * swapped in place when the manage screen returns.
     */
    private ArrayList<String> list_image;// 图片地址
    private ArrayList<String> list_ID;// 作品ID
    private List<String> List_Label, List_Model;// 标签列表，模板列表
    /**
     * Array copies of List_Model and List_Label, fed to the wheel pickers through Arrays.asList.
     */
    private String[] PLANETS, LABEL; // 模板，标签
    private String CSDN;
    private ImageView return_workmanage, frontimg;
    private RelativeLayout work_clickmanageimageset, LabelLayout, ModelLayout;
    private TextView Label_Txt; //用于显示在图片上标签的名字
    private TextView work_tittle1, work_abstract1, work_writelable, work_writemoudle;
    private EditText work_tittle2, work_abstract2;
    private Button work_preview;
    private Button work_submit;
    /**
     * Defaults sent with the request if the user never opens a picker; each is replaced by the
     * wheel's selection.
     */
    private String label = "速写"; // 标签
    private String model = "画廊型";//模板
    Bitmap bitmap;// 图片
    /**
     * 1 when the switch is checked, 2 when it is not; stays 1 until the switch is first changed.
     */
    private int open = 1;// 开放
    private ToggleButton toggleButton;// 开放
    /**
     * Empty until preview() gets a successful reply; submit sends whatever it holds at that
     * moment, so publishing before any preview sends the empty string.
     */
    private String Html = ""; // 自制作品的地址
    private String name;// 作品的标题
    private String abstracttxt;// 作品的摘要
    /**
     * Stays null until an upload returns a non-empty address; while it is null, preview and submit
     * only show the cover toast.
     */
    private String fon_ima;// 封面的地址
    /**
     * Time in milliseconds of the last validation toast. A new toast shows only if more than 2000
     * ms have passed, e.g. a toast at 10000 blocks further toasts until 12001.
     */
    long Bac_Tag = 0;

    @Nullable
    @Override
    /*
        创建View布局
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootview = inflater.inflate(R.layout.workmanage, container, false);
        // The cast means this fragment can only be hosted by MainActivity.
        activity = (MainActivity) getActivity();
        // A failure reading the image list is caught and reported with a toast, leaving list_image
        // null.
        try {
            list_image = getArguments().getStringArrayList(InterfaceCustom.frontimg);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "亲您的网速令人捉急，图片没有接收到", Toast.LENGTH_SHORT).show();
        }
        list_ID = new ArrayList<>();
        // The fresh list is replaced at once, so list_ID is exactly the id list the caller passed
        // in.
        list_ID = getArguments().getStringArrayList(InterfaceCustom.exhibitionid);
        CSDN = activity.getCSDN();
        List_Label = new ArrayList<>();
        List_Label.addAll(activity.GetExhibitionLabel());//从Mainactivity中拿到，具体看Mainactivity那一块
        List_Model = new ArrayList<>();
        List_Model.addAll(activity.GetExhibitionModel());//同上
        // The lists are copied into arrays because the wheel pickers take them through
        // Arrays.asList.
        PLANETS = new String[List_Model.size()];
        for (int i = 0; i < List_Model.size(); i++) {
            PLANETS[i] = List_Model.get(i);
        }
        LABEL = new String[List_Label.size()];
        for (int i = 0; i < List_Label.size(); i++) {
            LABEL[i] = List_Label.get(i);
        }
        return_workmanage = (ImageView) rootview.findViewById(R.id.Back_ManageWork);
        Label_Txt = (TextView) rootview.findViewById(R.id.Label1_ManageWork);
        frontimg = (ImageView) rootview.findViewById(R.id.AddImage_ManageWork);
        work_tittle1 = (TextView) rootview.findViewById(R.id.TittleTextview_ManageWork);
        work_abstract1 = (TextView) rootview.findViewById(R.id.ContentTextview_ManageWork);
        work_preview = (Button) rootview.findViewById(R.id.ButtonPreView_ManageWork);
        work_submit = (Button) rootview.findViewById(R.id.Submit_ManageWork);
        work_tittle2 = (EditText) rootview.findViewById(R.id.TittleEditext_ManageWork);
        work_abstract2 = (EditText) rootview.findViewById(R.id.ContentEditext_ManageWork);
        work_writelable = (TextView) rootview.findViewById(R.id.LabelTxt_ManageWork);
        LabelLayout = (RelativeLayout) rootview.findViewById(R.id.LayoutLabel_ManageWork);
        work_writemoudle = (TextView) rootview.findViewById(R.id.ModelTxt_ManageWork);
        ModelLayout = (RelativeLayout) rootview.findViewById(R.id.LayoutModel_ManageWork);
        work_clickmanageimageset = (RelativeLayout) rootview.findViewById(R.id.LayoutManage_ManageWork);
        work_clickmanageimageset.setOnClickListener(this);
        //设置开放开关
        toggleButton = (ToggleButton) rootview.findViewById(R.id.SwitchButton);
        // Maps the switch to the values sent to the server: checked gives 1, unchecked gives 2.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    open = 1;
                } else {
                    open = 2;
                }
            }
        });
        // 设置监听事件
        frontimg.setOnClickListener(this);
        LabelLayout.setOnClickListener(this);
        ModelLayout.setOnClickListener(this);
        work_preview.setOnClickListener(this);
        work_submit.setOnClickListener(this);
        return_workmanage.setOnClickListener(this);

        // 设置标题摘要的监听事件
        work_tittle2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                work_tittle1.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        work_abstract2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                work_abstract1.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootview;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each case handles one control registered in onCreateView.
        switch (v.getId()) {
            case R.id.Back_ManageWork:
                activity.onBackPressed();
                break;
            case R.id.Submit_ManageWork: //点击发布
            {
                // Read once per click and compared with Bac_Tag, so repeated invalid taps don't
                // stack toasts.
                final long secondTime = System.currentTimeMillis();
                name = String.valueOf(work_tittle2.getText());
                abstracttxt = String.valueOf(work_abstract2.getText());
                // Checks run in the order cover, title, summary, and only the first one that fails
                // is reported.
                if (fon_ima != null) {
                    if (!name.equals("")) {
                        if (!abstracttxt.equals("")) {
                            Map<String, Object> map_submit = new HashMap<String, Object>();
                            // The exhibition id is the MD5 of the current time in milliseconds as
                            // a string, so each request gets a new id.
                            String timestampStr_submit = String.valueOf(System.currentTimeMillis());
                            String autograph_submit = "" + timestampStr_submit;
                            String sign_submit = MD5Util.MD5Encode(autograph_submit, "UTF-8");
                            map_submit.put(InterfaceCustom.exhibitionid, sign_submit);
                            map_submit.put(InterfaceCustom.name, name);
                            map_submit.put(InterfaceCustom.abstracttxt, abstracttxt);
                            map_submit.put(InterfaceCustom.frontpage, fon_ima);
                            map_submit.put(InterfaceCustom.user_name, activity.getusername());
                            map_submit.put(InterfaceCustom.label, label);
                            // category is always 2 for works made on this screen.
                            map_submit.put(InterfaceCustom.category, 2);
                            map_submit.put(InterfaceCustom.modelname, model);
                            map_submit.put(InterfaceCustom.open, open);
                            // preview 1 marks a real publish; the preview branch sends 0 and
                            // leaves out httpaddress.
                            map_submit.put(InterfaceCustom.preview, 1);
                            // Html is the address from the last successful preview, or empty if
                            // none has succeeded.
                            map_submit.put(InterfaceCustom.httpaddress, Html);
                            AddWork_add_Command addWork_add_command = new AddWork_add_Command(this);
                            // Besides the parameters, the task gets the command, the user name,
                            // the context and list_ID.
                            MyAsyncTask_JsonArray myAsyncTask_jsonArray = new MyAsyncTask_JsonArray(
                                    InterfaceCustom.addexhibition, map_submit, addWork_add_command,
                                    activity.getusername(), this.getActivity(), list_ID);
                            myAsyncTask_jsonArray.execute();
                        } else if (secondTime - Bac_Tag > 2000) {
                            Toast.makeText(getActivity(), "摘要不可以为空", Toast.LENGTH_SHORT).show();
                            Bac_Tag = secondTime;
                        }
                    } else if (secondTime - Bac_Tag > 2000) {
                        Toast.makeText(getActivity(), "标题不可以为空", Toast.LENGTH_SHORT).show();
                        Bac_Tag = secondTime;
                    }
                } else if (secondTime - Bac_Tag > 2000) {
                    Toast.makeText(getActivity(), "封面不可以为空", Toast.LENGTH_SHORT).show();
                    Bac_Tag = secondTime;
                }
                break;
            }
            case R.id.ButtonPreView_ManageWork: //点击预览
            {
                // Same validation and toast throttle as submit, but the id is computed before the
                // checks and the request only asks for a preview.
                final long secondTime2 = System.currentTimeMillis();
                name = String.valueOf(work_tittle2.getText());
                abstracttxt = String.valueOf(work_abstract2.getText());
                String timestampStr = String.valueOf(System.currentTimeMillis());
                String autograph = "" + timestampStr;
                String sign = MD5Util.MD5Encode(autograph, "UTF-8");
                Map<String, Object> map_preview = new HashMap<String, Object>();// 添加作品参数
                if (fon_ima != null) {
                    if (!name.equals("")) {
                        if (!abstracttxt.equals("")) {
                            map_preview.put(InterfaceCustom.exhibitionid, sign);
                            map_preview.put(InterfaceCustom.name, name);
                            map_preview.put(InterfaceCustom.abstracttxt, abstracttxt);
                            map_preview.put(InterfaceCustom.frontpage, fon_ima);
                            map_preview.put(InterfaceCustom.user_name, activity.getusername());
                            map_preview.put(InterfaceCustom.label, label);
                            map_preview.put(InterfaceCustom.category, 2);
                            map_preview.put(InterfaceCustom.modelname, model);
                            map_preview.put(InterfaceCustom.open, open);
                            map_preview.put(InterfaceCustom.preview, 0);
                            // Uses AddWorkCommand rather than the AddWork_add_Command used by
                            // submit.
                            AddWorkCommand addWorkCommand = new AddWorkCommand(this);
                            MyAsyncTask_JsonArray myAsyncTask_jsonArray = new MyAsyncTask_JsonArray(
                                    InterfaceCustom.addexhibition, map_preview, addWorkCommand,
                                    activity.getusername(), this.getActivity(), list_ID
                            );
                            myAsyncTask_jsonArray.execute();
                        } else if (secondTime2 - Bac_Tag > 2000) {
                            Toast.makeText(getActivity(), "摘要不可以为空", Toast.LENGTH_SHORT).show();
                            Bac_Tag = secondTime2;
                        }
                    } else if (secondTime2 - Bac_Tag > 2000) {
                        Toast.makeText(getActivity(), "标题不可以为空", Toast.LENGTH_SHORT).show();
                        Bac_Tag = secondTime2;
                    }
                } else if (secondTime2 - Bac_Tag > 2000) {
                    Toast.makeText(getActivity(), "封面不可以为空", Toast.LENGTH_SHORT).show();
                    Bac_Tag = secondTime2;
                }
                break;
            }
            case R.id.LayoutLabel_ManageWork://设置标签
            {
        /*
        .wheel_view是一个布局控件，一个弹出的滑轮，用来提取数据给用户选择
            wv.setItems(Arrays.asList(LABEL));将数据装进去展现
         */
                View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(LABEL));
                wv.setSeletion(8);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The choice is stored and shown both in the form row and in the label
                        // over the image.
                        label = item;
                        work_writelable.setText(label);
                        Label_Txt.setText(label);
                    }
                });
                // The OK button has no listener; onSelected has already saved the pick, so OK just
                // closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setView(outerView)
                        .setPositiveButton("OK", null)
                        .create();
                // The dialog is pinned to the bottom of the screen at 70% opacity.
                Window window = alertDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.7f;
                lp.width = 30;
                lp.height = 20;
                window.setAttributes(lp);
                alertDialog.show();
                break;
            }
            case R.id.LayoutModel_ManageWork://设置模板
            {
        /*
        .wheel_view是一个布局控件，一个弹出的滑轮，用来提取数据给用户选择
            wv.setItems(Arrays.asList(PLANETS));将数据装进去展现
         */
                View outerView1 = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
                WheelView wv1 = (WheelView) outerView1.findViewById(R.id.wheel_view_wv);
                wv1.setOffset(2);
                wv1.setItems(Arrays.asList(PLANETS));
                wv1.setSeletion(3);
                wv1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Only the form row shows the template; Label_Txt is kept for the label
                        // alone.
                        model = item;
                        work_writemoudle.setText(model);
                    }
                });
                AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity())
                        .setView(outerView1)
                        .setPositiveButton("OK", null)
                        .create();
                Window window1 = alertDialog1.getWindow();
                window1.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp1 = window1.getAttributes();
                lp1.alpha = 0.7f;
                lp1.width = 30;
                lp1.height = 20;
                window1.setAttributes(lp1);
                alertDialog1.show();
                break;
            }
            case R.id.LayoutManage_ManageWork:
                // Opens the manage screen with request code 1; the id and image lists it returns
                // are read in onActivityResult.
                Intent intent = new Intent(getActivity(), WorkManageActivity.class);
                intent.putExtra("user_name", activity.getusername());
                intent.putStringArrayListExtra("workId", list_ID);
                intent.putStringArrayListExtra("workIma", list_image);
                startActivityForResult(intent, 1);
                break;
            case R.id.AddImage_ManageWork: //获取本地封面图片
                // An empty image list leaves nothing to choose from, so the gallery isn't opened
                // and the user is asked to go back.
                if (list_image.size() != 0) {
                    Intent intent_img = new Intent(getActivity(), GalleryActivity.class);
                    intent_img.putStringArrayListExtra("ima", list_image);
                    intent_img.putExtra("CSDN", CSDN);
                    // Request code 0; the picked image comes back as a byte array in
                    // onActivityResult.
                    startActivityForResult(intent_img, 0);
                } else {
                    Toast.makeText(getActivity(), "亲您的网速令人捉急，请返回上一个页面重新选择", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /*
       预览图接口
    */
    public void preview(PreviewResult result) {
        // On success the returned model address is kept in Html for a later submit and handed to
        // MainActivity to open the preview.
        if (result.getResult().equals("success")) {
            Html = result.getModel();
            activity.creatWorkPreview(result.getModel());
        } else {
            Toast.makeText(getActivity(), "您的网络不给力呀", Toast.LENGTH_SHORT).show();
        }
    }

    /*
        上传作品的接口
    */
    public void addExhibition(YNResult addWorkResult) {
        // Either way the user is sent back to the main screen; only the toast differs.
        if (addWorkResult.getModel().equals("success")) {
            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
            activity.WorkManage_BuckMain();
        } else {
            Toast.makeText(getActivity(), "您的网络不给力呀", Toast.LENGTH_SHORT).show();
            activity.WorkManage_BuckMain();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
          通过uypun上传的接口
       */
        if (data != null && resultCode == 0 && "2".equals(data.getStringExtra("tag"))) {
            byte[] b = data.getByteArrayExtra("bitmap");
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            frontimg.setImageBitmap(bitmap);
            // The file name uses only hour, minute and second, e.g. 14:05:09 gives pic140509.jpg
            // in DCIM.
            String picturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/pic" +
                    DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
            File file = new File(picturePath);
            // The bitmap is written to disk first because the upload task takes a file path, not
            // the bitmap.
            SaveBitmap.saveImg(bitmap, file);
            // The upload result arrives in asyncallback, which sets fon_ima.
            UPyun_AppraisalAsyncTask uPyun_appraisalAsyncTask = new UPyun_AppraisalAsyncTask(
                    getActivity(), picturePath, asyncallback, this.getResources());
            uPyun_appraisalAsyncTask.execute();
        }
        // list_ID is replaced by the returned list, while list_image keeps the same object and
        // only its contents are swapped.
        if (data != null && requestCode == 1) {// 作品管理的界面来的
            list_ID = data.getStringArrayListExtra("ListId");
            Log.e("LISTSIZE", "" + list_ID.size());
            list_image.clear();
            list_image.addAll(data.getStringArrayListExtra("Image"));
        }
    }

    // 上传封面时的值
    private Asyncallback asyncallback = new Asyncallback() {// 接口返回值 接口为获取封面的地址调用
        @Override
        public void geString(String UpYun_Url) {
            if (UpYun_Url == null || UpYun_Url.equals("")) {
                frontimg.setImageResource(R.mipmap.newlyaddedicon);
                Toast.makeText(getActivity(), "网络不稳定", Toast.LENGTH_SHORT).show();
            } else {
                fon_ima = UpYun_Url;
            }
        }
    };
}
