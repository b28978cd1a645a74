package com.velvenor.managesystem.base;

import java.io.Serializable;

/**
 * 服务器回答的外层: result为1表示成功, message是要显示的信息。
 */
public class Base implements Serializable {
    private int result;
    private String message;
    /**
     * Extra detail of the answer, such as the id of a record the server has just made.
     */
    private String cause;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCause() {
        return cause;
    }
}
