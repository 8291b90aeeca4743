/*
 * Static entry points for the game SDK. The with overloads and getRetriever build a fresh
 * QuickGame through QuickGameBuilder and ask its RequestManagerRetriver for a RequestManager bound
 * to the given Activity, FragmentActivity or Context. jumpToGameCenter opens GameCenterTabActivity
 * with an app id extra.
 */
package com.meizu.flyme.quickcardsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.meizu.flyme.quickcardsdk.manager.QuickGameBuilder;
import com.meizu.flyme.quickcardsdk.manager.RequestManager;
import com.meizu.flyme.quickcardsdk.manager.RequestManagerRetriver;
import com.meizu.flyme.quickcardsdk.ui.GameCenterTabActivity;

public class QuickGame {
    public static RequestManager with(Activity activity) {
        return QuickGame.get(activity).getRetriver().get(activity);
    }


    public static RequestManager with(Context context) {
        return QuickGame.get(context).getRetriver().get(context);
    }

    public static RequestManager with(FragmentActivity activity) {
        return QuickGame.get(activity).getRetriver().get(activity);
    }



    RequestManagerRetriver retriver;

    public RequestManagerRetriver getRetriver() {
        return retriver;
    }

    public static void jumpToGameCenter(Context context) {
        Intent intent = new Intent(context, GameCenterTabActivity.class);
        // Replaces any existing flags with NEW_TASK, which Android requires when an activity is
        // started from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the app id registered with the QuickCardManager singleton; the overload below takes
        // the id as an argument instead.
        intent.putExtra("extra_app_id", QuickCardManager.getInstance().getAppId());
        context.startActivity(intent);
    }

    public static void jumpToGameCenter(Context context, String appId) {
        Intent intent = new Intent(context, GameCenterTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_app_id", appId);
        context.startActivity(intent);
    }

    public static RequestManagerRetriver getRetriever(Context ctx){
        return get(ctx).getRetriver();

    }

    public QuickGame(RequestManagerRetriver retriver) {
        this.retriver = retriver;
    }

    /**
     * Ignores context and returns a new instance on every call; no QuickGame is cached here.
     */
    public static QuickGame get(Context context) {
        return new QuickGameBuilder().build();
    }
}
