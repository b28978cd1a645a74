package com.velvenor.managesystem.base;

import java.io.Serializable;

/**
 * 可以放进Intent传给下一个界面的实体的父类。
 */
public class BaseModel implements Serializable {
}
