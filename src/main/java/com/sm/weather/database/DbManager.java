/*
 * Reads and writes one SQLite database through a shared instance that is created once with the
 * application context. A city table supplies province, city and district lookups and is only
 * queried here. A weather table stores one JSON weather blob per row, keyed by city id plus a
 * located flag, and a user table is emptied before each save. Each method asks the helper for the
 * database on every call, and each query closes its cursor in a finally block. The query and
 * cursor work of every read sits inside a catch-all, so failures come back as an empty list, -1,
 * an empty string, null or a default bean. Both weather reads sort with located rows first and
 * then by id, so list positions and getWeather indexes line up.
 */
package com.sm.weather.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sm.weather.ad.AdManager;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.CityIdBean;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.UserBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbManager {


    /**
     * Shared by every method; each call asks it for a readable or writable database rather than
     * keeping a database reference.
     */
    private WeatherDbHelper dbHelper;
    /**
     * Created lazily by getInstance and kept in this static field for as long as the class stays
     * loaded.
     */
    private static DbManager instance;

    /**
     * Public, so callers can still build separate instances outside getInstance; each one creates
     * its own helper over the same database file.
     */
    public DbManager(Context context) {
        dbHelper = new WeatherDbHelper(context);
    }

    /**
     * The argument is ignored, and the instance is always built from the application context, so
     * passing an activity does not tie the shared object to it. Synchronized so that two threads
     * making the first call cannot create two instances.
     */
    public synchronized static DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(BaseApplication.getAppContext());
        }
        return instance;
    }

    public List<String> getProvinces() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> provinces = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sets the locale that COLLATE LOCALIZED uses, so the sort below follows Chinese
            // ordering instead of the device default.
            db.setLocale(Locale.CHINESE);
            // Grouping by province makes each province appear once, and the names are ordered with
            // the localized collation set just above.
            cursor = db.query("city", new String[]{"distinct(province)"}, null, null, "province", null,
                    "province COLLATE LOCALIZED ASC", null);
            while (cursor.moveToNext()) {
                String province = cursor.getString(cursor.getColumnIndex("province"));
                provinces.add(province);
            }
        } catch (Exception ex) {
        } finally {
            // The cursor stays null if db.query throws, hence this check before closing.
            if (cursor != null)
                cursor.close();
        }
        // Empty if the query fails at once; otherwise it holds every province read before any
        // failure.
        return provinces;
    }



    /**
     * Lists the places within one city, one entry per distinct latitude/longitude pair, ordered by
     * district name.
     */
    public List<CityIdBean> getCityInfosByCity(String pCity) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<CityIdBean> list = new ArrayList<CityIdBean>();
        Cursor cursor = null;
        try {
            db.setLocale(Locale.CHINESE);
            // Grouping by coordinates collapses rows that share a position into one entry, and
            // SQLite picks which row's names represent that group.
            cursor = db.query("city", new String[]{"cityid,province,city,district"}, "city=?", new String[]{pCity},
                    "latitude,longitude", null, "district COLLATE LOCALIZED ASC", null);
            while (cursor.moveToNext()) {
                CityIdBean o = new CityIdBean();
                o.setcityid(cursor.getInt(cursor.getColumnIndex("cityid")));
                o.setprovince(cursor.getString(cursor.getColumnIndex("province")));
                o.setcity(cursor.getString(cursor.getColumnIndex("city")));
                String district = cursor.getString(cursor.getColumnIndex("district"));
                // A district of 市辖区 is replaced by the city name, so for city X that row shows X
                // as its district. getCityName and searchCity apply the same rule.
                if (district.equals("市辖区"))
                    o.setdistrict(cursor.getString(cursor.getColumnIndex("city")));
                else
                    o.setdistrict(cursor.getString(cursor.getColumnIndex("district")));
                list.add(o);
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Returns the distinct city names of one province in Chinese collation order; a province with
     * no rows gives an empty list.
     */
    public List<String> getCities(String pProvince) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> cities = new ArrayList<String>();
        Cursor cursor = null;
        try {
            db.setLocale(Locale.CHINESE);
            cursor = db.query("city", new String[]{"distinct(city)"}, "province=?", new String[]{pProvince},
                    "city", null, "city COLLATE LOCALIZED ASC", null);
            while (cursor.moveToNext()) {
                String city = cursor.getString(cursor.getColumnIndex("city"));
                cities.add(city);
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return cities;
    }

    /**
     * Finds the city id whose district and city names both occur inside a free-text address, or
     * returns -1.
     */
    public int getCityId(String pAddress) {
        // A null or empty address returns -1 without opening the database.
        if (TextUtils.isEmpty(pAddress)) {
            return -1;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int cityid = -1;
        Cursor cursor = null;
        try {
            // The address is bound on the left of LIKE and each row's names form the pattern, so
            // this is a reverse substring test. An address containing X then Y matches a row with
            // city X and district Y, and a % or _ inside a stored name acts as a wildcard. When
            // several rows match, ordering by cityid descending with limit 1 keeps the largest id.
            cursor = db.query("city", new String[]{"cityid"},
                    "? like '%'||district||'%' and ? like '%'||city||'%'", new String[]{pAddress, pAddress}, null,
                    null, "cityid desc", "1");
            // The loop runs at most once because of the limit; when nothing matches, cityid stays
            // -1.
            while (cursor.moveToNext()) {
                cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        LogUtil.logInfo("DBManager", "getCityId,address=" + pAddress);
        LogUtil.logInfo("DBManager", "getCityId,cityid=" + String.valueOf(cityid));
        return cityid;
    }

    /**
     * Returns the display name for an id: the district, or the city when the district is 市辖区. An
     * unknown id or a failed query returns the empty string.
     */
    public String getCityName(int pCityId) {
        String cityname = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("city", new String[]{"city,district"}, "cityid=?", new String[]{String.valueOf(pCityId)},
                    null, null, null, "1");
            while (cursor.moveToNext()) {
                String district = cursor.getString(cursor.getColumnIndex("district"));
                if (district.equals("市辖区"))
                    cityname = cursor.getString(cursor.getColumnIndex("city"));
                else
                    cityname = cursor.getString(cursor.getColumnIndex("district"));
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        LogUtil.logInfo("DBManager", "getCityNameById,cityid=" + String.valueOf(pCityId));
        LogUtil.logInfo("DBManager", "getCityNameById,cityname=" + cityname);
        return cityname;
    }

    /**
     * Returns latitude then longitude for the id, or an empty list when no row matches, so callers
     * need to check the size before indexing.
     */
    public List<Double> getCityCoordinates(int pCityId) {
        List<Double> coordinates = new ArrayList<Double>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("city", new String[]{"latitude,longitude"}, "cityid=?",
                    new String[]{String.valueOf(pCityId)}, null, null, null, "1");
            while (cursor.moveToNext()) {
                coordinates.add(cursor.getDouble(cursor.getColumnIndex("latitude")));
                coordinates.add(cursor.getDouble(cursor.getColumnIndex("longitude")));
            }
            // Logs only when the single row was read, so get(0) and get(1) are in range.
            if (coordinates.size() == 2) {
                LogUtil.logInfo("DBManager", "getCityNameById,cityid=" + String.valueOf(pCityId));
                LogUtil.logInfo("DBManager", "getCityNameById,latitude=" + coordinates.get(0));
                LogUtil.logInfo("DBManager", "getCityNameById,longitude=" + coordinates.get(1));
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return coordinates;
    }

    /**
     * Searches for a substring in province, city or district, one entry per coordinate pair,
     * ordered by city id.
     */
    public List<CityIdBean> searchCity(String pSearchString) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<CityIdBean> list = new ArrayList<CityIdBean>();
        String where = "province like ? or city like ? or district like ?";
        // The same pattern is bound to all three placeholders. An empty search string gives %% and
        // matches every row where any of the three columns is non-null. A null search string
        // becomes the text %null% through string concatenation.
        String[] whereArgs = new String[]{"%" + pSearchString + "%", "%" + pSearchString + "%",
                "%" + pSearchString + "%"};
        Cursor cursor = null;
        try {
            cursor = db.query("city", new String[]{"cityid,province,city,district"}, where, whereArgs,
                    "latitude,longitude", null, "cityid", null);
            while (cursor.moveToNext()) {
                CityIdBean o = new CityIdBean();
                o.setcityid(cursor.getInt(cursor.getColumnIndex("cityid")));
                o.setprovince(cursor.getString(cursor.getColumnIndex("province")));
                o.setcity(cursor.getString(cursor.getColumnIndex("city")));
                String district = cursor.getString(cursor.getColumnIndex("district"));
                if (district.equals("市辖区"))
                    o.setdistrict(cursor.getString(cursor.getColumnIndex("city")));
                else
                    o.setdistrict(cursor.getString(cursor.getColumnIndex("district")));
                list.add(o);
            }
        } catch (Exception ex) {
            // Unlike the other readers, this one logs the failure; the returned list still holds
            // the rows read before it.
            LogUtil.logDebug("DBManager", "searchCity,err=" + ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Loads every saved city weather and parses the weather column from JSON into a
     * WeatherBean.DataBean.
     */
    public List<CityWeatherBean> getWeathers() {
        List<CityWeatherBean> list = new ArrayList<CityWeatherBean>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            AdManager.getConfigValue("config", "weatherinterval");
            // Located rows come first (islocated desc), then rows in id order. getWeather uses the
            // same ordering, so its index matches a position in this list.
            cursor = db.query("weather", new String[]{"cityid,islocated,weather"}, null, null, null, null,
                    "islocated desc,id", null);
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                CityWeatherBean obj = new CityWeatherBean();
                obj.setcityid(cursor.getInt(cursor.getColumnIndex("cityid")));
                obj.setislocated(cursor.getInt(cursor.getColumnIndex("islocated")));
                // Gson returns null for a null weather column, so an entry can carry its id and
                // flag with no weather.
                obj.setweather(gson.fromJson(cursor.getString(cursor.getColumnIndex("weather")), WeatherBean.DataBean.class));
                list.add(obj);
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Logging happens after the cursor is closed and works only on the beans already built.
        for (CityWeatherBean obj : list) {
            LogUtil.logInfo("DBManager", "getWeathers:cityid=" + obj.getcityid());
            LogUtil.logInfo("DBManager", "getWeathers:islocated=" + obj.getislocated());
            Gson gson = new Gson();
            LogUtil.logInfo("DBManager", "getWeathers:weather=" + gson.toJson(obj.getweather()));
        }
        return list;
    }

    /**
     * Upsert keyed on cityid plus islocated: an update runs first and an insert follows only when
     * no row matched. Saving city 5 with islocated 1 twice therefore leaves one row, while the
     * same city under the other flag value gets its own row.
     */
    public void saveWeather(CityWeatherBean weatherInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cityid", weatherInfo.getcityid());
        values.put("islocated", weatherInfo.getislocated());
        // With no weather object the column is left out, so an update keeps the stored JSON
        // instead of clearing it.
        if (weatherInfo.getweather() != null) {
            Gson gson = new Gson();
            values.put("weather", gson.toJson(weatherInfo.getweather()));
        }
        int count = db.update("weather", values, "cityid=? and islocated=?",
                new String[]{String.valueOf(weatherInfo.getcityid()), String.valueOf(weatherInfo.getislocated())});
        if (count <= 0) {
            db.insert("weather", null, values);
        }
        LogUtil.logInfo("DBManager", "saveWeather:cityid=" + weatherInfo.getcityid());
        LogUtil.logInfo("DBManager", "saveWeather:islocated=" + weatherInfo.getislocated());
        Gson gson = new Gson();
        LogUtil.logInfo("DBManager", "saveWeather:weather=" + gson.toJson(weatherInfo.getweather()));
    }

    /**
     * Deletes by the same cityid and islocated key that saveWeather uses; a row for the same city
     * under the other flag value stays.
     */
    public void deleteWeather(CityWeatherBean weatherInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("weather", "cityid=? and islocated=?",
                new String[]{String.valueOf(weatherInfo.getcityid()), String.valueOf(weatherInfo.getislocated())});
        LogUtil.logInfo("DBManager", "deleteWeather:cityid=" + weatherInfo.getcityid());
        LogUtil.logInfo("DBManager", "deleteWeather:islocated=" + weatherInfo.getislocated());
    }

    /**
     * Returns the row at position index in the getWeathers order, or null when index is past the
     * end or the query fails.
     */
    public CityWeatherBean getWeather(int index) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        CityWeatherBean weatherInfo = null;
        Cursor cursor = null;
        // The limit uses the offset,count form: index 2 gives "2,1", which skips two rows and
        // returns the third.
        String strindex = String.valueOf(index) + ",1";
        LogUtil.logInfo("DBManager", "getWeather:index=" + String.valueOf(index));
        try {
            cursor = db.query("weather", new String[]{"cityid,islocated,weather"}, null, null,
                    null, null, "islocated desc,id", strindex);
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                weatherInfo = new CityWeatherBean();
                weatherInfo.setcityid(cursor.getInt(cursor.getColumnIndex("cityid")));
                weatherInfo.setislocated(cursor.getInt(cursor.getColumnIndex("islocated")));
                weatherInfo.setweather(gson.fromJson(cursor.getString(cursor.getColumnIndex("weather")), WeatherBean.DataBean.class));
                LogUtil.logInfo("DBManager", "getWeather:cityid=" + weatherInfo.getcityid());
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return weatherInfo;
    }

    /**
     * Replaces the stored user by emptying the table and inserting one row. Any exception,
     * including one from opening the database, is swallowed, so a failed save returns silently.
     */
    public void saveUser(UserBean obj) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("accesstoken", obj.getaccesstoken());
            values.put("accesstype", obj.getaccesstype());
            values.put("nickname", obj.getnickname());
            values.put("usericon", obj.getusericon());

            values.put("newsurl", obj.getnewsurl());
            values.put("sex", obj.getsex());
            values.put("changshangtoken", obj.getchangshangtoken());
            values.put("changshangtype", obj.getchangshangtype());
            // Deleting first means getUser, which reads with limit 1, sees only the user saved
            // here.
            db.delete("user", null, null);
            db.insert("user", null, values);
            // tokens are masked so they never reach the log
            LogUtil.logInfo("DBManager", "saveUser:accesstoken=" + (TextUtils.isEmpty(obj.getaccesstoken()) ? "" : "***"));
            LogUtil.logInfo("DBManager", "saveUser:accesstype=" + obj.getaccesstype());
            LogUtil.logInfo("DBManager", "saveUser:nickname=" + obj.getnickname());
            LogUtil.logInfo("DBManager", "saveUser:usericon=" + obj.getusericon());
            LogUtil.logInfo("DBManager", "saveUser:newsurl=" + obj.getnewsurl());
            LogUtil.logInfo("DBManager", "saveUser:sex=" + obj.getsex());
            LogUtil.logInfo("DBManager", "saveUser:changshangtoken=" + (TextUtils.isEmpty(obj.getchangshangtoken()) ? "" : "***"));
            LogUtil.logInfo("DBManager", "saveUser:changshangtype=" + obj.getchangshangtype());
        } catch (Exception ex) {
        }
    }

    /**
     * Returns a bean in every case: with no row or a failed query, the bean keeps its default
     * field values.
     */
    public UserBean getUser() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        UserBean obj = new UserBean();
        Cursor cursor = null;
        try {
            // Limit 1 reads a single user row; saveUser keeps the table to that one row.
            cursor = db.query("user",
                    new String[]{"accesstoken,accesstype,nickname,usericon,newsurl,sex,changshangtoken,changshangtype"},
                    null, null, null, null, null, "1");
            while (cursor.moveToNext()) {
                obj.setaccesstoken(cursor.getString(cursor.getColumnIndex("accesstoken")));
                obj.setaccesstype(cursor.getInt(cursor.getColumnIndex("accesstype")));
                obj.setnickname(cursor.getString(cursor.getColumnIndex("nickname")));
                obj.setusericon(cursor.getString(cursor.getColumnIndex("usericon")));
                obj.setnewsurl(cursor.getString(cursor.getColumnIndex("newsurl")));
                obj.setsex(cursor.getInt(cursor.getColumnIndex("sex")));
                obj.setchangshangtoken(cursor.getString(cursor.getColumnIndex("changshangtoken")));
                obj.setchangshangtype(cursor.getInt(cursor.getColumnIndex("changshangtype")));
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // tokens are masked so they never reach the log
        LogUtil.logInfo("DBManager", "getUser:accesstoken=" + (TextUtils.isEmpty(obj.getaccesstoken()) ? "" : "***"));
        LogUtil.logInfo("DBManager", "getUser:accesstype=" + obj.getaccesstype());
        LogUtil.logInfo("DBManager", "getUser:nickname=" + obj.getnickname());
        LogUtil.logInfo("DBManager", "getUser:usericon=" + obj.getusericon());
        LogUtil.logInfo("DBManager", "getUser:newsurl=" + obj.getnewsurl());
        LogUtil.logInfo("DBManager", "getUser:sex=" + obj.getsex());
        LogUtil.logInfo("DBManager", "getUser:changshangtoken=" + (TextUtils.isEmpty(obj.getchangshangtoken()) ? "" : "***"));
        LogUtil.logInfo("DBManager", "getUser:changshangtype=" + obj.getchangshangtype());
        return obj;
    }


}
