/*
 * Android UI helpers for unit conversion, bitmap clipping, status-bar styling, dialogs and toasts.
 * The conversions read display density from the application context held by BaseApplication, so
 * that context must be set. The dialog helpers refuse to show unless handed an activity that is
 * neither finishing nor destroyed. The download helper ties a progress dialog to DownloadUtil's
 * callbacks before forwarding results to the caller. Most helpers swallow exceptions, so a failure
 * shows nothing instead of crashing.
 */
package com.sm.weather.util;

import com.sm.weather.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sm.weather.app.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UiUtils {

  public static int dpToPx(float dp) {
    float scale = getAppContext().getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncation rounds to nearest for positive values: 10 dp at density 2.75
    // gives 27.5+0.5, which truncates to 28.
    return (int)(dp * scale + 0.5d);
  }

  public static Context getAppContext() {
    return BaseApplication.getAppContext();
  }

  /**
   * Clips src to a rounded rectangle of width x height: the rectangle is painted first, then
   * SRC_IN keeps only the src pixels that fall on it. The output takes src's own size, and size
   * scales src before drawing, so a rectangle larger than src is cut at src's edges.
   */
  public static Bitmap getRoundedBitmap(Bitmap src,float size,int width,int height,float round) {
    Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, width, height);
    final RectF rectF = new RectF(rect);

    paint.setAntiAlias(true);
    // Clearing to fully transparent means everything outside the rounded rectangle stays empty
    // after SRC_IN.
    canvas.drawARGB(0, 0, 0, 0);
    // The colour doesn't matter; only the shape's coverage counts for SRC_IN.
    paint.setColor(Color.RED);
    canvas.drawRoundRect(rectF, round, round, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    Matrix headMatrix = new Matrix();
    headMatrix.setScale(size, size);
    canvas.drawBitmap(src, headMatrix, paint);

    return output;
  }

  public static String getCurrentTimeString() {
    // The pattern yields twelve digits at minute precision in the device zone, so two calls in the
    // same minute return the same string.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
    Date curDate = new Date(System.currentTimeMillis());

    return sdf.format(curDate);
  }

  public static int pxToDp(int pxValue) {
    float scale = getAppContext().getResources().getDisplayMetrics().density;

    // Inverse of dpToPx with the same rounding: 28 px at density 2.75 gives 10.18+0.5, which
    // truncates to 10.
    return (int)(pxValue / scale + 0.5d);
  }

  @SuppressLint({"ObsoleteSdkInt","NewApi"})
  public static void setTransparentStatusBar(Activity activity) {
    if (activity == null)
      return;

    try {
      int kk = 19, lld = 21;

      if (Build.VERSION.SDK_INT >= lld) {
        // 5.0 设置沉浸式状态栏
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout flags let content draw under the status bar, and the transparent colour set
        // below makes the bar see-through; older levels fall back to the translucent flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Change the status bar color
        window.setStatusBarColor(Color.TRANSPARENT);
      } else if (Build.VERSION.SDK_INT >= kk) {
        // 4.4 设置沉浸式状态栏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }
    } catch (Exception e) {

    }
  }

  public static void showConfirmDialog(Context ctx,String title,String content,String btnOk,DialogInterface.OnClickListener clickListener,String btnCancel,DialogInterface.OnClickListener cancelListener) {
    try {
      if (ctx == null || !(ctx instanceof Activity) || ((Activity)ctx).isFinishing() || ((Activity)ctx).isDestroyed())
        return;

      AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
      builder.setCancelable(false);
      builder.setTitle(title);
      builder.setMessage(content);
      // A button is added only for a non-empty label.
      if (btnOk != null && !btnOk.equals(""))
        builder.setPositiveButton(btnOk,clickListener);
      if (btnCancel != null && !btnCancel.equals(""))
        builder.setNegativeButton(btnCancel,cancelListener);

      AlertDialog dialog = builder.create();

      // The dialog becomes cancelable only when both labels are null; empty strings hide the
      // buttons but keep it non-cancelable.
      if (btnOk == null && btnCancel == null) {
        dialog.setCancelable(true);
      }

      dialog.show();
    } catch (Exception e) {

    }
  }

  public static void showDownloadDialog(final Context context,String downloadurl,String savePath,String apk,String message,final DownloadUtil.DownloadCallback downloadCallback) {
    try {
      if (context == null || !(context instanceof Activity) || ((Activity)context).isFinishing() || ((Activity)context).isDestroyed())
        return;

      // The dialog runs from 0 to 100 and can't be dismissed by the user; only the download
      // callbacks close it.
      final ProgressDialog progressDialog = new ProgressDialog(context);
      progressDialog.setTitle(message);
      progressDialog.setCancelable(false);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setMax(100);

      LogUtil.logInfo("UIUtils", "downloadurl:" + downloadurl);
      LogUtil.logInfo("UIUtils", "getAbsolutePath:" + context.getCacheDir().getAbsolutePath());

      // The download starts before the dialog is shown, so callbacks can arrive while the dialog
      // isn't yet showing; the isShowing check guards the dismiss.
      DownloadUtil.getInstance().download(downloadurl,savePath,apk,new DownloadUtil.ProgressDownloadCallback() {
        @Override
        public void onFailure(Exception e) {
          try {
            LogUtil.logInfo("UIUtils", "onDownloadFailed");

            if (progressDialog != null && progressDialog.isShowing()) {
              // The activity is recovered from the dialog's context wrapper so that the dialog is
              // dismissed only while that activity is alive; the caller's callback runs either
              // way.
              Context context = ((ContextWrapper)progressDialog.getContext()).getBaseContext();

              if (context != null && (context instanceof Activity) && !((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                progressDialog.dismiss(); // 关闭loading动画
              }
            }
          } catch (Exception e1) {

          }

          if (downloadCallback != null) {
            downloadCallback.onFailure(e);
          }
        }

        @Override
        public void onSuccess(File apk) {
          try {
            LogUtil.logInfo("UIUtils", "onDownloadSuccess:" + apk.getAbsolutePath());

            if (progressDialog != null && progressDialog.isShowing()) {
              Context context = ((ContextWrapper)progressDialog.getContext()).getBaseContext();

              if (context != null && (context instanceof Activity) && !((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                progressDialog.dismiss(); // 关闭loading动画
              }
            }
          } catch (Exception e) {

          }

          if (downloadCallback != null) {
            downloadCallback.onSuccess(apk);
          }
        }

        @Override
        public void onProgress(int progress) {
          try {
            LogUtil.logInfo("UIUtils", "onDownloading:" + progress);

            progressDialog.setProgress(progress);
          } catch (Exception e) {
          }
        }
      });

      // 显示下载进度对话框
      progressDialog.show();
    } catch (Exception e) {
    }
  }

  public static void showRedPacketToast(Context context) {
    if (context == null)
      return;

    try {
      LayoutInflater inflater = LayoutInflater.from(context);
      View root = inflater.inflate(R.layout.toast_gold_message, null);

      TextView tvToastMessage = root.findViewById(R.id.error);
      tvToastMessage.setText("  恭喜您获得一个红包，快去领取");

      Toast toast = new Toast(context);
      toast.setDuration(Toast.LENGTH_LONG);
      toast.setView(root);
      toast.show();
    } catch (Exception e) {

    }
  }

  /**
   * sp转px
   */
  public static int spToPx(Context context,float spValue) {
    // scaledDensity includes the user's font scale, unlike the density used in dpToPx: 14 sp at
    // 3.0 gives 42.5, which truncates to 42.
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;

    return (int)(spValue * scale + 0.5f);
  }
}
