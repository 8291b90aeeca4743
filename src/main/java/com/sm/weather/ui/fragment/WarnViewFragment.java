/*
 * Displays one weather alert: its title, its content text, and an icon chosen from the alert's
 * name and level. The alert arrives as a Parcelable under the "alert" argument, and initView
 * passes it to setData. setData can also be called directly to show a different alert.
 */
package com.sm.weather.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sm.weather.R;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.WeatherAdvice;
import com.umeng.analytics.MobclickAgent;

public class WarnViewFragment extends BaseFragment {

    @BindView(R.id.mIcon)
    ImageView mIcon;

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mContent)
    TextView mContent;

    /**
     * A null alert leaves the views untouched. If the views are still null, the resulting
     * exception is swallowed and nothing changes.
     */
    public void setData(WeatherBean.AlertBean bean){
        try {
            LogUtil.logInfo("WarnViewFragment", "setData,data=" + bean);
            if (bean != null) {
                mTitle.setText(bean.gettitle());
                mContent.setText(bean.getcontent());
                // A result of -1 hides the icon view, so no stale image from an earlier alert
                // stays visible.
                int iconRes = WeatherAdvice.getAlertIconRes(bean.getname(), bean.getlevel());
                if (iconRes != -1) {
                    mIcon.setImageResource(iconRes);
                    mIcon.setVisibility(View.VISIBLE);
                } else {
                    mIcon.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e){

        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        Bundle b=getArguments();
        LogUtil.logInfo("WarnViewFragment", "bindView");
        if (b!=null){
            setData((WeatherBean.AlertBean)b.getParcelable("alert"));
        }

    }
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("WarnViewFragment");
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("WarnViewFragment");
    }
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warnview;
    }
}
