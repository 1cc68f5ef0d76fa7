/*
 * Builds Umeng share payloads (UMImage, UMWeb, UMMin and UMEmoji) and sends them through
 * ShareAction, and checks whether the matching client apps are installed. Most methods target one
 * fixed SHARE_MEDIA platform and call share() directly. One share overload takes the platform as a
 * parameter, and shareWeixinMin does the same for a mini program card. The six-argument share
 * instead opens the share board with open(config) and lets the user pick a platform. Every share
 * hands its result to the UMShareListener the caller passes in. The install checks scan the
 * package manager's installed list.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.List;
import java.util.Locale;

public class ShareUtil {
    /**
     * Scans the whole installed package list and compares each name, lower-cased with a fixed
     * English locale, against the client's package name. It returns false when no package manager
     * is available.
     */
    public static boolean isWeiboInstalled(@NonNull Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if(pm == null)
        {
            return false;
        }
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.sina.weibo".equals(packageInfo.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isWeiboInstalled, looking for the QQ client package.
     */
    public static boolean isQQInstalled(@NonNull Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if(pm == null)
        {
            return false;
        }
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.tencent.mobileqq".equals(packageInfo.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isWeiboInstalled, looking for the WeChat client package.
     */
    public static boolean isWechatInstalled(@NonNull Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if(pm == null)
        {
            return false;
        }
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.tencent.mm".equals(packageInfo.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    public static void shareWeiBo(Activity activity, String title, String path, String imagePath, String desc, UMShareListener umShareListener ){
            // Prepends the tag literal to desc, so desc "abc" becomes "#园所直聘#abc". The posted text
            // below is that value followed by path.
            desc="#园所直聘#"+desc;

            UMImage image = new UMImage(activity,imagePath);//网络图片
            image.setTitle(title);
            image.setDescription("");
        //缩略图
        image.setThumb(new UMImage(activity,imagePath));
            UMWeb  web=new UMWeb(path);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(desc);
            // Sends the text and the image to SHARE_MEDIA.SINA. The link reaches the post only
            // through the text, for example the tagged desc immediately followed by path with no
            // separator.
            new ShareAction(activity)
                    .withText(desc+path).withMedias(image)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener).share();

        }




    /**
     * The parameter order differs from the other URL-based methods: the image URL comes second,
     * and title doubles as the description, subject and text.
     */
    public static void shareWeChatCircle(Activity activity, String image, String path, String title, UMShareListener umShareListener){
        UMImage image1 = new UMImage(activity,image);//网络图片
        image1.setTitle(title);
        image1.setDescription(title);
        //缩略图
        image1.setThumb(new UMImage(activity,image));
        UMWeb  web=new UMWeb(path);
        web.setTitle(title);
        web.setThumb(image1);
        web.setDescription(title);

        // Sends the web card to SHARE_MEDIA.WEIXIN_CIRCLE. This method takes no separate
        // description argument, so title fills every text slot.
        new ShareAction(activity).withMedia(web).withSubject(title).withText(title)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).share();
    }

    /**
     * Shares a local bitmap with no link; the same bitmap also serves as its thumbnail.
     */
    public static void shareWeChatCircleJustPic(Activity activity, Bitmap bitmap, UMShareListener umShareListener){

        UMImage image = new UMImage(activity,bitmap);//本地分享图片
        //缩略图
        image.setThumb(new UMImage(activity,bitmap));
        new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).share();
    }

    /**
     * The parameter order puts desc before imagePath, unlike shareQQ and shareWeiBo, so callers
     * must not swap the two strings.
     */
    public static void shareWeChat(Activity activity, String title, String path, String desc, String imagePath, UMShareListener umShareListener){
        UMImage image = new UMImage(activity,imagePath);//网络图片
        image.setTitle(title);
        image.setDescription("");
        //缩略图
        image.setThumb(new UMImage(activity,imagePath));
        UMWeb  web=new UMWeb(path);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        new ShareAction(activity).withMedia(image)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).share();
    }

    /**
     * Same bitmap-only share as shareWeChatCircleJustPic, but sent to SHARE_MEDIA.WEIXIN.
     */
    public static void shareWeChatJustPic(Activity activity, Bitmap bitmap,  UMShareListener umShareListener){

        UMImage image = new UMImage(activity,bitmap);//本地分享图片
        //缩略图
        image.setThumb(new UMImage(activity,bitmap));
        new ShareAction(activity).withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).share();
    }

    /**
     * Sends the web card to SHARE_MEDIA.QZONE with title as the subject and desc as the text. The
     * image here repeats title as its description.
     */
    public static void shareQQZone(Activity activity, String title, String path, String imagePath, String desc, UMShareListener umShareListener){
        UMImage image1 = new UMImage(activity,imagePath);//网络图片
        image1.setTitle(title);
        image1.setDescription(title);
        //缩略图
        image1.setThumb(new UMImage(activity,imagePath));
        UMWeb  web=new UMWeb(path);
        web.setTitle(title);
        web.setThumb(image1);
        web.setDescription(desc);
        new ShareAction(activity).withMedia(web).withSubject(title).withText(desc)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).share();
    }

    /**
     * Sends only the web card to SHARE_MEDIA.QQ, so title and desc appear only inside the card.
     */
    public static void shareQQ(Activity activity, String title, String path, String imagePath, String desc, UMShareListener umShareListener){
        UMImage image = new UMImage(activity,imagePath);//网络图片
        image.setTitle(title);
        image.setDescription("");
        //缩略图
        image.setThumb(new UMImage(activity,imagePath));
        UMWeb  web=new UMWeb(path);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener).share();
    }

    /**
     * Generic variant: the platform comes from share_media, and the text is a fixed prefix
     * followed directly by path.
     */
    public static void share(Activity activity, String title, String path, String imagePath, String desc, SHARE_MEDIA share_media, UMShareListener umShareListener){
        UMImage image = new UMImage(activity,imagePath);//网络图片
        image.setTitle(title);
        image.setDescription("");
        //缩略图
        image.setThumb(new UMImage(activity,imagePath));
        UMWeb  web=new UMWeb(path);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        new ShareAction(activity).withMedia(web)
                .withText("分享的内容" + path)
                .setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享小程序
     * @param activity
     * @param share_media
     * @param listener
     * @param pagePath
     * @param webPage
     * @param HDImageURL
     * @param title
     * @param description
     */
    public static void shareWeixinMin(Activity activity, SHARE_MEDIA share_media, UMShareListener listener,String pagePath,
                                      String webPage , String HDImageURL, String title, String description){
        // webPage goes to the UMMin constructor, while pagePath names the page inside the mini
        // program. The HD image becomes the card thumbnail and carries the same title and
        // description.
        UMMin umMin = new UMMin(webPage);
        UMImage image = new UMImage(activity, HDImageURL);//网络图片
        image.setTitle(title);
        image.setDescription(description);
        umMin.setThumb(image);
        umMin.setTitle(title);
        umMin.setDescription(description);
        umMin.setPath(pagePath);
        //userName :小程序原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");

        // Sent directly to share_media, so the caller chooses which platform constant receives the
        // mini program card.
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(share_media)
                .setCallback(listener).share();

    }

    /**
     * 打开分享面板
     * @param activity
     * @param title
     * @param desc
     * @param imagePath
     * @param path
     * @param umShareListener
     */
    public static void share(Activity activity,String title,String desc,String imagePath,String path,UMShareListener umShareListener){

        // Opens the share board instead of sharing directly; the content prepared below goes to
        // whichever listed platform the user picks.
        UMMin umMin = new UMMin(path);
        umMin.setTitle(title);                      //标题
        umMin.setDescription(desc);              //描述
        umMin.setPath("pages/job-seek/job-desc?id=21");              //小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_APP_ID");     //小程序原始id,在微信平台查询

        // The board gets a white background and a cancel label, and its title and indicator are
        // hidden.
        ShareBoardConfig config=new ShareBoardConfig();
        config.setShareboardBackgroundColor(Color.WHITE);
        config.setCancelButtonText("取消");
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);

        UMWeb  web=new UMWeb(path);
        web.setTitle(title);
        web.setDescription(desc);
        // The web card thumbnail uses the plain URL, QILIU_BASE plus imagePath. The image below
        // appends a query suffix to that same URL for both itself and its thumbnail.
        web.setThumb(new UMImage(activity,YszpConstant.QILIU_BASE + imagePath));

        //网络图片
        UMImage image = new UMImage(activity,YszpConstant.QILIU_BASE + imagePath + "?imageView2/2/w/200");//网络图片
        image.setTitle(title);
        image.setDescription("");
        //缩略图
        image.setThumb(new UMImage(activity,YszpConstant.QILIU_BASE + imagePath + "?imageView2/2/w/200"));

        UMEmoji emoji = new UMEmoji(activity, YszpConstant.QILIU_BASE + imagePath);//表情标识
        emoji.setTitle("图片链接");
        emoji.setDescription("内容");
        emoji.setThumb(image);
        emoji.setmExtra("url", "http://www.baidu.com");

        // One action holds the web card, the emoji, the image, the text and a follow target. No
        // platform is set here, because the board supplies it when the user chooses.
        final ShareAction shareAction = new ShareAction(activity).withText("")
                   .withMedia(web)
                  .withMedias(emoji)
                 .withText("分享的内容"+ YszpConstant.QILIU_BASE+imagePath)
                .withMedias(image)
                 .withFollow("http://www.baidu.com");//添加关注
         // The board lists only these five platforms. open shows it with config, and the callback
         // receives the result from the chosen platform.
         shareAction.setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
         shareAction.setCallback(umShareListener);
         shareAction.open(config);
    }

}
