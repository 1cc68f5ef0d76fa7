/*
 * Uploads a list of image paths and reports the final list through EventBus. doInBackground stores
 * the list and hands it to upqiniu. Local device files are compressed off the main thread and
 * uploaded. Other paths are kept as they are. Each result is appended to lastList, and noticedo
 * posts the collected list and closes the progress dialog once every input has produced one entry.
 */
package com.valvodex.yszp.tasks;

import android.app.Activity;
import android.content.Context;

import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.interfaces.UploadImageListener;
import com.valvodex.yszp.util.AlertUtil;
import com.valvodex.yszp.util.UploadUtil;
import com.valvodex.yszp.util.ZpBaseTask;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZpTask4SavePics extends ZpBaseTask {
    String fromorc;
    /**
     * Collects resulting paths in completion order, not input order, so its sequence can differ
     * from urlorigins.
     */
    List<String> lastList = new ArrayList<>();
    List<String> urlorigins;
    List<File> fileList = new ArrayList<>();
    int i = 0;

    public ZpTask4SavePics(Context context, TaskDoneListener taskDoneListener) {
        super(context, taskDoneListener);
    }

    @Override
    protected void onPreExecute() {

        // The context is cast to Activity here and throughout, so the task must be built with an
        // Activity.
        AlertUtil.showBaseDialog((Activity) context, ((Activity) context).getCurrentFocus());
        super.onPreExecute();
    }

    /**
     * Posts the uploaded paths and hides the dialog once every image has been handled.
     */
    void noticedo() {
        // Example: with three inputs, two non-local ones give size 2 and nothing is posted; when
        // the third upload returns, 3 equals 3 and the event fires.
        if (lastList.size() == urlorigins.size()) {
            EventsObj e = new EventsObj();
            e.setUpLoadCollegeMap(lastList);
            EventBus.getDefault().post(e);
            AlertUtil.hideBaseDialog((Activity) context);
        }
    }

    void upqiniu(List<String> urlorigins) {


        for (String url : urlorigins) {

            // Paths containing this device-storage prefix are treated as local files needing
            // compression and upload; others are passed through unchanged.
            if (url.contains("/storage/emulated")) {

                try {
                    File file = new File(url);
                    new Compressor(context)
                            .compressToFileAsFlowable(file)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    if (file != null) {
                                        // Uploads the compressed copy rather than the original
                                        // file; the server path returned in the callback is what
                                        // gets recorded.
                                        UploadUtil.doWithUploadFilePath(file.getAbsolutePath(), new UploadImageListener() {
                                            @Override
                                            public void getServerImagePath(String url) {
                                                lastList.add(url);
                                                noticedo();
                                            }
                                        }, (Activity) context);

                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();


                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lastList.add(url);

                        noticedo();
                    }
                });
            }

        }
    }


    @Override
    protected Object doInBackground(Object[] objects) {

        // objects[0] must be the path list; objects[2] is optional, and a null or empty list skips
        // uploading entirely.
        urlorigins = (List<String>) objects[0];
        if (objects.length > 2 && objects[2] != null)
            fromorc = objects[2].toString();
        if (urlorigins != null && urlorigins.size() > 0) {
            upqiniu(urlorigins);
        }

        return null;
    }
}
