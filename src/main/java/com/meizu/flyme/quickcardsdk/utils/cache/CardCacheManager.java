package com.meizu.flyme.quickcardsdk.utils.cache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存中的卡片状态：每张卡片（按卡片缓存键）展示过的包名，以及每个 (卡片, 来源) 的已曝光/未曝光标记。
 * clearCache 清除一张卡片的全部记录。
 */
public class CardCacheManager {
    private static volatile CardCacheManager instance;

    private final Map<String, Set<String>> packages = new ConcurrentHashMap<>();
    private final Set<String> exposed = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Set<String> unexposed = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static CardCacheManager getInstance() {
        if (instance == null) {
            synchronized (CardCacheManager.class) {
                if (instance == null) {
                    instance = new CardCacheManager();
                }
            }
        }
        return instance;
    }

    private static String entry(String key, String source) {
        return key + "#" + source;
    }

    public void cachePackage(String key, String packageName) {
        if (key == null || packageName == null) {
            return;
        }
        Set<String> set = packages.get(key);
        if (set == null) {
            set = Collections.synchronizedSet(new HashSet<String>());
            packages.put(key, set);
        }
        set.add(packageName);
    }

    public Set<String> getPackages(String key) {
        Set<String> set = key == null ? null : packages.get(key);
        return set == null ? Collections.<String>emptySet() : set;
    }

    public void clearCache(String key) {
        if (key == null) {
            return;
        }
        packages.remove(key);
        String prefix = key + "#";
        for (String e : exposed) {
            if (e.startsWith(prefix)) {
                exposed.remove(e);
            }
        }
        for (String e : unexposed) {
            if (e.startsWith(prefix)) {
                unexposed.remove(e);
            }
        }
    }

    public void setExposed(String key, String source, boolean value) {
        if (value) {
            exposed.add(entry(key, source));
        } else {
            exposed.remove(entry(key, source));
        }
    }

    public boolean isExposed(String key, String source) {
        return exposed.contains(entry(key, source));
    }

    public void setUnexposed(String key, String source, boolean value) {
        if (value) {
            unexposed.add(entry(key, source));
        } else {
            unexposed.remove(entry(key, source));
        }
    }

    public boolean isUnexposed(String key, String source) {
        return unexposed.contains(entry(key, source));
    }
}
