/*
 * Holds two boolean flags, ignore and verify, with plain accessors on a DataSupportBase subclass.
 * Both flags read false until set, because boolean fields default to false.
 */
package com.meizu.play.quickgame.bean;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

public class CertDialogBean extends DataSupportBase {
    private boolean ignore;
    private boolean verify;

    public boolean isIgnore() {
        return this.ignore;
    }

    public boolean isVerify() {
        return this.verify;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    @Override
    public String toString() {
        return "CertDialogBean{ignore=" + this.ignore + ", verify=" + this.verify + '}';
    }
}
