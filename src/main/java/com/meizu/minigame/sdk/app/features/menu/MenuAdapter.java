/*
 * Supplies the rows of the game menu popup from a list of menu config entries, and drops entries
 * whose type is outside a fixed set when it is constructed. Each row shows the name, an optional
 * remote icon and a dot badge for new entries. For favourite and shortcut rows, getView hands a
 * lookup to ThreadHandler.execute, and the resulting label is applied through ThreadHandler.post.
 * The favourite lookup also sets the static hasFavourite flag, which MenuProviderImpl reads to
 * decide whether a favourite click adds or removes. The shortcut lookup sets the entry's isEnable
 * flag, which gates the shortcut click.
 */
package com.meizu.minigame.sdk.app.features.menu;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.quickcardsdk.widget.BadgeView;
import com.meizu.minigame.sdk.ColorResIds;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.minigame.sdk.base.provider.FavouriteTable;
import com.meizu.minigame.sdk.common.network.data.MenuConfigBean;
import com.meizu.minigame.sdk.shortcut.ShortcutProvider;
import com.meizu.minigame.sdk.runtime.service.ServiceRegistry;
import com.meizu.minigame.sdk.runtime.common.shortcut.ShortcutUtils;
import com.meizu.minigame.sdk.utils.ThreadHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MenuAdapter extends BaseAdapter {


    /**
     * Menu types the adapter will show; the constructor removes any entry whose type is not listed
     * here, including an entry whose type is null.
     */
    private static HashSet<String> allowedTypes = new HashSet<>();

    static {
        allowedTypes.add("web");
        allowedTypes.add("hap");
        allowedTypes.add("scheme");
        allowedTypes.add("shortcut");
        allowedTypes.add("cancel");
        allowedTypes.add("favourite");
        allowedTypes.add("game");
        allowedTypes.add("manage_space");
        allowedTypes.add("exit");
    }

    /**
     * This is the caller's own list, filtered in place by the constructor, so its owner sees the
     * removals too; positions in getView and in the popup's click handler both index this same
     * list.
     */
    private List<MenuConfigBean.Value.Menu> menus;
    private String packageName;
    private Context context;

    public MenuAdapter(Context context, String packageName, List<MenuConfigBean.Value.Menu> menus) {
        this.packageName = packageName;
        this.menus = menus;
        this.context = context;

        //过滤下
        if (menus != null) {
            // Removing through the iterator lets the list shrink while it is walked; calling
            // list.remove inside a for-each loop would throw ConcurrentModificationException.
            Iterator<MenuConfigBean.Value.Menu> it = menus.iterator();
            while (it.hasNext()) {
                MenuConfigBean.Value.Menu menu = it.next();
                if (!allowedTypes.contains(menu.type)) {
                    it.remove();
                }
            }
        }

    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter rather than a crash; getItem and getView make the
        // same null check.
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return menus != null ? menus.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * Shared by every adapter instance: the latest favourite lookup writes it, and
     * MenuProviderImpl's favourite click reads it to choose between removing and adding, so it
     * reflects whichever package was refreshed last.
     */
    public static boolean hasFavourite = false;

    /**
     * Queries the favourites content provider for rows matching the package, then posts a label
     * update in which any matching row means the package is favourited. It runs on whatever thread
     * calls it, which getView arranges through ThreadHandler.execute.
     */
    private void refreshFavouriteLabel(Context context, final TextView label, final String packageName) {
        final List<String> favouriteList = new ArrayList<>();

        List<String> packageNames = new ArrayList<>();
        packageNames.add(packageName);

        // Builds one placeholder per package name and binds the names as selection arguments; with
        // the single name here, the loop yields packageName IN (?).
        if (!packageNames.isEmpty()) {
            StringBuilder where = new StringBuilder();
            where.append("packageName")
                    .append(" IN (");
            for (int i = 0; i < packageNames.size(); i++) {
                where.append("?")
                        .append(i == packageNames.size() - 1 ? ")" : ",");
            }

            Cursor cursor = context.getContentResolver().query(FavouriteTable.favouriteUri, null, where.toString(), packageNames.toArray(new String[0]), "updateTime DESC");
            if (cursor != null) {
                try {
                    // A read error is printed and leaves the list partly filled; the finally block
                    // closes the cursor on every path.
                    while (cursor.moveToNext()) {
                        String favouritePackageName = cursor.getString(cursor.getColumnIndex("packageName"));
                        favouriteList.add(favouritePackageName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }

        ThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty result, including a null cursor, clears hasFavourite and offers the add
                // label; one or more rows set the flag and offer the remove label.
                if (favouriteList == null || favouriteList.isEmpty()) {
                    MenuAdapter.hasFavourite = false;
                    label.setText(context.getString(StringIds.menuFavourite));
                } else {
                    MenuAdapter.hasFavourite = true;
                    label.setText(context.getString(StringIds.menuUnfavourite));
                }
            }
        });

    }

    /**
     * Treats the shortcut as present if either the registered shortcut provider reports it created
     * or ShortcutUtils finds it; a missing provider counts as not created.
     */
    private void refreshShortcutLabel(Context context, final MenuConfigBean.Value.Menu menu, final TextView label, final String packageName) {
        ShortcutProvider shortcutProvider =
                (ShortcutProvider) ServiceRegistry.getInstance().getService("shorucut");

        final boolean exists = shortcutProvider != null && shortcutProvider.isShortcutCreated(context, packageName);
        final boolean installed = ShortcutUtils.hasShortcut(this.context, packageName);
        ThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Writing isEnable on the shared menu entry is what makes a later click on an
                // existing shortcut return false in MenuProviderImpl, which leaves the popup open;
                // the greyed text only mirrors that state.
                if (installed || exists) {
                    menu.isEnable = false;
                    label.setText(context.getResources().getString(StringIds.shortcutAdded));
                    label.setTextColor(context.getResources().getColor(ColorResIds.menuTextDisabled));
                } else {
                    menu.isEnable = true;
                    label.setText(context.getResources().getString(StringIds.shortcutAdd));
                    label.setTextColor(context.getResources().getColor(ColorResIds.menuTextNormal));
                }
            }
        });

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the recycled row when one is given; a fresh row is inflated with no parent, so
        // the layout params on its XML root are not applied.
        convertView = convertView == null ? LayoutInflater.from(context).inflate(LayoutIds.menuItem, null) : convertView;
        final MenuConfigBean.Value.Menu menu = menus != null ? menus.get(position) : null;

        if (menu != null) {

            final TextView nameView = (TextView) convertView.findViewById(DrawableIds.menuItemTitle);
            nameView.setText(menu.name);
            final Context viewContext = convertView.getContext();
            // Shrinks the title's room by the icon width when an icon is shown, and by the badge
            // width when the entry is new; for example, a 200px limit with a 24px icon and a 10px
            // badge leaves 166px.
            int maxWidth = (int) context.getResources().getDimension(DimenRes.menuItemMaxWidth);
            if (!TextUtils.isEmpty(menu.iconUrl)) {
                maxWidth -= context.getResources().getDimension(DimenRes.menuItemIconWidth);
            }
            nameView.setMaxWidth(menu.isNew ? (int) (maxWidth - context.getResources().getDimension(DimenRes.menuItemBadgeWidth)) : maxWidth);

            ImageView arrowView = (ImageView) convertView.findViewById(DrawableIds.menuItemArrow);
            // The arrow is always hidden, and the title colour is reset because a recycled row may
            // still carry the disabled colour set on an earlier shortcut row.
            arrowView.setVisibility(View.GONE);

            nameView.setTextColor(viewContext.getResources().getColor(ColorResIds.menuTextNormal));

            ImageView iconView = (ImageView) convertView.findViewById(DrawableIds.menuItemIcon);
            if (!TextUtils.isEmpty(menu.iconUrl)) {
                iconView.setVisibility(View.VISIBLE);
                // A remote address is fetched and decoded off the main thread by Glide.
                Glide.with(viewContext).load(menu.iconUrl).into(iconView);
            } else {
                // Hidden when there is no icon URL, so a recycled row does not keep showing
                // another entry's icon.
                iconView.setVisibility(View.GONE);
            }

            // A new badge is created and bound to the anchor on every getView call, recycled rows
            // included, and it stays hidden unless the entry is new.
            BadgeView badgeView = new BadgeView(context);

            badgeView.setDisplayMode(BadgeView.DisplayMode.HIDENUM);
            badgeView.bindTarget(convertView.findViewById(DrawableIds.menuItemBadgeAnchor));
            badgeView.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            badgeView.setBadgeMargins(15, 0, 15, 0);
            badgeView.setDotSize(3);

            badgeView.setHidden(!menu.isNew);

            //刷新相关的数据，可能需要查询管理模块的内容或者判断shortcut是否已经存在
            if ("favourite".equals(menu.type)) {
                ThreadHandler.execute(new Runnable() {
                    @Override
                    public void run() {
                        refreshFavouriteLabel(viewContext, nameView, packageName);
                    }
                });
            }

            if ("shortcut".equals(menu.type)) {
                ThreadHandler.execute(new Runnable() {
                    @Override
                    public void run() {
                        refreshShortcutLabel(viewContext, menu, nameView, packageName);
                    }
                });
            }

        }


        return convertView;
    }
}
