package com.meizu.flyme.quickcardsdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.minigame.sdk.ColorResIds;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 尺寸换算、可见性判断、网络状态、底部 Tab 选中样式、板块过滤等工具方法。
 */
public class DensityUtils {
    /**
     * 底部 Tab 图标大小（dp）
     */
    private static final int TAB_ICON_SIZE_DP = 24;

    private static Context context() {
        return QuickCardManager.getInstance().getContext();
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static float toPx(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dp * resources.getDisplayMetrics().density;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNetworkAvailable() {
        Context context = context();
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            LogUtility.e("DensityUtils", "isNetworkAvailable error=" + e.getMessage());
            return false;
        }
    }

    /**
     * 视图在本地可见区域的面积占比大于 ratio（ratio 为 0 时只要有可见部分）时返回 true。rect 接收可见区域。
     */
    public static boolean isAreaVisible(View view, Rect rect, float ratio) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect visible = rect != null ? rect : new Rect();
        if (!view.getLocalVisibleRect(visible)) {
            return false;
        }
        long visibleArea = (long) visible.width() * visible.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        if (ratio <= 0) {
            return visibleArea > 0;
        }
        return visibleArea >= totalArea * ratio;
    }

    /**
     * 视图在屏幕上（全局可见区域）的高度占比大于 ratio 时返回 true。
     */
    public static boolean isBoundsVisible(View view, Rect rect, float ratio) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        Rect visible = rect != null ? rect : new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        if (ratio <= 0) {
            return visible.height() > 0 && visible.width() > 0;
        }
        return visible.height() >= view.getHeight() * ratio && visible.width() > 0;
    }

    public static boolean isVisibleOnScreen(View view, Rect rect, float ratio) {
        return isBoundsVisible(view, rect, ratio);
    }

    /**
     * 数据不足的卡片是否整个隐藏（否则显示“暂无数据”提示）
     */
    public static boolean shouldHideEmptyCard() {
        return false;
    }

    /**
     * 最近玩过的游戏：已安装的快游戏资源目录（getDir("resource")/<包名>），按最后修改时间从新到旧。
     */
    public static List<RecentAppInfo> getRecentApps() {
        List<RecentAppInfo> list = new ArrayList<>();
        Context context = context();
        if (context == null) {
            return list;
        }
        File dir = context.getDir("resource", Context.MODE_PRIVATE);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list.add(new RecentAppInfo(file.getName(), file.lastModified()));
                }
            }
        }
        Collections.sort(list, new Comparator<RecentAppInfo>() {
            @Override
            public int compare(RecentAppInfo o1, RecentAppInfo o2) {
                return Long.compare(o2.getUpdateTime(), o1.getUpdateTime());
            }
        });
        return list;
    }

    public static void setIconSize(ImageView imageView, int size) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        imageView.setLayoutParams(params);
    }

    public static int getIconSize() {
        Context context = context();
        return context == null ? (int) toPx(null, TAB_ICON_SIZE_DP) : dip2px(context, TAB_ICON_SIZE_DP);
    }

    /**
     * 底部 Tab 选中样式：选中项的图标置为选中状态，文字用激活颜色，其余用默认颜色。
     */
    public static void selectTab(ImageView[] icons, TextView[] texts, int position) {
        CardConfig config = QuickCardManager.getInstance().getCardConfig();
        Context context = context();
        int activeColor;
        int defaultColor;
        if (config != null) {
            activeColor = config.getTab_active_color();
            defaultColor = config.getTab_default_color();
        } else if (context != null) {
            activeColor = context.getResources().getColor(ColorResIds.saasTomato);
            defaultColor = context.getResources().getColor(ColorResIds.tabDefault);
        } else {
            activeColor = 0xFFFF6347;
            defaultColor = 0xFF888888;
        }
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] != null) {
                    icons[i].setSelected(i == position);
                }
            }
        }
        if (texts != null) {
            for (int i = 0; i < texts.length; i++) {
                if (texts[i] != null) {
                    texts[i].setTextColor(i == position ? activeColor : defaultColor);
                }
            }
        }
    }

    /**
     * 去掉样式为空或 SDK 不支持的板块，返回新的列表
     */
    public static List<QuickSaasBean> filterBlocks(List<QuickSaasBean> blocks) {
        List<QuickSaasBean> list = new ArrayList<>();
        if (blocks == null) {
            return list;
        }
        for (QuickSaasBean block : blocks) {
            if (block != null && block.getCardStyleUniqueId() != null && block.getCardStyleUniqueId() != CardTypeSaas.NULL) {
                list.add(block);
            } else if (block != null) {
                LogUtility.ee("DensityUtils", "sorry, can not support this style, block id=" + block.getId());
            }
        }
        return list;
    }

    public static List<QuickSaasBean> toQuickSaasBeans(List<QuickSaasBean> blocks) {
        return filterBlocks(blocks);
    }

    /**
     * 读取系统属性，读取失败时返回默认值
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value == null ? defaultValue : (String) value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * 地址的 "scheme://host[:port]/" 部分，解析失败时返回原串
     */
    public static String getBaseUrl(String url) {
        try {
            java.net.URL u = new java.net.URL(url);
            return u.getProtocol() + "://" + u.getHost() + (u.getPort() == -1 ? "" : ":" + u.getPort()) + "/";
        } catch (Exception e) {
            return url;
        }
    }

    public static String getGameUrl(String url) {
        return getBaseUrl(url);
    }

    /**
     * 地址的路径和查询部分（不带开头的 "/"），解析失败时返回原串
     */
    public static String getUrlPath(String url) {
        try {
            java.net.URL u = new java.net.URL(url);
            String path = u.getPath() == null ? "" : u.getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            return u.getQuery() == null ? path : path + "?" + u.getQuery();
        } catch (Exception e) {
            return url;
        }
    }

    public static String getApiUrl(String url) {
        return getUrlPath(url);
    }

    /**
     * 快游戏的解压目录：getDir("resource")/&lt;包名&gt;/（以 "/" 结尾）
     */
    public static String getGamePath(Context context, String packageName) {
        return context.getDir("resource", Context.MODE_PRIVATE).getPath() + File.separator + packageName + File.separator;
    }

    /**
     * 游戏引擎库文件的路径（filesDir/engine/libcocos2djs.so），并建好所在目录
     */
    public static String getDownloadDir(Context context) {
        File dir = new File(context.getFilesDir(), "engine");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "libcocos2djs.so").getPath();
    }

    /**
     * 游戏引擎库文件已下载（存在且非空）
     */
    public static boolean isSoFileExist(Context context) {
        File file = new File(getDownloadDir(context));
        return file.exists() && file.length() > 0;
    }

    public static boolean isSoExist(Context context) {
        return isSoFileExist(context);
    }

    public static boolean isHotSoReady(Context context) {
        return isSoFileExist(context);
    }

    /**
     * 宿主应用的版本名，取不到时为空串
     */
    public static String getPlatformVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 解析 JSON 文本，非法时返回 null
     */
    public static com.alibaba.fastjson.JSONObject toJsonObject(String json) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
