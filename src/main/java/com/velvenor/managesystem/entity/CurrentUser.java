/*
 * Keeps the signed-in user's details as named string entries plus one boolean login flag in a
 * private preferences file; each getter reads its entry on demand and each setter writes its own
 * entry at once. Reads of an entry never saved fall back to an empty string, and clear wipes the
 * flag along with everything else, so isLogin reads false afterwards.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user. Every value is kept in the app's preferences, so all instances see the same
 * user and it stays signed in across starts; the login screen fills it from the server's answer.
 */
public class CurrentUser {
    /**
     * File name shared by every instance; changing it would leave values saved under the earlier
     * name unread.
     */
    private static final String PREFERENCES = "current_user";
    /**
     * Only key read as a boolean; the other keys are string literals given inline in each
     * accessor, so a new field needs a getter and setter pair with a matching literal.
     */
    private static final String LOGIN = "login";

    private final SharedPreferences preferences;

    /**
     * Private, so instances come only from newInstance; any Context opens the same file because
     * the lookup goes through the application context by name.
     */
    private CurrentUser(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static CurrentUser newInstance(Context context) {
        return new CurrentUser(context);
    }

    /**
     * Shared read path of every string getter, so no caller needs a null check for a key that was
     * never saved.
     */
    private String get(String key) {
        return preferences.getString(key, "");
    }

    /**
     * apply updates the in-memory values at once and writes the file in the background without
     * reporting failure; each call is its own edit, so setting several fields is several separate
     * writes, not one batch.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Forgets the user: every kept value, the account name included.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Reads false when the flag was never written or after clear.
     */
    public boolean isLogin() {
        return preferences.getBoolean(LOGIN, false);
    }

    public void setLogin(boolean login) {
        preferences.edit().putBoolean(LOGIN, login).apply();
    }

    /**
     * Whether the user registered the record whose registering staff is given (staff are named by
     * job number).
     */
    public boolean isCreater(String regStaffId) {
        // A null id returns false without reading preferences; otherwise the match is exact and
        // case-sensitive, so "a12" against a stored job number "A12" gives false.
        return regStaffId != null && regStaffId.equals(getJobNumber());
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getUserId() {
        return get("userId");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getRealName() {
        return get("realName");
    }

    public void setRealName(String realName) {
        put("realName", realName);
    }

    public String getJobNumber() {
        return get("jobNumber");
    }

    public void setJobNumber(String jobNumber) {
        put("jobNumber", jobNumber);
    }

    public String getMemberCode() {
        return get("memberCode");
    }

    public void setMemberCode(String memberCode) {
        put("memberCode", memberCode);
    }

    public String getMemberName() {
        return get("memberName");
    }

    public void setMemberName(String memberName) {
        put("memberName", memberName);
    }

    public String getDeptCode() {
        return get("deptCode");
    }

    public void setDeptCode(String deptCode) {
        put("deptCode", deptCode);
    }

    public String getDeptName() {
        return get("deptName");
    }

    public void setDeptName(String deptName) {
        put("deptName", deptName);
    }

    public String getManageOrgCode() {
        return get("manageOrgCode");
    }

    public void setManageOrgCode(String manageOrgCode) {
        put("manageOrgCode", manageOrgCode);
    }

    public String getManageOrgName() {
        return get("manageOrgName");
    }

    public void setManageOrgName(String manageOrgName) {
        put("manageOrgName", manageOrgName);
    }

    public String getKeypositionName() {
        return get("keypositionName");
    }

    public void setKeypositionName(String keypositionName) {
        put("keypositionName", keypositionName);
    }

    public String getProvince() {
        return get("province");
    }

    public void setProvince(String province) {
        put("province", province);
    }

    public String getPicture() {
        return get("picture");
    }

    public void setPicture(String picture) {
        put("picture", picture);
    }

    public String getMobile() {
        return get("mobile");
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setPhoneIdentifyNumber(String phoneIdentifyNumber) {
        put("phoneIdentifyNumber", phoneIdentifyNumber);
    }

    public String getRoleTypeFlag() {
        return get("roleTypeFlag");
    }

    public void setRoleTypeFlag(String roleTypeFlag) {
        put("roleTypeFlag", roleTypeFlag);
    }
}
