/*
 * Loads an existing exhibition work by the "ID" argument and lets the user edit its cover, title,
 * abstract, label, model, visibility and image-text list. The detail request starts in
 * onCreateView, and getexhibition fills every field and both parallel lists from the loaded
 * record. A cover picked in GalleryActivity is decoded, saved under DCIM and uploaded in the
 * background; only the upload callback sets the cover URL that preview and submit require. Preview
 * and submit both post to addexhibition after checking cover, title and abstract. Preview stores
 * the returned page in Html, which submit then sends as httpaddress, so submitting without a
 * successful preview sends an empty string.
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
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_JsonArray;
import com.example.key.drawing.asynctask.UPyun_AppraisalAsyncTask;
import com.example.key.drawing.command.AddWork2Command;
import com.example.key.drawing.command.AddWork_add2_Command;
import com.example.key.drawing.command.ManageWorkCommand;
import com.example.key.drawing.customcontrols.WheelView;
import com.example.key.drawing.interfacec.Asyncallback;
import com.example.key.drawing.resultbean.myresult.AddWorkResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PreviewResult;
import com.example.key.drawing.resultbean.myresult.WorkManageResult;
import com.example.key.drawing.sqlite.ExhibitionDetailBean;
import com.example.key.drawing.sqlite.ImageTxtModel;
import com.example.key.drawing.util.MD5Util;
import com.example.key.drawing.util.SaveBitmap;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves the seven clickable views registered in onCreateView and dispatches on the
 * view id.
 */
public class WorkManage2Fragment extends Fragment implements View.OnClickListener{

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Label sent with preview and submit; this default holds until the label wheel or
     * getexhibition replaces it.
     */
    private String label ="速写" ;
    /**
     * Model name sent as modelname; replaced by the model wheel or by the loaded record.
     */
    private String model ="画廊型" ;
    /**
     * LABEL and PLANETS are array copies of the activity's label and model lists, built once in
     * onCreateView and fed to the wheels.
     */
    private String[] LABEL;
    private String[] PLANETS;
    private List<String> List_Model;
    private List<String> List_Label;
    /**
     * Cover image URL; while null, preview and submit show the empty-cover toast instead of
     * posting. Set by the upload callback or by getexhibition.
     */
    private String fon_ima;
    private RelativeLayout work_clickmanageimageset,ModelLayout,LabelLayout;
    private TextView work_tittle1,work_abstract1,work_writemoudle,work_writelable,Label_Txt;
    private EditText work_tittle2,work_abstract2;
    private Button work_preview,work_submit;
    private ImageView return_workmanage;
    private ImageView frontimg;
    Bitmap bitmap;
    private String   ExhibitionId, name, abstracttxt, CSDN;
    /**
     * Parallel lists of image-text ids and their front images; getexhibition appends to both in
     * the same order, and the manage screen returns both.
     */
    private ArrayList<String>list_imagee,list_ID;
    private MainActivity activity;
    private ExhibitionDetailBean exhibitionBean;
    private ToggleButton toggleButton;
    /**
     * Visibility flag sent as the open field: 1 when the toggle is checked, 2 when it is not.
     * getexhibition sets it and the toggle from the loaded record.
     */
    private int open=1;
    /**
     * Page returned by the last successful preview; submit sends it as httpaddress.
     */
    private String Html="";
    private long Bac_Tag=0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.workmanage,container,false);
        activity = (MainActivity) getActivity();
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding an "ID" string; without arguments
        // getArguments returns null and this line throws.
        ExhibitionId = bundle.getString("ID");
        list_imagee=new ArrayList<>();
        list_ID=new ArrayList<>();
        CSDN=activity.getCSDN();
        List_Label=new ArrayList<>();
        List_Label.addAll(activity.GetExhibitionLabel());
        List_Model=new ArrayList<>();
        List_Model.addAll(activity.GetExhibitionModel());
        // The lists are copied into arrays so each wheel dialog can rebuild its items with
        // Arrays.asList.
        PLANETS = new String[List_Model.size()];
        for (int i = 0; i < List_Model.size();i++) {
            PLANETS[i]=List_Model.get(i);
        }
        LABEL = new String[List_Label.size()];
        for (int i = 0; i < List_Label.size();i++) {
            LABEL[i]=List_Label.get(i);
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
        work_writelable=(TextView)rootview.findViewById(R.id.LabelTxt_ManageWork);
        LabelLayout=(RelativeLayout)rootview.findViewById(R.id.LayoutLabel_ManageWork);
        work_writemoudle = (TextView) rootview.findViewById(R.id.ModelTxt_ManageWork);
        ModelLayout = (RelativeLayout) rootview.findViewById(R.id.LayoutModel_ManageWork);
        work_clickmanageimageset = (RelativeLayout) rootview.findViewById(R.id.LayoutManage_ManageWork);
        work_clickmanageimageset.setOnClickListener(this);
        toggleButton=(ToggleButton)rootview.findViewById(R.id.SwitchButton);

        // The record is requested before any listener is attached; ManageWorkCommand is given this
        // fragment, and getexhibition is the method here that takes the WorkManageResult.
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put(InterfaceCustom.exhibitionid,  ExhibitionId);
        ManageWorkCommand manageWorkCommand=new ManageWorkCommand(this);
        new MyAsyncTask(InterfaceCustom.getexhibitiondetails,map1,manageWorkCommand,activity.getusername(),getActivity(),getResources()).execute();

        // Keeps open in step with the toggle: checked gives 1, unchecked gives 2.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    open=1;
                } else {
                    open=2;
                }
            }
        });
        frontimg.setOnClickListener(this);
        LabelLayout.setOnClickListener(this);
        ModelLayout.setOnClickListener(this);
        work_preview.setOnClickListener(this);
        work_submit.setOnClickListener(this);
        return_workmanage.setOnClickListener(this);
        // Copies each title edit into the read-only title view. getexhibition's setText on the
        // EditText also fires this, so both views end up showing the same text.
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
        // Same mirroring for the abstract into work_abstract1.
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
        switch (v.getId()) {
            case R.id.Back_ManageWork:
                activity.onBackPressed();
                break;
			case R.id.ButtonPreView_ManageWork:
                {
                    // Preview and submit both read the EditTexts into name and abstracttxt.
                    name=String.valueOf(work_tittle2.getText());
                    abstracttxt=String.valueOf(work_abstract2.getText());
                    // A fresh id is built on every click from the MD5 of the current millisecond
                    // count, for example a 13-digit string such as "1712345678901". Each preview
                    // therefore carries a new id; submit sends ExhibitionId, updating the work.
                    String timestampStr = String.valueOf(System.currentTimeMillis());
                    String autograph = "" + timestampStr;
                    String exhibitionId = MD5Util.MD5Encode(autograph, "UTF-8");
                    Map<String, Object> map1 = new HashMap<String, Object>();
                    // Checks run in order cover, title, abstract, so only the first missing item
                    // is reported.
                    if (fon_ima!=null){
                    if (!name.equals("")){
                        if (!abstracttxt.equals("")){
                            map1.put(InterfaceCustom.exhibitionid, exhibitionId);
                            map1.put(InterfaceCustom.name,name);
                            map1.put(InterfaceCustom.abstracttxt,abstracttxt);
                            map1.put(InterfaceCustom.frontpage, fon_ima);
                            map1.put(InterfaceCustom.user_name, activity.getusername());
                            map1.put(InterfaceCustom.label, label);
                            // Category is always 2 here. preview 0 marks this request as a
                            // preview; submit sends 1.
                            map1.put(InterfaceCustom.category,2);
                            map1.put(InterfaceCustom.modelname,model);
                            map1.put(InterfaceCustom.open, open);
                            map1.put(InterfaceCustom.preview,0);
                            AddWork2Command addWorkCommand = new AddWork2Command(this);
                            // list_ID goes to the task alongside the map, so the current
                            // image-text ids travel with the request.
                            new MyAsyncTask_JsonArray(InterfaceCustom.addexhibition, map1, addWorkCommand, activity.getusername(), getActivity(), list_ID).execute();
                        }
                        else {
                            Toast.makeText(getActivity(),"摘要不可以为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"标题不可以为空",Toast.LENGTH_SHORT).show();
                    }
                }
                    else {
                    Toast.makeText(getActivity(),"封面不可以为空",Toast.LENGTH_SHORT).show();
                }
                }
                break;
            case R.id.Submit_ManageWork:
                {
                    name=String.valueOf(work_tittle2.getText());
                    abstracttxt=String.valueOf(work_abstract2.getText());
                    if (fon_ima!=null){
                    if (!name.equals("")){
                        if (!abstracttxt.equals("")){
                            Map<String, Object> map1 = new HashMap<String, Object>();
                            String timestampStr1 = String.valueOf(System.currentTimeMillis());
                            String autograph = "" + timestampStr1;
                            String exhibitionId = MD5Util.MD5Encode(autograph, "UTF-8");
                            // Submit sends the exhibition id from the arguments, not a fresh one,
                            // so it targets the work that was loaded.
                            map1.put(InterfaceCustom.exhibitionid, ExhibitionId);
                            map1.put(InterfaceCustom.name,name);
                            map1.put(InterfaceCustom.abstracttxt,abstracttxt);
                            map1.put(InterfaceCustom.frontpage, fon_ima);
                            map1.put(InterfaceCustom.user_name, activity.getusername());
                            map1.put(InterfaceCustom.label, label);
                            map1.put(InterfaceCustom.category,2);
                            map1.put(InterfaceCustom.modelname,model);
                            map1.put(InterfaceCustom.open, open);
                            map1.put(InterfaceCustom.preview,1);
                            // Empty unless preview succeeded earlier in this fragment's life.
                            map1.put(InterfaceCustom.httpaddress,Html);
                            AddWork_add2_Command addWork_add_command = new AddWork_add2_Command(this);
                            new MyAsyncTask_JsonArray(InterfaceCustom.addexhibition, map1, addWork_add_command, activity.getusername(), getActivity(), list_ID).execute();
                        }
                        else {
                            Toast.makeText(getActivity(),"摘要不可以为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"标题不可以为空",Toast.LENGTH_SHORT).show();
                    }
                }
                    else {
                    Toast.makeText(getActivity(),"封面不可以为空",Toast.LENGTH_SHORT).show();
                }
                }
                break;

            case R.id.AddImage_ManageWork:
                // Request code 0 opens the gallery with the current image list and CSDN; the
                // clipped cover comes back through onActivityResult.
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putStringArrayListExtra("ima", list_imagee);
                intent.putExtra("CSDN", CSDN);
                startActivityForResult(intent, 0);
                break;

            case R.id.LayoutModel_ManageWork:
                View outerView1 = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
                WheelView wv1 = (WheelView) outerView1.findViewById(R.id.wheel_view_wv);
                wv1.setOffset(2);
                wv1.setItems(Arrays.asList(PLANETS));
                wv1.setSeletion(3);
                // The model is taken as soon as the wheel reports a selection. The OK button has a
                // null listener and only closes the dialog.
                wv1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        model = item;
                        work_writemoudle.setText(model);
                    }
                });

                AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity())
                        .setView(outerView1)
                        .setPositiveButton("OK", null)
                        .create();
                // The dialog is pinned to the bottom of the screen and drawn partly transparent.
                Window window1 = alertDialog1.getWindow();
                window1.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp1 = window1.getAttributes();
                lp1.alpha = 0.7f;            //这句就是设置窗口里控件的透明性的，0.0为完全透明，1.0为完全不透明。
                lp1.width = 30;
                lp1.height = 20;
                window1.setAttributes(lp1);
                alertDialog1.show();
                break;

            case R.id.LayoutLabel_ManageWork:
                View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView)outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(LABEL));
                wv.setSeletion(8);
                // The chosen label is written to both label views at once, without waiting for OK.
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener()
                {
                    @Override
                    public void onSelected(int selectedIndex, String item)
                    {
                        label=item;
                        work_writelable.setText(label);
                        Label_Txt.setText(label);
                    }
                });

                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setView(outerView)
                        .setPositiveButton("OK", null)
                        .create();
                Window window = alertDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.7f;            //这句就是设置窗口里控件的透明性的，0.0为完全透明，1.0为完全不透明。
                lp.width = 30;
                lp.height = 20;
                window.setAttributes(lp);
                alertDialog.show();
                break;

            case R.id.LayoutManage_ManageWork:
                // Request code 1 opens the manage screen with the user name and both lists; the
                // edited lists come back in onActivityResult.
                Intent intent1 = new Intent(getActivity(), WorkManageActivity.class);
                intent1.putExtra("user_name", activity.getusername());
                intent1.putStringArrayListExtra("workId", list_ID);
                intent1.putStringArrayListExtra("workIma", list_imagee);
                startActivityForResult(intent1, 1);
                break;

        }

    }

    /**
     * Receives a preview response. On "success" the returned model is kept in Html for a later
     * submit and handed to the activity to show. Any other result only shows the network toast.
     */
    public void preview(PreviewResult result) {
        if (result.getResult().equals("success")){
            Html=result.getModel();
            activity.creatWorkPreview(result.getModel());
        }
        else {
            Toast.makeText(getActivity(),"您的网络不给力呀",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both outcomes return to the main screen through WorkManage_BuckMain; only the toast differs
     * between success and failure.
     */
    public void addExhibition(AddWorkResult addWorkResult) {
            if (addWorkResult.getModel().getExhibitionresult().equals("success")){
                Toast.makeText(getActivity(),"上传成功",Toast.LENGTH_SHORT).show();
                activity.WorkManage_BuckMain();
            }else {
                Toast.makeText(getActivity(),"您的网络不给力呀",Toast.LENGTH_SHORT).show();
                activity.WorkManage_BuckMain();
            }
    }

    /**
     * Upload callback for the cover. A null or empty URL is ignored, so a failed upload keeps the
     * previous fon_ima, or null if there was none.
     */
    private Asyncallback asyncallback = new Asyncallback() {
        @Override
        public void geString(String UpYun_Url) {
            if(UpYun_Url != null && !UpYun_Url.equals("")) {
                fon_ima=UpYun_Url;
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch takes the clipped cover: resultCode 0 with tag "2" and a "bitmap" byte array.
        // The gallery's back returns tag "1" and no image.
        if (data != null && resultCode == 0 && "2".equals(data.getStringExtra("tag"))) {
            byte[] b = data.getByteArrayExtra("bitmap");
            bitmap =BitmapFactory.decodeByteArray(b, 0, b.length);
            frontimg.setImageBitmap(bitmap);
            // The file name uses hour (01 to 24), minute and second. For example, 14:05:09 gives
            // pic140509.jpg, so two covers saved within the same second share one file.
            String picturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/pic" + DateFormat.format("kkmmss", new Date()).toString()+".jpg";
            File file=new File(picturePath);
            SaveBitmap.saveImg(bitmap,file);
            // The upload runs in the background. Until asyncallback fires, fon_ima still holds the
            // old cover, and preview or submit would send that one.
            new UPyun_AppraisalAsyncTask(getActivity(),picturePath,asyncallback,getResources()).execute();
        }
        // This block is independent of the one above. A manage result with requestCode 1 replaces
        // list_ID with the returned list and refills list_imagee in place.
        if(data!=null&&requestCode==1){
            list_ID = data.getStringArrayListExtra("ListId");
            list_imagee.clear();
            list_imagee.addAll(data.getStringArrayListExtra("Image"));
        }
    }


    /**
     * Fills the form from the loaded record: both title views, both abstract views, model, label,
     * visibility, the two image lists and the cover.
     */
    public void getexhibition(WorkManageResult result) {
        exhibitionBean=result.getModel();
        work_tittle1.setText(exhibitionBean.getName());
        work_abstract1.setText(exhibitionBean.getAbstracttext());
        work_tittle2.setText(exhibitionBean.getName());
        work_abstract2.setText(exhibitionBean.getAbstracttext());
        name=exhibitionBean.getName();
        abstracttxt=exhibitionBean.getAbstracttext();
        model=exhibitionBean.getModelname();
        work_writemoudle.setText(exhibitionBean.getModelname());
        label=exhibitionBean.getLabel();
        work_writelable.setText(exhibitionBean.getLabel());
        Label_Txt.setText(exhibitionBean.getLabel());
        // open comes from the record's publish value. setChecked fires the toggle listener when
        // the state changes, and the listener then writes open back as 1 or 2.
        open=exhibitionBean.getPublish();
        toggleButton.setChecked(open==1);
        // Entries are appended, not replacing what is there, so index i of list_ID and list_imagee
        // always refers to the same image-text entry. Calling this again would add every entry a
        // second time.
        for (int i=0;i<exhibitionBean.getImgtxts().length;i++){
            ImageTxtModel ima=exhibitionBean.getImgtxts()[i];
            list_ID.add(ima.getAuototext_Id());
            String fon = ima.getFrontimg();
            list_imagee.add(fon);
        }
        // The first image becomes the cover URL, so preview and submit pass the cover check
        // without a new upload. Picasso loads it into frontimg in the background.
        fon_ima=exhibitionBean.getFirstImg();
        Picasso.with(getActivity()).load(exhibitionBean.getFirstImg()).into(frontimg);
    }
}
