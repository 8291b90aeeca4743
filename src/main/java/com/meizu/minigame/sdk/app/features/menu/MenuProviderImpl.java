/*
 * Builds the in-game menu bar: createMenuView wires a home/back icon and a more button, and
 * attaches a dot badge that updateNewBadge shows when any link-type entry is new. The more button
 * opens a ListPopupWindow backed by MenuAdapter, and both the popup and the back icon route clicks
 * to handleMenuClick, which dispatches on the entry type. Clicked link entries are recorded in a
 * multi-process SharedPreferences file keyed by their content, and updateNewBadge compares against
 * those records. loadMenuConfig fetches the config and stores the scene index, which statistics
 * calls later report as one-based. setMenuClickListener installs the host that receives exit and
 * unknown types.
 */
package com.meizu.minigame.sdk.app.features.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;

import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.widget.BadgeView;
import com.meizu.flyme.quickcardsdk.widget.StyledToast;
import com.meizu.minigame.sdk.BoolIds;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.minigame.sdk.activity.GameActivity;
import com.meizu.minigame.sdk.app.features.managespace.ManageSpaceActivity;
import com.meizu.minigame.sdk.o.d.ResultCallback;
import com.meizu.minigame.sdk.o.g.SdkUtils;
import com.meizu.minigame.sdk.common.network.data.MenuConfigBean;
import com.meizu.minigame.sdk.shortcut.ExitShortcutHelper;
import com.meizu.minigame.sdk.shortcut.ShortcutProvider;
import com.meizu.minigame.sdk.distribution.stats.DayBoundaryChecker;
import com.meizu.minigame.sdk.runtime.GameActivityHost;
import com.meizu.minigame.sdk.runtime.ServiceCallback;
import com.meizu.minigame.sdk.runtime.ServiceProvider;
import com.meizu.minigame.sdk.runtime.model.AppInfo;
import com.meizu.minigame.sdk.runtime.loader.AppInfoLoader;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.saas.SaasSdk;
import com.meizu.minigame.sdk.download.RequestManager2;
import com.meizu.minigame.sdk.statistics2.PlatformStatisticsMgr;
import com.meizu.minigame.sdk.statistics2.SourceInfo;
import com.meizu.minigame.sdk.utils.PlatformUtil;
import com.meizu.minigame.sdk.utils.ThreadHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MenuProviderImpl implements ServiceProvider {

    /**
     * Set by loadMenuConfig and reported as sceneIndex + 1; it stays 0 until loadMenuConfig runs,
     * so reports made before that send 1.
     */
    private int sceneIndex;

    /**
     * Only created when the more button is shown; updateNewBadge checks it for null because it
     * also runs when the menu is hidden.
     */
    @Nullable
    private BadgeView badgeView;

    /**
     * When this is set, exit is not handled in its own branch but falls to the default branch,
     * where this host's onMenuClicked receives the type and URL; a false return is only logged.
     */
    @Nullable
    private GameActivityHost menuClickListener;

    @SuppressLint("CheckResult")
    private void updateNewBadge(final Context context, final List<MenuConfigBean.Value.Menu> items) {
        final SharedPreferences prefs = context.getSharedPreferences("com.meizu.minigame.sdk_game_clicked_menus", Context.MODE_MULTI_PROCESS);
        Observable.fromIterable(items)
                .subscribeOn(Schedulers.computation())
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object value) throws Exception {
                        MenuConfigBean.Value.Menu item = (MenuConfigBean.Value.Menu) value;
                        return !TextUtils.isEmpty(item.type) && ("game".equals(item.type)
                                || "scheme".equals(item.type)
                                || "web".equals(item.type)
                                || "hap".equals(item.type));
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object value) throws Exception {
                        MenuConfigBean.Value.Menu item = (MenuConfigBean.Value.Menu) value;
                        String spTime = prefs.getString(item.content, "");
                        // An entry is new unless its content key was stored with a time equal to
                        // its updateTime, or was stored with no time; for example, a stored time A
                        // against updateTime B marks the entry new, so a config update lights the
                        // badge again.
                        return item.isNew = !(!TextUtils.isEmpty(spTime) ? spTime.equals(item.updateTime) : prefs.contains(item.content));
                    }
                })
                .reduce(new BiFunction() {
                    @Override
                    public Object apply(Object first, Object second) throws Exception {
                        return (Boolean) first || (Boolean) second;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        Boolean hasNew = (Boolean) value;
                        // badgeView is null when the more button was hidden or createMenuView has
                        // not yet run.
                        if (badgeView != null) {
                            badgeView.setHidden(!hasNew);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ((Throwable) value).printStackTrace();
                    }
                });
    }

    @Override
    public View createMenuView(final Context context, final String packageName, Object configBean) {
        // Returns null, meaning no menu bar, when the config is of another type, has no value, or
        // has neither support flag set.
        if (!(configBean instanceof MenuConfigBean)) {
            return null;
        }
        MenuConfigBean.Value value = ((MenuConfigBean) configBean).value;
        if (value == null) {
            return null;
        }
        if (!value.gloalMenuSupport && !value.gloalRpkCenterSupport) {
            return null;
        }

        LayoutInflater lif = LayoutInflater.from(context);
        View rootView = lif.inflate(LayoutIds.menuBar, null);


        MzMenuView menuView = (MzMenuView) rootView.findViewById(DrawableIds.mzMenuView);

        if (menuView != null) {
            // The menu view is optional in the layout; init runs only if it is present.
            menuView.init(packageName);
        }
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 返回键
        ImageView backIcon = (ImageView) rootView.findViewById(DrawableIds.backIcon);
        boolean isShowMenu = SaasSdk.getInstance().getSaasConfig().isShowMenu();
        boolean isShowBackIcon = SaasSdk.getInstance().getSaasConfig().isShowBackIcon();
        Log.d("Saas##MenuProviderImpl", "isShowMenu=" + isShowMenu + " isShowBackIcon=" + isShowBackIcon);
        // The back icon appears only when the config supports it and the SaaS config allows it.
        // Its click reports a one-based scene index and is handled as a hap entry with no URL and
        // no list, so it never records a click or refreshes the badge.
        if (value.gloalRpkCenterSupport && isShowBackIcon) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlatformStatisticsMgr.getInstance().reportAppCenterClick(packageName, (sceneIndex + 1));
                    handleMenuClick(context, packageName, "hap", null, null, true, null);
                }
            });
        } else {
            backIcon.setVisibility(View.GONE);
        }

        View moreView = rootView.findViewById(DrawableIds.moreButton);

        final List<MenuConfigBean.Value.Menu> menuList = value.getMenuList();
        boolean fullScreenAdapt = context.getResources().getBoolean(BoolIds.FULL_SCREEN_ADAPT);
        // On full-screen-adapt builds, a manage-space entry is inserted just before the last
        // entry; with three entries it lands at index 2, and an empty list gets it at index 0.
        // menuList is mutated, so the popup built from it later includes the entry.
        if (fullScreenAdapt) {
            int size = menuList.size();
            MenuConfigBean.Value.Menu menuManage = new MenuConfigBean.Value.Menu();
            menuManage.name = context.getResources().getString(StringIds.manageSpace);
            menuManage.type = "manage_space";
            menuList.add(Math.max(size - 1, 0), menuManage);
        }

        if (value.gloalMenuSupport && isShowMenu) {
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlatformStatisticsMgr.getInstance().reportAppMenuClick(packageName);
                    showMenuPopup(packageName, v, menuList);
                }
            });

            badgeView = new BadgeView(context);
            // The badge host is sized to 8dp square, converted to pixels with the current display
            // metrics.
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
            badgeView.setLayoutParams(mlp);
            badgeView.setDisplayMode(BadgeView.DisplayMode.HIDENUM);
            badgeView.bindTarget(moreView);
            badgeView.setBadgeMargins(22, 0, 0, 0);
            badgeView.setDotSize(3);


        } else {
            moreView.setVisibility(View.GONE);
        }


        // Badge state is computed even when the more button is hidden; in that case only the
        // entries' isNew flags change.
        updateNewBadge(context, value.getMenuList());

        return rootView;
    }


    /**
     * Builds and shows the popup for the given list. The first favourite entry is removed from
     * that shared list before the adapter is built, and the adapter then drops disallowed types
     * from the same list, so click positions match the rows shown.
     */
    private void showMenuPopup(final String packageName, View anchor, final List<MenuConfigBean.Value.Menu> menus) {


        final Context context = anchor.getContext();
        final ListPopupWindow popup = new ListPopupWindow(context);
        for (int i = 0; i < menus.size(); i++) {
            if ("favourite".equals(menus.get(i).type)) {
                menus.remove(i);
                break;
            }
        }
        MenuAdapter adapter = new MenuAdapter(context, packageName, menus);

        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        popup.setWidth(context.getResources().getDimensionPixelOffset(DimenRes.menuPopupWidth));
        popup.setHorizontalOffset(context.getResources().getDimensionPixelOffset(DimenRes.menuPopupHorizontalOffset));
        popup.setVerticalOffset(context.getResources().getDimensionPixelOffset(DimenRes.menuPopupVerticalOffset));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MenuConfigBean.Value.Menu menu = menus.get(position);

                // The popup closes and the click is reported only when handleMenuClick returns
                // true; a disabled shortcut returns false and leaves the popup open.
                if (handleMenuClick(context, packageName,
                        menu.type, menu.content, menu.updateTime, menu.isEnable, menus)) {
                    PlatformStatisticsMgr.getInstance().reportAppMenuItemClick(packageName, position, menu.name);
                    popup.dismiss();
                }
            }
        });

        // 做以下处理 使菜单弹框可获得焦点
        try {
            // Reads the private mPopup field by reflection to make the inner PopupWindow
            // focusable; if the field is missing or inaccessible, the error is printed and the
            // popup is shown unchanged.
            Class<?> popupClass = popup.getClass();
            Field mPopup = popupClass.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            PopupWindow mPopupWindow = (PopupWindow) mPopup.get(popup);
            mPopupWindow.setFocusable(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // show can fail, for example with a bad window token when the anchor's window is gone; the
        // throwable is logged and the menu simply does not appear.
        try {
            popup.show();
        } catch (Throwable throwable) {
            Log.e("Saas##MenuProviderImpl", "BadToken occur " + throwable.getMessage());
        }
    }

    /**
     * Dispatches one click by type and returns false only for a disabled shortcut. After any
     * handled type, a non-empty url with a non-null list records the url in the clicked-menus
     * preferences with the entry's updateTime and recomputes the badge.
     */
    private boolean handleMenuClick(final Context context, final String packageName,
                                    String menuType, String url, final String updateTime, boolean enable, List<MenuConfigBean.Value.Menu> menus) {
        switch (menuType) {
            case "hap":
                // Home takes the first available route. First comes the SaaS menu listener's
                // clickMenuHome. Next, if the SaaS config asks to go back to the host, the host
                // app's launch intent is started in a new task with a menu source chain. Otherwise
                // the game center opens.
                boolean isFullScreenAdapt = SaasSdk.getInstance().getSaasConfig().isBackToHost();
                Log.d("Saas##MenuProviderImpl", "isBackToHost=" + isFullScreenAdapt);
                if (SaasSdk.getInstance().getSaasConfig().getMenuClickListener() != null) {
                    SaasSdk.getInstance().getSaasConfig().getMenuClickListener().clickMenuHome();
                    break;
                }
                if (isFullScreenAdapt) {
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("property_source_chain", context.getPackageName() + "_" + "menu");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                SaasSdk.jumpToGameCenter(context);
                break;
            // Scheme URLs go to whatever activity resolves them; a failure such as no matching
            // activity is printed, and the click still counts as handled.
            case "scheme":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "web":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Web URLs are pinned to one browser package, so where that package is absent
                    // the start throws and the error is only printed.
                    intent.setPackage("com.android.browser");
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "shortcut":
                // MenuAdapter clears isEnable when the shortcut already exists.
                if (!enable) {
                    LogUtility.dd("Saas##MenuProviderImpl", "the shortcut is disabled.");
                    return false;
                }

                // Tags the shortcut request with the menu scene, the runtime.source system
                // property as its origin, and the game app type.
                SourceInfo info = new SourceInfo();
                info.setType("shortcut");
                info.putParam("scene", "mz_menu");
                String parentPos = System.getProperty("runtime.source");
                info.putParam("original", parentPos);
                info.getParams().put("app_type", "game");
                DayBoundaryChecker.createShortcut(context, packageName, info);
                break;
            case "favourite":

                if (!TextUtils.isEmpty(packageName)) {
                    // Toggles on the static flag from MenuAdapter's latest favourite lookup. The
                    // database change runs through ThreadHandler.execute, while the toast and
                    // statistics fire at once rather than after it finishes; an empty package name
                    // does nothing but still returns true.
                    if (MenuAdapter.hasFavourite) {
                        final List<String> packageNames = new ArrayList<>();
                        packageNames.add(packageName);
                        ThreadHandler.execute(new Runnable() {
                            @Override
                            public void run() {
                                /**
                                 * 删除收藏
                                 */
                                SdkUtils.deleteAppPackages(context, packageNames);

                            }
                        });
                        PlatformStatisticsMgr.getInstance().reportRpkCollectionDelete(packageName, "mzMenu");
                        Toast.makeText(context, context.getString(StringIds.favouriteRemoved), Toast.LENGTH_SHORT).show();
                    } else {
                        ThreadHandler.execute(new Runnable() {
                            @Override
                            public void run() {
                                /**
                                 * 收藏
                                 */
                                AppInfo appInfo = AppInfoLoader.forPackage(packageName).getSource().loadAppInfo(true);
                                if (appInfo != null) {
                                    SdkUtils.addPackageDetail(context, packageName, "game", appInfo.getName(), "", "");
                                }
                            }
                        });
                        PlatformStatisticsMgr.getInstance().reportRpkCollectionAdd(packageName, "mzMenu");
                        Toast toast = new StyledToast(context, StringIds.favouriteAdded);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }

                }
                break;
            // Cancel does nothing here; returning true still dismisses the popup.
            case "cancel":
                break;
            case "manage_space":
                try {
                    context.startActivity(new Intent(context, ManageSpaceActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "game":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The view intent is limited to this app's own package, so the url opens one
                    // of its activities.
                    intent.setPackage(context.getPackageName());
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "exit":
                // This branch's own exit logic applies only when there is no host listener and the
                // context is an Activity; otherwise control falls through to the default branch.
                if (menuClickListener == null && context instanceof Activity) {
                    ShortcutProvider shortcutProvider =
                            (ShortcutProvider) ServiceRegistry.getInstance().getService("shorucut");
                    if (context instanceof GameActivity) {
                        ((GameActivity) context).refreshStartTime();
                    }
                    String parentBy = PlatformUtil.getSourceChannel();
                    // The activity finishes unless a shortcut provider exists, has no shortcut for
                    // the package, and its exit dialog reports being shown, in which case the
                    // activity stays open. The provider must also be an ExitShortcutHelper for the
                    // cast to succeed.
                    if ((shortcutProvider == null || !shortcutProvider.isShortcutCreated(context, packageName))
                            && shortcutProvider != null && ((ExitShortcutHelper) shortcutProvider).showExitShortcutDialog((Activity) context,
                            packageName, 3, parentBy)
                    ) {
                        break;
                    }
                    ((Activity) context).finish();
                    break;
                }
                // 不满足退出条件时按默认分支处理
            default:
                // Unknown types, and exit when it was not handled above, go to the host listener;
                // with no listener or a false result, the type is only logged.
                if (menuClickListener == null || !menuClickListener.onMenuClicked(menuType, url)) {
                    Log.w("Saas##MenuProviderImpl", "Type error!");
                }
                break;
        }

        // Back-icon clicks pass a null list and url, so only popup clicks that carry a url are
        // recorded. A missing updateTime is stored as an empty string, and updateNewBadge then
        // treats the entry as seen while its key exists.
        if (!TextUtils.isEmpty(url) && menus != null) {
            SharedPreferences prefs = context.getSharedPreferences("com.meizu.minigame.sdk_game_clicked_menus", Context.MODE_MULTI_PROCESS);
            prefs.edit().putString(url, TextUtils.isEmpty(updateTime) ? "" : updateTime).apply();
            updateNewBadge(context, menus);
        }
        return true;
    }


    @Override
    public void setMenuClickListener(GameActivityHost listener) {
        menuClickListener = listener;
    }

    @Override
    public void trackMenuExposure(String packageName) {
        // Reports both the app center and the menu exposure, using the one-based scene index from
        // the last loadMenuConfig.
        PlatformStatisticsMgr.getInstance().reportAppCenterShow(packageName, (sceneIndex + 1));
        PlatformStatisticsMgr.getInstance().reportAppMenuShow(packageName);
    }

    @Override
    public void loadMenuConfig(final String packageName, int sceneIndex, final ServiceCallback callback) {
        // Stores the scene index before the request, so later clicks and exposure reports use it
        // even if the fetch fails; both outcomes pass straight to the caller's callback.
        this.sceneIndex = sceneIndex;
        RequestManager2.getInstance().fetchMenuConfig(packageName, sceneIndex, new ResultCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }
        });
    }
}
