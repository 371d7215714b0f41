/*
 * Lets the user compose a post of text plus photos: a grid shows the chosen photos followed by a
 * fixed add tile, and photos come from a multi-select picker or the camera. List_Cache holds file
 * paths and GridView_List holds the decoded bitmaps in the same order, with the add tile always
 * last, so index i in one matches index i in the other. Send uploads every cached path, and each
 * upload reports back through asyncallback. Once every path has returned a URL, asyncallback
 * builds and runs the post request. The grid adapter calls back into delet and clickk.
 */
package com.example.key.drawing.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.MakeImageSteAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.UPyun_AppraisalAsyncTask;
import com.example.key.drawing.command.MakeImagesetCommand;
import com.example.key.drawing.interfacec.Asyncallback;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONArray;

public class MakeImageSetFragment extends Fragment implements View.OnClickListener {
    private MainActivity activity;
    private GridView gridView;
    private ImageView send;
    private ImageView back;
    private EditText editText;
    /**
     * Decoded bitmaps shown in the grid; the last element is always bitmap_add, so the size is one
     * more than the number of chosen photos.
     */
    private ArrayList<Bitmap> GridView_List;
    private Bitmap bitmap_add;
    private MakeImageSteAdapter adapter;
    private static final int MPHOTO_PICTUR = 3;
    private static final int MCAMERA_PICTURE = 4;
    private File file;
    /**
     * Local file paths of the chosen photos, parallel to GridView_List without its last entry;
     * Send uploads exactly these paths.
     */
    private List<String> List_Cache;
    /**
     * URLs returned by finished uploads in the current send, in the order the callbacks run; its
     * size is compared with List_Cache.size() to detect completion.
     */
    private List<String> List_UpYun;
    /**
     * Set when the camera is launched and read back in onActivityResult to find and decode the
     * captured file.
     */
    private String picturePath;
    public LocationListener locationListener;
    private String place;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_makeimageset,container,false);
        activity = (MainActivity) getActivity();
         activity.stopTob_bottom();
        place = activity.GetCity();
        gridView = (GridView) rootview.findViewById(R.id.MakeImage_GridView);
        editText = (EditText) rootview.findViewById(R.id.MakeImage_EditText);
        send = (ImageView) rootview.findViewById(R.id.MakeImage_Send);
        back = (ImageView) rootview.findViewById(R.id.MakeImage_Back);
        send.setOnClickListener(this);
        back.setOnClickListener(this);
        GridView_List = new ArrayList<>();
        List_Cache = new ArrayList<>();
        List_UpYun = new ArrayList<>();
        bitmap_add = BitmapFactory.decodeResource(getResources(),R.mipmap.center_button);
        // The add tile starts as the only grid item, so with no photos chosen the grid shows just
        // this tile at position 0.
        GridView_List.add(bitmap_add);
        adapter = new MakeImageSteAdapter(getActivity(),GridView_List,this);
        gridView.setAdapter(adapter);
        return rootview;
    }
    /**
     * Removes the photo at a grid position from both lists at once so their indexes stay aligned;
     * the position must not be the add tile, whose index has no List_Cache entry.
     */
    public void delet(int postion)
    {
        List_Cache.remove(postion);
        GridView_List.remove(postion);
        adapter.notifyDataSetChanged();
    }
    //图片点击事件
    public void clickk(final int position)
    {

        // The last position is always the add tile, so tapping it offers the picker or the camera;
        // any other position shows that photo enlarged in a dialog.
        if (position == GridView_List.size() - 1) {
            new AlertDialog.Builder(getActivity()).setItems(new String[]{"画册添加","拍照添加"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                            // The picker is asked for up to nine photos, but onActivityResult only
                            // keeps as many as fit in the grid.
                            intent.setPhotoCount(9);
                            intent.setShowCamera(false);
                            startActivityForResult(intent, MPHOTO_PICTUR);
                            break;
                        case 1:
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The file name is built from the current hour, minute and second, and
                            // the camera writes its full-size image to this path through
                            // EXTRA_OUTPUT.
                            picturePath = "/mnt/sdcard/DCIM/pic" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
                            file = new File(picturePath);
                            Uri uri = Uri.fromFile(file);
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(openCameraIntent, MCAMERA_PICTURE);
                            break;
                        default:
                            break;
                    }
                }
            }).create().show();
    }else {
            final Dialog dialog = new Dialog(getActivity());
            View contentview =View.inflate(getActivity(), R.layout.diaglog,null);
            Bitmap bitmap = GridView_List.get(position);
            ImageView iv = (ImageView)contentview.findViewById(R.id.iv_dialog);
            Button bt = (Button)contentview.findViewById(R.id.btn);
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
            // The preview dialog is sized to the full screen width and to the screen height less
            // 100 pixels.
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = getResources().getDisplayMetrics().heightPixels-100;
            diaWindow.setAttributes(lp);
            dialog.show();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are used only on RESULT_OK, and the photo is read back from picturePath
        // because EXTRA_OUTPUT was set at launch.
        if(activity.RESULT_OK == resultCode && requestCode == MCAMERA_PICTURE)
        {
            List_Cache.add(picturePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, so a 4000x3000 photo
            // becomes a 2000x1500 bitmap using a quarter of the memory.
            options.inSampleSize = 2;
            options.inTempStorage = new byte[5 * 1024];
            Bitmap photo = BitmapFactory.decodeFile(picturePath, options);
            // The add tile is removed, the new photo appended, and the add tile put back so that
            // it stays last.
            GridView_List.remove(GridView_List.size() - 1);
            GridView_List.add(photo);
            GridView_List.add(bitmap_add);
            adapter.notifyDataSetChanged();
        }else if(requestCode == MPHOTO_PICTUR)
        {   if(data== null) { return; }
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i = 0; i < photos.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inTempStorage = new byte[5 * 1024];
                Bitmap bi = BitmapFactory.decodeFile(photos.get(i), options);
                // The size check counts the add tile. At 8 items (7 photos plus the add tile) one
                // more photo fits and the grid reaches 9 items. Every photo selected after that is
                // decoded but dropped, so this path keeps at most 8 photos.
                if (GridView_List.size() < 9) {
                    List_Cache.add(photos.get(i));
                    GridView_List.remove(GridView_List.size()-1);
                    GridView_List.add(bi);
                    GridView_List.add(bitmap_add);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Called once per finished upload. An empty URL only shows a toast, so List_UpYun never
     * reaches List_Cache.size() in that send and nothing is posted; each send starts it empty.
     */
    private Asyncallback asyncallback  = new Asyncallback() {
        @Override
        public void geString(String UpYun_Url) {
            if(!UpYun_Url.equals("")) {
                List_UpYun.add(UpYun_Url);
                // Equal sizes mean one URL has arrived for each cached path, and only then is the
                // post built.
                if (List_UpYun.size() == List_Cache.size()) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(InterfaceCustom.user_name, activity.getusername());
                    // The cover image is the first URL to arrive, which follows the order the
                    // callbacks run in rather than the order of List_Cache.
                    map.put(InterfaceCustom.frontimg, List_UpYun.get(0));
                    map.put(InterfaceCustom.location,place);
                    map.put(InterfaceCustom.textt, editText.getText().toString());
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < List_UpYun.size(); i++) {
                        jsonArray.put(List_UpYun.get(i));
                    }
                    map.put(InterfaceCustom.imgaddress, jsonArray);
                    // The post request runs through MyAsyncTask, with MakeImagesetCommand handling
                    // its result.
                    MakeImagesetCommand MakeImageCommand = new MakeImagesetCommand(MakeImageSetFragment.this,activity);
                    MyAsyncTask myAsyncTask = new MyAsyncTask(InterfaceCustom.addautotext, map, MakeImageCommand, activity.getusername(), getActivity(),getResources());
                    myAsyncTask.execute();
                }
            }else{
                Toast.makeText(getActivity(),"亲您的网络很令人捉急呀！！！",Toast.LENGTH_SHORT).show();
            }
        }

    };
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.MakeImage_Back:
                    activity.onBackPressed();
                break;
            case R.id.MakeImage_Send:
                try {
                    String s = String.valueOf(editText.getText());
                // Send needs non-empty text and at least one photo; otherwise a toast is shown and
                // nothing is uploaded.
                if(!s.equals(""))
                {
                    if(List_Cache.size() != 0)
                    {
                        // Clearing first makes the completion count in asyncallback start from
                        // zero for this send.
                        List_UpYun.clear();
                        for (int i = 0; i < List_Cache.size(); i++) {
                            // One upload task is started for each cached path, all at once, and
                            // each one reports its URL to asyncallback.
                            UPyun_AppraisalAsyncTask UPyun_AppraisalAsyncTask = new UPyun_AppraisalAsyncTask(getActivity(), List_Cache.get(i),asyncallback,getResources());
                            UPyun_AppraisalAsyncTask.execute();
                        }
                    }else {
                        Toast.makeText(getActivity(),"图文集图片不可以为空",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"心得不可以为空",Toast.LENGTH_SHORT).show();
                }
                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"网络不稳定请稍后再试",Toast.LENGTH_SHORT).show();
                    // Clears the collected URLs so that a later send counts from zero.
                    List_UpYun.clear();
                }
                break;
                default:
                    break;
        }
    }
}
