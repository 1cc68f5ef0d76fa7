package com.valvodex.yszp.util;

import android.app.Activity;

import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.interfaces.UploadImageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadUtil {

    /**
     * 上传本地图片（aliupload，multipart 字段 file），成功后回调服务器返回的图片地址 data.url
     */
    public static void doWithUploadFilePath(String path, final UploadImageListener listener, final Activity activity) {
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file)));
        NetWorkManager.getApiService().aliupload(parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ZpResponseLatest res = CovertGosnUtil.covertResponse("UploadUtil,aliupload", response, activity);
                if (res != null && res.getData() != null && res.getData().getUrl() != null) {
                    listener.getServerImagePath(res.getData().getUrl());
                } else {
                    // On success the dialog is not hidden here; the listener only gets the URL.
                    AlertUtil.hideBaseDialog(activity);
                    ToastUtil.showerr("图片上传失败", activity);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(activity, call, t);
            }
        });
    }
}
