/*
 * Carries the fields of an identity certification check as private fields, each with a getter and
 * setter that do no checks. The fields are a name, an id number, a phone, a user id, a result
 * string for the name and one for the id number, an overall result, an error message and a
 * certification time. It extends DataSupportBase and adds no logic beyond field access and
 * toString.
 */
package com.meizu.play.quickgame.bean;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

public class CertCheckInfo extends DataSupportBase {
    /**
     * A boxed Long rather than a long, so an unset time is null instead of 0. Unboxing a null
     * getCertTime() result into a long throws NullPointerException.
     */
    private Long certTime;
    private String errorMsg;
    private String idName;
    private String idNameResult;
    private String idNumber;
    private String idNumberResult;
    private String phone;
    private String result;
    private String userId;

    public Long getCertTime() {
        return this.certTime;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getIdName() {
        return this.idName;
    }

    public String getIdNameResult() {
        return this.idNameResult;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getIdNumberResult() {
        return this.idNumberResult;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getResult() {
        return this.result;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCertTime(Long certTime) {
        this.certTime = certTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNameResult(String idNameResult) {
        this.idNameResult = idNameResult;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberResult(String idNumberResult) {
        this.idNumberResult = idNumberResult;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Includes idName, idNumber and phone exactly as stored, so the returned string contains
        // those personal values.
        return "CertCheckInfo{idName='" + this.idName + '\'' + ", idNumber='" + this.idNumber + '\'' + ", phone='" + this.phone + '\'' + ", idNameResult='" + this.idNameResult + '\'' + ", idNumberResult='" + this.idNumberResult + '\'' + ", certTime=" + this.certTime + ", userId='" + this.userId + '\'' + ", result='" + this.result + '\'' + ", errorMsg='" + this.errorMsg + '\'' + '}';
    }
}
