/*
 * Static helpers for UI code that reach the application context, main thread and main Handler
 * through BaseApplication, so callers need no Context of their own for resources, unit conversion
 * or posting work. runInMainThread, postDelayed and removeCallBack all share that one main
 * Handler, so a Runnable posted through one can be cancelled through another. Further helpers
 * format and parse times, and build dialogs and toasts; those take the caller's Context.
 */
package com.sm.weather.utils;

import com.sm.weather.util.DownloadUtil;
import com.sm.weather.util.LogUtil;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UIUtils {
	public static final String TAG="UIUtils";


	/**
	 * Every helper below that takes no Context resolves resources and display metrics through this
	 * application context.
	 */
	public static Context getContext(){
		return BaseApplication.getAppContext();
	}
	
	public static int getMainThreadId() {
		return BaseApplication.getMainThreadId();
	}
	
	public static Thread getMainThread() {
		return BaseApplication.getMainThread();
	}
	
	public static Handler getHandler() {
		return BaseApplication.getMainHandler();
	}
	
	public static String getString(int id){
		return getContext().getResources().getString(id);
	}
	
	public static Drawable getDrawable(int id){
		return getContext().getResources().getDrawable(id);
	}
	
	public static String[] getStringArray(int id){
		return getContext().getResources().getStringArray(id);
	}
	
	/**
	 * Uses scaledDensity, which includes the user's font scale; adding 0.5 before the int cast
	 * rounds to nearest, e.g. 15sp at scale 1.5 gives 22.5 + 0.5 = 23.0, then 23.
	 */
	public static int sp2px(Context ctx, float sp) {
		final float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}
	
	/**
	 * Plain density ignores font scale; 10dip at density 1.5 gives 15.0 + 0.5, truncated to 15.
	 */
	public static int dip2px(float dip) {
		float density = getContext().getResources().getDisplayMetrics().density;
		return (int)(density * dip + 0.5);
	}
	
	/**
	 * Inverse of dip2px with the same rounding: 25px at density 1.5 gives 16.67 + 0.5, truncated
	 * to 17.
	 */
	public static int px2dip(int px){
		float density = getContext().getResources().getDisplayMetrics().density;
		return (int)( px / density + 0.5);
	}
	
	public static boolean isRunInMainThread(){
		// Compares against Process.myTid(), the Linux thread id, not Thread.getId().
		return getMainThreadId() == android.os.Process.myTid();
	}
	
	public static void runInMainThread(Runnable runnable){
		// On the main thread the Runnable runs synchronously, so its effects are visible when this
		// returns; otherwise it is queued on the main Handler and runs later.
		if(isRunInMainThread()){
			runnable.run();
		}else{
			
			getHandler().post(runnable);
		}
	}
	
	public static void setEditTextCursorLocation(EditText editText){
		CharSequence text = editText.getText();
		// Moves the cursor after the last character; text that is not Spannable is left alone
		// because Selection needs a Spannable.
		if (text instanceof Spannable) {  
		      Spannable spanText = (Spannable) text;  
		      Selection.setSelection(spanText, text.length());  
		 }
	}
	
	public static ColorStateList getColorStateList(int id){
		return getContext().getResources().getColorStateList(id);
	}
	
	public static View inflate(int id){
		return View.inflate(getContext(), id, null);
	}
	
	public static int getDimens(int resId){
		return getContext().getResources().getDimensionPixelSize(resId);
	}
	
	public static void postDelayed(Runnable runnable,long delayMillis){
		// To cancel a pending post, pass the same Runnable instance to removeCallBack.
		getHandler().postDelayed(runnable, delayMillis);
	}
	
	public static void removeCallBack(Runnable runnable){
		getHandler().removeCallbacks(runnable);
	}

    /**
     * @desc 获得颜色
     * @param colorId
     * @return
     */
	public static int getColor(int colorId){
		return getContext().getResources().getColor(colorId);
	}

	/**
	 * 获得颜色选择器
	 * @param colorSelectorId
	 * @return
	 */
	public static ColorStateList getColorselector(int colorSelectorId){
		return getContext().getResources().getColorStateList(colorSelectorId);
	}

	/**
	 * 时间转换
	 * @return
	 */
	public static String getTime(){  
		
		// Gives a twelve-digit year-month-day-hour-minute string in the default time zone. A new
		// formatter is built on each call, since SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm"); 
		long time =System.currentTimeMillis(); 
	    String t = format.format(new Date(time)); 
	    return t;  
	}
	
	/**
	 * 转换为毫秒
	 * @param mills
	 * @return
	 */
	public static long  getMillionSeconds(String mills) throws ParseException {
		
		// Input must start in "yyyy-MM-dd HH:mm" form, read in the default time zone; otherwise
		// parse throws ParseException to the caller. parse(String) ignores trailing text after the
		// minutes.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		//转化为毫秒
		return format.parse(mills).getTime();
		
	}
	
	public static String transfer1(long milliseconds) {  
        String timeString =null ;
        // A timestamp in the future gives a negative difference, so b is at most 0 and falls into
        // the "1分钟前" branch.
        long aa=System.currentTimeMillis()-milliseconds;
        int b = (int) (aa/(60*1000L));
        // Whole minutes elapsed, truncated: under 1 gives "1分钟前"; 1 to 60 gives minutes (60 stays
        // in minutes); 61 to 1439 gives hours by integer division, e.g. 90 becomes "1小时前"; 1440
        // and above gives a yyyy-MM-dd date.
        if(b>0){     
        	if(b<=60){
        		timeString=b+"分钟前";
        	}else if(b<24*60 && b>=60){
        		timeString=b/60+"小时前";
        	}else {       
        	       Date d1 = new Date(milliseconds); 
        	       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        		   timeString = format.format(d1);  
        	   } 
        	  
        	}else {
        		timeString="1分钟前";
        	}
        return timeString;
    }   

	 public static String getTime(long time,String pattern){//将Long时间转化为String类型
	    	// The pattern goes straight to SimpleDateFormat, so an invalid pattern throws
	    	// IllegalArgumentException; output uses the default time zone.
	    	SimpleDateFormat sysTimeFormat =new SimpleDateFormat(pattern);
	    	Calendar calendar = Calendar.getInstance();
	    	calendar.setTimeInMillis(time);
	    	return sysTimeFormat.format(calendar.getTime());
	    }
	 
	 public static void setTextStyle(TextView view,String txt,int textColorId,int backgoundId){
		    view.setText(txt);
			// Padding is in raw pixels, not dp. textColorId is a color resource id, not a color
			// value.
			view.setPadding(7, 2, 7, 2);
			view.setTextColor(getContext().getResources().getColor(textColorId));
			view.setBackgroundResource(backgoundId);
		}
	 
		//Configuration.fontScale 当前字体大小的缩放系数 等于1就是标准大小,等于0.85就是偏小,等于1.3就是偏大

		public static float getFontScale() {
			// If any reflective step fails, the exception is printed and the fontScale of the
			// application's resource Configuration is returned.
			Configuration configuration = new Configuration();
			try {
				// 使用反射得到相应的configuration的对象
				Class clazz = Class.forName("android.app.ActivityManagerNative");
				Object service = clazz.getMethod("getDefault").invoke(clazz);
				configuration.updateFrom((Configuration) service.getClass()
						.getMethod("getConfiguration").invoke(service));
			} catch (Exception e) {
				e.printStackTrace();
				configuration.updateFrom(getContext().getResources().getConfiguration());
			}
			return configuration.fontScale;
		}

		/**
		 * 展示对话窗<br>
		 * @param context     上下文
		 * @param title       标题
		 * @param message     消息文本
		 * @param okTitle     确认按钮上的文本 
	     * @param okListener 确认按钮的监听事件
	     * @param cancel      取消按钮上的文本
	     * @param cancelListener 取消按钮的监听事件
		 */
		public  static void  showCommonDialog(Context context,String title,String message,String okTitle,DialogInterface.OnClickListener okListener,String cancel,DialogInterface.OnClickListener cancelListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Not cancelable, so the back key and outside taps do not close it; a button must. If
			// both labels are null or empty, no button is added and the dialog stays on screen.
			builder.setCancelable(false);
			builder.setTitle(title);
			builder.setMessage(message);
			if (okTitle !=null && !okTitle.equals("")) {
				   builder.setPositiveButton(okTitle, okListener);
			}
			if (cancel !=null && !cancel.equals("")) {
				 builder.setNegativeButton(cancel, cancelListener);
			}
			
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		/**
		 * 展示下载对话窗<br>
		 * @param context
		 * @param downloadurl 下载地址
		 * @param saveUrl     存放地址
		 * @param filename    存放文件名
		 * @param title       对话框标题
		 * @param mlistener    下载完成后执行的事件
		 */
		public static void showDownloadDialog(Context context, String downloadurl,String saveUrl,String filename,String title,final DownloadUtil.DownloadCallback mlistener){
			 // Declared final so the anonymous download callback can update and dismiss it.
			 final ProgressDialog pd;    //进度条对话框
			 pd = new ProgressDialog(context);
			 pd.setTitle(title);
			 pd.setCancelable(false);
			 pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			 // With a max of 100, values passed to onProgress are read as percentages.
			 pd.setMax(100);
			 LogUtil.logInfo(TAG, "downloadurl:"+downloadurl);
			 LogUtil.logInfo(TAG, "getAbsolutePath:"+context.getCacheDir().getAbsolutePath());
			 // The download is started before pd.show(). Success and failure both dismiss pd
			 // before forwarding to mlistener, and a null mlistener is skipped.
			 DownloadUtil.getInstance().download(downloadurl, saveUrl,filename, new DownloadUtil.ProgressDownloadCallback() {

				 @Override public void onSuccess(File file) {
					 LogUtil.logInfo(TAG, "onDownloadSuccess:"+file.getAbsolutePath());
					 pd.dismiss(); // 结束掉进度条对话框
					 if (mlistener !=null) {
						 mlistener.onSuccess(file);
					 }
				 }

				 @Override
				 public void onProgress(int progress) {
					 LogUtil.logInfo(TAG, "onDownloading:"+progress);
					 pd.setProgress(progress);
				 }

				 @Override
				 public void onFailure(Exception e) {
					 LogUtil.logInfo(TAG, "onDownloadFailed");
					 pd.dismiss();
					 if (mlistener !=null) {
						 mlistener.onFailure(e);
					 }
				 }

			 });
			 pd.show();
			
		}
		
		private static int flag=1;
		/**
		 * Text size steps rise by two from SMALLEST to LARGEST; TEXTSIZE is public and mutable and
		 * starts at NORMAL.
		 */
		public static int SMALLEST=15;
		public static int NORMAL=17;
		public static int LARGER=19;
		public static int LARGEST=21;
		public static int TEXTSIZE=NORMAL;
		public static final void showResultDialog(Context context, String result, String title) {
			// A null result shows nothing.
			if (result == null) {
				return;
			}
			// Commas become line breaks, so a comma-separated result shows one item per line. The
			// only button is a dismiss button with no listener.
			result = result.replace(",", "\n");
			Log.d("Util", result);
			AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
					.setMessage(result).setNegativeButton("知道了", null).create();

			dialog.show();

		}
		public static void showGoldMessage(Context context,int gold){
			// Nothing is shown for a null context or a gold amount of zero or less; otherwise the
			// amount goes into the layout's error TextView inside a short custom toast.
			if(context==null||gold<=0){
				return;
			}
			View v=LayoutInflater.from(context).inflate(R.layout.toast_gold_message,null);
			((TextView)v.findViewById(R.id.error)).setText("  获得金币"+gold);
			Toast toast=new Toast(context);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(v);
			toast.show();
		}
}
