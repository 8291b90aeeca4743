/*
 * Tracks, per package name, two separate exposure flags, "normal" and "core", in two ArrayMaps.
 * addPkg registers a package with both flags false. The setters overwrite a flag, and the query
 * methods read it, treating an unknown package as not exposed.
 */
package com.meizu.flyme.quickcardsdk.models;

import android.util.ArrayMap;

import java.util.Map;

/**
 * 曝光数据管理类
 */

public class ExposedModel {
    private Map<String,Boolean> normalExposedMap = new ArrayMap<>();//所有曝光
    private Map<String,Boolean> coreExposedMap = new ArrayMap<>();//核心曝光

    public ExposedModel() {
    }
    /**
     * Keeps any flag already set, so calling it again for a package never resets its exposure.
     */
    public void addPkg(String pkgName){
        if (!normalExposedMap.containsKey(pkgName)){
            normalExposedMap.put(pkgName,false);
        }
        if (!coreExposedMap.containsKey(pkgName)){
            coreExposedMap.put(pkgName,false);
        }
    }
    /**
     * 清除所有的曝光数据
     */
    public void clear(){
        normalExposedMap.clear();
        coreExposedMap.clear();
    }
    /**
     * 判断是否核心曝光
     */
    public boolean isCoreExposed(String pkgName) {
        Boolean exposed = coreExposedMap.get(pkgName);
        // A package never added or set reads as false rather than null.
        return exposed != null ? exposed : false;
    }

    /**
     * 判断是否普通曝光
     */
    public boolean isNormalExposed(String pkgName) {
        Boolean exposed = normalExposedMap.get(pkgName);
        return exposed != null ? exposed : false;
    }

    /**
     * @param pkgName 包名
     * @param coreExposed 核心曝光
     */
    public void setCoreExposed(String pkgName,boolean coreExposed) {
        // Adds the package if it is absent; addPkg is not required first.
        this.coreExposedMap.put(pkgName, coreExposed);
    }

    /**
     * @param normalExposed  普通曝光
     */
    public void setNormalExposed(String pkgName,boolean normalExposed) {
        this.normalExposedMap.put(pkgName, normalExposed);
    }

}
