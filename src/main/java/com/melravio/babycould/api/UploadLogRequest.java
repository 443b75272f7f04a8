/*
 * Uploads a log file to /logs/android through BaseHttpRequest. uploadLog puts a timestamp and mode
 * under "sign", and the file's bytes, wrapped in a ByteArrayInputStream, under "logs". The reply
 * is unescaped, parsed as a ResponseBean and passed to an UploadLogCallback, or replaced by a flag
 * -1 error bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.StorageFileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class UploadLogRequest extends BaseHttpRequest {
    private UploadLogCallback listener;

    public UploadLogRequest(Context context, UploadLogCallback listener) {
        super(context, R.string.network_fail);
        this.listener = listener;
    }

    @Override
    protected void onResult(ResponseBean result) {
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    @Override
    protected void onRawResult(String response) {
        ResponseBean rb = new ResponseBean();
        String decodeUnicode = "";

        if (!TextUtils.isEmpty(response)) {
            decodeUnicode = RequestUtils.decodeUnicode(response);
        } else {
            decodeUnicode = response;
        }

        rb = GsonUtils.fromJson2(decodeUnicode, ResponseBean.class);

        if (rb != null) {
            if (listener != null) {
                listener.onResponse(rb);
            }
        } else {
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void uploadLog(String code, File file) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();

        // time is the current epoch milliseconds as a decimal string.
        map.put("time", System.currentTimeMillis() + "");
        map.put("mode", code);
        param.put("sign", map);

        // Only a regular, existing file is read; otherwise the request goes out with just the sign
        // fields.
        if (file.isFile() && file.exists()) {
            try {
                // The whole file is read into memory before sending. Wrapping it as a
                // ByteArrayInputStream makes RequestUtils.buildParams send it as a stream part
                // named error_log.log.
                ByteArrayInputStream bais = new ByteArrayInputStream(StorageFileUtils.readFileToBytes(file));
                param.put("logs", bais);
            } catch (FileNotFoundException e) {
                // A read failure is printed, and the request is still sent without the logs part.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String url = "/logs/android";
        send(url, param);
    }
}
