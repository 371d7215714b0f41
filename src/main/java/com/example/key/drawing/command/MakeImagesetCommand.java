package com.example.key.drawing.command;

import android.widget.Toast;

import com.example.key.drawing.Fragment.MakeImageSetFragment;
import com.example.key.drawing.MainActivity;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads the response as a YNResult. A model equal to "success" calls creatimagesetshow on the
 * activity, and any other model, or a response that cannot be read, shows a short failure toast.
 */
public class MakeImagesetCommand extends Command {
    private MakeImageSetFragment fragment;
    private MainActivity activity;
    public MakeImagesetCommand(MakeImageSetFragment fragment, MainActivity activity) {
        this.fragment=fragment;
        this.activity=activity;
    }

    @Override
    public void execute() {
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            YNResult res;
            try{
                res=objectMapper.readValue(result,YNResult.class);
                // The comparison is exact and case-sensitive, so "Success" or " success" takes the
                // toast branch.
                if (res.getModel().equals("success")){
                   activity.creatimagesetshow();
                }else {
                    Toast.makeText(fragment.getActivity(),"上传失败，请检查网络",Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(fragment.getActivity(),"上传失败，请检查网络",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
