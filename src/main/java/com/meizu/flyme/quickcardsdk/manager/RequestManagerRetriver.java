package com.meizu.flyme.quickcardsdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 为每个页面给出一个 RequestManager，并把页面的 resume/stop/destroy 转给它。
 * 非页面的 Context 得到一个跟随应用的 RequestManager（不会被回收）。
 */
public class RequestManagerRetriver {
    private static final Map<Object, RequestManager> MANAGERS = new WeakHashMap<>();
    private static RequestManager applicationManager;

    public RequestManager get(FragmentActivity activity) {
        synchronized (MANAGERS) {
            RequestManager manager = MANAGERS.get(activity);
            if (manager == null) {
                final RequestManager created = new RequestManager();
                manager = created;
                MANAGERS.put(activity, created);
                activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            created.quickGameInitAction();
                        } else if (event == Lifecycle.Event.ON_STOP) {
                            created.quickGameStopAction();
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            created.quickGameRecycleAction();
                            source.getLifecycle().removeObserver(this);
                            synchronized (MANAGERS) {
                                MANAGERS.remove(source);
                            }
                        }
                    }
                });
            }
            return manager;
        }
    }

    public RequestManager get(final Activity activity) {
        if (activity instanceof FragmentActivity) {
            return get((FragmentActivity) activity);
        }
        synchronized (MANAGERS) {
            RequestManager manager = MANAGERS.get(activity);
            if (manager == null) {
                final RequestManager created = new RequestManager();
                manager = created;
                MANAGERS.put(activity, created);
                activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        if (a == activity) {
                            created.quickGameInitAction();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                        if (a == activity) {
                            created.quickGameStopAction();
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            created.quickGameRecycleAction();
                            a.getApplication().unregisterActivityLifecycleCallbacks(this);
                            synchronized (MANAGERS) {
                                MANAGERS.remove(a);
                            }
                        }
                    }
                });
            }
            return manager;
        }
    }

    public RequestManager get(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return get((Activity) current);
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        synchronized (MANAGERS) {
            if (applicationManager == null) {
                applicationManager = new RequestManager();
            }
            return applicationManager;
        }
    }
}
