/*
 * Helpers for showing images with Glide (circle, rounded, center-cropped and full-size viewer),
 * saving a downloaded image, rotation animations, and picking images through the Album library.
 * upImage picks one picture and crops it with cutSquare to a square of at most HEAD_SIZE pixels.
 * It then uploads the file through UploadUtil and, on success, shows the server image as a circle
 * and passes its path to the activity's uploadImageListener. upImageWithNoCut hands back the local
 * paths of several picked images unchanged. CircleTransform and RoundTransform are the Glide
 * transformations used by the display methods.
 */
package com.valvodex.yszp.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valvodex.yszp.R;
import com.valvodex.yszp.interfaces.UploadImageListener;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片显示（Glide）、选择（Album）与上传
 */
public class ImagUtil {
    /** 头像裁剪后的边长 */
    private static final int HEAD_SIZE = 400;

    /**
     * Receives local file paths from upImageWithNoCut, or an empty list when max is below 1.
     */
    public interface ImagUtilListner {
        void getImgeSting(List<String> imgeSting);
    }

    /**
     * The same image serves as placeholder and error image, so a missing or failing url still
     * shows it.
     */
    public static void showCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.image_headportrait)
                .error(R.mipmap.image_headportrait)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * 居中裁剪并按 radius（px）圆角显示
     */
    public static void showRoundRadiusImage(Context context, String url, int radius, ImageView imageView) {
        // CenterCrop runs before RoundTransform, so the corners are cut from the already cropped
        // bitmap and stay visible at the view's edges.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransform(context, radius))
                .into(imageView);
    }

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 大图查看：图片加载完后刷新缩放控制
     */
    public static void showLoadBitMap(Activity activity, String url, final ImageView imageView, final PhotoViewAttacher attacher) {
        // Loads a raw Bitmap into a SimpleTarget instead of binding the ImageView directly, so
        // that attacher.update() can run after the bitmap is set and the zoom state follows the
        // new image.
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setImageBitmap(resource);
                if (attacher != null) {
                    attacher.update();
                }
            }
        });
    }

    /**
     * 把网络图片保存到相册
     */
    public static void downloadImage2Local(String url, final Activity activity) {
        // The file name is the text after the last "/", so ".../pic/a1.jpg" gives "a1.jpg". With
        // no slash, lastIndexOf returns -1 and the whole url is used.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                KotlinUtils.Companion.saveBitmap(resource, activity, fileName);
            }
        });
    }

    /**
     * 箭头等控件旋转到指定角度
     */
    public static void tranImageAnge(float angle, View view) {
        // Rotates to an absolute angle over 200 ms, so calling again with the same angle leaves
        // the view where it is.
        view.animate().rotation(angle).setDuration(200).start();
    }

    /**
     * 无限匀速旋转的动画（未启动，由调用方 start）
     */
    public static ObjectAnimator roatCircleView(View view, long duration) {
        // One turn from 0 to 360 degrees, repeated without end. The linear interpolator keeps the
        // speed even across repeats, with no slowdown at each turn's end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    public static ObjectAnimator roatCircleView(View view) {
        // Default speed of one turn every 8000 ms.
        return roatCircleView(view, 8000);
    }

    /**
     * 加载中的旋转图标
     */
    public static void showWaitingView(Context context, ImageView imageView) {
        // One turn per second.
        final ObjectAnimator animator = roatCircleView(imageView, 1000);
        // Starting on attach and cancelling on detach keeps the endless animator from running
        // while the view is off screen, and resumes it when the view returns.
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                animator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
        // The listener only sees later attaches, so a view that is already attached is started
        // here.
        if (imageView.isAttachedToWindow()) animator.start();
    }

    /**
     * 选一张图（可拍照），居中裁成正方形后上传，成功后显示在 imageView 并通知页面的 uploadImageListener
     */
    public void upImage(final Activity activity, final ImageView imageView, AndPermission.PermissionListener permissionListener, final String type) {
        Album.image(activity).singleChoice().camera(true).columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // An empty result means nothing was picked, so nothing is uploaded.
                        if (result.isEmpty()) {
                            return;
                        }
                        // cutSquare returns null when the image can't be decoded or the file can't
                        // be written.
                        String path = cutSquare(activity, result.get(0).getPath(), type);
                        if (path == null) {
                            ToastUtil.showerr("图片读取失败", activity);
                            return;
                        }
                        // The wait dialog opens before the upload and is hidden in the success
                        // callback.
                        AlertUtil.showBaseDialog(activity, imageView);
                        UploadUtil.doWithUploadFilePath(path, new UploadImageListener() {
                            @Override
                            public void getServerImagePath(String serverImagePath) {
                                AlertUtil.hideBaseDialog(activity);
                                if (imageView != null) {
                                    showCircleImage(activity, serverImagePath, imageView);
                                }
                                // Only a BaseActivity whose uploadImageListener is set gets
                                // notified; other activities just see the image.
                                if (activity instanceof BaseActivity && ((BaseActivity) activity).uploadImageListener != null) {
                                    ((BaseActivity) activity).uploadImageListener.getServerImagePath(serverImagePath);
                                }
                                UpdateUtil.telupImgSuccess();
                            }
                        }, activity);
                    }
                }).start();
    }

    /**
     * 多选图片（最多 max 张，可拍照），回调本地路径，不裁剪；max 不足 1 时直接回调空列表
     */
    public void upImageWithNoCut(Activity activity, int max, final ImagUtilListner listner) {
        // A max of zero or less answers at once with an empty list instead of opening the picker.
        if (max <= 0) {
            listner.getImgeSting(new ArrayList<String>());
            return;
        }
        Album.image(activity).multipleChoice().selectCount(max).camera(true).columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        List<String> paths = new ArrayList<>();
                        for (AlbumFile file : result) {
                            paths.add(file.getPath());
                        }
                        listner.getImgeSting(paths);
                    }
                }).start();
    }

    /**
     * 居中裁成正方形并缩到 HEAD_SIZE，存入缓存目录，返回文件路径
     */
    private static String cutSquare(Context context, String path, String type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int min = Math.min(options.outWidth, options.outHeight);
        // BitmapFactory leaves the bounds at -1 when the file can't be read as an image, so min <=
        // 0 means nothing usable.
        if (min <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        // Example: a 3000×4000 photo gives min 3000 and 3000 / 400 = 7. BitmapFactory rounds this
        // down to 4, so the photo decodes at 750×1000. A short side under 800 gives 1, and the
        // image decodes at full size.
        options.inSampleSize = Math.max(1, min / HEAD_SIZE);
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // Takes the centred square. For 750×1000, size is 750 and the y offset is (1000 - 750) / 2
        // = 125.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Shrinks only squares larger than HEAD_SIZE: a 750 square becomes 400×400, while a 300
        // square stays 300.
        Bitmap head = Bitmap.createScaledBitmap(square, Math.min(size, HEAD_SIZE), Math.min(size, HEAD_SIZE), true);
        // The type and the current time in milliseconds make each crop a separate file in the
        // cache directory.
        File file = new File(context.getCacheDir(), "upimage_" + type + "_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            head.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Draws the centred square of the loaded bitmap through a clamped BitmapShader as a circle of
     * radius size / 2 on a new ARGB_8888 bitmap. Pixels outside the circle stay transparent.
     * outWidth and outHeight are not used, so the result follows the source's shorter side.
     */
    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap squared = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of its cache key; it is constant because the result
            // depends only on the input bitmap.
            return "ImagUtil.CircleTransform";
        }
    }

    static class RoundTransform extends BitmapTransformation {
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A radius of zero or less returns the bitmap unchanged; otherwise BitmapFillet.fillet
            // does the rounding.
            return radius <= 0 ? toTransform : BitmapFillet.fillet(toTransform, radius, 0xf);
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results for different radii are cached apart;
            // radius 8 gives "ImagUtil.RoundTransform8".
            return "ImagUtil.RoundTransform" + radius;
        }
    }
}
