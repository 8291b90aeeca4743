package com.sm.weather.bean;

/**
 * One row of the city table as the city pickers show it: a province, a city or a district, with
 * the city id the weather API takes. Unset names are "" and an unset id is -1 (no city), so the pickers can
 * compare them.
 */
public class CityIdBean {

    private int cityid = -1;
    private String province = "";
    private String city = "";
    private String district = "";
    private int islocated;

    public CityIdBean() {
    }

    public CityIdBean(int cityid, String province, String city, String district) {
        this.cityid = cityid;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getcityid() {
        return cityid;
    }

    public void setcityid(int cityid) {
        this.cityid = cityid;
    }

    public String getprovince() {
        return province;
    }

    public void setprovince(String province) {
        this.province = province;
    }

    public String getcity() {
        return city;
    }

    public void setcity(String city) {
        this.city = city;
    }

    public String getdistrict() {
        return district;
    }

    public void setdistrict(String district) {
        this.district = district;
    }

    public int getislocated() {
        return islocated;
    }

    public void setislocated(int islocated) {
        this.islocated = islocated;
    }
}
