/*
 * Builds a submission made of text and photos. Photos come from a multi-photo picker or the
 * camera. Their local paths go into List_Cache, and downscaled bitmaps go into the grid's list,
 * which always ends with an add tile. Send uploads each path with UPyun_AppraisalAsyncTask, and
 * asyncallback collects the returned URLs in List_UpYun. Once every path has a URL, it posts the
 * user name, the text and a JSON array of those URLs through MyAsyncTask with AppraisalCommand.
 * Success_NO then handles the submit's reply.
 */
package com.example.key.drawing.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.TeacherAppraisalSteAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.UPyun_AppraisalAsyncTask;
import com.example.key.drawing.command.AppraisalCommand;
import com.example.key.drawing.interfacec.Asyncallback;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONArray;

public class TeacherAppraisalFragment extends Fragment implements View.OnClickListener {
    private MainActivity activity;
    private ImageView back, send;
    private GridView gridView;
    /**
     * Bitmaps shown in the grid, with the add tile bmp always last. Each photo adds one path and
     * one bitmap together, so this list is always one longer than List_Cache.
     */
    private ArrayList<Bitmap> gridView_List;
    private TeacherAppraisalSteAdapter Adapter;
    private EditText submitauth;
    //拍照
    private static final int TAKE_PICTURE = 1;
    //相册
    private static final int PHOTO_PICTURE = 2;
    /**
     * Camera output target. It is set each time the camera is launched and read back in
     * onActivityResult for TAKE_PICTURE.
     */
    private File file;
    private String picturePath;
    private Bitmap bmp;
    /**
     * List_Cache holds the local paths of the photos kept, in the order added. List_UpYun collects
     * the URLs returned by the uploads of the current send.
     */
    private List<String> List_Cache, List_UpYun;
    /**
     * Uploads of the last send not answered yet. A send tapped while some run is ignored, so
     * their URLs cannot mix with its own.
     */
    private int uploading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_appraisal, container, false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        List_Cache = new ArrayList<>();
        List_UpYun = new ArrayList<>();
        back = (ImageView) rootView.findViewById(R.id.return_Appraisal);
        gridView = (GridView) rootView.findViewById(R.id.Appraisal_GridView);
        submitauth = (EditText) rootView.findViewById(R.id.Appraisal_Content);
        send = (ImageView) rootView.findViewById(R.id.Appraisal_Send);
        send.setOnClickListener(this);
        back.setOnClickListener(this);
        // Add-tile image. The same Bitmap instance is removed and re-appended every time a photo
        // is added.
        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.center_button);
        gridView_List = new ArrayList<Bitmap>();
        gridView_List.add(bmp);
        Adapter = new TeacherAppraisalSteAdapter(getActivity(), gridView_List);
        gridView.setAdapter(Adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is always the add tile, so a tap there offers the two photo
                // sources. Any other cell is a photo to preview.
                if (position == gridView_List.size() - 1) {
                    final String[] Data = new String[]{"画册添加", "拍照添加"};
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setItems(Data, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                                            // The picker may return up to nine paths, but
                                            // onActivityResult keeps only as many as fit under its
                                            // size check.
                                            intent.setPhotoCount(9);
                                            intent.setShowCamera(false);
                                            startActivityForResult(intent, PHOTO_PICTURE);
                                            break;
                                        case 1:
                                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The file name comes from the time of day as hour,
                                            // minute and second, so a capture at 14:05:09 is
                                            // written to pic140509.jpg.
                                            picturePath = "/mnt/sdcard/DCIM/pic" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg";     //文件路径
                                            file = new File(picturePath);
                                            Uri uri = Uri.fromFile(file);
                                            // EXTRA_OUTPUT makes the camera write the image to
                                            // this file. That is why the result handler decodes
                                            // picturePath instead of reading the returned Intent.
                                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(openCameraIntent, TAKE_PICTURE);
                                            break;
                                    }
                                }
                            }).create();
                    dialog.show();
                } else {
                    final Dialog dialog = new Dialog(getActivity());
                    View contentview = View.inflate(getActivity(), R.layout.diaglog, null);
                    // position indexes gridView_List directly because the adapter was built on
                    // that same list.
                    Bitmap bitmap = gridView_List.get(position);
                    ImageView iv = (ImageView) contentview.findViewById(R.id.iv_dialog);
                    Button bt = (Button) contentview.findViewById(R.id.btn);
                    iv.setImageBitmap(bitmap);
                    dialog.setContentView(contentview);
                    bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes();
                    // The preview dialog fills the screen width and is 100 pixels shorter than the
                    // screen height.
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                    lp.height = getResources().getDisplayMetrics().heightPixels - 100;
                    diaWindow.setAttributes(lp);
                    dialog.show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result counts only with RESULT_OK, so a cancelled capture leaves both the grid
        // and List_Cache unchanged.
        if ((resultCode == MainActivity.RESULT_OK) && (requestCode == TAKE_PICTURE)) {
            List_Cache.add(picturePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes to 2000x1500, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            options.inTempStorage = new byte[5 * 1024];
            Bitmap photo = BitmapFactory.decodeFile(picturePath, options);
            // Remove the add tile, append the photo, then re-append the tile so it stays last.
            gridView_List.remove(gridView_List.size() - 1);
            gridView_List.add(photo);
            gridView_List.add(bmp);
            Adapter.notifyDataSetChanged();
        } else if (requestCode == PHOTO_PICTURE && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i = 0; i < photos.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inTempStorage = new byte[5 * 1024];
                Bitmap bi = BitmapFactory.decodeFile(photos.get(i), options);
                // The grid starts at size 1 with just the add tile, and each accepted photo adds
                // one. Once the size reaches 9, after eight picked photos, the remaining photos
                // are still decoded but dropped, and their paths are not recorded.
                if (gridView_List.size() < 9) {
                    List_Cache.add(photos.get(i));
                    gridView_List.remove(gridView_List.size() - 1);
                    gridView_List.add(bi);
                    gridView_List.add(bmp);
                    Adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_Appraisal:
                activity.onBackPressed();
                break;
            case R.id.Appraisal_Send:
                if (uploading != 0) {
                    break;
                }
                if (!String.valueOf(submitauth.getText()).equals("")) {
                    if (List_Cache.size() != 0) {
                        List_UpYun.clear();
                        // The counter is set to the full count before any task starts, so every
                        // reply decrements from that total.
                        uploading = List_Cache.size();
                        // One upload task runs per path. Each reports back through asyncallback
                        // with a URL, or an empty string on failure.
                        for (int i = 0; i < List_Cache.size(); i++) {
                            new UPyun_AppraisalAsyncTask(getActivity(), List_Cache.get(i), asyncallback, getResources()).execute();
                        }
                    } else {
                        Toast.makeText(getActivity(), "认证图片不可以为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "文本不可以为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //自定义回调接口
    private Asyncallback asyncallback = new Asyncallback() {
        @Override
        public void geString(final String UpYun_Url) {
            // The counter is decremented on every reply, success or failure, so it returns to zero
            // and a later send is accepted again.
            uploading--;
            // An empty URL marks a failed upload. It is not added, so the size check below never
            // matches in that send and the submit is not sent; each send starts the list empty.
            if (!UpYun_Url.equals("")) {
                List_UpYun.add(UpYun_Url);
                // The submit goes out once every path has a URL; with three photos, it fires on
                // the third successful reply. URLs are listed in reply order, which need not match
                // the order of List_Cache.
                if (List_UpYun.size() == List_Cache.size()) {
                    AppraisalCommand appraisalCommand = new AppraisalCommand(TeacherAppraisalFragment.this);
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.user_name, activity.getusername());
                    // The text is read at submit time, so edits made while uploads are running are
                    // what gets sent.
                    map.put(InterfaceCustom.userDefinedTitle, submitauth.getText().toString());
                    JSONArray json = new JSONArray();
                    for (int i = 0; i < List_UpYun.size(); i++) {
                        json.put(List_UpYun.get(i));
                    }
                    // Image URLs are sent as a JSON array under imgList, next to the user name and
                    // the text.
                    map.put(InterfaceCustom.imgList, json);
                    new MyAsyncTask(InterfaceCustom.submitauth, map, appraisalCommand, activity.getusername(), getActivity(), getResources()).execute();
                }
            } else {
                Toast.makeText(getActivity(), "亲您的网络很令人捉急呀！！！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Result of the submit request. Both outcomes show a toast and then close this page.
     */
    public void Success_NO(YNResult result) {
        if (result.getModel().equals("success")) {
            Toast.makeText(getActivity(), "上传成功了呢亲！请耐心等待", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        } else {
            Toast.makeText(getActivity(), "上传失败了呢亲", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }
}
