package com.meizu.play.quickgame.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meizu.play.quickgame.CocosUtil;
import com.meizu.play.quickgame.GameJsBridge;
import com.meizu.play.quickgame.imageload.FileEvent;
import com.meizu.play.quickgame.imageload.UploadFileEvent;
import com.meizu.play.quickgame.utils.FileUtils2;
import com.meizu.play.quickgame.utils.Utils;
import com.meizu.play.quickgame.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FileHelper extends BaseHelper {
    private final Activity activity;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventFile(FileEvent fileEvent) {

        switch (fileEvent.getAction()) {
            case "readFile": {
                String fileResult = "";
                try {
                    String path = fileEvent.getPath();
                    Utils.log("FileHelper", "readfile path =" + path);
                    // Paths outside the writable directory are resolved against the game directory when the file exists there
                    if (!path.startsWith(Cocos2dxHelper.getWritablePath())) {
                        String gamePath = CocosUtil.getGamePath();
                        String newPath = gamePath + path;
                        if (FileUtils2.isFileExists(newPath)) {
                            Utils.log("FileHelper", "不是file路径,使用游戏路径为基准path =" + path);
                            path = newPath;
                        }
                    } else {
                        Utils.log("FileHelper", "读写file目录");
                    }

                    fileResult = FileUtils2.readFileToString(path, fileEvent.getEncoding());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String finalFileResult = fileResult;
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject resultObject = new JSONObject();
                        try {
                            if (TextUtils.isEmpty(finalFileResult)) {
                                GameJsBridge.onFail(fileEvent.getAction(), "");
                            } else {
                                resultObject.put("data", finalFileResult);
                                GameJsBridge.onSuccess(fileEvent.getAction(), resultObject.toString());
                            }
                        } catch (Exception e) {
                            GameJsBridge.onFail(fileEvent.getAction(), e.toString());
                            e.printStackTrace();
                        }
                        GameJsBridge.onComplete(fileEvent.getAction(), "");
                    }
                });
                break;
            }
            case "writeFile": {
                boolean writeState = FileUtils2.writeBytesToFile(fileEvent.getData().getBytes(), new File(fileEvent.getPath()));
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, writeState, fileEvent));
                break;
            }
            case "getFileInfo": {
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject resultObject = new JSONObject();
                        try {
                            long fileSize = FileUtils2.getFileSize(fileEvent.getPath());
                            if (fileSize < 0) {
                                GameJsBridge.onFail(fileEvent.getAction(), "file not exist");
                            } else {
                                resultObject.put("size", fileSize);
                                GameJsBridge.onSuccess(fileEvent.getAction(), resultObject.toString());
                            }
                        } catch (Exception e) {
                            GameJsBridge.onFail(fileEvent.getAction(), e.toString());
                            e.printStackTrace();
                        }
                        GameJsBridge.onComplete(fileEvent.getAction(), "");
                    }
                });
                break;
            }
            case "copyFile": {
                boolean copyState = FileUtils2.copyFile(new File(fileEvent.getPath()), new File(fileEvent.getDestPath()));
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, copyState, fileEvent));
                break;
            }
            case "saveFile": {
                boolean saveResult = false;
                try {
                    saveResult = FileUtils2.moveFile(new File(fileEvent.getPath()), new File(fileEvent.getDestPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logE("FileHelper", "save  file error fileEvent.getPath() =" + fileEvent.getPath());
                }
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, saveResult, fileEvent));
                break;
            }
            case "readdir": {
                String[] filePathList = FileUtils2.listFilePaths(fileEvent.getPath());
                ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (filePathList != null && filePathList.length > 0) {
                            JSONObject resultObject = new JSONObject();
                            try {
                                org.json.JSONArray jsonArray = new JSONArray(filePathList);
                                resultObject.put("files", jsonArray);
                                GameJsBridge.onSuccess(fileEvent.getAction(), resultObject.toString());
                            } catch (Exception e) {
                                GameJsBridge.onFail(fileEvent.getAction(), e.toString());
                                e.printStackTrace();
                            }

                        } else {
                            GameJsBridge.onFail(fileEvent.getAction(), "file is not exist" + " or is not dir");
                        }
                        GameJsBridge.onComplete(fileEvent.getAction(), "");
                    }
                });
                break;
            }
            case "rename":
                boolean renameResult = false;
                try {
                    renameResult = FileUtils2.renameFile(fileEvent.getPath(),fileEvent.getDestPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logE("FileHelper", "mkdir  error rmdirResult.getPath() =" + fileEvent.getPath());
                }
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, renameResult, fileEvent));
                break;
            case "mkdir": {
                boolean mkdirResult = false;
                try {
                    mkdirResult = FileUtils2.createSingleDirectory(fileEvent.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logE("FileHelper", "mkdir  error mkdirResult.getPath() =" + fileEvent.getPath());
                }
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, mkdirResult, fileEvent));
                break;
            }
            case "rmdir": {
                boolean rmdirResult = false;
                try {
                    rmdirResult = FileUtils2.deleteDirectory(fileEvent.getPath(),fileEvent.isRecursive());
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logE("FileHelper", "mkdir  error rmdirResult.getPath() =" + fileEvent.getPath());
                }
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, rmdirResult, fileEvent));
                break;
            }
            case "unzip": {
                String zipPath = fileEvent.getZipFilePath();
                String outPath = fileEvent.getTargetPath();
                boolean unzipResult = ZipUtils.unzipSafely(zipPath, outPath);
                Utils.log("FileHelper", "unZip file srcPath =" + zipPath + "\ndestPath =" + outPath);
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, unzipResult, fileEvent));
                break;
            }
            case "unlink": {
                boolean unlinkResult = FileUtils2.deleteFile(fileEvent.getPath());
                ((Cocos2dxActivity) activity).runOnGLThread(new FileResultRunnable(this, unlinkResult, fileEvent));
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUploadFileEvent(UploadFileEvent uploadFileEvent) {
        Utils.log("FileHelper", "onUploadFileEvent uploadFileEvent =" + uploadFileEvent);
        String url = uploadFileEvent.getUrl();
        String path = uploadFileEvent.getFilePath();
        String name = uploadFileEvent.getName();
        String headers = uploadFileEvent.getHeader();
        String formData = uploadFileEvent.getFormData();
        try {
            Utils.log("FileHelper", "upLoadFile path =" + path);
            File file = new File(path);
            com.alibaba.fastjson.JSONObject jsonObjectHead = JSON.parseObject(headers);
            com.alibaba.fastjson.JSONObject jsonObjectForm = JSON.parseObject(formData);
            String mapKey = "";
            String mapValue = "";
            if (jsonObjectHead != null) {
                // Only the last header entry is sent
                for (Map.Entry<String, Object> entry : jsonObjectHead.entrySet()) {
                    mapKey = entry.getKey();
                    mapValue = JSON.toJSONString(entry.getValue());
                    Utils.log("FileHelper", "jsonObjectHead key值 =" + mapKey);
                    Utils.log("FileHelper", "jsonObjectHead Value值 =" + entry.getValue());
                }
            }

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new standin.HostRedirect()).build();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            for (Map.Entry<String, Object> entry : jsonObjectForm.entrySet()) {
                Utils.log("FileHelper", "jsonObjectForm key值 =" + entry.getKey());
                Utils.log("FileHelper", "jsonObjectForm Value值 =" + entry.getValue());
                bodyBuilder.addFormDataPart(entry.getKey(), JSON.toJSONString(entry.getValue()));
            }
            MultipartBody multipartBody = bodyBuilder.build();
            Request.Builder builder = new Request.Builder();
            if (!TextUtils.isEmpty(mapKey) && !TextUtils.isEmpty(mapValue)) {
                builder.header(mapKey, mapValue);
            }
            builder.url(url);
            builder.post(multipartBody);
            Request request = builder.build();
            Response upLoadFileResponse = client.newCall(request).execute();
            Utils.log("FileHelper", "upLoadFile response =" + upLoadFileResponse);
            if (upLoadFileResponse.isSuccessful()) {
                GameJsBridge.onSuccess("uploadFileEvent", upLoadFileResponse.toString());
            } else {
                GameJsBridge.onFail("uploadFileEvent", upLoadFileResponse.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
            GameJsBridge.onFail("uploadFileEvent", e.toString());
        }
        GameJsBridge.onComplete("uploadFileEvent", "");
    }

    public FileHelper(Activity activity) {
        this.activity = activity;
    }
}
