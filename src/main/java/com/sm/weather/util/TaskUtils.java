/*
 * Holds three shared static task lists and opens the app behind a task. It launches the app if it
 * is installed, installs a cached APK if one is present, and otherwise downloads the APK once into
 * the external cache. A set of in-flight package names keeps repeated taps from starting duplicate
 * downloads, and the download callbacks remove entries so a later tap can retry.
 */
package com.sm.weather.util;

import com.sm.weather.R;

import com.google.gson.Gson;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.DspTaskBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskUtils {
	/**
	 * Package names with a download in progress; an entry is added before its download starts and
	 * removed on success or failure.
	 */
	private static List<String> downloadingPackages=new ArrayList<>();
	public static List<DspTaskBean> liveTasks=null;
	public static List<DspTaskBean> rightTasks=null;
	public static List<DspTaskBean> topTasks=null;

	/**
	 * Logs each task as JSON and returns the stored list itself, which is null until the matching
	 * setter runs.
	 */
	public static List<DspTaskBean> getLiveTasks(){
		if(liveTasks!=null) {
			for(DspTaskBean task : liveTasks) {
				LogUtil.logInfo("TaskUtils","tasklive="+new Gson().toJson(task));
			}
		}
		return liveTasks;
	}

	public static List<DspTaskBean> getRightTasks(){
		if(rightTasks!=null) {
			for(DspTaskBean task : rightTasks) {
				LogUtil.logInfo("TaskUtils","taskright="+new Gson().toJson(task));
			}
		}
		return rightTasks;
	}

	public static List<DspTaskBean> getTopTasks(){
		if(topTasks!=null){
			for ( DspTaskBean task:topTasks) {
				LogUtil.logInfo("TaskUtils","tasktop="+new Gson().toJson(task));
			}
		}
		return topTasks;
	}

	public static void setLiveTasks(List<DspTaskBean> tasks){
		liveTasks=tasks;
	}

	public static void setRightTasks(List<DspTaskBean> tasks){
		rightTasks=tasks;
	}

	public static void setTopTasks(List<DspTaskBean> tasks){
		topTasks=tasks;
	}

	public static void openTaskApp(DspTaskBean taskBean){
		try {
			if(BaseApplication.getAppContext()!=null&&taskBean!=null) {
				String packageName = taskBean.getpackagename();
				if (AppUtils.isPackageInstalled(BaseApplication.getAppContext(), packageName)) {
					//不用下载应用，本地有应用直接打开应用
					AppUtils.launchAppByPackage(BaseApplication.getAppContext(), packageName);
					return;
				} else {
					// The cached APK is stored under the bare package name with no extension,
					// which is where onSuccess renames finished downloads.
					if(AppUtils.fileExists(String.valueOf(BaseApplication.getAppContext().getExternalCacheDir())
							+File.separator+packageName)){
						AppUtils.installApk(BaseApplication.getAppContext(),BaseApplication.getAppContext().getExternalCacheDir()+File.separator+packageName);
						return;
					}
					ToastUtils.showErrorToast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.download_apk));
					// Duplicate requests only log, while the toast above shows on every call.
					if (!downloadingPackages.contains(packageName)) {
						LogUtil.logInfo("TaskUtils", "toTaskApp,begin download");
						downloadingPackages.add(packageName);
						// Downloading to a .tmp name keeps the file out of the existence check
						// above until the rename in onSuccess.
						DownloadUtil.getInstance().download(taskBean.geturl(),
								BaseApplication.getAppContext().getExternalCacheDir().toString(),
								packageName+".tmp",
								new DownloadUtil.ProgressDownloadCallback() {
									@Override
									public void onFailure(Exception e) {
										try {
											LogUtil.logInfo("TaskUtils", "toTaskApp,onDownloadFailed,e.getMessage=" + e.getMessage());
											downloadingPackages.remove(packageName);
										} catch (Exception e2) {

										}
									}

									@Override
									public void onSuccess(File apk) {
										try {
											LogUtil.logInfo("TaskUtils", "toTaskApp,onDownloadSuccess:" + apk.getAbsolutePath());
											AppUtils.renameFile(apk.getAbsolutePath(), String.valueOf(BaseApplication.getAppContext().getExternalCacheDir())+File.separator+packageName);
											// After the rename the file sits under the package
											// name, so later taps install it directly without
											// downloading again.
											downloadingPackages.remove(packageName);
											AppUtils.installApk(UiUtils.getAppContext(),BaseApplication.getAppContext().getExternalCacheDir()+File.separator+packageName);
										} catch (Exception e) {

										}
									}

									@Override
									public void onProgress(int progress) {
										LogUtil.logInfo("TaskUtils", "toTaskApp,onDownloading:" + progress);
									}
								});

					} else {
						LogUtil.logInfo("TaskUtils", "toTaskApp,is downloading");
					}
				}
			}
		}catch (Exception e){

		}
	}

}
