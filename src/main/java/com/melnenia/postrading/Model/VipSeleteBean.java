/*
 * Wraps a single isCheck flag that stays false until setCheck is called.
 */
package com.melnenia.postrading.Model;

public class VipSeleteBean {
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
