/*
 * Holds five label/value pairs of Strings: beginTime, exe, option, state and task, where
 * stateFullName pairs with stateValue. Only getters exist, so values arrive only through
 * reflection. The class is not Serializable, so it cannot be passed where Java serialization is
 * required.
 */
package com.velvenor.managesystem.entity;

public class ExamineHistory {
    private String beginTimeName;
    private String beginTimeValue;
    private String exeName;
    private String exeValue;
    private String optionName;
    private String optionValue;
    private String stateFullName;
    private String stateValue;
    private String taskName;
    private String taskValue;

    public String getBeginTimeName() {
        return beginTimeName;
    }

    public String getBeginTimeValue() {
        return beginTimeValue;
    }

    public String getExeName() {
        return exeName;
    }

    public String getExeValue() {
        return exeValue;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getStateFullName() {
        return stateFullName;
    }

    public String getStateValue() {
        return stateValue;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskValue() {
        return taskValue;
    }
}
