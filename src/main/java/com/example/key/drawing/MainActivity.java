/*
 * A single activity holds every screen of the app as fragments in one container. The four tab
 * pages stay added and the tab buttons switch between them with hide and show, while most other
 * pages are pushed on top by hiding what is on screen and adding a fresh fragment. Two fields
 * drive this: fragment_from is the tab page last shown, and fragment_to is the page on top, or the
 * unadded buckFragment when no page is pushed. Each creat method stores in an int tag the page it
 * came from, and onBackPressed reads fragment_to and that tag to remove the top page and show the
 * previous one, so a new page needs both a creat branch and a back branch. The activity also
 * exposes DBDao reads and writes as public methods, sets the push alias from the stored user key,
 * and geocodes one location fix into text for GetCity.
 */
package com.example.key.drawing;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.example.key.drawing.Fragment.BuckFragment;
import com.example.key.drawing.Fragment.FriendCrickeFragment;
import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.Fragment.MakeImageSetFragment;
import com.example.key.drawing.Fragment.MakeSamplereels;
import com.example.key.drawing.Fragment.MeDetialFragment;
import com.example.key.drawing.Fragment.MeFansMyFragment;
import com.example.key.drawing.Fragment.MeFragment;
import com.example.key.drawing.Fragment.MeMyFansFragment;
import com.example.key.drawing.Fragment.MeMyPostingFragment;
import com.example.key.drawing.Fragment.MePostingMyFragment;
import com.example.key.drawing.Fragment.MessageFragment;
import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.Fragment.PostingDetails2Fragment;
import com.example.key.drawing.Fragment.PostingDetailsFragment;
import com.example.key.drawing.Fragment.RegisterFragment;
import com.example.key.drawing.Fragment.SamplereelsShowFragment;
import com.example.key.drawing.Fragment.SettingFragment;
import com.example.key.drawing.Fragment.TeacherAppraisalFragment;
import com.example.key.drawing.Fragment.UpDataEmailFragment;
import com.example.key.drawing.Fragment.UpDataNickNameFragment;
import com.example.key.drawing.Fragment.UpDataPhoneFragment;
import com.example.key.drawing.Fragment.UpDataSignsFragment;
import com.example.key.drawing.Fragment.UpDataWeiXinFragment;
import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.Fragment.WorkManage2Fragment;
import com.example.key.drawing.Fragment.WorkManageFragment;
import com.example.key.drawing.Fragment.WorkPreview_Fragment;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.notification.SetPush;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.sqlite.DBDao;
import com.example.key.drawing.sqlite.ExhibitionDetailBean;
import com.example.key.drawing.sqlite.ExhibitionModel;
import com.example.key.drawing.sqlite.ImageTxtModel;
import com.example.key.drawing.sqlite.MyUserDetail;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.PostingListBean;
import com.example.key.drawing.sqlite.StaticValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for the four tab icons, the plus button and the two buttons
 * of the plus panel, and onClick tells them apart by view id. Navigation state lives mostly in the
 * plain fields below rather than in the fragment back stack, so those fields must stay in step
 * with what the container actually shows.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, FragmentCreateInter {
    private FrameLayout frameLayout;
    /**
     * plus opens and closes the panel gonedalog, which holds photo and samplereels_make;
     * mainBottomTabImageSearch and mainBottomTabImageMessage are two of the four tab icons, and
     * onClick swaps each tab icon between its plain and _light image.
     */
    private ImageView plus, mainBottomTabImageSearch, photo, mainBottomTabImageMessage, samplereels_make;
    /**
     * mainBtomTab is the bottom tab bar: most pushed pages hide it, and back shows it again when
     * it lands on a tab page. Each create and creat method first hides gonedalog, so the plus
     * panel does not stay open over the new page.
     */
    private LinearLayout mainBtomTab, gonedalog;
    private ImageView wode;
    private ImageView homepage;
    //碎片
    private FragmentManager fragmentManager;
    /**
     * The four tab pages are created and added once in Initialization, and the tab buttons only
     * show or hide them, so each keeps its state while another tab is on screen.
     */
    private HomePageFragment homepagefragment;//主界面
    private UserListFragment userlistfragment;//搜索界面
    private FriendCrickeFragment friendCrickeFragment;//朋友圈
    private MeFragment mefragment;//我界面
    private MakeImageSetFragment makeImageSetFragment;//绘图集制作
    private ImageSetShowFragment imageSetShowFragment;
    private MakeSamplereels makesamplereelfragment;//作品集制作
    private SamplereelsShowFragment samplereelsShowFragment;
    private LoginFragment loginfragment;//登录
    private RegisterFragment registerfragment;//注册
    /**
     * This class never adds this BuckFragment to the manager; it only serves as the value of
     * fragment_to meaning that a tab page, not a pushed page, is on screen. onCreate sets it, and
     * the back paths that return to a tab page set it again.
     */
    private BuckFragment buckFragment;//主碎片
    private WorkManageFragment workManageFragment;//作品集制作管理器
    private WorkManage2Fragment workManage2Fragment;//作品集制作管理器
    private WorkPreview_Fragment workPreview_fragment;//作品集预览
    private Fragment workForm;//the work form (new or edit) under the preview
    private PostingDetailsFragment postingDetailsFragment;//帖子详情
    /**
     * Names the user page at the top of the current chain; creatOtherUserDetails and the chained
     * back branch reassign it, and pages lower in the chain are found by their tag instead.
     */
    private OtheruserdetailFragment otheruserdetailFragment;
    private LeaveMessageFragment leaveMessageFragment;//留言
    private MessageFragment messageFragment;//消息
    private MeMyFansFragment meMyFansFragment;//我的粉丝
    private MeFansMyFragment meFansMyFragment;//我的关注
    private MeMyPostingFragment meMyPostingFragment;//我的投稿
    private MePostingMyFragment mePostingMyFragment;//投稿我的
    private TeacherAppraisalFragment AppraisalFragment;//老师评价
    private MeDetialFragment meDetialFragment;//我的详细信息
    private UpDataNickNameFragment upDataNickNameFragment;//修改昵称
    private UpDataWeiXinFragment upDataWeiXinFragment;//修改微信
    private UpDataEmailFragment upDataEmailFragment;//修改邮箱
    private UpDataSignsFragment upDataSignsFragment;//修改个性签名
    private UpDataPhoneFragment upDataPhoneFragment;//修改电话
    private SettingFragment settingFragment;//设置
    /**
     * The detail page opened by creatPostingDetia, either for a message posting or for an
     * exhibition entry; Tag_posd records which page it was opened over.
     */
    private PostingDetails2Fragment postingDetails2Fragment;
    /**
     * fragment_from is the tab page last shown, the one a pushed page hides and back shows again.
     * fragment_to is the page on top, or buckFragment when the tab page itself is on screen; each
     * creat method tests it to know what to hide, and onBackPressed tests it first to choose a
     * branch.
     */
    private Fragment fragment_from, fragment_to;
    /**
     * Shown together with the tab bar by createPostingList and creatFriendCricke and hidden with
     * it by stopTob_bottom; the other navigation paths leave it as it is.
     */
    private View Link1_main;
    /**
     * The DBDao instance obtained in onCreate; every data method below forwards to it, so none of
     * them may run before onCreate has set it.
     */
    private DBDao db;
    private String str;

    /**
     * Time in ms of the last back press that showed the exit toast. It is 0 at start, so the first
     * such press always shows the toast, and a second press within 2000 ms ends the process.
     */
    private long Back_Tag = 0;
    /**
     * Where the posting detail page was opened from: 0 the tab page, 2 meMyPostingFragment, 3
     * mePostingMyFragment, 1 any other page, which back takes to be otheruserdetailFragment.
     */
    int tag_postingde = 0;
    /**
     * How the user page on top was reached: 0 from the tab page, 1 from another user page (a
     * chain), 2 from messageFragment, 3 from meMyFansFragment, 4 from meFansMyFragment, 5 from
     * leaveMessageFragment.
     */
    int Tag_OtherUserDetail = 0;
    /**
     * Where the first page of a chain came from, read when back leaves the last chained page: 0
     * the tab page, 1 messageFragment, 2 meMyFansFragment, 3 meFansMyFragment, 4
     * leaveMessageFragment.
     */
    int Tag_OtherUserDetail2;
    /**
     * Number of user pages stacked in the current chain, and also the tag the top one was added
     * under. A new chain sets it to 1, and each further user page raises it by one and is added
     * with the tag String.valueOf of the new count.
     */
    int OtherNumber = 0;
    int nnn = 1;
    int Tag_MakeImage = 0;//制作图集标记
    /**
     * Where the work maker was opened from: 0 the tab page, 1 samplereelsShowFragment; back
     * returns to that page.
     */
    int Tag_MakeWork = 0;
    private int Tag_ImageSetShow = 0;//图集显示标记
    /**
     * tag_Leavemessage is the source of the leave message page: 1 posting detail, 2 user page, 3
     * my postings, 4 postings to me, 5 the posting detail opened from a message. 0 means any other
     * page; the tab page is then hidden, and back returns to it.
     */
    int tag_Leavemessage = 0;
    /**
     * Where postingDetails2Fragment was opened from: 0 messageFragment when fraTag is 1, 1
     * samplereelsShowFragment for any other fraTag.
     */
    int Tag_posd = 0;

    /**
     * Only MyLocationListener appends to it, and nothing resets it, so after a fix the text starts
     * with the newline added before the address.
     */
    private String latLongString = "";
    private int tag = 0;

    /***
     * onCreate初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The sharing and push libraries are set up at the start of onCreate, before the pages are
        // built.
        ShareSDK.initSDK(this);
        initJpush();
        // db must be set before the next lines, because GettUserKey reads it for the push alias.
        db = DBDao.getInstance(this);//初始化数据库
        SetPush setPush = new SetPush(this);
        // The user key stored in the local database becomes the push alias; SaveUser writes that
        // key back unchanged, so the alias set on the next start stays the same.
        setPush.setAlias(GettUserKey());
        // gps only starts location updates. The city text arrives later through
        // MyLocationListener, so GetCity can still return "" while the first pages load.
        gps();
        // Initialization finds the views and adds the four tab pages hidden; it must run before
        // the lines below, which use mainBtomTab, the tab icons and fragmentManager.
        Initialization();//初始化
        mainBtomTab.setVisibility(View.VISIBLE);
        // The home tab starts selected: its icon is the _light one and the other three are plain,
        // just as onClick sets them for the home tab.
        homepage.setImageResource(R.mipmap.recommendicon_light);
        mainBottomTabImageSearch.setImageResource(R.mipmap.searchicon);
        mainBottomTabImageMessage.setImageResource(R.mipmap.circleicon);
        wode.setImageResource(R.mipmap.mineicon);
        // fragment_from starts as the home page. Showing it reverses the hide that Initialization
        // queued for it; commits run in the order they were made, so the hide runs first and the
        // show after.
        fragment_from = homepagefragment;
        fragmentManager.beginTransaction().show(homepagefragment).commit();
        // buckFragment is created but not added. Setting fragment_to to it marks that no page is
        // pushed, which the creat methods test before they hide the tab page.
        buckFragment = new BuckFragment();
        fragment_to = buckFragment;
    }

    /**
     * The push library is given the application context, not the activity.
     */
    private void initJpush() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * 初始化
     */
    private void Initialization() {
        // Looks up every view the navigation code uses. The panel buttons photo and
        // samplereels_make get their click listener only when onClick opens the panel.
        frameLayout = (FrameLayout) findViewById(R.id.container);
        plus = (ImageView) findViewById(R.id.mainBottomTabImagePlus);
        gonedalog = (LinearLayout) findViewById(R.id.mainpluegone);
        mainBottomTabImageSearch = (ImageView) findViewById(R.id.mainBottomTabImageSearch);
        photo = (ImageView) findViewById(R.id.photo);
        mainBottomTabImageMessage = (ImageView) findViewById(R.id.mainBottomTabImageMessage);
        samplereels_make = (ImageView) findViewById(R.id.samplereels_make);
        mainBtomTab = (LinearLayout) findViewById(R.id.mainBottomTab);
        wode = (ImageView) findViewById(R.id.mainBottomTabImageMe);
        homepage = (ImageView) findViewById(R.id.mainBottomTabImageStar);
        Link1_main = findViewById(R.id.Link1_main);
        // Only plus and the four tab icons listen for clicks from the start.
        plus.setOnClickListener(this);
        wode.setOnClickListener(this);
        homepage.setOnClickListener(this);
        mainBottomTabImageSearch.setOnClickListener(this);
        mainBottomTabImageMessage.setOnClickListener(this);
        //碎片
        homepagefragment = new HomePageFragment();
        userlistfragment = new UserListFragment();
        friendCrickeFragment = new FriendCrickeFragment();
        mefragment = new MeFragment();
        registerfragment = new RegisterFragment();
        // The support manager holds every page; getSupportFragmentManager returns this same
        // instance, and some navigation methods call it directly.
        fragmentManager = getSupportFragmentManager();
        // Each tab page is added to the container and then hidden in a separate transaction.
        // Commits run in order, so every tab page ends up added and hidden, and onCreate then
        // shows the home page. Keeping the tab pages added is what lets the tab buttons switch by
        // hide and show alone.
        fragmentManager.beginTransaction().add(R.id.container, homepagefragment).commit();
        fragmentManager.beginTransaction().hide(homepagefragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, userlistfragment).commit();
        fragmentManager.beginTransaction().hide(userlistfragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, friendCrickeFragment).commit();
        fragmentManager.beginTransaction().hide(friendCrickeFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, mefragment).commit();
        fragmentManager.beginTransaction().hide(mefragment).commit();
    }

    /**
     * The plus button toggles on the panel's own visibility, since other taps hide the panel
     * without touching visibility_Flag: a tap shows the hidden panel and the next tap hides it.
     */
    private boolean visibility_Flag = false;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id; a click on any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.mainBottomTabImagePlus://加号
                // Shows the panel when it is hidden or gone, and hides it otherwise. Each time the
                // panel opens, its two buttons get this same listener again, which replaces the
                // listener with itself.
                if (gonedalog.getVisibility() != View.VISIBLE) {
                    gonedalog.setVisibility(View.VISIBLE);
                    photo.setOnClickListener(this);
                    samplereels_make.setOnClickListener(this);
                    visibility_Flag = false;
                } else {
                    gonedalog.setVisibility(View.GONE);
                    visibility_Flag = true;
                }
                break;
            case R.id.mainBottomTabImageStar://首页
                // Each tab case hides the tab page fragment_from names, makes its own page
                // fragment_from and shows it, then lights its own icon and sets the other three
                // plain. Example: on the home tab, tapping search hides homepagefragment, shows
                // userlistfragment, sets the star icon to recommendicon and the search icon to
                // searchicon_light. Tapping the tab already shown hides and then shows the same
                // page, which leaves it shown. fragment_to is not touched.
                gonedalog.setVisibility(View.GONE);
                fragmentManager.beginTransaction().hide(fragment_from).commit();
                fragment_from = homepagefragment;
                fragmentManager.beginTransaction().show(homepagefragment).commit();
                homepage.setImageResource(R.mipmap.recommendicon_light);
                mainBottomTabImageSearch.setImageResource(R.mipmap.searchicon);
                mainBottomTabImageMessage.setImageResource(R.mipmap.circleicon);
                wode.setImageResource(R.mipmap.mineicon);
                break;
            case R.id.mainBottomTabImageSearch://搜索
                gonedalog.setVisibility(View.GONE);
                fragmentManager.beginTransaction().hide(fragment_from).commit();
                fragment_from = userlistfragment;
                fragmentManager.beginTransaction().show(userlistfragment).commit();
                homepage.setImageResource(R.mipmap.recommendicon);
                mainBottomTabImageSearch.setImageResource(R.mipmap.searchicon_light);
                mainBottomTabImageMessage.setImageResource(R.mipmap.circleicon);
                wode.setImageResource(R.mipmap.mineicon);
                break;
            case R.id.mainBottomTabImageMessage://朋友圈
                gonedalog.setVisibility(View.GONE);
                fragmentManager.beginTransaction().hide(fragment_from).commit();
                fragment_from = friendCrickeFragment;
                fragmentManager.beginTransaction().show(friendCrickeFragment).commit();
                homepage.setImageResource(R.mipmap.recommendicon);
                mainBottomTabImageSearch.setImageResource(R.mipmap.searchicon);
                mainBottomTabImageMessage.setImageResource(R.mipmap.circleicon_light);
                wode.setImageResource(R.mipmap.mineicon);
                break;
            case R.id.mainBottomTabImageMe://我的
                gonedalog.setVisibility(View.GONE);
                fragmentManager.beginTransaction().hide(fragment_from).commit();
                fragment_from = mefragment;
                fragmentManager.beginTransaction().show(mefragment).commit();
                wode.setImageResource(R.mipmap.mineicon_light);
                homepage.setImageResource(R.mipmap.recommendicon);
                mainBottomTabImageSearch.setImageResource(R.mipmap.searchicon);
                mainBottomTabImageMessage.setImageResource(R.mipmap.circleicon);
                break;
            case R.id.photo://制作图集
                // Whether a page opens depends on fragment_to inside creatimageset_makefragment;
                // the panel is hidden either way.
                gonedalog.setVisibility(View.GONE);
                creatimageset_makefragment();
                break;
            case R.id.samplereels_make://作品集
                gonedalog.setVisibility(View.GONE);
                // The tab bar is hidden here, before the call, and the branches of
                // creatSamplereels_Makefragment that open the maker hide it again.
                mainBtomTab.setVisibility(View.GONE);
                creatSamplereels_Makefragment();
                break;
        }
    }

    /**
     * 跳转
     **/
    public void createWorkManage(ArrayList<String> list_id, ArrayList<String> liat_image) {
        // Opens the work manager over the maker page and passes two string lists under
        // InterfaceCustom keys, one of exhibition ids and one of cover images.
        // makesamplereelfragment must already exist; back from the manager removes the manager and
        // shows the maker again.
        gonedalog.setVisibility(View.GONE);
        tag3 = 3;
        workManageFragment = new WorkManageFragment();
        Bundle bundle_workmanage = new Bundle();
        bundle_workmanage.putStringArrayList(InterfaceCustom.exhibitionid, list_id);
        bundle_workmanage.putStringArrayList(InterfaceCustom.frontimg, liat_image);
        workManageFragment.setArguments(bundle_workmanage);
        fragment_to = workManageFragment;
        // The maker is only hidden, not removed, so its state is still there when back shows it.
        fragmentManager.beginTransaction().hide(makesamplereelfragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, workManageFragment).commit();
    }

    /**
     * 跳转到首页
     **/
    @Override
    public void createPostingList() {
        // Unlike the pushed pages, this method uses replace with a back-stack entry. replace takes
        // every fragment out of the container and adds homepagefragment, and neither fragment_from
        // nor fragment_to changes. It also shows the tab bar and Link1_main and sets the home icon
        // to its lit image.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.VISIBLE);
        Link1_main.setVisibility(View.VISIBLE);
        homepage.setImageResource(R.mipmap.recommendicon_light);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homepagefragment).addToBackStack(null).commit();
    }

    /**
     * 创建朋友圈
     **/
    public void creatFriendCricke() {
        // Same replace pattern as createPostingList, here for the friends page; it shows the tab
        // bar and Link1_main and leaves the icons as they are.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.VISIBLE);
        Link1_main.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, friendCrickeFragment).addToBackStack(null).commit();
    }

    /**
     * 跳转到帖子详情
     **/
    public void creatPostingDetails(Posting posting) {
        // Opens a fresh detail page for the given posting, passed as a Serializable under
        // "posting". The page to hide is chosen from fragment_to, and tag_postingde stores that
        // choice for back.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        postingDetailsFragment = new PostingDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("posting", posting);
        postingDetailsFragment.setArguments(bundle);
        // From the tab page, the tab page fragment_from is hidden, and back shows it again
        // together with the tab bar.
        if (fragment_to == buckFragment) {
            tag_postingde = 0;
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            fragment_to = postingDetailsFragment;
            fragmentManager.beginTransaction().add(R.id.container, postingDetailsFragment).commit();
        } else if (fragment_to == meMyPostingFragment) {
            tag_postingde = 2;
            fragmentManager.beginTransaction().hide(meMyPostingFragment).commit();
            fragment_to = postingDetailsFragment;
            fragmentManager.beginTransaction().add(R.id.container, postingDetailsFragment).commit();
        } else if (fragment_to == mePostingMyFragment) {
            tag_postingde = 3;
            fragmentManager.beginTransaction().hide(mePostingMyFragment).commit();
            fragment_to = postingDetailsFragment;
            fragmentManager.beginTransaction().add(R.id.container, postingDetailsFragment).commit();
        } else {
            // Every source not matched above ends up here and hides otheruserdetailFragment, so
            // this branch needs a user page to be on screen; back with tag 1 shows that page
            // again.
            tag_postingde = 1;
            fragmentManager.beginTransaction().hide(otheruserdetailFragment).commit();
            fragment_to = postingDetailsFragment;
            fragmentManager.beginTransaction().add(R.id.container, postingDetailsFragment).commit();
        }
    }

    /**
     * 跳转到其他用户
     **/
    public void creatOtherUserDetails(String aim_user) {
        // Opens a user page for aim_user, passed under "aim_user". fragment_to chooses the branch,
        // and each branch sets the two origin tags and OtherNumber that back reads; a fragment_to
        // not listed opens nothing. The tab bar is left as it is.
        gonedalog.setVisibility(View.GONE);
        if (fragment_to == buckFragment) {
            Tag_OtherUserDetail = 0;
            Tag_OtherUserDetail2 = 0;
            otheruserdetailFragment = new OtheruserdetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aim_user", aim_user);
            otheruserdetailFragment.setArguments(bundle);
            fragment_to = otheruserdetailFragment;
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            // A chain from the tab page starts at 1, and the page is added with tag "1" so back
            // can find it with findFragmentByTag.
            OtherNumber = 1;
            fragmentManager.beginTransaction().add(R.id.container, otheruserdetailFragment, String.valueOf(OtherNumber)).commit();
        } else if (fragment_to == otheruserdetailFragment) {
            // Chained case, from one user page to another. Example: with page "1" on top,
            // OtherNumber becomes 2, page "1" is hidden and the new page is added as "2"; back
            // then removes "2" and shows "1". Tag_OtherUserDetail2 is left alone, so it still
            // names where page "1" came from.
            Tag_OtherUserDetail = 1;
            OtherNumber = OtherNumber + 1;
            fragmentManager.beginTransaction().hide(otheruserdetailFragment).commit();
            otheruserdetailFragment = new OtheruserdetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aim_user", aim_user);
            otheruserdetailFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.container, otheruserdetailFragment, String.valueOf(OtherNumber)).addToBackStack(null).commit();
            fragment_to = otheruserdetailFragment;
        } else if (fragment_to == messageFragment) {
            // From the message page, Tag_OtherUserDetail 2 is read if back leaves this single page
            // directly, and Tag_OtherUserDetail2 1 is read if back leaves the end of a chain that
            // started here; the next two branches follow the same pairing.
            Tag_OtherUserDetail = 2;
            Tag_OtherUserDetail2 = 1;
            otheruserdetailFragment = new OtheruserdetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aim_user", aim_user);
            otheruserdetailFragment.setArguments(bundle);
            fragment_to = otheruserdetailFragment;
            fragmentManager.beginTransaction().hide(messageFragment).commit();
            OtherNumber = 1;
            fragmentManager.beginTransaction().add(R.id.container, otheruserdetailFragment, String.valueOf(OtherNumber)).commit();
        } else if (fragment_to == meMyFansFragment) {
            Tag_OtherUserDetail = 3;
            Tag_OtherUserDetail2 = 2;
            otheruserdetailFragment = new OtheruserdetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aim_user", aim_user);
            otheruserdetailFragment.setArguments(bundle);
            fragment_to = otheruserdetailFragment;
            fragmentManager.beginTransaction().hide(meMyFansFragment).commit();
            OtherNumber = 1;
            fragmentManager.beginTransaction().add(R.id.container, otheruserdetailFragment, String.valueOf(OtherNumber)).commit();
        } else if (fragment_to == meFansMyFragment) {
            Tag_OtherUserDetail = 4;
            Tag_OtherUserDetail2 = 3;
            otheruserdetailFragment = new OtheruserdetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aim_user", aim_user);
            otheruserdetailFragment.setArguments(bundle);
            fragment_to = otheruserdetailFragment;
            fragmentManager.beginTransaction().hide(meFansMyFragment).commit();
            OtherNumber = 1;
            fragmentManager.beginTransaction().add(R.id.container, otheruserdetailFragment, String.valueOf(OtherNumber)).commit();
        } else if (fragment_to == leaveMessageFragment) {
            // From the leave message page. fragment_to is set after the add here, which changes
            // nothing, since nothing in between reads it.
            Tag_OtherUserDetail = 5;
            Tag_OtherUserDetail2 = 4;
            otheruserdetailFragment = new OtheruserdetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aim_user", aim_user);
            otheruserdetailFragment.setArguments(bundle);
            fragmentManager.beginTransaction().hide(leaveMessageFragment).commit();
            OtherNumber = 1;
            fragmentManager.beginTransaction().add(R.id.container, otheruserdetailFragment, String.valueOf(OtherNumber)).commit();
            fragment_to = otheruserdetailFragment;
        }
    }

    /**
     * 跳转到用户列表
     **/
    public void creatUserList() {
        // Same replace pattern as createPostingList: every fragment in the container is replaced
        // by userlistfragment, and the navigation fields stay as they were.
        gonedalog.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, userlistfragment).addToBackStack(null).commit();
    }

    /**
     * 跳转到消息页面
     **/
    public void creatMessage() {
        // Opens a fresh message page over the tab page and leaves the tab bar as it is; back
        // removes the page and shows the tab page with the bar visible.
        gonedalog.setVisibility(View.GONE);
        messageFragment = new MessageFragment();
        fragment_to = messageFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, messageFragment).commit();
    }

    /**
     * 跳转到我界面
     **/
    @Override
    public void creatmefragment() {
        // Same replace pattern as createPostingList, here with mefragment; fragment_from and
        // fragment_to stay as they were.
        gonedalog.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mefragment).addToBackStack(null).commit();
    }

    private int tag3 = 0;

    /**
     * 跳转到图集制作页面
     **/
    @Override
    public void creatimageset_makefragment() {
        // Opens a fresh image set maker from the tab page (Tag_MakeImage 0) or from the image set
        // show page (Tag_MakeImage 1); from any other page it does nothing beyond hiding the
        // panel. Back with tag 1 shows the show page again; with 0 it shows the tab page and the
        // tab bar.
        gonedalog.setVisibility(View.GONE);
        if (fragment_to == buckFragment) {
            Tag_MakeImage = 0;
            mainBtomTab.setVisibility(View.GONE);
            makeImageSetFragment = new MakeImageSetFragment();
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            fragment_to = makeImageSetFragment;
            fragmentManager.beginTransaction().add(R.id.container, makeImageSetFragment).commit();

        } else if (fragment_to == imageSetShowFragment) {
            Tag_MakeImage = 1;
            mainBtomTab.setVisibility(View.GONE);
            makeImageSetFragment = new MakeImageSetFragment();
            fragmentManager.beginTransaction().hide(imageSetShowFragment).commit();
            fragment_to = makeImageSetFragment;
            fragmentManager.beginTransaction().add(R.id.container, makeImageSetFragment).commit();
        }
    }

    /**
     * 跳转到作品集制作
     */
    @Override
    public void creatSamplereels_Makefragment() {
        // Same pattern as creatimageset_makefragment for the work maker: Tag_MakeWork is 0 when it
        // opens from the tab page and 1 when it opens from samplereelsShowFragment, and any other
        // page opens nothing.
        gonedalog.setVisibility(View.GONE);
        if (fragment_to == buckFragment) {
            Tag_MakeWork = 0;
            mainBtomTab.setVisibility(View.GONE);
            makesamplereelfragment = new MakeSamplereels();
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            fragment_to = makesamplereelfragment;
            fragmentManager.beginTransaction().add(R.id.container, makesamplereelfragment).commit();
        } else if (fragment_to == samplereelsShowFragment) {
            Tag_MakeWork = 1;
            mainBtomTab.setVisibility(View.GONE);
            makesamplereelfragment = new MakeSamplereels();
            fragmentManager.beginTransaction().hide(samplereelsShowFragment).commit();
            fragment_to = makesamplereelfragment;
            fragmentManager.beginTransaction().add(R.id.container, makesamplereelfragment).commit();
        }
    }

    /**
     * 跳转到显示图集
     */
    @Override
    public void creatimagesetshow() {
        // The show page is created before the branch, so one opens from any page. From the tab
        // page Tag_ImageSetShow is 0; any other source hides makeImageSetFragment, which must
        // exist, and sets the tag to 1. Back with 1 removes both the show page and the maker and
        // returns to the tab page in one step.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        imageSetShowFragment = new ImageSetShowFragment();
        if (fragment_to == buckFragment) {
            Tag_ImageSetShow = 0;
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            fragment_to = imageSetShowFragment;
            fragmentManager.beginTransaction().add(R.id.container, imageSetShowFragment).commit();
        } else {
            fragmentManager.beginTransaction().hide(makeImageSetFragment).commit();
            fragment_to = imageSetShowFragment;
            fragmentManager.beginTransaction().add(R.id.container, imageSetShowFragment).commit();
            Tag_ImageSetShow = 1;
        }
    }

    /**
     * 跳转到显示作品集
     */
    @Override
    public void creatSamplereelsshow() {
        // Only from the tab page is the new show page added; back removes it and shows the tab
        // page with the tab bar.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        samplereelsShowFragment = new SamplereelsShowFragment();
        if (fragment_to == buckFragment) {
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            fragment_to = samplereelsShowFragment;
            fragmentManager.beginTransaction().add(R.id.container, samplereelsShowFragment).commit();
        }
    }


    /**
     * 跳转到作品集预览
     **/
    public void creatWorkPreview(String HTMLURL) {
        // The work form on screen (fragment_to, the new-work or the edit form) is hidden and kept in
        // workForm. Back removes the preview and shows that form again.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        workPreview_fragment = new WorkPreview_Fragment();
        // workForm must take the old fragment_to before the next line overwrites it. Back shows
        // workForm, so reading it afterwards would store the preview itself.
        workForm = fragment_to;
        fragment_to = workPreview_fragment;
        Bundle bundle_preview = new Bundle();
        // The preview page receives its address under "HTMLURL".
        bundle_preview.putString("HTMLURL", HTMLURL);
        workPreview_fragment.setArguments(bundle_preview);
        fragmentManager.beginTransaction().hide(workForm).commit();
        fragmentManager.beginTransaction().add(R.id.container, workPreview_fragment).commit();
    }

    /**
     * 跳转到留言
     **/
    public void creatLeaveMessage(String posting_id) {
        // Opens a fresh leave message page for posting_id, passed under "posting_id". The page on
        // screen is found from fragment_to and hidden, tag_Leavemessage records it, and the tab
        // bar is hidden in every case.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        leaveMessageFragment = new LeaveMessageFragment();
        Bundle bundle_LeaveMessage = new Bundle();
        bundle_LeaveMessage.putString("posting_id", posting_id);
        leaveMessageFragment.setArguments(bundle_LeaveMessage);
        if (fragment_to == postingDetailsFragment) {
            tag_Leavemessage = 1;
            fragmentManager.beginTransaction().hide(postingDetailsFragment).commit();
            fragment_to = leaveMessageFragment;
            fragmentManager.beginTransaction().add(R.id.container, leaveMessageFragment).commit();
        } else if (fragment_to == otheruserdetailFragment) {
            tag_Leavemessage = 2;
            fragmentManager.beginTransaction().hide(otheruserdetailFragment).commit();
            fragment_to = leaveMessageFragment;
            fragmentManager.beginTransaction().add(R.id.container, leaveMessageFragment).commit();
        } else if (fragment_to == meMyPostingFragment) {
            tag_Leavemessage = 3;
            fragmentManager.beginTransaction().hide(meMyPostingFragment).commit();
            fragment_to = leaveMessageFragment;
            fragmentManager.beginTransaction().add(R.id.container, leaveMessageFragment).commit();
        } else if (fragment_to == mePostingMyFragment) {
            tag_Leavemessage = 4;
            fragmentManager.beginTransaction().hide(mePostingMyFragment).commit();
            fragment_to = leaveMessageFragment;
            fragmentManager.beginTransaction().add(R.id.container, leaveMessageFragment).commit();
        } else if (fragment_to == postingDetails2Fragment) {
            tag_Leavemessage = 5;
            fragmentManager.beginTransaction().hide(postingDetails2Fragment).commit();
            fragment_to = leaveMessageFragment;
            fragmentManager.beginTransaction().add(R.id.container, leaveMessageFragment).commit();
        } else {
            tag_Leavemessage = 0;
            fragment_to = leaveMessageFragment;
            fragmentManager.beginTransaction().hide(fragment_from).commit();
            fragmentManager.beginTransaction().add(R.id.container, leaveMessageFragment).commit();
        }
    }

    /**
     * 跳转到我的粉丝
     **/
    public void creatMeMyFansFragment() {
        // Opened over the tab page: it hides fragment_from, and back removes it, shows
        // fragment_from and shows the tab bar again. creatMeFansMyFragment,
        // creatMeMyPostingFragment, creatMePostingMyFragment, creatMeAppraisalFragment and
        // creatSetting follow the same pattern. A user page opened from here sets
        // Tag_OtherUserDetail 3, so back from it returns here.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        meMyFansFragment = new MeMyFansFragment();
        fragment_to = meMyFansFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, meMyFansFragment).commit();
    }

    /**
     * 跳转到我的关注
     **/
    public void creatMeFansMyFragment() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        // A user page opened from this page sets Tag_OtherUserDetail 4, so back from it returns
        // here.
        meFansMyFragment = new MeFansMyFragment();
        fragment_to = meFansMyFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, meFansMyFragment).commit();
    }

    /**
     * 跳转到我的投稿
     **/
    public void creatMeMyPostingFragment() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        // A posting detail (tag_postingde 2) or a leave message page (tag_Leavemessage 3) can open
        // over this page, and back from either shows this page again.
        meMyPostingFragment = new MeMyPostingFragment();
        fragment_to = meMyPostingFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, meMyPostingFragment).commit();
    }

    /**
     * 跳转到被投稿的我
     **/
    public void creatMePostingMyFragment() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        // A posting detail (tag_postingde 3) or a leave message page (tag_Leavemessage 4) can open
        // over this page, and back from either returns here.
        mePostingMyFragment = new MePostingMyFragment();
        fragment_to = mePostingMyFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, mePostingMyFragment).commit();
    }

    /**
     * 跳转到老师评价
     **/
    public void creatMeAppraisalFragment() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        AppraisalFragment = new TeacherAppraisalFragment();
        fragment_to = AppraisalFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, AppraisalFragment).commit();
    }

    /**
     * 跳转到个人详情
     **/
    public void creatMeDetialFragment(MyUserDetail myUserDetail) {
        // The user details go in as a Serializable under "myUserDetail". The five edit pages below
        // hide this page rather than the tab page, and back from any of them shows it again.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        meDetialFragment = new MeDetialFragment();
        Bundle bundle_MeDetialFragment = new Bundle();
        bundle_MeDetialFragment.putSerializable("myUserDetail", myUserDetail);
        meDetialFragment.setArguments(bundle_MeDetialFragment);
        fragment_to = meDetialFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, meDetialFragment).commit();
    }

    /**
     * 跳转到修改昵称
     **/
    public void creatUpDataNickName() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        upDataNickNameFragment = new UpDataNickNameFragment();
        fragment_to = upDataNickNameFragment;
        // meDetialFragment must be the open details page, since it is what gets hidden; back
        // removes the edit page and shows the details again with the tab bar still hidden. The
        // WeiXin, email, signature and phone edit pages work the same way.
        fragmentManager.beginTransaction().hide(meDetialFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, upDataNickNameFragment).commit();
    }

    /**
     * 跳转到修改微信
     **/
    public void creatUpDataWeiXin() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        upDataWeiXinFragment = new UpDataWeiXinFragment();
        fragment_to = upDataWeiXinFragment;
        fragmentManager.beginTransaction().hide(meDetialFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, upDataWeiXinFragment).commit();
    }

    /**
     * 跳转到修改邮箱
     **/
    public void creatUpDataEmail() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        upDataEmailFragment = new UpDataEmailFragment();
        fragment_to = upDataEmailFragment;
        fragmentManager.beginTransaction().hide(meDetialFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, upDataEmailFragment).commit();
    }

    /**
     * 跳转到修改签名
     **/
    public void creatUpDataSigns() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        upDataSignsFragment = new UpDataSignsFragment();
        fragment_to = upDataSignsFragment;
        fragmentManager.beginTransaction().hide(meDetialFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, upDataSignsFragment).commit();
    }

    /**
     * 跳转到修改电话
     **/
    public void creatUpDataPhone() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        upDataPhoneFragment = new UpDataPhoneFragment();
        fragment_to = upDataPhoneFragment;
        fragmentManager.beginTransaction().hide(meDetialFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, upDataPhoneFragment).commit();
    }

    /**
     * 跳转到设置
     **/
    public void creatSetting() {
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        settingFragment = new SettingFragment();
        fragment_to = settingFragment;
        fragmentManager.beginTransaction().hide(fragment_from).commit();
        fragmentManager.beginTransaction().add(R.id.container, settingFragment).commit();
    }

    /**
     * 跳转到详情显示页面
     **/
    public void creatPostingDetia(PostingListBean postingdetail, int fraTag, ExhibitionDetailBean exhibitionDetailBean) {
        // fraTag picks both the source and the payload. 1 means the message page, with the
        // PostingListBean under "posting"; any other value means the works show page, with the
        // ExhibitionDetailBean under "exhibitionDetailBean". fraTag itself also goes under "key".
        // Example: fraTag 2 gives Tag_posd 1 and hides samplereelsShowFragment, and back shows
        // that page again.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        postingDetails2Fragment = new PostingDetails2Fragment();
        Bundle bundle = new Bundle();
        if (fraTag == 1) {
            Tag_posd = 0;
            bundle.putInt("key", fraTag);
            bundle.putSerializable("posting", postingdetail);
            fragment_to = postingDetails2Fragment;
            postingDetails2Fragment.setArguments(bundle);
            fragmentManager.beginTransaction().hide(messageFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container, postingDetails2Fragment).commit();
        } else {
            Tag_posd = 1;
            bundle.putInt("key", fraTag);
            bundle.putSerializable("exhibitionDetailBean", exhibitionDetailBean);
            fragment_to = postingDetails2Fragment;
            postingDetails2Fragment.setArguments(bundle);
            fragmentManager.beginTransaction().hide(samplereelsShowFragment).commit();
            fragmentManager.beginTransaction().add(R.id.container, postingDetails2Fragment).commit();
        }
    }

    /**
     * 跳转到作品管理页面
     **/
    public void creatWorkManag(String WorkId) {
        // Opens the edit form for one work over the works show page, with the work's id under
        // "ID". Back shows the show page again, while WorkManage_BuckMain closes both and returns
        // to the tab page.
        gonedalog.setVisibility(View.GONE);
        mainBtomTab.setVisibility(View.GONE);
        workManage2Fragment = new WorkManage2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", WorkId);
        workManage2Fragment.setArguments(bundle);
        fragment_to = workManage2Fragment;
        fragmentManager.beginTransaction().hide(samplereelsShowFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, workManage2Fragment).commit();
    }

    /**
     * 调用数据库接口
     **/
    public String getusername() {
        // Reads through the DBDao from onCreate, as every data method below does; none of them
        // keeps a copy of the data in this class.
        return db.getUsername();
    }

    /**
     * The stored user key. onCreate uses it as the push alias, and SaveUser writes it back
     * unchanged.
     */
    public String GettUserKey() {
        return db.getUserkey();
    }

    public void savestaticvalue(StaticValue staticValue) {
        db.saveStaticValue(staticValue);
    }

    /**
     * Saves the given home page postings; getposting reads them back through DBDao.
     */
    public void saveposting(List<Posting> postinglist) {
        db.saveHomePagePosting(postinglist);
    }

    public List<Posting> getposting() {
        return db.getHomePagePosting();
    }

    public String getCSDN() {
        return db.getCSDN();
    }

    /**
     * saveimagetxt, getImageset and deleteimageset add, list and delete image set records;
     * deleteimageset removes one record by its id.
     */
    public void saveimagetxt(ImageTxtModel imageTxtModel) {
        db.saveImageTxt(imageTxtModel);
    }

    public List<ImageTxtModel> getImageset() {
        return db.getImageTxtList();
    }

    public void deleteimageset(String imageset_id) {
        db.deleteImageTxt(imageset_id);
    }

    public List<ExhibitionModel> getExhibitionList() {
        return db.getExhibitionList();
    }

    /**
     * Asks DBDao whether the table named "HomePagePosting" holds data.
     */
    public boolean booleanHomepage() {
        return db.existData("HomePagePosting");
    }

    public void SaveUser(UserData userData) {
        // The config reply has no user key; keep the stored one, the push alias of the next start.
        userData.setUser_key(db.getUserkey());
        db.saveUserInfo(userData);
    }

    /**
     * Each Save method from here to SaveSex builds a ContentValues with one column and passes it
     * to updateUserInfo. Example: SaveNickName("a") sends nickname=a and no other column.
     */
    public void SaveUser_name(String user_name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_name", user_name);
        db.updateUserInfo(contentValues);
    }

    public void SaveNickName(String NickName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("nickname", NickName);
        db.updateUserInfo(contentValues);
    }

    public void SaveEmail(String Email) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("e_mail", Email);
        db.updateUserInfo(contentValues);
    }

    public void SavePhone(String Phone) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("phone", Phone);
        db.updateUserInfo(contentValues);
    }

    public void SaveSigns(String Signs) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sign", Signs);
        db.updateUserInfo(contentValues);
    }

    public void SaveWeiXin(String WeiXin) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("wechat", WeiXin);
        db.updateUserInfo(contentValues);
    }

    /**
     * The sex goes in as an int under "sex", unlike the string columns above.
     */
    public void SaveSex(int Sex) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sex", Sex);
        db.updateUserInfo(contentValues);
    }

    public UserData GetUserData() {
        return db.getUserInfo();
    }

    public List<String> GetExhibitionModel() {
        return db.getExhibitionModel();
    }

    public List<String> GetExhibitionLabel() {
        return db.getLabel();
    }

    /**
     * Stores the given login tag through saveOrUpdateLoginTag.
     */
    public void MSave_LoginYN(int tag) {
        db.saveOrUpdateLoginTag(tag);
    }

    public String getV() {
        return db.getVersion();
    }

    /**
     * Hides the tab bar and Link1_main together; createPostingList and creatFriendCricke show both
     * again, while the back branches show only the tab bar.
     */
    public void stopTob_bottom() {
        mainBtomTab.setVisibility(View.GONE);
        Link1_main.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // db is the process-wide DBDao and stays open: the sign-in screens started on sign-out
        // (and a recreated MainActivity) use the same handle.
        // A location listener still waiting for its fix goes with the activity.
        if (myLocationListener != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(myLocationListener);
    }

    /**
     * 改写返回键方法
     **/
    @Override
    public void onBackPressed() {
        long secondTime;
        // Branches first on the page on top (fragment_to) and then on the tag its creat method
        // stored. Each branch removes the top page, shows the page that was hidden for it, points
        // fragment_to at that page and sets the tab bar for it. super is never called, so the
        // default back handling does not run; the last branch handles back on a tab page.
        if (fragment_to == postingDetailsFragment) {
            if (tag_postingde == 0) {
                // tag 0: fragment_from is still the tab page that creatPostingDetails hid, since
                // no pushed page changes it, so showing it returns to the tab state.
                tag_postingde = 0;
                fragmentManager.beginTransaction().remove(postingDetailsFragment).commit();
                fragmentManager.beginTransaction().show(fragment_from).commit();
                mainBtomTab.setVisibility(View.VISIBLE);
                fragment_to = buckFragment;
            } else if (tag_postingde == 2) {
                fragmentManager.beginTransaction().remove(postingDetailsFragment).commit();
                fragmentManager.beginTransaction().show(meMyPostingFragment).commit();
                fragment_to = meMyPostingFragment;
            } else if (tag_postingde == 3) {
                fragmentManager.beginTransaction().remove(postingDetailsFragment).commit();
                fragmentManager.beginTransaction().show(mePostingMyFragment).commit();
                fragment_to = mePostingMyFragment;
            } else {
                fragmentManager.beginTransaction().remove(postingDetailsFragment).commit();
                fragmentManager.beginTransaction().show(otheruserdetailFragment).commit();
                fragment_to = otheruserdetailFragment;
            }
        } else if (fragment_to == otheruserdetailFragment) {
            // Tag_OtherUserDetail 0 is a single user page opened from the tab page; OtherNumber
            // goes back to 0.
            if (Tag_OtherUserDetail == 0) {
                fragmentManager.beginTransaction().remove(otheruserdetailFragment).commit();
                OtherNumber = 0;
                fragmentManager.beginTransaction().show(fragment_from).commit();
                mainBtomTab.setVisibility(View.VISIBLE);
                fragment_to = buckFragment;
            } else if (Tag_OtherUserDetail == 1) {
                // More than one user page is stacked, so back removes the top one by its tag and
                // shows the one beneath, staying inside the chain. fragment_to and
                // otheruserdetailFragment then name the page shown, so the next back lands in this
                // branch again until OtherNumber reaches 1.
                if (OtherNumber > 1) {
                    OtheruserdetailFragment topPage = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                    fragmentManager.beginTransaction().remove(topPage).commit();
                    OtherNumber = OtherNumber - 1;
                    OtheruserdetailFragment pageBelow = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                    fragmentManager.beginTransaction().show(pageBelow).commit();
                    fragment_to = otheruserdetailFragment = pageBelow;
                    mainBtomTab.setVisibility(View.GONE);
                } else {
                    if (Tag_OtherUserDetail2 == 1) {
                        Tag_OtherUserDetail2 = 0;
                        OtheruserdetailFragment lastPage = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                        fragmentManager.beginTransaction().remove(lastPage).commit();
                        fragmentManager.beginTransaction().show(messageFragment).commit();
                        fragment_to = messageFragment;
                        mainBtomTab.setVisibility(View.GONE);
                    } else if (Tag_OtherUserDetail2 == 2) {
                        Tag_OtherUserDetail2 = 0;
                        OtheruserdetailFragment lastPage = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                        fragmentManager.beginTransaction().remove(lastPage).commit();
                        fragmentManager.beginTransaction().show(meMyFansFragment).commit();
                        fragment_to = meMyFansFragment;
                        mainBtomTab.setVisibility(View.GONE);
                    } else if (Tag_OtherUserDetail2 == 3) {
                        OtheruserdetailFragment lastPage = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                        Tag_OtherUserDetail2 = 0;
                        fragmentManager.beginTransaction().remove(lastPage).commit();
                        fragmentManager.beginTransaction().show(meFansMyFragment).commit();
                        fragment_to = meFansMyFragment;
                        mainBtomTab.setVisibility(View.GONE);
                    } else if (Tag_OtherUserDetail2 == 4) {
                        OtheruserdetailFragment lastPage = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                        Tag_OtherUserDetail2 = 0;
                        fragmentManager.beginTransaction().remove(lastPage).commit();
                        fragmentManager.beginTransaction().show(leaveMessageFragment).commit();
                        fragment_to = leaveMessageFragment;
                        mainBtomTab.setVisibility(View.GONE);
                    } else if (Tag_OtherUserDetail2 == 0) {
                        Tag_OtherUserDetail2 = 0;
                        OtheruserdetailFragment lastPage = (OtheruserdetailFragment) fragmentManager.findFragmentByTag(String.valueOf(OtherNumber));
                        fragmentManager.beginTransaction().remove(lastPage).commit();
                        fragmentManager.beginTransaction().show(fragment_from).commit();
                        fragment_to = buckFragment;
                        mainBtomTab.setVisibility(View.VISIBLE);
                    }
                }
            } else if (Tag_OtherUserDetail == 2) {
                // Tags 2 to 5 each cover a single user page opened from messageFragment,
                // meMyFansFragment, meFansMyFragment or leaveMessageFragment; the page is removed,
                // OtherNumber is reset and the source page is shown.
                fragmentManager.beginTransaction().remove(otheruserdetailFragment).commit();
                OtherNumber = 0;
                fragmentManager.beginTransaction().show(messageFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
                fragment_to = messageFragment;
            } else if (Tag_OtherUserDetail == 3) {
                fragmentManager.beginTransaction().remove(otheruserdetailFragment).commit();
                OtherNumber = 0;
                fragmentManager.beginTransaction().show(meMyFansFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
                fragment_to = meMyFansFragment;
            } else if (Tag_OtherUserDetail == 4) {
                fragmentManager.beginTransaction().remove(otheruserdetailFragment).commit();
                OtherNumber = 0;
                fragmentManager.beginTransaction().show(meFansMyFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
                fragment_to = meFansMyFragment;
            } else if (Tag_OtherUserDetail == 5) {
                fragmentManager.beginTransaction().remove(otheruserdetailFragment).commit();
                OtherNumber = 0;
                fragmentManager.beginTransaction().show(leaveMessageFragment).commit();
                fragment_to = leaveMessageFragment;
            }
        } else if (fragment_to == leaveMessageFragment) {
            // Every branch resets tag_Leavemessage to 0, so the next leave message page always
            // records its own source.
            if (tag_Leavemessage == 1) {
                tag_Leavemessage = 0;
                fragment_to = postingDetailsFragment;
                fragmentManager.beginTransaction().remove(leaveMessageFragment).commit();
                fragmentManager.beginTransaction().show(postingDetailsFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
            } else if (tag_Leavemessage == 2) {
                tag_Leavemessage = 0;
                fragment_to = otheruserdetailFragment;
                fragmentManager.beginTransaction().remove(leaveMessageFragment).commit();
                fragmentManager.beginTransaction().show(otheruserdetailFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
            } else if (tag_Leavemessage == 3) {
                tag_Leavemessage = 0;
                fragment_to = meMyPostingFragment;
                fragmentManager.beginTransaction().remove(leaveMessageFragment).commit();
                fragmentManager.beginTransaction().show(meMyPostingFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
            } else if (tag_Leavemessage == 4) {
                tag_Leavemessage = 0;
                fragment_to = mePostingMyFragment;
                fragmentManager.beginTransaction().remove(leaveMessageFragment).commit();
                fragmentManager.beginTransaction().show(mePostingMyFragment).commit();
                mainBtomTab.setVisibility(View.GONE);
            } else if (tag_Leavemessage == 5) {
                tag_Leavemessage = 0;
                fragment_to = postingDetails2Fragment;
                fragmentManager.beginTransaction().remove(leaveMessageFragment).commit();
                fragmentManager.beginTransaction().show(postingDetails2Fragment).commit();
            } else {
                tag_Leavemessage = 0;
                fragmentManager.beginTransaction().remove(leaveMessageFragment).commit();
                fragmentManager.beginTransaction().show(fragment_from).commit();
                fragment_to = buckFragment;
                mainBtomTab.setVisibility(View.VISIBLE);
            }
        } else if (fragment_to == makeImageSetFragment) {
            // Tag_MakeImage 0 returns to the tab page, and 1 returns to the image set show page
            // the maker was opened from.
            if (Tag_MakeImage == 0) {
                Tag_MakeImage = 0;
                fragmentManager.beginTransaction().remove(makeImageSetFragment).commit();
                fragmentManager.beginTransaction().show(fragment_from).commit();
                fragment_to = buckFragment;
                mainBtomTab.setVisibility(View.VISIBLE);
            } else if (Tag_MakeImage == 1) {
                Tag_MakeImage = 0;
                fragmentManager.beginTransaction().remove(makeImageSetFragment).commit();
                fragmentManager.beginTransaction().show(imageSetShowFragment).commit();
                fragment_to = imageSetShowFragment;
                mainBtomTab.setVisibility(View.GONE);
            }
        } else if (fragment_to == imageSetShowFragment) {
            // Opened from the maker (tag 1): both the show page and the hidden maker are removed,
            // so back goes straight to the tab page, and the tab bar ends up visible.
            if (Tag_ImageSetShow == 1) {
                Tag_ImageSetShow = 0;
                fragment_to = buckFragment;
                fragmentManager.beginTransaction().remove(imageSetShowFragment).commit();
                fragmentManager.beginTransaction().remove(makeImageSetFragment).commit();
                fragmentManager.beginTransaction().show(fragment_from).commit();
                mainBtomTab.setVisibility(View.GONE);
                mainBtomTab.setVisibility(View.VISIBLE);
            } else {
                Tag_ImageSetShow = 0;
                fragmentManager.beginTransaction().remove(imageSetShowFragment).commit();
                fragmentManager.beginTransaction().show(fragment_from).commit();
                fragment_to = buckFragment;
                mainBtomTab.setVisibility(View.VISIBLE);
            }
        } else if (fragment_to == samplereelsShowFragment) {
            // The works show page only opens from the tab page, so back always returns there.
            fragmentManager.beginTransaction().remove(samplereelsShowFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == workManageFragment) {
            // The work manager sits over the maker it hid in createWorkManage; back shows the
            // maker again and keeps the tab bar hidden.
            fragmentManager.beginTransaction().remove(workManageFragment).commit();
            fragment_to = makesamplereelfragment;
            fragmentManager.beginTransaction().show(makesamplereelfragment).commit();
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == makesamplereelfragment) {
            // Tag_MakeWork 0 returns to the tab page and needs no reset, while 1 returns to the
            // works show page and resets the tag.
            if (Tag_MakeWork == 0) {
                fragmentManager.beginTransaction().remove(makesamplereelfragment).commit();
                fragmentManager.beginTransaction().show(fragment_from).commit();
                fragment_to = buckFragment;
                mainBtomTab.setVisibility(View.VISIBLE);
            } else if (Tag_MakeWork == 1) {
                Tag_MakeWork = 0;
                fragmentManager.beginTransaction().remove(makesamplereelfragment).commit();
                fragmentManager.beginTransaction().show(samplereelsShowFragment).commit();
                fragment_to = samplereelsShowFragment;
                mainBtomTab.setVisibility(View.GONE);
            }
        } else if (fragment_to == messageFragment) {
            // The message page was opened over the tab page, so back shows fragment_from and the
            // tab bar.
            fragmentManager.beginTransaction().remove(messageFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == workPreview_fragment) {
            // The tab bar stays hidden, since the work form shown again is itself a pushed page.
            fragmentManager.beginTransaction().remove(workPreview_fragment).commit();
            fragmentManager.beginTransaction().show(workForm).commit();
            fragment_to = workForm;
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == meMyFansFragment) {
            // These pages were opened over the tab page, so back shows fragment_from and the tab
            // bar.
            fragmentManager.beginTransaction().remove(meMyFansFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == meFansMyFragment) {
            fragmentManager.beginTransaction().remove(meFansMyFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == meMyPostingFragment) {
            fragmentManager.beginTransaction().remove(meMyPostingFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == mePostingMyFragment) {
            fragmentManager.beginTransaction().remove(mePostingMyFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == AppraisalFragment) {
            fragmentManager.beginTransaction().remove(AppraisalFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == meDetialFragment) {
            fragmentManager.beginTransaction().remove(meDetialFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == upDataNickNameFragment) {
            // Each edit page returns to the details page it hid, and the tab bar stays hidden.
            fragmentManager.beginTransaction().remove(upDataNickNameFragment).commit();
            fragmentManager.beginTransaction().show(meDetialFragment).commit();
            fragment_to = meDetialFragment;
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == upDataWeiXinFragment) {
            fragmentManager.beginTransaction().remove(upDataWeiXinFragment).commit();
            fragmentManager.beginTransaction().show(meDetialFragment).commit();
            fragment_to = meDetialFragment;
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == upDataEmailFragment) {
            fragmentManager.beginTransaction().remove(upDataEmailFragment).commit();
            fragmentManager.beginTransaction().show(meDetialFragment).commit();
            fragment_to = meDetialFragment;
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == upDataSignsFragment) {
            fragmentManager.beginTransaction().remove(upDataSignsFragment).commit();
            fragmentManager.beginTransaction().show(meDetialFragment).commit();
            fragment_to = meDetialFragment;
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == upDataPhoneFragment) {
            fragmentManager.beginTransaction().remove(upDataPhoneFragment).commit();
            fragmentManager.beginTransaction().show(meDetialFragment).commit();
            fragment_to = meDetialFragment;
            mainBtomTab.setVisibility(View.GONE);
        } else if (fragment_to == settingFragment) {
            fragmentManager.beginTransaction().remove(settingFragment).commit();
            fragmentManager.beginTransaction().show(fragment_from).commit();
            fragment_to = buckFragment;
            mainBtomTab.setVisibility(View.VISIBLE);
        } else if (fragment_to == postingDetails2Fragment) {
            // Tag_posd picks the page the detail view hid: 0 the message page, 1 the works show
            // page.
            if (Tag_posd == 0) {
                fragmentManager.beginTransaction().remove(postingDetails2Fragment).commit();
                fragmentManager.beginTransaction().show(messageFragment).commit();
                fragment_to = messageFragment;
                mainBtomTab.setVisibility(View.GONE);
            } else if (Tag_posd == 1) {
                fragmentManager.beginTransaction().remove(postingDetails2Fragment).commit();
                fragmentManager.beginTransaction().show(samplereelsShowFragment).commit();
                fragment_to = samplereelsShowFragment;
                mainBtomTab.setVisibility(View.GONE);
            }
        } else if (fragment_to == workManage2Fragment) {
            // The work edit form was opened over the works show page, so back shows that page
            // again.
            fragmentManager.beginTransaction().remove(workManage2Fragment).commit();
            fragmentManager.beginTransaction().show(samplereelsShowFragment).commit();
            fragment_to = samplereelsShowFragment;
            mainBtomTab.setVisibility(View.GONE);
        } else {
            // No pushed page is on top, so the tab page is on screen. A press more than 2000 ms
            // after the last toast shows the toast again and stores its time; any other press ends
            // the process. Example: presses at 10000 and 11500 ms differ by 1500, which is not
            // over 2000, so the process ends, while presses 2500 ms apart only show the toast
            // again.
            secondTime = System.currentTimeMillis();
            if (secondTime - Back_Tag > 2000) {
                //弹出提示
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                Back_Tag = secondTime;
            } else {
                // killProcess ends the whole process at once, without finishing the activity or
                // running its lifecycle callbacks.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Leaves the work flow in one step: it removes the work form on screen and the page below it
     * (the maker under the new-work form, the works list under the edit form) and shows the tab
     * page.
     */
    public void WorkManage_BuckMain() {
        // fragment_to is the new-work or the edit form here; the conditional removes
        // samplereelsShowFragment only under the edit form and the maker under anything else.
        fragmentManager.beginTransaction().remove(fragment_to).commit();
        fragmentManager.beginTransaction().remove(fragment_to == workManage2Fragment ? samplereelsShowFragment : makesamplereelfragment).commit();
        // fragment_from is still the tab page the work flow started from, so showing it and
        // setting buckFragment returns to the tab state.
        fragmentManager.beginTransaction().show(fragment_from).commit();
        fragment_to = buckFragment;
        mainBtomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the default display's width in pixels when tag_WH is 1 and its height for any other
     * value. Example: on a 1080 by 1920 display, getwith_heigh(1) gives 1080 and getwith_heigh(0)
     * gives 1920.
     */
    public int getwith_heigh(int tag_WH) {
        WindowManager wm1 = this.getWindowManager();
        int width1 = wm1.getDefaultDisplay().getWidth();
        int height1 = wm1.getDefaultDisplay().getHeight();
        int size;
        if (tag_WH == 1) {
            size = width1;
        } else {
            size = height1;
        }
        return size;
    }


    public void gps() {
        // Location is requested only if a provider is enabled and fine or coarse permission is
        // already granted. Without them nothing is requested and GetCity keeps returning "".
        Log.e("GPSSSSSSSS", "");
        LocationManager locManager;
        locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // The criteria ask for fine accuracy at low power, without altitude, bearing or speed.
        // getBestProvider with true returns only an enabled provider, or null, which the check
        // below treats as no location.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗
        criteria.setSpeedRequired(false);
        String provider = locManager.getBestProvider(criteria, true);
        if (provider != null && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            myLocationListener = new MyLocationListener();
            // 3000 is the minimum time in ms between updates and 0 the minimum distance in metres,
            // so any movement counts. The listener removes itself once a fix has been geocoded.
            locManager.requestLocationUpdates(provider, 3000, 0, myLocationListener);
        }
    }

    /**
     * Returns "" until a fix has been geocoded. After that it holds one line per address of that
     * fix.
     */
    public String GetCity() {
        return latLongString;
    }


    /**
     * Set only when gps requests updates and null otherwise, which onDestroy checks before
     * removing it.
     */
    private MyLocationListener myLocationListener;

    /**
     * 监听器
     */
    private final class MyLocationListener implements LocationListener {
        /**
         * Runs on each location update and turns the position into country and locality text; the
         * updates stop once that has been done.
         */
        @Override
        public void onLocationChanged(Location location) {
            // Each update runs a reverse lookup that asks for at most one address.
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            List<Address> addList = null;
            // The Geocoder is built from the activity's context and uses the default locale, so
            // the country and locality names come in that locale.
            Geocoder geocoder = new Geocoder(MainActivity.this);
            // An IOException leaves addList null, so nothing is written and updates go on; a later
            // update tries the lookup again.
            try {
                addList = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a non-empty result stops the updates. They are removed before the loop, so
            // later fixes no longer reach this listener to append again.
            if (addList != null && addList.size() > 0) {
                ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
                for (int i = 0; i < addList.size(); i++) {
                    Address ad = addList.get(i);
                    // Each address appends a newline and then the country, a semicolon and the
                    // locality; with maxResults 1 there is at most one line. Example: one address
                    // with country A and locality B turns "" into a newline followed by A;B. A
                    // null name is written as the text null, since that is how string
                    // concatenation renders it.
                    latLongString = latLongString + "\n";
                    latLongString = latLongString + ad.getCountryName() + ";" + ad.getLocality();
                }
            }
        }

        /**
         * The three status callbacks are required by LocationListener and do nothing here.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

    }

}
