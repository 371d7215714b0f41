package com.example.key.drawing;

/**
 * Each method builds one screen; the interface fixes no order between them.
 */
public interface FragmentCreateInter {
    void creatmefragment();//创建我的界面
    void creatSamplereelsshow();//创建样片展示
    void createPostingList();//创建首页帖子列表
    void creatimageset_makefragment();//创建制作页的图片
    void creatimagesetshow();//创建图片展示
    void creatSamplereels_Makefragment();//创建制作页样片
}
