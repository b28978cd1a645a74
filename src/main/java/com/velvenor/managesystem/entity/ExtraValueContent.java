/*
 * Holds five code and six name Strings, numbered 1 to 6, with getters for all. Every field has a
 * setter except extName6, which only the eight-argument constructor can set. Codes and names are
 * stored apart, so setting a name leaves its code unchanged.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ExtraValueContent implements Serializable {
    private String extCode1;
    private String extCode2;
    private String extCode3;
    private String extCode4;
    private String extCode5;
    private String extName1;
    private String extName2;
    private String extName3;
    private String extName4;
    private String extName5;
    private String extName6;

    /**
     * Leaves all eleven fields null.
     */
    public ExtraValueContent() {
    }

    /**
     * Arguments interleave name and code for slots 1 and 2, then take names 3 to 6, while codes 3
     * to 5 stay null. For example, ("a", "1", "b", "2", "c", "d", "e", "f") gives extName1 a,
     * extCode1 1, extName2 b, extCode2 2, and extName3 to extName6 c, d, e, f. There is no
     * extCode6 field at all.
     */
    public ExtraValueContent(String extName1, String extCode1, String extName2, String extCode2,
                             String extName3, String extName4, String extName5, String extName6) {
        this.extName1 = extName1;
        this.extCode1 = extCode1;
        this.extName2 = extName2;
        this.extCode2 = extCode2;
        this.extName3 = extName3;
        this.extName4 = extName4;
        this.extName5 = extName5;
        this.extName6 = extName6;
    }

    public String getExtCode1() {
        return extCode1;
    }

    public void setExtCode1(String extCode1) {
        this.extCode1 = extCode1;
    }

    public String getExtCode2() {
        return extCode2;
    }

    public void setExtCode2(String extCode2) {
        this.extCode2 = extCode2;
    }

    public String getExtCode3() {
        return extCode3;
    }

    public void setExtCode3(String extCode3) {
        this.extCode3 = extCode3;
    }

    public String getExtCode4() {
        return extCode4;
    }

    public void setExtCode4(String extCode4) {
        this.extCode4 = extCode4;
    }

    public String getExtCode5() {
        return extCode5;
    }

    public void setExtCode5(String extCode5) {
        this.extCode5 = extCode5;
    }

    public String getExtName1() {
        return extName1;
    }

    public void setExtName1(String extName1) {
        this.extName1 = extName1;
    }

    public String getExtName2() {
        return extName2;
    }

    public void setExtName2(String extName2) {
        this.extName2 = extName2;
    }

    public String getExtName3() {
        return extName3;
    }

    public void setExtName3(String extName3) {
        this.extName3 = extName3;
    }

    public String getExtName4() {
        return extName4;
    }

    public void setExtName4(String extName4) {
        this.extName4 = extName4;
    }

    public String getExtName5() {
        return extName5;
    }

    public void setExtName5(String extName5) {
        this.extName5 = extName5;
    }

    public String getExtName6() {
        return extName6;
    }
}
