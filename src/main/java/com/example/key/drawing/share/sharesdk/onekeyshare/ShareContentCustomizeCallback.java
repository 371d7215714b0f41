package com.example.key.drawing.share.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**社交分享的回调接口
 */
public interface ShareContentCustomizeCallback {
	/** 根据不同的平台设置不同的分享内容<br> 
	 * <br> 
	 * <b>注意</b> <br>
	 * 1.请通过判断platform.getName()方法获取平台名称 <br> 
	 * @param platform 平台对象
	 * @param params 分享参数集合
	 */

    void onShare(Platform platform, Platform.ShareParams params);
}
