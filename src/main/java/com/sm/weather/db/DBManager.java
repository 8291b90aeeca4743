/*
 * Reads and writes the app's SQLite data through one DBOpenHelper. That data is a single stored
 * user row, cached weather rows keyed by city id and located flag, and a city table used for
 * province, city and district lists and for mapping address text to a city id. Callers usually go
 * through getInstance, which builds the manager from the first context it receives. Each method
 * opens the database from the helper, runs one query or write, closes any cursor in a finally
 * block, and logs the values involved. Weather is stored as Gson JSON of WeatherBean.DataBean and
 * is returned only while its update time is under two hours old.
 */
package com.sm.weather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sm.weather.bean.CityIdBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.constant.Constants;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {
    public static final String TAG = "DBManager";
    /**
     * getInstance creates this instance on its first call; later calls return the same object.
     */
    private static DBManager instance = null;
    /**
     * Every getInstance call overwrites this with the latest context, while the helper keeps the
     * context from the first call.
     */
    private static Context mContext;
    private DBOpenHelper dbOpenHelper;

    /**
     * The constructor is public, so code can also create managers outside the singleton, each with
     * its own helper.
     */
    public DBManager(Context context) {
        dbOpenHelper = new DBOpenHelper(context);
    }

    /**
     * The method is synchronized, so two threads arriving together cannot both see null and build
     * two managers.
     */
    public static synchronized DBManager getInstance(Context context) {
        if (null == instance) {
            instance = new DBManager(context);
        }
        mContext = context;
        return instance;
    }

    /**
     * Copies all eight UserBean fields into columns whose names getUser reads back.
     */
    public void saveUser(UserBean userBean) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("accesstoken", userBean.getaccesstoken());
        values.put("accesstype", userBean.getaccesstype());

        values.put("nickname", userBean.getnickname());

        values.put("usericon", userBean.getusericon());

        values.put("newsurl", userBean.getnewsurl());

        values.put("sex", userBean.getsex());

        values.put("changshangtoken", userBean.getchangshangtoken());

        values.put("changshangtype", userBean.getchangshangtype());

        // The user table is kept to one row: every existing row is deleted and then the new one
        // inserted. The two steps do not run inside a transaction.
        db.delete(Constants.USER_TABLE_NAME, null, null);
        db.insert(Constants.USER_TABLE_NAME, null, values);

        LogUtil.logInfo(TAG, "saveUser:accesstype=" + userBean.getaccesstype());
        LogUtil.logInfo(TAG, "saveUser:nickname=" + userBean.getnickname());


        LogUtil.logInfo(TAG, "saveUser:usericon=" + userBean.getusericon());

        LogUtil.logInfo(TAG, "saveUser:newsurl=" + userBean.getnewsurl());

        LogUtil.logInfo(TAG, "saveUser:sex=" + userBean.getsex());

        LogUtil.logInfo(TAG, "saveUser:changshangtype=" + userBean.getchangshangtype());
    }

    /**
     * Always returns a new UserBean. When the table is empty no setter runs, and every field keeps
     * UserBean's own default.
     */
    public UserBean getUser() {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        UserBean userBean = new UserBean();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            // The eight column names sit in one comma-separated string, which query places
            // directly in the SELECT list. The limit of "1" reads at most one row.
            columns[0] = "accesstoken,accesstype,nickname,usericon,newsurl,sex,changshangtoken,changshangtype";
            cursor = db.query(Constants.USER_TABLE_NAME, columns, null, null, null, null, null, "1");
            if (cursor.moveToNext()) {

                // getColumnIndex returns -1 for a name missing from the projection, and the getter
                // then throws. The names here must therefore match the column string above.
                userBean.setaccesstoken(cursor.getString(cursor.getColumnIndex("accesstoken")));

                userBean.setaccesstype(cursor.getInt(cursor.getColumnIndex("accesstype")));

                userBean.setnickname(cursor.getString(cursor.getColumnIndex("nickname")));


                userBean.setusericon(cursor.getString(cursor.getColumnIndex("usericon")));

                userBean.setnewsurl(cursor.getString(cursor.getColumnIndex("newsurl")));

                userBean.setsex(cursor.getInt(cursor.getColumnIndex("sex")));

                userBean.setchangshangtoken(cursor.getString(cursor.getColumnIndex("changshangtoken")));

                userBean.setchangshangtype(cursor.getInt(cursor.getColumnIndex("changshangtype")));


            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LogUtil.logInfo(TAG, "getUser:accesstype=" + userBean.getaccesstype());
        LogUtil.logInfo(TAG, "getUser:nickname=" + userBean.getnickname());

        LogUtil.logInfo(TAG, "getUser:usericon=" + userBean.getusericon());

        LogUtil.logInfo(TAG, "getUser:newsurl=" + userBean.getnewsurl());

        LogUtil.logInfo(TAG, "getUser:sex=" + userBean.getsex());

        LogUtil.logInfo(TAG, "getUser:changshangtype=" + userBean.getchangshangtype());

        return userBean;
    }

    /**
     * Deletes only the row matching both cityid and islocated. A located entry and a manually
     * added entry for the same city are separate rows.
     */
    public void deleteWeather(CityWeatherBean cityWeatherBean) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.delete(Constants.WEATHER_TABLE_NAME, "cityid=? and islocated=?", new String[]{String.valueOf(cityWeatherBean.getcityid()), String.valueOf(cityWeatherBean.getislocated())});
        LogUtil.logInfo(TAG, "deleteWeather:cityid=" + cityWeatherBean.getcityid());
        LogUtil.logInfo(TAG, "deleteWeather:islocated=" + cityWeatherBean.getislocated());
    }

    /**
     * Works as an upsert: it updates the row for this (cityid, islocated) pair and inserts a new
     * row when the update changed nothing.
     */
    public void saveWeather(CityWeatherBean cityWeatherBean) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cityid", cityWeatherBean.getcityid());

        values.put("islocated", cityWeatherBean.getislocated());

        // A null weather adds no weather value. An update then keeps the old JSON, and an insert
        // leaves the column at its default.
        if (null != cityWeatherBean.getweather()) {
            values.put("weather", new Gson().toJson(cityWeatherBean.getweather()));
        }
        int rows = db.update(Constants.WEATHER_TABLE_NAME, values, "cityid=? and islocated=?", new String[]{String.valueOf(cityWeatherBean.getcityid()), String.valueOf(cityWeatherBean.getislocated())});
        // update returns the number of rows it changed; 0 means no row exists for the pair yet, so
        // one is inserted.
        if (rows <= 0) {
            db.insert(Constants.WEATHER_TABLE_NAME, null, values);
        }

        LogUtil.logInfo(TAG, "saveWeather:cityid=" + cityWeatherBean.getcityid());
        LogUtil.logInfo(TAG, "saveWeather:islocated=" + cityWeatherBean.getislocated());
        // Gson writes a null weather as the text "null", so this log line is written in every
        // case.
        LogUtil.logInfo(TAG, "saveWeather:weather=" + new Gson().toJson(cityWeatherBean.getweather()));
    }

    /**
     * Returns one bean per stored row. Rows with the higher islocated value come first, then rows
     * follow in id order.
     */
    public List<CityWeatherBean> getWeathers() {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        List<CityWeatherBean> cityWeatherBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "cityid,islocated,weather";
            cursor = db.query(Constants.WEATHER_TABLE_NAME, columns, null, null, null, null, "islocated desc,id", null);
            while (cursor.moveToNext()) {
                CityWeatherBean cityWeatherBean = new CityWeatherBean();
                cityWeatherBean.setcityid(cursor.getInt(cursor.getColumnIndex("cityid")));

                cityWeatherBean.setislocated(cursor.getInt(cursor.getColumnIndex("islocated")));
                // Gson returns null for a null column, so a row saved without weather produces a
                // bean with no weather.
                WeatherBean.DataBean weatherBean = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("weather")), WeatherBean.DataBean.class);
                // Cached weather is kept only when its condition update time is under 7200 seconds
                // old. For example, an update 90 minutes ago (5400 s) is kept, while one 3 hours
                // ago (10800 s) is dropped and leaves weather unset.
                if (null != weatherBean && AppUtils.secondsBetween(DateUtils.parseDate(weatherBean.getcondition().getupdatetime(), null), new Date()) < 2 * 3600) {//不超过2小时的，直接使用
                    cityWeatherBean.setweather(weatherBean);
                }

                // The bean is added even without weather, so every saved city still appears in the
                // list.
                cityWeatherBeans.add(cityWeatherBean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (CityWeatherBean cityWeatherBean : cityWeatherBeans) {
            LogUtil.logInfo(TAG, "getWeathers:cityid=" + cityWeatherBean.getcityid());

            LogUtil.logInfo(TAG, "getWeathers:islocated=" + cityWeatherBean.getislocated());

            LogUtil.logInfo(TAG, "getWeathers:weather=" + new Gson().toJson(cityWeatherBean.getweather()));
        }

        return cityWeatherBeans;
    }

    /**
     * Returns -1 when no row matches.
     */
    public int getCityId(String content) {
        int cityid = -1;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "cityid";
            // A row matches when both its district and its city occur inside the content text,
            // with the district and city values used as LIKE patterns. Among matching rows, the
            // highest cityid wins. For example, an address that contains both a row's city name
            // and its district name matches that row.
            cursor = db.query(Constants.CITY_TABLE_NAME, columns, "? like '%'||district||'%' and ? like '%'||city||'%'", new String[]{content, content}, null, null, "cityid desc", "1");
            if (cursor.moveToNext()) {
                cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LogUtil.logInfo(TAG, "getCityId,address=" + content);
        LogUtil.logInfo(TAG, "getCityId,cityid=" + cityid);
        return cityid;
    }

    /**
     * Returns the district column, not the city column. The name stays as its initial empty string
     * when no row has that id, as happens for -1.
     */
    public String getCityNameById(int cityid) {
        String cityname = "";
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "district";
            cursor = db.query(Constants.CITY_TABLE_NAME, columns, "cityid=?", new String[]{String.valueOf(cityid)}, null, null, null, "1");
            if (cursor.moveToNext()) {
                cityname = cursor.getString(cursor.getColumnIndex("district"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LogUtil.logInfo(TAG, "getCityNameById,cityid=" + cityid);
        LogUtil.logInfo(TAG, "getCityNameById,cityname=" + cityname);
        return cityname;
    }

    /**
     * Grouping by province gives each province once. No ORDER BY is given, so the list order is
     * whatever the query returns.
     */
    public List<String> getProvinces() {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        List<String> provinces = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "distinct(province)";
            cursor = db.query(Constants.CITY_TABLE_NAME, columns, null, null, "province", null, null, null);
            while (cursor.moveToNext()) {
                provinces.add(cursor.getString(cursor.getColumnIndex("province")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return provinces;
    }

    /**
     * Works like getProvinces but only within the given province, giving one entry per city.
     */
    public List<String> getCities(String province) {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        List<String> cities = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "distinct(city)";
            cursor = db.query(Constants.CITY_TABLE_NAME, columns, "province=?", new String[]{province}, "city", null, null, null);
            while (cursor.moveToNext()) {
                cities.add(cursor.getString(cursor.getColumnIndex("city")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cities;
    }

    /**
     * Only rows with canadd=1 are returned. Each bean carries the cityid that getCityNameById
     * accepts.
     */
    public List<CityIdBean> getDistricts(String city) {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        List<CityIdBean> districts = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "cityid,province,city,district";
            cursor = db.query(Constants.CITY_TABLE_NAME, columns, "canadd=1 and  city=?", new String[]{city}, null, null, null, null);
            while (cursor.moveToNext()) {
                CityIdBean cityIdBean = new CityIdBean();
                cityIdBean.setcityid(cursor.getInt(cursor.getColumnIndex("cityid")));
                cityIdBean.setprovince(cursor.getString(cursor.getColumnIndex("province")));
                cityIdBean.setcity(cursor.getString(cursor.getColumnIndex("city")));
                cityIdBean.setdistrict(cursor.getString(cursor.getColumnIndex("district")));
                districts.add(cityIdBean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return districts;
    }
}
