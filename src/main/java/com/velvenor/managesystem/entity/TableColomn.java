package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class TableColomn implements Serializable {

}
