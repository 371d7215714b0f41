/*
 * Shows the user's exhibitions in a pull-to-refresh list loaded page by page. The first page comes
 * through MyAsyncTask into GetWorkShow. Pulling down reloads page 1 into RWork, which replaces the
 * list. Pulling up asks for the next page, and AddWork appends it and advances pageno. list_all is
 * the one list the adapter shows, so each handler changes it and then refreshes or rebuilds the
 * adapter. The manage button switches item clicks between fetching an exhibition's details, passed
 * to getexhibition, and opening a manage screen for that exhibition.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.ExhibitonlistShowAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.ExhibitionShowCommand;
import com.example.key.drawing.command.ExhibitionShowRCommand;
import com.example.key.drawing.command.ExhibitionShowaddCommand;
import com.example.key.drawing.command.ExhibitonDetialCommand;
import com.example.key.drawing.resultbean.myresult.ExhibitionlistShowResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.WorkManageResult;
import com.example.key.drawing.sqlite.ListExhibitionBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SamplereelsShowFragment extends Fragment implements OnClickListener{
	private TextView manage,add;
    private RelativeLayout LayoutManage;
	/**
	 * tag drives the manage button's own toggle, and Item_Tag tells item clicks which mode is
	 * active. onClick always flips the two together.
	 */
	boolean tag=true;
	private ImageView back_workshow;
	 private ExhibitonlistShowAdapter adapter;
    private PullToRefreshListView lsitview_samplereelsshow;  
    private MainActivity activity;
    /**
     * The adapter is built on this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<ListExhibitionBean> list_all;
    /**
     * Last page loaded. Pages start at 1. Pulling down resets the page to 1, and a pulled-up page
     * moves it on once it arrives.
     */
    private int pageno=1;
    private boolean Item_Tag=true;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View rootview=inflater.inflate(R.layout.fragment_samplereelsshow, container, false);
		activity=(MainActivity) getActivity();
		manage=(TextView) rootview.findViewById(R.id.btn_manage);
		LayoutManage=(RelativeLayout) rootview.findViewById(R.id.LayoutManage);
		add=(TextView) rootview.findViewById(R.id.add);
		back_workshow=(ImageView) rootview.findViewById(R.id.return_WorkShow);
		lsitview_samplereelsshow=(PullToRefreshListView) rootview.findViewById(R.id.samplereels_show);
		// BOTH turns on the pull-down and pull-up directions that the refresh listener below
		// handles.
		lsitview_samplereelsshow.setMode(Mode.BOTH);
		manage.setOnClickListener(this);
		add.setOnClickListener(this);
		list_all=new ArrayList<ListExhibitionBean>();
		ExhibitionShowCommand exhibitionShowCommand=new ExhibitionShowCommand(SamplereelsShowFragment.this);
		Map<String, Object> map=new HashMap<String, Object>();
		// The first load asks for page 1 through MyAsyncTask, which takes resources, while both
		// pulls use MyAsyncTask_nopreass.
		map.put(InterfaceCustom.user_name, activity.getusername());
		map.put(InterfaceCustom.pageno, pageno);
		MyAsyncTask myAsyncTask=new MyAsyncTask(InterfaceCustom.getmyexhibitonlist, map, exhibitionShowCommand, activity.getusername(), getActivity(), getResources());
		myAsyncTask.execute();
		lsitview_samplereelsshow.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (Item_Tag) {
					Map<String, Object> map=new HashMap<String, Object>();
					// The pull-to-refresh list puts its header row before the items, so item n of
					// list_all sits at position n+1.
					map.put(InterfaceCustom.exhibitionid, list_all.get(position-1).getExhibitionid());
					ExhibitonDetialCommand exhibitonDetialCommand=new ExhibitonDetialCommand(SamplereelsShowFragment.this);
					MyAsyncTask asyncTask=new MyAsyncTask(InterfaceCustom.getexhibitiondetails, map, exhibitonDetialCommand, activity.getusername(), getActivity(), getResources());
					asyncTask.execute();
				}else {
					// In manage mode a click opens the manage screen for that exhibition id
					// instead of fetching its details.
					activity.creatWorkManag(list_all.get(position-1).getExhibitionid());
				}			
	        }
		});
		lsitview_samplereelsshow.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Reset here, and RWork then replaces list_all with the page 1 reply.
				pageno=1;
				ExhibitionShowRCommand exhibitionShowRCommand=new ExhibitionShowRCommand(SamplereelsShowFragment.this);
				Map<String, Object> map_R=new HashMap<String, Object>();
				map_R.put(InterfaceCustom.user_name, activity.getusername());
				map_R.put(InterfaceCustom.pageno, pageno);
				MyAsyncTask_nopreass asyncTask_nopreass=new MyAsyncTask_nopreass(InterfaceCustom.getmyexhibitonlist, map_R, exhibitionShowRCommand, activity.getusername(), getActivity());
				asyncTask_nopreass.execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				 // The request asks for the page after the last one loaded; AddWork counts it and
				 // appends the result to the list.
				 ExhibitionShowaddCommand exhibitionShowaddCommand=new ExhibitionShowaddCommand(SamplereelsShowFragment.this);
				 Map<String, Object> map_add=new HashMap<String, Object>();
				 map_add.put(InterfaceCustom.user_name, activity.getusername());
				 // For example, with pages 1 and 2 loaded, pageno is 2 and this asks for page 3;
				 // pageno stays 2 until AddWork runs.
				 map_add.put(InterfaceCustom.pageno, pageno+1);
				 MyAsyncTask_nopreass asyncTask_nopreass=new MyAsyncTask_nopreass(InterfaceCustom.getmyexhibitonlist, map_add, exhibitionShowaddCommand, activity.getusername(), getActivity());
				 asyncTask_nopreass.execute();
			}
			
		});	
		back_workshow.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
		return rootview;
	}
	public void StopListview(){
		// Ends the pull animation so the list can be pulled again, then tells the user the network
		// request failed.
		lsitview_samplereelsshow.onRefreshComplete();
		Toast.makeText(getActivity(), "亲您的网络很令人捉急哦！！！", Toast.LENGTH_SHORT).show();
	}
    /**
     * Appends to list_all and builds a new adapter; AddWork and RWork reuse it, or build it if
     * this first page failed.
     */
    public void GetWorkShow(ExhibitionlistShowResult result){
    	list_all.addAll(result.getModel());
    	// A new adapter is built on the same list_all and attached to the list.
    	adapter=new ExhibitonlistShowAdapter(getActivity(), list_all);
    	lsitview_samplereelsshow.setAdapter(adapter);
    }
    public void AddWork(ExhibitionlistShowResult result){
    	// Counted only when a page arrives, so a pull-up whose reply never comes leaves pageno as
    	// it was.
    	pageno++;
    	list_all.addAll(result.getModel());
    	if (adapter==null) {
    		adapter=new ExhibitonlistShowAdapter(getActivity(), list_all);
    		lsitview_samplereelsshow.setAdapter(adapter);
    	}
    	// The adapter reads list_all directly, so this redraws the rows just appended.
    	adapter.notifyDataSetChanged();
    	lsitview_samplereelsshow.onRefreshComplete();
    }
    public void RWork(ExhibitionlistShowResult result){
    	// Clearing and refilling the same list object keeps the adapter's reference valid for
    	// notifyDataSetChanged.
    	list_all.clear();
    	list_all.addAll(result.getModel());
    	if (adapter==null) {
    		adapter=new ExhibitonlistShowAdapter(getActivity(), list_all);
    		lsitview_samplereelsshow.setAdapter(adapter);
    	}
    	adapter.notifyDataSetChanged();
    	lsitview_samplereelsshow.onRefreshComplete();
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_manage:
			// The first click enters manage mode and shows LayoutManage; the next click leaves it
			// and hides it.
			if (tag) {
				Item_Tag=false;
				manage.setText("取消");
				tag=false;
				LayoutManage.setVisibility(View.VISIBLE);
			}else{
				Item_Tag=true;
				manage.setText("管理");
				tag=true;
				LayoutManage.setVisibility(View.GONE);
			}
			break;
        case R.id.add:
			activity.creatSamplereels_Makefragment();
			break;
		}
	}
	public void getexhibition(WorkManageResult result){
        if (result.getModel()!=null) {			
        	// A null model is ignored with no message; otherwise the exhibition model is passed on
        	// with null and 2.
        	activity.creatPostingDetia(null, 2, result.getModel());
        }
    }
}
