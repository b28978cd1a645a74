package com.velvenor.managesystem.entity;

public class BaseParamsMainSub extends BaseParams {

}
