/*
 * Shares links and photos through the Umeng social SDK to WeChat, QQ, Qzone and Sina Weibo, with a
 * system share as the photo fallback for platforms it has not enabled. The constructor reads the
 * framework configuration, registers credentials for each platform listed in umeng_platform that
 * has an id or key, and builds shareMediaList, the platforms shown in the share panel. init then
 * sets logging, the Umeng app key and share options. Each share call stores its activity and
 * callback for the shared listener, which reports 6/0 on success and 6/1 on failure or cancel;
 * onActivityResult forwards activity results to UMShareAPI.
 */
package com.dh.share.channel.ushare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.utils.DHTextUtils;
import com.dh.framework.utils.DHUIHelper;
import com.dh.logsdk.log.Log;
import com.dh.share.BaseShareChannel;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DHShare2ushare extends BaseShareChannel {
    /**
     * Built when the class is first loaded, so platform configuration is read before any init
     * call.
     */
    private static DHShare2ushare instance = new DHShare2ushare();

    private Activity mActivity;
    private IDHSDKCallback mDhsdkCallback;

    /**
     * Filled only by the constructor, in the order names appear in umeng_platform; one WeChat
     * entry enables both "wechat" and "wechat_circle".
     */
    private ArrayList<String> enabledPlatforms = new ArrayList<String>();  //已经启用的平台

    /**
     * Holds the platform name of the most recent share request.
     */
    public String platform = "";
    /**
     * Maps request names to Umeng platforms; "wechat_favorite" is mapped but never added to
     * enabledPlatforms.
     */
    private Map<String, SHARE_MEDIA> platformMap = new HashMap<>();
    /**
     * Fixed at construction; every panel share shows this list.
     */
    private SHARE_MEDIA[] shareMediaList;

    /**
     * One listener serves every share call and reads mActivity and mDhsdkCallback when it fires.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("开始分享 : platform" + platform);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("分享成功 : platform" + platform);
            mDhsdkCallback.onDHSDKResult(6, 0, "" + platform);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only a non-null throwable produces the failure callback; the toast is added only
            // when the message contains both "2008" and the not-installed text.
            if (t != null) {
                String msg = t.getMessage();
                Log.e("分享失败 : " + msg);
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("2008") && msg.contains("没有安装应用")) {
                        DHUIHelper.ShowToast(mActivity, "没有安装该应用");
                    }
                }
                mDhsdkCallback.onDHSDKResult(6, 1, t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(platform + " 分享取消了");
            mDhsdkCallback.onDHSDKResult(6, 1, platform + " 分享取消了");
        }
    };

    private DHShare2ushare() {
        platformMap.put("wechat", SHARE_MEDIA.WEIXIN);
        platformMap.put("wechat_circle", SHARE_MEDIA.WEIXIN_CIRCLE);
        platformMap.put("wechat_favorite", SHARE_MEDIA.WEIXIN_FAVORITE);
        platformMap.put("qq", SHARE_MEDIA.QQ);
        platformMap.put("qzone", SHARE_MEDIA.QZONE);
        platformMap.put("sina", SHARE_MEDIA.SINA);

        Bundle bundle = DHFramework.getInstance().getConf(mActivity).DATA;


        // split takes a regex, so the bar is escaped: "wechat|qq|sina" gives three names.
        // umeng_platform must be present, since split is called on the value directly.
        String[] platformNames = bundle.getString("umeng_platform").split("\\|");
        for (String name : platformNames) {
            Log.d(name);

            // Names are matched by substring and only the first matching branch runs, so
            // "wechat_circle" also enters the WeChat branch.
            if (name.contains("wechat")) {
                String wx_appId = bundle.getString("wechat_appId");
                String wx_appSecret = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
                // A platform is enabled only when its id is configured; otherwise it is silently
                // left out.
                if (!TextUtils.isEmpty(wx_appId)) {
                    Log.d("find wx_appId=" + wx_appId);
                    PlatformConfig.setWeixin(wx_appId, wx_appSecret);
                    enabledPlatforms.add("wechat");
                    enabledPlatforms.add("wechat_circle");
                }

            } else if (name.contains("qq")) {
                String qq_appId = bundle.getString("qq_appId");
                String qq_appKey = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
                if (!TextUtils.isEmpty(qq_appId)) {
                    Log.d("find qq_appId=" + qq_appId);
                    // QQ and Qzone register the same QQZone credentials, so listing both sets them
                    // twice.
                    PlatformConfig.setQQZone(qq_appId, qq_appKey);
                    enabledPlatforms.add("qq");
                }

            } else if (name.contains("qzone")) {
                String qq_appId = bundle.getString("qq_appId");
                String qq_appKey = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
                if (!TextUtils.isEmpty(qq_appId)) {
                    Log.d("find qq_appId=" + qq_appId);
                    PlatformConfig.setQQZone(qq_appId, qq_appKey);
                    enabledPlatforms.add("qzone");
                }

            } else if (name.contains("sina")) {
                String sina_appKey = bundle.getString("sina_appKey");
                String sina_appSecret = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
                // Falls back to the default redirect URL when sina_redirectUrl is absent.
                String sina_redirect_url = bundle.getString("sina_redirectUrl", "https://api.weibo.com/oauth2/default.html");

                if (!TextUtils.isEmpty(sina_appKey)) {
                    Log.d("find sina_appKey=" + sina_appKey);
                    PlatformConfig.setSinaWeibo(sina_appKey, sina_appSecret, sina_redirect_url);
                    enabledPlatforms.add("sina");
                }
            }
        }

        // 生成可分享平台的列表
        shareMediaList = new SHARE_MEDIA[enabledPlatforms.size()];
        // Keeps enabledPlatforms order: ["wechat", "wechat_circle", "sina"] becomes [WEIXIN,
        // WEIXIN_CIRCLE, SINA].
        for (int i = 0; i < enabledPlatforms.size(); i++) {
            shareMediaList[i] = platformMap.get(enabledPlatforms.get(i));
        }
    }

    @Override
    public String sdkVersion() {
        return "6.9.6";
    }


    public static DHShare2ushare getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;

        // Bundle.getBoolean returns false when dh_log is absent, so logging stays off.
        boolean openLog = DHFramework.getInstance().getConf(activity).DATA.getBoolean("dh_log");
        UMConfigure.setLogEnabled(openLog);

        String key = DHFramework.getInstance().getConf(activity).DATA.getString("UMENG_APPKEY");
        UMConfigure.init(mActivity.getApplicationContext(), key, "umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);  //登录授权
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);
        QueuedWork.isUseThreadPool = false;

        // Options are applied to the UMShareAPI bound to the application context.
        UMShareAPI.get(mActivity.getApplicationContext()).setShareConfig(config);

        dhsdkCallback.onDHSDKResult(0, 0, "operation ok");
    }

    @Override
    public void shareLinks(Activity activity, HashMap<String, String> data, IDHSDKCallback callback) {
        mActivity = activity;
        mDhsdkCallback = callback;

        platform = data.get("platform");
        String url = data.get("contentURL");
        String title = data.get("contentTitle");
        String imgUrl = data.get("imageURL");

        String description = data.get("contentDescription");
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // A thumbnail is attached only when imageURL is given.
        if (!TextUtils.isEmpty(imgUrl)) {
            UMImage image = new UMImage(mActivity, imgUrl);//网络图片
            web.setThumb(image);  //缩略图
        }
        web.setDescription(description);//描述

        // A platform in platformMap shares directly without the panel; any other opens the panel.
        // Unlike sharePhoto, this path does not check enabledPlatforms.
        if (!DHTextUtils.isEmpty(platform) && platformMap.containsKey(platform)) {
            Log.d("platform:" + platform);
            //指定平台分享
            new ShareAction(mActivity).setCallback(shareListener)
                    .setPlatform(platformMap.get(platform))
                    .withMedia(web)
                    .share();
        } else {
            //分享面板分享
            Log.d("分享面板分享,list:" + shareMediaList.toString());
            // With no known platform, the user picks from the configured panel list.
            new ShareAction(mActivity).setCallback(shareListener)
                    .setDisplayList(shareMediaList)
                    .withMedia(web)
                    .open();
        }
    }

    @Override
    public void sharePhoto(Activity activity, HashMap<String, Object> data, IDHSDKCallback callback) {
        mActivity = activity;
        mDhsdkCallback = callback;

        platform = (String) data.get("platform");
        String title = (String) data.get("contentTitle");
        String imageURI = (String) data.get("imageURI");

        String description = (String) data.get("contentDescription");
        String text = (String) data.get("text");
        UMImage image;
        // The URI's path is read as a file path, so imageURI must point to a local file; otherwise
        // the bitmap entry is used.
        if (!DHTextUtils.isEmpty(imageURI)) {
            Uri imageUri = Uri.parse(imageURI);
            image = new UMImage(mActivity, new File(imageUri.getPath()));
        } else {
            Bitmap bitmap = (Bitmap) data.get("bitmap");
            image = new UMImage(mActivity, bitmap);
        }

        // The image serves as its own thumbnail.
        image.setThumb(image);  //缩略图
        image.setTitle(title); //标题
        image.setDescription(description);//描述

        if (!DHTextUtils.isEmpty(platform)) {
            Log.d("platform:" + platform);

            // Enabled platforms share through Umeng; any other name, including a mapped but
            // unconfigured one, goes to DHSystemShare with the raw name.
            if (enabledPlatforms.contains(platform)) {
                Log.d("umeng指定分享");
                new ShareAction(mActivity).setCallback(shareListener)
                        .setPlatform(platformMap.get(platform))
                        .withText(text)
                        .withMedia(image)
                        .share();
            } else {
                Log.d("系统指定分享");
                if (!DHTextUtils.isEmpty(imageURI)) {
                    new DHSystemShare().doSystemSharePhoto(mActivity, platform, text, Uri.parse(imageURI));
                } else {
                    Bitmap bitmap = (Bitmap) data.get("bitmap");
                    // The bitmap is saved to the media store to get a URI for the system share; a
                    // null result means it could not be stored. The system share path does not use
                    // shareListener, so no success callback comes from this class.
                    String inserted = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, null, null);
                    if (inserted != null) {
                        new DHSystemShare().doSystemSharePhoto(mActivity, platform, text, Uri.parse(inserted));
                    } else {
                        callback.onDHSDKResult(6, 1, "photo is invalid");
                    }
                }
            }
        } else {
            //分享面板分享
            Log.d("分享面板分享,list:" + shareMediaList.toString());
            // No platform given: the panel opens with text and image.
            new ShareAction(mActivity).setCallback(shareListener)
                    .setDisplayList(shareMediaList)
                    .withText(text)
                    .withMedia(image)
                    .open();
        }
    }

    @Override
    public void shareVideo(Activity activity, HashMap<String, String> data, IDHSDKCallback callback) {
        mActivity = activity;
        mDhsdkCallback = callback;

        Log.d("暂未接入友盟视频分享");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Uses the activity passed in, not the stored one.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
