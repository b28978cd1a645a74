package com.velvenor.managesystem.entity;

public class SimpleDialogParams extends BaseParams {
}
